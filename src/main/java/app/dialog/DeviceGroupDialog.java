/*
 * Shows a dialog where the user names a device group and ticks which devices belong to it. The
 * constructor inflates the layout, then initViews proposes a group name and attaches
 * DeviceListAdapter, and bindListeners wires the OK button. The adapter and the dialog share one
 * SelectableDevice list: tapping a row flips that device's selected flag in place and redraws the
 * list. OK hands that same list, with its current flags, and the name field's text to the
 * OnGroupConfirmListener; the dialog does not dismiss itself on confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import device.SelectableDevice;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import java.util.List;

import app.lang.ThemeUtils;

public class DeviceGroupDialog extends Dialog {

    /**
     * Holds a row's views so getView can take them back from a recycled row's tag instead of
     * looking them up again.
     */
    public final class ViewHolder{
        public TextView nameText;
        public ImageView checkIcon;
    }

    private Context context = null;
    private View contentView = null;
    protected Handler handler = new Handler();
    private ListView deviceListView = null;
    private Button confirmButton = null;
    private EditText nameEdit = null;

    /* Model */
    private List<SelectableDevice> devices;

    /* interface */
    private OnGroupConfirmListener confirmListener = null;

    /**
     * The first entry of devices is treated as the group's master when the name is proposed, so
     * the list should start with it. The whole UI is built here, so the views exist as soon as the
     * constructor returns.
     */
    public DeviceGroupDialog(Context context, List<SelectableDevice> devices) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.devices = devices;

        /* title hidden */
        Window window = getWindow();
        // Window features must be requested before setContentView, which is why this runs ahead of
        // the inflation below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A no-argument ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());

        /* Can be cancelled with the back key */
        setCancelable(true);

        if(context == null)
            return;

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_fabriq_device_list_option, null);
        setContentView(contentView);

        initViews();
        bindListeners();
        setupDefaults();
    }

    private void bindListeners()
    {
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Reads the adapter's list, which is the constructor's list with its current selected
        // flags, and the name field's text as it is at tap time.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener != null)
                    confirmListener.onConfirm(adapter.getDevices(), nameEdit.getText().toString());
            }
        });
    }

    private void initViews()
    {
        nameEdit = contentView.findViewById(R.id.et_dev_name);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        deviceListView = contentView.findViewById(R.id.list_view);
        confirmButton.setText(ThemeUtils.getLocalizedText("OK"));

        // With no device list the dialog dismisses itself and returns before the name and the
        // adapter are set.
        if(devices == null) {
            // invalid parameters
            dismiss();
            return;
        }

        DeviceItem masterDevice = devices.get(0).getDeviceItem();
        List<DeviceItem> groupDevices = SlaveListDeviceManager.getInstance().getGroupDevices(masterDevice.uuid);

        String name = "";
        // When the master has no group members, a fresh "Group N" is proposed. The loop walks the
        // master devices once, in list order, and bumps N whenever a grouped master already
        // carries the current candidate. Example: grouped masters named "Group 1" then "Group 2"
        // turn the candidate from "Group 1" into "Group 2" and then "Group 3". Only masters that
        // have members count as using a name.
        if (groupDevices == null || groupDevices.size() <= 0) {
            int findIndex = 1;
            name = "Group" + " " + findIndex;
            List<DeviceItem> upnpDevices = UpnpDeviceManager.getInstance().getMasterDevices();
            if (upnpDevices != null) {
                for (int i = 0, len = upnpDevices.size(); i < len; i++) {
                    DeviceItem deviceItem = upnpDevices.get(i);
                    List<DeviceItem> tempInfo = SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid);
                    if (tempInfo != null && tempInfo.size() > 0) {
                        if (deviceItem.groupName.equals(name)) {
                            name = "Group" + " " + (++findIndex);
                        }
                    }
                }
            }
        }
        else{
            // An existing group keeps its master's current name.
            name = masterDevice.groupName;
        }
        nameEdit.setText(name);
        // Puts the cursor after the proposed name, so typing appends to it.
        nameEdit.setSelection(name.length());

        /* device list */
        adapter = new DeviceListAdapter(context, devices);
        deviceListView.setAdapter(adapter);
    }

    public void setConfirmListener(OnGroupConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Key handling, left to the default behaviour
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private DeviceListAdapter adapter = null;
    /**
     * Adapter over the shared SelectableDevice list; it edits the selected flags of those objects
     * directly and keeps no state of its own.
     */
    private class DeviceListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<SelectableDevice> devices;

        public DeviceListAdapter(Context context, List<SelectableDevice> devices) {
            inflater = LayoutInflater.from(context);
            this.devices = devices;
        }

        public List<SelectableDevice> getDevices()
        {
            return devices;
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dlg_fabriq_device_list_option_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SelectableDevice device = devices.get(position);
            final DeviceItem deviceItem = device.getDeviceItem();
            // Falls back to the SSID name when the device name is empty or only whitespace.
            String name = deviceItem.Name;
            if(name.trim().length() == 0)
            {
                name = deviceItem.ssidName;
            }
            holder.nameText.setText(name);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            // The first icon marks a selected device, the second an unselected one.
            holder.checkIcon.setImageResource(device.isSelected() ? R.drawable.devicemanage_devicelist_fabriq_013 : R.drawable.devicemanage_devicelist_fabriq_014);
            // An unavailable device is drawn grey with the unselected icon whatever its flag says;
            // the click handler below still toggles the flag.
            if(!devices.get(position).isAvailable()){
                holder.checkIcon.setImageResource(R.drawable.devicemanage_devicelist_fabriq_014);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray));
            }
            // A new listener is set on every bind so that it captures the device now shown in this
            // row, not the one the recycled row held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(device.isSelected()) {
                        device.setSelected(false);
                	}else {
                        device.setSelected(true);
                	}
                	// Redraws all rows so the check icon follows the flipped flag.
                	notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /* Group name and included slave device list */
    public interface OnGroupConfirmListener {
        /* Called with the selected devices and the edited group name */
        void onConfirm(List<SelectableDevice> devices, String name);
    }

    private void setupDefaults()
    {

    }
}
