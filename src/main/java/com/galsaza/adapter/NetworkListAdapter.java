/*
 * Backs a ListView of scanned access points. setScanResults and setCurrentSsid only store state
 * and the caller refreshes. getView turns each ApScanItem into a row with a signal icon from
 * levelIcon and a decoded, normalized name. A row is highlighted when its decoded name equals
 * currentSsid, and rows are recycled through a ViewHolder kept in the view's tag.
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

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The networks a speaker scanned, for choosing the one it joins: name and a signal icon (open or
 * locked, four strengths); the network the phone is on is highlighted. Taps are the ListView's.
 */
public class NetworkListAdapter extends BaseAdapter {
    private final Context context;
    private List<ApScanItem> scanResults = new ArrayList<>();
    /**
     * Compared with the decoded SSID of each row; while null, no row is highlighted.
     */
    private String currentSsid;

    public NetworkListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held list itself, so changes made to it show on the next refresh.
     */
    public List<ApScanItem> getScanResults() {
        return scanResults;
    }

    /** Does not notify; the caller refreshes. Null shows nothing. */
    public void setScanResults(List<ApScanItem> results) {
        this.scanResults = results == null ? new ArrayList<ApScanItem>() : results;
    }

    public void setCurrentSsid(String ssid) {
        this.currentSsid = ssid;
    }

    @Override
    public int getCount() {
        return scanResults.size();
    }

    @Override
    public Object getItem(int position) {
        return scanResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when the list
        // changes.
        return position;
    }

    /**
     * Chooses the open icon only when Encry is "NONE" in any letter case; any other value, null
     * included, gets the lock icon. RSSI bands: below 25 is 1, 25 to 59 is 2, 60 to 89 is 3, and
     * 90 or more is 4, so a locked network at 70 gets icon_wifi_lock_3.
     */
    static int levelIcon(ApScanItem item) {
        boolean open = "NONE".equalsIgnoreCase(item.Encry);
        if (open) {
            if (item.RSSI < 25) return R.drawable.icon_wifi_open_1;
            if (item.RSSI < 60) return R.drawable.icon_wifi_open_2;
            if (item.RSSI < 90) return R.drawable.icon_wifi_open_3;
            return R.drawable.icon_wifi_open_4;
        }
        if (item.RSSI < 25) return R.drawable.icon_wifi_lock_1;
        if (item.RSSI < 60) return R.drawable.icon_wifi_lock_2;
        if (item.RSSI < 90) return R.drawable.icon_wifi_lock_3;
        return R.drawable.icon_wifi_lock_4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // With no recycled row, inflate one and keep its views in a tag so later calls skip
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fabriq_connect_ap, parent, false);
            holder = new ViewHolder();
            holder.level = view.findViewById(R.id.wifi_level);
            holder.name = view.findViewById(R.id.wifi_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ApScanItem item = scanResults.get(position);
        holder.level.setBackgroundResource(levelIcon(item));
        holder.level.setVisibility(View.VISIBLE);
        String name = SsidUtils.decodeSsid(item.SSID);
        holder.name.setText(SsidUtils.normalizeSsid(name));
        // Matches on the decoded name, not on the normalized text shown.
        boolean current = currentSsid != null && currentSsid.equals(name);
        // Both branches set text color and background, since a recycled row may still carry the
        // other look.
        if (current) {
            holder.name.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));
            view.setBackgroundColor(ThemeColors.primaryHighlight);
        } else {
            holder.name.setTextColor(ThemeColors.whiteBg);
            view.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.transparent));
        }
        return view;
    }

    static class ViewHolder {
        ImageView level;
        TextView name;
    }
}
