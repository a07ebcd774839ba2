/*
 * Collects a new driver's details and sends them to the server as a JSON body. A click runs
 * signUp, which checks connectivity, shows a progress dialog, builds the body from the six text
 * fields and posts it with Ion. The callback closes the dialog. On a Success status it toasts the
 * server's message and finishes the activity, which returns the user to the screen that opened it.
 */
package com.Obtador.koboDriver;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Obtador.koboDriver.networks.Api;
import com.Obtador.koboDriver.utils.Utils;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up form for a new driver, posted to driver/saveDriver.
 */
public class SignUpDriver extends AppCompatActivity {

    EditText nameTxt, mobileTxt, emailTxt, licenseTxt, vehicleTxt, pswTxt;
    Button signupBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_driver);

        nameTxt = findViewById(R.id.nameEdt);
        mobileTxt = findViewById(R.id.mobileEdt);
        emailTxt = findViewById(R.id.emailEdt);
        licenseTxt = findViewById(R.id.licenseEdt);
        vehicleTxt = findViewById(R.id.vehicleEdt);
        pswTxt = findViewById(R.id.passwordEdt);
        signupBtn = findViewById(R.id.signupBtn);

        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });
    }

    private void signUp() {
        // Offline, nothing is sent and no dialog appears.
        if (!Utils.isNetConnected(this)) {
            Toast.makeText(this, "Please turn on internet.", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sign up...");
        pDialog.show();
        // Fields go exactly as typed, with no checks here, so an empty field is sent as an empty
        // string.
        JsonObject json = new JsonObject();
        json.addProperty("name", nameTxt.getText().toString());
        json.addProperty("mobileNo", mobileTxt.getText().toString());
        json.addProperty("email", emailTxt.getText().toString());
        json.addProperty("licenseNo", licenseTxt.getText().toString());
        json.addProperty("vehicleType", vehicleTxt.getText().toString());
        json.addProperty("password", pswTxt.getText().toString());

        Ion.with(this)
                .load(Api.signup_driver)
                .setJsonObjectBody(json)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // Dismissed first, so the dialog closes on every outcome, a network
                        // failure included.
                        pDialog.dismiss();
                        // A transport error or a null result ends here without any message to the
                        // driver.
                        if (e == null && result != null) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String status = object.getString("status");
                                String msg = object.getString("message");
                                // The match is case-sensitive. A status other than Success or
                                // Error leaves the screen open with no toast.
                                if (status.equals("Success")) {
                                    Toast.makeText(SignUpDriver.this, msg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (status.equals("Error")) {
                                    Toast.makeText(SignUpDriver.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e1) {
                                // A reply that is not JSON, or lacks status or message, is only
                                // logged.
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }
}
