/*
 * Shows device results from a cloud project device list in a RecyclerView, with at most one
 * highlighted row. setDevices supplies the list, and the count is zero while no list has been
 * given. onBindViewHolder paints the row at selectedPosition black with white text and every other
 * row white with dark gray text. Tapping a row stores its position and rebinds all rows, so the
 * previous highlight disappears. Callers read the choice through getSelectedPosition, where -1
 * means nothing is selected.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;

import java.util.List;

public class CloudDeviceAdapter extends RecyclerView.Adapter<CloudDeviceAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView uidText;
        private TextView statusText;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.cloud_device_name);
            uidText = itemView.findViewById(R.id.cloud_device_uid);
            statusText = itemView.findViewById(R.id.cloud_device_status);
            // Overwrites the holder's own itemView field with the child whose id is
            // cloud_device_item, so background changes and clicks act on that child, while the
            // base class itemView stays the whole row.
            this.itemView = itemView.findViewById(R.id.cloud_device_item);
        }
    }

    private List<ProjectDeviceListCallBack.Result> devices;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at -1, meaning none; setDevices does not reset it.
     */
    private int selectedPosition = -1;

    public CloudDeviceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CloudDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_cloud_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CloudDeviceAdapter.ViewHolder holder, int position) {
        ProjectDeviceListCallBack.Result device = devices.get(position);
        holder.nameText.setText(device.getDeviceName());
        holder.uidText.setText(device.getDeviceUid());
        // Shows the raw connect-status string from the result as it is.
        holder.statusText.setText(device.getConnect_status());
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#000000"));
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.uidText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.statusText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.uidText.setTextColor(Color.parseColor("#333333"));
            holder.statusText.setTextColor(Color.parseColor("#333333"));
        }
        // The click handler captures the position from bind time, and notifyDataSetChanged then
        // rebinds every row to move the highlight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the caller's list reference and does not notify; the caller has to refresh the adapter
     * after calling this.
     */
    public void setDevices(List<ProjectDeviceListCallBack.Result> devices) {
        this.devices = devices;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }


}
