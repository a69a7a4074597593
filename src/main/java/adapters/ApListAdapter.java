/*
 * Lists the Wi-Fi networks found over Bluetooth during setup in a ListView, caching each row's
 * views in a ViewHolder stored as the view's tag. The icon comes from levelIcon, which combines
 * signalPercent and isOpen. The name is the display SSID if it is non-empty, otherwise the SSID,
 * passed through SsidUtils.normalizeSsid. The selected row has white text on the highlight color.
 * currentSsid is only stored and read back here. The setters do not notify, so the owner refreshes
 * the list afterwards.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.lp.ble.manager.ApItem;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The networks a speaker found during setup over Bluetooth: each with its name and a signal icon
 * (open or locked, four strengths); the selected row is highlighted.
 */
public class ApListAdapter extends BaseAdapter {
    private final Context context;
    private List<ApItem> items = new ArrayList<>();
    private String currentSsid;
    /** -1: no row selected. */
    private int selectedPosition = -1;

    public ApListAdapter(Context context) {
        this.context = context;
    }

    public List<ApItem> getItems() {
        return items;
    }

    /** Does not notify; the caller refreshes. Null shows nothing. */
    public void setItems(List<ApItem> items) {
        // The caller's list is kept, not copied.
        this.items = items == null ? new ArrayList<ApItem>() : items;
    }

    public void setCurrentSsid(String ssid) {
        this.currentSsid = ssid;
    }

    public String getCurrentSsid() {
        return currentSsid;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The signal as 0-100: a percentage as given, a dBm value (negative) mapped from -100..-50. */
    static int signalPercent(int rssi) {
        // A non-negative value is taken as a percentage already and capped at 100.
        if (rssi >= 0) {
            return Math.min(rssi, 100);
        }
        // Examples: -70 gives 2 × 30 = 60; -100 gives 0; -40 gives 120, capped to 100; -120 gives
        // -40, raised to 0.
        return Math.max(0, Math.min(100, 2 * (rssi + 100)));
    }

    static boolean isOpen(ApItem item) {
        // The check ignores case. A null encryption or auth value never matches, so that network
        // counts as locked.
        return "NONE".equalsIgnoreCase(item.getEncry()) || "OPEN".equalsIgnoreCase(item.getAuth());
    }

    static int levelIcon(ApItem item) {
        int signal = signalPercent(item.getRssi());
        if (isOpen(item)) {
            // Bands: 0–24 is level 1, 25–59 level 2, 60–89 level 3, 90–100 level 4. For example,
            // -70 dBm is 60%, which is level 3, with the open or locked icon.
            if (signal < 25) return R.drawable.icon_wifi_open_1;
            if (signal < 60) return R.drawable.icon_wifi_open_2;
            if (signal < 90) return R.drawable.icon_wifi_open_3;
            return R.drawable.icon_wifi_open_4;
        }
        if (signal < 25) return R.drawable.icon_wifi_lock_1;
        if (signal < 60) return R.drawable.icon_wifi_lock_2;
        if (signal < 90) return R.drawable.icon_wifi_lock_3;
        return R.drawable.icon_wifi_lock_4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            // On first use a view is inflated and its holder is attached as the tag. Reused views
            // already carry a holder.
            view = LayoutInflater.from(context).inflate(R.layout.item_fabriq_connect_ap, parent, false);
            holder = new ViewHolder();
            holder.level = view.findViewById(R.id.wifi_level);
            holder.name = view.findViewById(R.id.wifi_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ApItem item = items.get(position);
        // The icon is set as the view's background, not its image.
        holder.level.setBackgroundResource(levelIcon(item));
        holder.level.setVisibility(View.VISIBLE);
        // An empty display SSID counts as missing, the same as null.
        String name = item.getDisplaySSID() != null && !item.getDisplaySSID().isEmpty() ? item.getDisplaySSID() : item.getSsid();
        holder.name.setText(SsidUtils.normalizeSsid(name));
        // Both branches set the text and background colors because a reused view keeps the colors
        // of the row it showed before.
        if (selectedPosition == position) {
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
