/*
 * Shows the speakers from a Bluetooth setup scan as rows, each holding a BleDeviceInfo inside a
 * BLE3BluetoothItem, and highlights the row at one index. The owner fills the list with
 * updateItems or clear and moves the mark with setSelectedIndex. Each of these redraws every row.
 * A tap passes the row's device and position to the listener, but the adapter does not change the
 * mark itself; the owner decides that.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.BLE3BluetoothItem;
import com.lp.ble.entity.BleDeviceInfo;

import java.util.ArrayList;

import app.settings.ThemeColors;

/**
 * The speakers found by the BLE setup scan. The row at the selected index is marked; -1 marks none.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BleDeviceInfo deviceInfo, int position);
    }

    private final Context context;
    private ArrayList<BLE3BluetoothItem> items = new ArrayList<>();
    /**
     * This is a position in items, not a device, so after the list is replaced the same index can
     * mark a different speaker.
     */
    private int selectedIndex = -1;
    private OnItemClickListener listener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    /** The adapter's own list, not a copy. */
    public ArrayList<BLE3BluetoothItem> getItems() {
        return items;
    }

    /** Replaces the rows; the selection is kept only while its index still exists. */
    public void updateItems(ArrayList<BLE3BluetoothItem> newItems) {
        // The caller's list is kept as is, not copied, so it and the adapter share one list from
        // here on.
        items = newItems == null ? new ArrayList<>() : newItems;
        // For example, a mark at 3 with a new list of two rows is cleared to -1; a mark at 1
        // stays, whichever speaker is now at 1.
        if (selectedIndex >= items.size()) {
            selectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // This empties the shared list object, so a list the caller passed in, or got from
        // getItems, is emptied too.
        items.clear();
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // There is no range check: an index at or past the end marks no row, since no position
        // equals it.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blelink3_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BleDeviceInfo device = items.get(position).bluetoothDevice;
        // A row without a device, or whose device has no name, shows the placeholder text instead.
        String name = device == null ? null : device.getName();
        holder.title.setText(TextUtils.isEmpty(name) ? "UNKNOWN NAME" : name);
        boolean selected = position == selectedIndex;
        holder.itemView.setSelected(selected);
        // The color is set in both cases because recycled rows keep the color of their last bind.
        holder.title.setTextColor(selected ? ThemeColors.primaryHighlight : ThemeColors.whiteText);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so a moved row
            // reports where it is now. NO_POSITION, for a row pending layout, drops the tap.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(at).bluetoothDevice, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
