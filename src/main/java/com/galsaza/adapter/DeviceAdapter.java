/*
 * Lists discovered UPnP devices by friendly name in an AdapterView, reusing rows through a holder
 * kept in each view's tag. setDevices swaps the backing list and asks the view to redraw, and
 * getView reads from that list by position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class DeviceAdapter extends BaseAdapter {
    Context context;
    /**
     * setDevices stores the caller's list itself, not a copy, so the list may be null; getCount
     * reports 0 in that case.
     */
    List<Device> devices = new ArrayList<Device>();

    public DeviceAdapter(Context c) {
        this.context = c;
    }

    public List<Device> getDevices() {
        return this.devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return this.devices == null ? 0 : this.devices.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup parent) {
        View v;
        DeviceViewHolder h;

        // A new row is inflated and its holder attached as the tag only when no recycled view is
        // offered; otherwise the holder is read back from that tag.
        if (view == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.item_media_server_view, null);
            h = new DeviceViewHolder();
            h.titleView = v.findViewById(R.id.vtitle);
            v.setTag(h);
        } else {
            v = view;
            h = (DeviceViewHolder) view.getTag();
        }

        // The color is set on every bind, so recycled rows also pick up the current theme value.
        h.titleView.setTextColor(ThemeColors.whitePlain);
        Device d = devices.get(i);
        h.titleView.setText(d.getDetails().getFriendlyName());

        return v;
    }

    private class DeviceViewHolder {
        TextView titleView;
    }
}
