/*
 * Shows one job's details, passed in as intent extras, and lets the driver send a new status for
 * it to the server. onCreate copies the extras into fields, fills the text views and the status
 * spinner, and wires the back and update buttons. The update button calls updateStatus, which
 * makes an asynchronous Ion request built from Api.updateStatus, the service_id field and the
 * chosen status, then shows the server's message as a toast. service_id is only set in onCreate,
 * so updateStatus relies on onCreate having run first.
 */
package com.Obtador.koboDriver;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Obtador.koboDriver.networks.Api;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateJobStatusActivity extends AppCompatActivity {

    ArrayList<String> arrayList;
    Spinner status_spinner;
    /**
     * Copies of the launching intent's extras; the status field is only displayed, because the
     * click handler and the callback each declare a local status that hides it.
     */
    String source,destination,packages,truck,time, service_id,status;

    Button update_button;

    TextView text_destination_name, text_type_details,text_status,
            text_source_name,text_type,text_time ;

    String BidId,book_id;
    Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_spot_bidding);

        ImageView backfBtn = findViewById(R.id.backfBtn);
        backfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Assumes the intent carries extras; with none, getExtras returns null and the getString
        // calls below throw.
        bundle = getIntent().getExtras();
        source = bundle.getString("source");
        destination = bundle.getString("destin");
        packages = bundle.getString("package");
        truck = bundle.getString("truck");
        time = bundle.getString("time");
        service_id = bundle.getString("service_id");
        status = bundle.getString("status");

        update_button = findViewById(R.id.update_button);
        text_destination_name = findViewById(R.id.text_destination_name);
        text_type_details = findViewById(R.id.text_type_details);
        text_status = findViewById(R.id.text_status);
        text_source_name = findViewById(R.id.text_source_name);
        text_type = findViewById(R.id.text_type);
        text_time = findViewById(R.id.text_time);
        status_spinner = findViewById(R.id.status_spinner);

        arrayList = new ArrayList<>();
        // Position 0 is a prompt rather than a status; the click handler rejects it, so only
        // entries 1 to 7 are ever sent, and their display text is the value sent.
        arrayList.add(0, "Update Status");
        arrayList.add(1, "Accepted");
        arrayList.add(2, "At pick-up location");
        arrayList.add(3, "Loaded");
        arrayList.add(4, "In-Transit");
        arrayList.add(5, "At destination");
        arrayList.add(6, "Off-loaded");
        arrayList.add(7, "Completed");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this,android.R.layout.simple_expandable_list_item_1,arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
        status_spinner.setAdapter(adapter);

        text_status.setText(status);
        text_time.setText(time);
        text_destination_name.setText(destination);
        text_type.setText(packages);
        text_source_name.setText(source);
        text_type_details.setText(truck);

        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops on the prompt entry, so the server never receives "Update Status".
                if (status_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(UpdateJobStatusActivity.this, "Please select a status.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String status = status_spinner.getSelectedItem().toString();
                updateStatus(status);
            }
        });

    }


    private void updateStatus(final String status) {
        // Api.updateStatus ends in "?serviceId=", so service_id becomes that query value without
        // encoding, while the status is escaped by Uri.encode, e.g. "At destination" becomes
        // "At%20destination" and "In-Transit" stays as it is.
        Ion.with(UpdateJobStatusActivity.this).load( Api.updateStatus + service_id +"&serviceStatus=" + Uri.encode(status))
                .asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                Log.e("Result", String.valueOf(result));
                // The logged URL uses the raw status, so it differs from the real request whenever
                // the status contains spaces.
                Log.e("url", Api.updateStatus + service_id + "&serviceStatus=" + status);
                // On a network failure or an empty body the user is shown nothing.
                if (e == null && result != null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response must hold string fields "status" and "message", or
                        // getString throws and the catch below handles it; any status other than
                        // "Success" or "Error" shows no toast.
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("message");
                        if (status.equals("Success")) {
                            Toast.makeText(UpdateJobStatusActivity.this, msg, Toast.LENGTH_SHORT).show();

                        } else if (status.equals("Error")) {
                            Toast.makeText(UpdateJobStatusActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }



}
