/*
 * Signs a driver in with an email or a phone number plus a password. onCreate first checks the
 * saved Loginstate flag and goes straight to HomeActivity if it is set. It then wires the back,
 * sign-up, country-code and login controls, and the radio group that switches the input between
 * mobile and email, and asks for fine location permission. A login tap may record the remember-me
 * choice in KoboApp, then LoginUser sends the credentials as JSON through Ion. A Success reply
 * saves the driver's profile fields through Preferences and KoboApp, sets Loginstate and opens
 * HomeActivity, while server errors, network failures and unreadable replies each end in a toast.
 */
package com.Obtador.koboDriver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Obtador.koboDriver.firebase.MyFirebaseInstanceIDService;
import com.Obtador.koboDriver.networks.Api;
import com.Obtador.koboDriver.utils.Preferences;
import com.Obtador.koboDriver.utils.Utils;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    CountryPickerDialog countryPicker;
    RadioGroup radioGroup;
    RadioButton radioButton;
    @BindView(R.id.signUpTv)
    TextView signUp;
    @BindView(R.id.forgotPsw)
    TextView forgotpsw;
    @BindView(R.id.loginbtn)
    Button loginbtn;
    @BindView(R.id.emailEdtLogin)
    EditText emailTxt;
    @BindView(R.id.pswEditlogin)
    EditText pswTxt;
    CheckBox remember_me;
    @BindView(R.id.countryCodetxt)
    EditText countryCodetxt;
    /**
     * Request code passed to requestPermissions with the location permission request.
     */
    int PERMISSION_ALL = 1;

    private LinearLayout backSpace;
    private Context context;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        context = this;
        // Started on every creation of this screen, before the login check, so it runs even when
        // the screen hands over to HomeActivity at once.
        startService(new Intent(this, MyFirebaseInstanceIDService.class));

        // Loginstate is set to true by a successful LoginUser. finish removes this screen so that
        // Back from HomeActivity does not return here, but it does not stop onCreate: the
        // remaining setup below still runs on the closing activity.
        boolean loginState = Preferences.restoreBoolean(context, "Loginstate");
        if (loginState) {
            Intent i = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(i);
            finish();
        }

        backSpace = findViewById(R.id.back_layout);
        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        remember_me = findViewById(R.id.remember_me);

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An unchecked box writes nothing, so a true stored by an earlier login stays
                // until KoboApp.logout clears the file.
                if (remember_me.isChecked()) {
                    KoboApp.getInstance().RememberMe(true);

                }

                LoginUser();
            }
        });


        forgotpsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SignUpDriver.class));
            }
        });

        countryCodetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on each tap and kept in the field so that the selection
                // callback can dismiss it.
                countryPicker = new CountryPickerDialog(LoginActivity.this, new CountryPickerCallbacks() {
                    @Override
                    public void onCountrySelected(Country country, int flagResId) {
                        String cCode = country.getDialingCode();
                        System.out.println("====name" + " " + cCode);
                        // The dialing code comes without a plus sign, so "44" is shown as "+44";
                        // LoginUser later puts this text in front of a phone number.
                        countryCodetxt.setText("+" + cCode);
                        countryPicker.dismiss();
                    }
                },false, 0);
                countryPicker.show();
            }
        });

        radioGroup=findViewById(R.id.radioGroup);
        int selectedId=radioGroup.getCheckedRadioButtonId();
        radioButton=findViewById(selectedId);
        // Only the hint and the country-code field's visibility change here. LoginUser ignores the
        // selected button and decides by whether the text contains '@'.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mobile_button) {
                    emailTxt.setHint("Mobile");
                    countryCodetxt.setVisibility(View.VISIBLE);
                } else {
                    countryCodetxt.setVisibility(View.GONE);
                    emailTxt.setHint("Email");
                }
            }
        });


        // On devices below API 23 hasPermissions returns true, so no request is made there.
        String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

    }



    /**
     * Returns false at the first permission not granted and true when all are granted. Below API
     * 23 permissions are granted at install, so the loop is skipped and true is returned; a null
     * context or array also skips the loop and returns true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }





    /**
     * Builds the login request from the input fields and handles the reply. No field is checked
     * for emptiness, so empty fields are sent as empty strings.
     */
    private void LoginUser() {

        // When offline, only a toast is shown; no dialog opens and no request is sent.
        if (Utils.isNetConnected(this)) {
            // Dismissed at the start of the callback, so it closes on every outcome.
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Login...");
            pDialog.show();
            JsonObject json = new JsonObject();
            // Text without '@' counts as a phone number and gets the country-code text in front,
            // so "+1" and "5550100" are sent as "+15550100". The server receives either form under
            // the "email" key, and the country-code text is used even while that field is hidden.
            if (!emailTxt.getText().toString().contains("@")) {

                json.addProperty("email", countryCodetxt.getText().toString() + emailTxt.getText().toString());
            } else {
                json.addProperty("email", emailTxt.getText().toString());
            }
            json.addProperty("password", pswTxt.getText().toString());
            // The request body holds the password, so only the login name is logged
            System.out.println("---------jsonLogin " + json.get("email"));

            // The reply is read as a plain string and parsed below, so a body that is not JSON
            // fails in the JSONObject constructor rather than in Ion.
            Ion.with(this)
                    .load(Api.start_url + "driver/driverlogin")
                    .setJsonObjectBody(json)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            System.out.println("=================result" + result);
                            pDialog.dismiss();
                            if (e == null) {
                                if (result != null) {
                                    try {
                                        // "status" and "message" must both be present, or
                                        // JSONException skips down to the catch's failure toast. A
                                        // status other than "Success" or "Error" shows nothing.
                                        JSONObject object = new JSONObject(result);
                                        String status = object.getString("status");
                                        String msg = object.getString("message");
                                        if (status.equals("Success")) {
                                            // Every profile field is read before anything is
                                            // saved, so a reply missing any of them throws into
                                            // the catch and leaves no partial login state behind.
                                            JSONObject msgObject = object.getJSONObject("data");
                                            String uId = msgObject.getString("driverId");
                                            String name = msgObject.getString("name");
                                            String mobileNo = msgObject.getString("mobileNo");
                                            String email = msgObject.getString("email");
                                            String license = msgObject.getString("licenseNo");
                                            String active = msgObject.getString("active");
                                            String vehicleType = msgObject.getString("vehicleType");
                                            String profile = msgObject.getString("profilePic");

                                            // The driver id is kept in two places: KoboApp's
                                            // "user" key, which ServiceRequest reads for its jobs
                                            // URL, and the "driverId" text saved through
                                            // Preferences.
                                            KoboApp.getInstance().AduserId(uId);
                                            // This is the flag onCreate checks to skip the login
                                            // screen on the next launch.
                                            Preferences.saveBoolean(context, "Loginstate", true);
                                            Preferences.saveText(context, "driverId", uId);
                                            Preferences.saveText(context, "mobileNo", mobileNo);
                                            Preferences.saveText(context, "active", active);
                                            Preferences.saveText(context, "license", license);
                                            Preferences.saveText(context, "vehicle", vehicleType);
                                            Preferences.saveText(context, "name", name);
                                            Preferences.saveText(context, "email", email);
                                            Preferences.saveText(context, "profile", profile);

                                            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            // Finishing after starting HomeActivity keeps Back on
                                            // the home screen from returning to the login screen.
                                            Intent i = new Intent(LoginActivity.this, HomeActivity.class);
                                            startActivity(i);
                                            finish();


                                        } else if (status.equals("Error")) {
                                            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        Toast.makeText(LoginActivity.this, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                            // This check is separate from the parse path. A transport error or a
                            // null body skips the try entirely and is reported here, while a parse
                            // failure has already shown its own toast in the catch, so each
                            // failure gets exactly one toast.
                            if (e != null || result == null) {
                                Toast.makeText(LoginActivity.this, "Login failed. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "Please turn on internet.", Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * Touches that no child view consumes land here and hide the soft keyboard from whichever view
     * has focus. Returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return true;
    }


}
