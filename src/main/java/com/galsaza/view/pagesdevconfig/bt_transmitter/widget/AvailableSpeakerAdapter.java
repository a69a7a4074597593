/*
 * Binds a list of BTDeviceItem entries to ListView rows, one name label per row, and reports row
 * taps to a listener by position. setDevices swaps in the caller's list and redraws.
 * setItemsEnabled only stores a flag that is applied to rows as they are next bound, so the caller
 * must trigger a redraw for it to show.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

import java.util.ArrayList;
import java.util.List;

public class AvailableSpeakerAdapter extends BaseAdapter {

    private Context context;
    private List<BTDeviceItem> devices = new ArrayList<>();
    private boolean enabled = false;

    private OnSpeakerClickListener listener;

    public AvailableSpeakerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show at the next redraw;
     * a null list makes getCount return 0.
     */
    public void setDevices(List<BTDeviceItem> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(OnSpeakerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_available_speaker, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BTDeviceItem item = devices.get(position);

        // Blank names fall back to the address field, so unnamed devices still show an identifier.
        if (StringUtils2.isBlank(item.name)) {
            holder.nameView.setText(item.ad);
        } else {
            holder.nameView.setText(item.name);
        }

        // A ct of 1 gets the highlight color and 0 gets white; any other value keeps whatever
        // color a recycled row last had.
        if (1 == item.ct) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.prog_fg));
        } else if (0 == item.ct) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }

        if (enabled) {
            holder.rootView.setEnabled(true);
        } else {
            holder.rootView.setEnabled(false);
        }
        // A new click listener is set on every bind so the captured position matches the row's
        // current slot after recycling.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
        public View rootView;
    }

    public interface OnSpeakerClickListener {
        void onItemClick(int position);
    }

}
