/*
 * Adapter for a list of devices awaiting a firmware update, one row per device, drawn from each
 * device's updateInfo. The state field picks the button text, look and enabled flag, and whether
 * the progress bar shows: 1 ready to update, 2 updating, 3 failed, 4 done. A button tap switches
 * the row to its updating look and hands the whole list and the position to the
 * DeviceClickListener. The adapter itself changes no device data.
 */
package device.firmware;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.UpdateInfo;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceUpdateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read directly by getCount, getView and the click handler, so it must not be null once set.
     */
    public List<DeviceItem> devices = new ArrayList<>();
    DeviceClickListener listener;


    public DeviceUpdateAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference. It is not copied, and no data change is announced here.
     */
    public void setDevices(List<DeviceItem> list) {
        devices = list;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot in the list and not the device.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is built on every call and convertView is not used. The bar starts hidden, so
        // the default branch leaves it invisible.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_update_device, null);
        final TextView name = (TextView) v.findViewById(R.id.devicename);
        TextView version = (TextView) v.findViewById(R.id.update_version);
        final Button btn_update = (Button) v.findViewById(R.id.btn_state);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.INVISIBLE);

        // Each state sets the button text, the enabled flag and the background, and whether the
        // bar is shown.
        switch (devices.get(position).updateInfo.state) {
            case 1: {  // 1: no start
                progressBar.setVisibility(View.INVISIBLE);
                btn_update.setEnabled(true);
                btn_update.setText(ThemeUtils.getLocalizedText("devicelist_Update").toUpperCase());
                Drawable dBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.update_list_fabriq);
                dBg = ThemeUtils.mutateDrawable(dBg);
                // The update background is tinted with a pressed colour list. The tint and the
                // background are each applied only when the helper returned a non-null value.
                ColorStateList tintColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
                if (tintColor != null) {
                    dBg = ThemeUtils.tintDrawable(dBg, tintColor);
                }
                if (dBg != null) {
                    btn_update.setBackgroundDrawable(dBg);
                }

            }
            break;
            case 2: { // 2: doing
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(devices.get(position).updateInfo.progress);
                btn_update.setEnabled(false);
                btn_update.setText(ThemeUtils.getLocalizedText("devicelist_Updating").toUpperCase());
                btn_update.setBackgroundResource(R.drawable.devicemanage_update_fabriq_008_default);

            }
            break;

            // On error the bar stays visible at the last progress value, switched to a red
            // drawable, while the enabled button offers a retry.
            case 3: {  // 3: error
                btn_update.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
                btn_update.setBackgroundResource(R.drawable.devicemanage_update_fabriq_006_default);
                btn_update.setEnabled(true);

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(devices.get(position).updateInfo.progress);
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_fabriqupdate_red));
            }
            break;
            // A finished row shows a blank, disabled button with its own background and no bar.
            case 4: { //4: finished
                progressBar.setVisibility(View.INVISIBLE);
                btn_update.setText("");
                btn_update.setEnabled(false);
                btn_update.setBackgroundResource(R.drawable.devicemanage_update_fabriq_005);
            }
            break;

            default: {
            }
        }
        final UpdateInfo updateinfo = devices.get(position).updateInfo;

        name.setText(updateinfo.deviceName);
        // Only state 2 shows the target version; every other state shows the current version.
        if (updateinfo.state == 2) {
            version.setText(ThemeUtils.getLocalizedText("Upgrading to version") + " " + updateinfo.destVersion);
        } else {
            version.setText(ThemeUtils.getLocalizedText("Current Version:") + " " + updateinfo.currentVersion);
        }

        // The button takes its disabled Updating look before the listener runs, so the row looks
        // busy before updateInfo changes. setListener must have been called first, because
        // listener is used here without a null check.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_update.setEnabled(false);
                btn_update.setText(ThemeUtils.getLocalizedText("devicelist_Updating").toUpperCase());
                btn_update.setBackgroundResource(R.drawable.devicemanage_update_fabriq_008_default);
                listener.onDeviceClick(devices, position);
            }
        });

        return v;
    }

}
