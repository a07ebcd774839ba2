/*
 * Fills a RecyclerView with one row per DriverJob, taking each row's text from the Booking
 * returned by the job's getService. The adapter keeps the caller's list itself rather than a copy,
 * so getItemCount and binding follow later changes to that list. Each row's views are looked up
 * once in ViewHolder and then reused by onBindViewHolder.
 */
package com.Obtador.koboDriver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Obtador.koboDriver.R;
import com.Obtador.koboDriver.model.Booking;
import com.Obtador.koboDriver.model.DriverJob;

import java.util.ArrayList;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.ViewHolder> {

    ArrayList<DriverJob> bookingsList;
    Context context;

    public RequestAdapter(ArrayList<DriverJob> jobs, Context applicationContext) {
        bookingsList = jobs;
        context = applicationContext;
        // The jobs list must not be null, since its size is read here and on every getItemCount
        // call.
        Log.e("Size", jobs.size()+"");

    }

    @Override
    public RequestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_request_list, parent, false);
        return new RequestAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every job needs a non-null service; a null Booking throws on the first getter below.
        Booking  booking  = bookingsList.get(position).getService();

        holder.text_source_name.setText(booking.getDispatchLocation());
        holder.text_destination_name.setText(booking.getDistinationLocation());
        holder.text_type.setText(booking.getPackageType());
        holder.text_type_details.setText(booking.getTruckType());
        // Concatenating with an empty string turns whatever getShipmentDate returns into text, and
        // a null becomes "null".
        holder.text_time.setText(booking.getShipmentDate()+"");
        holder.text_status.setText(booking.getStatus());

    }


    @Override
    public int getItemCount() {
        return bookingsList.size();
    }


    /**
     * Holds the row's TextViews so binding does not search the layout again each time a row is
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_destination_name, text_type_details,text_status,
        text_source_name,text_type,text_time,text_confirm ;

        public ViewHolder(View itemView) {
            super(itemView);

            text_destination_name = itemView.findViewById(R.id.text_destination_name);
            text_source_name = itemView.findViewById(R.id.text_source_name);
            text_type_details = itemView.findViewById(R.id.text_type_details);
            text_type = itemView.findViewById(R.id.text_type);
            text_time = itemView.findViewById(R.id.text_time);
            text_confirm = itemView.findViewById(R.id.text_confirm);
            text_status = itemView.findViewById(R.id.status_text);

        }
    }
}
