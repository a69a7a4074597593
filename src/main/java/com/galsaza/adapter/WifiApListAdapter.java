/*
 * Lists scanned Wi-Fi access points. Each row shows a signal icon chosen from the encryption type
 * and RSSI, plus the normalised SSID, and the row at selectedPosition is highlighted. A tap
 * reports only the row position to the listener. The adapter never changes the selection itself:
 * the caller sets it through setSelectedPosition and then refreshes. setItems swaps the list
 * without notifying.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class WifiApListAdapter extends BaseAdapter {
    Context context;
    /**
     * Must stay non-null, because getCount and getView use it directly.
     */
    List<ApScanItem> items = new ArrayList<ApScanItem>();
    String currentSsid = null;
    /**
     * -1 means nothing is selected, since no row position can equal it.
     */
    private int selectedPosition = -1;
    OnApClickListener listener = null;

    public WifiApListAdapter(Context c) {
        super();
        this.context = c;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<ApScanItem> getItems() {
        return items;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void setItems(List<ApScanItem> ls) {
        items = ls;
    }

    public void setOnApClickListener(OnApClickListener l) {
        listener = l;
    }

    public void setCurrentSsid(String ssid) {
        currentSsid = ssid;
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the ApScanItem itself, not the position.
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApViewHolder holder;

        View v = convertView;
        if (v == null) {
            holder = new ApViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.item_fabriq_connect_ap, null);
            holder.level = (ImageView) v.findViewById(R.id.wifi_level);
            holder.name = (TextView) v.findViewById(R.id.wifi_name);
            v.setTag(holder);
        } else {
            holder = (ApViewHolder) v.getTag();
        }

        ApScanItem item = items.get(position);
        // Encry is compared exactly with "NONE". Any other value, lowercase included, gets the
        // lock icons, and Encry must not be null.
        if (item.Encry.equals("NONE")) {
            // RSSI buckets: below 25 is level 1, 25–59 is level 2, 60–89 is level 3, and 90 and up
            // is level 4. For example, RSSI 60 gives level 3.
            if (item.RSSI < 25) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_open_1);
            } else if (item.RSSI < 60) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_open_2);
            } else if (item.RSSI < 90) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_open_3);
            } else {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_open_4);
            }
        } else {
            if (item.RSSI < 25) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_1);
            } else if (item.RSSI < 60) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_2);
            } else if (item.RSSI < 90) {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_3);
            } else {
                holder.level.setBackgroundResource(R.drawable.icon_wifi_lock_4);
            }
        }
        holder.name.setText(SsidUtils.normalizeSsid(item.SSID));
        holder.level.setVisibility(View.VISIBLE);

        // Both branches set the text colour and the background, so a recycled row never keeps a
        // stale highlight.
        if (selectedPosition == position) {
            holder.name.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));
            v.setBackgroundColor(ThemeColors.primaryHighlight);
        } else {
            holder.name.setTextColor(ThemeColors.whiteBg);
            v.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.transparent));
        }

        // A new listener on each bind captures this row's final position.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApClick(position);
                }
            }
        });
        return v;
    }

    public final class ApViewHolder {
        public ImageView level;
        public TextView name;
    }


    public interface OnApClickListener {
        public void onApClick(int position);
    }

}
