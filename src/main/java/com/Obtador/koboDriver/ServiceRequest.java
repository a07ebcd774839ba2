/*
 * Shows the signed-in driver's jobs in a list and opens a job for status updates. onViewCreated
 * creates an empty list, hands it to RequestAdapter and starts parsejson. parsejson fetches the
 * jobs for KoboApp's stored user id, turns each JSON entry into a DriverJob holding a Booking,
 * appends them to that list and notifies the adapter. Tapping a row copies the booking's fields
 * into a Bundle and opens UpdateJobStatusActivity. The progress dialog shown during the fetch
 * closes when the reply arrives, or when the fragment pauses or is destroyed.
 */
package com.Obtador.koboDriver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Obtador.koboDriver.adapter.RequestAdapter;
import com.Obtador.koboDriver.model.Booking;
import com.Obtador.koboDriver.model.DriverJob;
import com.Obtador.koboDriver.networks.Api;
import com.Obtador.koboDriver.utils.Preferences;
import com.Obtador.koboDriver.utils.RecyclerItemClickListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ServiceRequest extends Fragment {


    RecyclerView requestList;
    LinearLayoutManager linearLayoutManager;
    /**
     * Passed to RequestAdapter in onViewCreated. parsejson appends to this list, and the click
     * handler indexes it by the tapped position.
     */
    ArrayList<DriverJob> bookings;
    RequestAdapter adapter;
    ProgressDialog pDialog;
    TextView toolbar_text;
    String url;
    String role;
    Map<String, String> vars = new HashMap<>();
    private RelativeLayout layout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_service_request, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestList = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A fresh list is made on each view creation, so a recreated view does not show jobs twice
        // when parsejson runs again.
        bookings = new ArrayList<>();
        adapter = new RequestAdapter(bookings, getContext());

        requestList.setLayoutManager(linearLayoutManager);


        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // layout pass for them.
        requestList.setHasFixedSize(true);
        requestList.setAdapter(adapter);

        pDialog = new ProgressDialog(getContext());
        parsejson();

        requestList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), requestList, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("service_id", bookings.get(position).getService().getBookingId());
                bundle.putString("source", bookings.get(position).getService().getDispatchLocation());
                bundle.putString("destin", bookings.get(position).getService().getDistinationLocation());
                bundle.putString("package", bookings.get(position).getService().getPackageType());
                bundle.putString("truck", bookings.get(position).getService().getTruckType());
                // Appending "" turns the date into text, giving "null" when no date was set.
                bundle.putString("time", bookings.get(position).getService().getShipmentDate() + "");
                bundle.putString("status", bookings.get(position).getService().getStatus());

                Intent intent = new Intent(getContext(), UpdateJobStatusActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

    }




    public void parsejson() {

        String userId=Preferences.restoreText(getContext(),"uId");
        System.out.println("======useriD "+userId);
        pDialog.setMessage("please wait");
        pDialog.show();
        Ion.with(this)
                .load(Api.getAllJobs+KoboApp.getInstance().getStoredUserId())
                .asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // Dismissed before any checks, so it also closes on errors and empty replies. A
                // failed request or a null body then ends with no message.
                pDialog.dismiss();
                if (e == null) {
                    if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            String msg = object.getString("message");
                            if (status.equals("Success")) {

                                JSONArray msgObject = object.getJSONArray("data");
                                Log.e("object", msgObject.toString());
                                // Each entry is expected to hold jobId and a service object.
                                // service holds serviceId, serviceStatus and a nested booking with
                                // the route, price, package, truck and date. Any missing key
                                // throws JSONException, which ends the loop and reaches the catch.
                                for (int i = 0; i < msgObject.length(); i++) {

                                    JSONObject jsonObject = msgObject.getJSONObject(i);

                                    DriverJob driverJob = new DriverJob();

                                    driverJob.setJobId(jsonObject.getString("jobId"));

                                    JSONObject serviceObject = jsonObject.getJSONObject("service");
                                    Booking service = new Booking();
                                    service.setBookingId(serviceObject.getString("serviceId"));
                                    JSONObject bookingObject = serviceObject.getJSONObject("booking");
                                    service.setDispatchLocation(bookingObject.getString("dispatchLocation"));
                                    service.setDistinationLocation(bookingObject.getString("distinationLocation"));
                                    service.setPrice(bookingObject.getString("price"));
                                    service.setPackageType(bookingObject.getString("packageType"));
                                    service.setTruckType(bookingObject.getString("truckType"));
                                    // Date.valueOf accepts only year-month-day text.
                                    service.setShipmentDate(Date.valueOf(bookingObject.getString("shipmentDate")));
                                    service.setStatus(serviceObject.getString("serviceStatus"));

                                    driverJob.setService(service);
                                    bookings.add(driverJob);
                                }
                                adapter.notifyDataSetChanged();
                            } else if (status.equals("Error")) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e1) {
                            // Parse failures are only printed, with no toast.
                            e1.printStackTrace();
                        }
                    }

                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissed here so the dialog does not outlive the fragment's window while the request
        // is still running.
        if(pDialog!=null){
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pDialog!=null){
            pDialog.dismiss();
        }
    }
}
