/*
 * Lists Wi-Fi access points from a scan in a list view. Each row shows the decoded SSID, a signal
 * icon chosen from four RSSI bands, and a check mark on the row at selectedIndex.
 * FeatureFlags.newWifiUi chooses between two styles. The new layout has a separate lock icon,
 * shown for encrypted networks, and white-tinted icons. The old layout uses separate lock and open
 * signal icon sets. The setters only store values, so the caller must refresh the list after
 * changing them.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiScanAdapter extends BaseAdapter {
    Context context;
    List<ApScanItem> scanResults = new ArrayList<>();
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedIndex = -1;

    /**
     * 当前设备连上的ssid
     */
    String currentSsid = null;

    public WifiScanAdapter(Context context) {
        this.context = context;
    }

    private void bindLockAndSignal(ApScanItem item, WifiItemHolder holder, int pos) {
        // An Encry of "NONE" marks an open network; Encry must be non-null for this comparison.
        if (item.Encry.equals("NONE")) {
            holder.lockView.setVisibility(View.GONE);
        } else {
            holder.lockView.setVisibility(View.VISIBLE);
        }

        // isLock is always true here, so in the new UI the signal icon depends only on RSSI, and
        // the separate lockView shows whether the network is encrypted.
        setSignalIcon(item, holder, pos, false, true);
    }

    /**
     * When isLock is true, the new-UI icon set is used and tinted white and isLocked is ignored;
     * otherwise isLocked chooses between the lock and open icon sets of the old UI.
     */
    private void setSignalIcon(ApScanItem item, WifiItemHolder holder, int pos, boolean isLocked, boolean isLock) {
        Drawable signal = null;
        int colorWhite = ThemeColors.whitePlain;
        Drawable alphaDraw;
        if (isLock) {
            int resId;
            // The bands are below 25, 25 to 59, 60 to 89, and 90 or more; for example an RSSI of
            // 70 selects the third icon of whichever set is used.
            if (item.RSSI < 25) {
                resId = R.drawable.deviceaddflow_selectwifi_015_an;
            } else if (item.RSSI < 60) {
                resId = R.drawable.deviceaddflow_selectwifi_014_an;
            } else if (item.RSSI < 90) {
                resId = R.drawable.deviceaddflow_selectwifi_013_an;
            } else {
                resId = R.drawable.deviceaddflow_selectwifi_012_an;
            }
            signal = WAApplication.sResources.getDrawable(resId);
        } else {
            if (isLocked) {
                int resId;
                if (item.RSSI < 25) {
                    resId = R.drawable.icon_wifi_lock_1;
                } else if (item.RSSI < 60) {
                    resId = R.drawable.icon_wifi_lock_2;
                } else if (item.RSSI < 90) {
                    resId = R.drawable.icon_wifi_lock_3;
                } else {
                    resId = R.drawable.icon_wifi_lock_4;
                }
                signal = WAApplication.sResources.getDrawable(resId);
            } else {
                int resId;
                if (item.RSSI < 25) {
                    resId = R.drawable.icon_wifi_open_1;
                } else if (item.RSSI < 60) {
                    resId = R.drawable.icon_wifi_open_2;
                } else if (item.RSSI < 90) {
                    resId = R.drawable.icon_wifi_open_3;
                } else {
                    resId = R.drawable.icon_wifi_open_4;
                }
                signal = WAApplication.sResources.getDrawable(resId);
            }
        }

        // New-UI icons are recoloured with whitePlain, and the lock image is replaced at the same
        // time; old-UI icons are shown unchanged.
        if (isLock) {
            alphaDraw = ThemeUtils.applyAlphaToDrawable(signal, colorWhite);
            if (alphaDraw != null) {
                holder.signalView.setImageDrawable(alphaDraw);
            }
            Drawable lock = ThemeUtils.getDrawableWithAlpha("deviceaddflow_selectwifi_011_an", colorWhite);
            if (lock != null) {
                holder.lockView.setImageDrawable(lock);
            }
        } else {
            if (signal == null) return;
            holder.signalView.setImageDrawable(signal);
        }
    }


    public List<ApScanItem> getScanResults() {
        return scanResults;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public void setScanResults(List<ApScanItem> scanResults) {
        this.scanResults = scanResults;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCurrentSsid(String SSID) {
        currentSsid = SSID;
    }

    @Override
    public int getCount() {
        return scanResults.size();
    }

    @Override
    public Object getItem(int pos) {
        // Unlike getItemId, this returns the ApScanItem itself, not the position.
        return scanResults.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public final class WifiItemHolder {
        public ImageView signalView;//信号强度图标
        public TextView nameView;//WiFi名称
        public ImageView lockView;//加密图标
        public ImageView checkView;//选中状态图标
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        WifiItemHolder holder = null;
        View v = null;
        if (convertView == null) {
            holder = new WifiItemHolder();
            int layout = R.layout.item_wifi_config_new;
            if (FeatureFlags.newWifiUi) {
                layout = R.layout.item_wifi_config_new_ui;
            }
            v = LayoutInflater.from(context).inflate(layout, null);

            holder.signalView = (ImageView) v.findViewById(R.id.wifi_level);
            holder.nameView = (TextView) v.findViewById(R.id.wifi_name);
            holder.checkView = (ImageView) v.findViewById(R.id.wifi_checked);
            holder.checkView.setImageResource(R.drawable.icon_wifi_check);
            // lockView is only looked up in the new layout; in the old UI it stays null, and only
            // bindLockAndSignal uses it, which runs only under the new UI.
            if (FeatureFlags.newWifiUi) {
                holder.lockView = (ImageView) v.findViewById(R.id.iv_lock);
            }

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (WifiItemHolder) v.getTag();
        }

        {
            // Font, check icon and text colour are applied on every bind, recycled rows included.
            if (FeatureFlags.customFont) {
                FontManager.getInstance().setTypeface(holder.nameView, FontConfig.getInstance().getTypeface());
            }
            // 勾选icon渲染颜色
            Drawable drawableChecked = ThemeUtils.getDrawableWithAlpha("icon_wifi_check", ThemeColors.whiteBg);
            if (drawableChecked != null) {
                holder.checkView.setImageDrawable(drawableChecked);
            }
            holder.nameView.setTextColor(ThemeColors.whiteBg);

        }

        ApScanItem item = scanResults.get(position);
        int colorWhite = ThemeColors.whitePlain;

        // Under the new UI both branches call bindLockAndSignal; only the old UI picks the open or
        // lock icon set from the encryption type.
        if (item.Encry.equals("NONE")) {
            if (FeatureFlags.newWifiUi) {
                bindLockAndSignal(item, holder, position);
            } else {
                setSignalIcon(item, holder, position, false, false);
            }

        } else {
            if (FeatureFlags.newWifiUi) {
                bindLockAndSignal(item, holder, position);
            } else {
                setSignalIcon(item, holder, position, true, false);
            }
        }

        // SSIDs go through SsidUtils.decode before display.
        holder.nameView.setText(SsidUtils.decode(item.SSID));
        holder.signalView.setVisibility(View.VISIBLE);
        holder.checkView.setVisibility(View.INVISIBLE);

        String ssid1 = SsidUtils.decode(currentSsid);
        String ssid2 = SsidUtils.decode(item.SSID);

        // Only the row at selectedIndex shows the check mark; the name is drawn in whitePlain
        // whether or not the row is selected.
        if (position == selectedIndex) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        if (position == selectedIndex) {
            holder.nameView.setTextColor(colorWhite);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(colorWhite);
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return v;
    }
}
