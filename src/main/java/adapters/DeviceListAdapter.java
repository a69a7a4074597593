/*
 * Shows BLE scan results in a ListView adapter. getView inflates a row or reuses a recycled one,
 * shows the device name, and binds a click that passes that row's BleDeviceInfo to the listener
 * set through setOnDeviceClickListener. The caller and the adapter share one list, so changes made
 * through getItems or setItems show only after notifyDataSetChanged.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.entity.BLEBluetoothItem;
import com.lp.ble.entity.BleDeviceInfo;

import java.util.ArrayList;

/** The speakers found by the first BLE setup's scan, one row each; a tap hands the device on. */
public class DeviceListAdapter extends BaseAdapter {

    public interface OnDeviceClickListener {
        void onDeviceClick(BleDeviceInfo device);
    }

    private final Context context;
    private ArrayList<BLEBluetoothItem> items;
    private OnDeviceClickListener listener;

    public DeviceListAdapter(Context context, ArrayList<BLEBluetoothItem> items) {
        this.context = context;
        this.items = items;
    }

    /** The adapter's own list, not a copy. */
    public ArrayList<BLEBluetoothItem> getItems() {
        return items;
    }

    /** Keeps the list without copying; call notifyDataSetChanged afterwards. */
    public void setItems(ArrayList<BLEBluetoothItem> items) {
        this.items = items;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any scan results
        // arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public BLEBluetoothItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; a recycled row is filled in again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ble_list_item, parent, false);
        }
        BleDeviceInfo device = items.get(position).bluetoothDevice;
        // A missing device, or one with a null or empty name, shows as "UNKNOWN NAME". Its click
        // still fires and can hand the listener a null device.
        String name = device == null ? null : device.getName();
        TextView nameView = convertView.findViewById(R.id.tv_name);
        nameView.setText(TextUtils.isEmpty(name) ? "UNKNOWN NAME" : name);
        // The click listener is replaced on every bind, so a recycled row reports the device it
        // shows now. The listener field is read at click time, so a listener set after the rows
        // were drawn still gets the taps.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeviceClick(device);
            }
        });
        return convertView;
    }
}
