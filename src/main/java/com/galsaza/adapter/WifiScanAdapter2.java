/*
 * Lists scanned Wi-Fi networks. Each row shows a signal icon, a lock for encrypted networks, and a
 * check mark on the row whose SSID matches the one given through setCurrentSsid. Before an exact
 * comparison, both SSIDs pass through SsidUtils.normalizeSsid and then WAApplication.stripQuotes.
 * setScanItems swaps the list without notifying, so the caller refreshes the view.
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

public class WifiScanAdapter2 extends BaseAdapter {
    Context mContext;
    /**
     * Must stay non-null, because getCount and getView use it directly.
     */
    List<ApScanItem> mData = new ArrayList<>();
    /**
     * SSID to mark as checked; it stays null until setCurrentSsid is called.
     */
    String mStrCheckedSSID = null;

    public WifiScanAdapter2(Context context) {
        super();
        this.mContext = context;
    }

    public List<ApScanItem> getScanItems() {
        return mData;
    }

    public void setScanItems(List<ApScanItem> items) {
        mData = items;
    }

    public void setCurrentSsid(String ssid) {
        mStrCheckedSSID = ssid;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the ApScanItem itself.
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int index = position;

        WifiScanViewHolder holder;

        View v = convertView;
        if (v == null) {
            holder = new WifiScanViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            v = inflater.inflate(R.layout.item_wifi_config_telefunken, null);
            holder.level = (ImageView) v.findViewById(R.id.wifi_level);
            holder.name = (TextView) v.findViewById(R.id.wifi_name);
            holder.checked = (ImageView) v.findViewById(R.id.wifi_checked);
            holder.lock = (ImageView) v.findViewById(R.id.iv_lock);

            v.setTag(holder);
        } else {
            holder = (WifiScanViewHolder) v.getTag();
        }

        ApScanItem wi = mData.get(index);

        bindSignalIcon(wi, holder);
        holder.name.setText(SsidUtils.normalizeSsid(wi.SSID));
        holder.level.setVisibility(View.VISIBLE);
        // The check mark is hidden on every bind and shown again only on a match, so a recycled
        // row does not keep a stale mark.
        holder.checked.setVisibility(View.INVISIBLE);

        String savedStrW = mStrCheckedSSID;

        String savedStrD = wi.SSID;
        savedStrW = SsidUtils.normalizeSsid(savedStrW);
        savedStrD = SsidUtils.normalizeSsid(savedStrD);

        // The comparison is case-sensitive, so "Home" and "home" do not match.
        boolean isEqual = (WAApplication.stripQuotes(savedStrW).equals(WAApplication.stripQuotes(savedStrD)));
        if (isEqual) {
            holder.checked.setVisibility(View.VISIBLE);
        }

        return v;
    }

    private void bindSignalIcon(ApScanItem item, WifiScanViewHolder holder) {
        // Any Encry value other than exactly "NONE" shows the lock. Encry must not be null.
        if (item.Encry.equals("NONE")) {
            holder.lock.setVisibility(View.GONE);
        } else {
            holder.lock.setVisibility(View.VISIBLE);
        }
        // RSSI buckets: below 25 uses icon 015, 25–59 uses 014, 60–89 uses 013, and 90 and up uses
        // 012. For example, RSSI 45 picks 014.
        if (item.RSSI < 25) {
            holder.level.setBackgroundResource(R.drawable.deviceaddflow_selectwifi_015_an);
        } else if (item.RSSI < 60) {
            holder.level.setBackgroundResource(R.drawable.deviceaddflow_selectwifi_014_an);
        } else if (item.RSSI < 90) {
            holder.level.setBackgroundResource(R.drawable.deviceaddflow_selectwifi_013_an);
        } else {
            holder.level.setBackgroundResource(R.drawable.deviceaddflow_selectwifi_012_an);
        }
    }

    public final class WifiScanViewHolder {
        public ImageView level;
        public TextView name;
        public ImageView checked;
        public ImageView lock;
    }
}
