/*
 * Lists BLE devices by name in a RecyclerView and highlights one row. The highlighted row is the
 * stored selectedPosition index, which only setSelectedPosition changes; each bind compares its
 * position with it to pick one of two backgrounds built once in the constructor. A tap requests a
 * full redraw and then passes the device and position to the registered listener, so a listener
 * that calls setSelectedPosition sees the new highlight when rows rebind on the next layout pass.
 */
package ui.ble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.ArrayList;

import app.settings.ThemeColors;
import drawable.GradientBuilder;

public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.BleDeviceViewHolder> {
    /**
     * Holds whatever list setItems was given, not a copy; getItems returns the same object, and
     * neither setItems nor outside edits trigger a redraw.
     */
    private ArrayList<BleDeviceInfo> items = new ArrayList<>();
    Context context;
    GradientDrawable selectedBackground;
    GradientDrawable normalBackground;
    /**
     * -1 matches no adapter position, so every row gets the normal background until a selection is
     * set.
     */
    private int selectedPosition = -1;

    /**
     * Both backgrounds get the same builder arguments except the second colour: the theme
     * highlight for the selected one and the fixed dark colour for the normal one.
     */
    public BleDeviceAdapter(Context context) {
        this.context = context;
        int colorNormal = Color.parseColor("#13242B");
        int colorSelected = ThemeColors.primaryHighlight;

        selectedBackground = new GradientBuilder()
                .build(
                        (int) WAApplication.sResources.getDimension(R.dimen.width_2),
                        colorSelected,
                        (int) WAApplication.sResources.getDimension(R.dimen.width_20),
                        true,
                        colorNormal,
                        255);

        normalBackground = new GradientBuilder()
                .build(
                        (int) WAApplication.sResources.getDimension(R.dimen.width_2),
                        colorNormal,
                        (int) WAApplication.sResources.getDimension(R.dimen.width_20),
                        true,
                        colorNormal,
                        255
                );
    }

    /**
     * Clears the current list in place, which also empties the list a caller passed to setItems or
     * got from getItems.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ArrayList<BleDeviceInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(BleDeviceViewHolder holder, int position) {
        BleDeviceInfo devices = items.get(position);
        holder.titleView.setText(devices.getDevice().getName());
        // TextUtils.isEmpty treats null as empty, so a device with no name shows the placeholder
        // instead.
        if (TextUtils.isEmpty(devices.getDevice().getName())) {
            holder.titleView.setText("UNKNOWN NAME");
        }
        // Every branch sets a background, so a recycled holder never keeps the previous row's
        // highlight.
        if (selectedPosition == position) {
            if (selectedBackground != null) {
                holder.itemLayout.setBackground(selectedBackground);
            } else {
                holder.itemLayout.setBackground(null);
            }
        } else {
            if (normalBackground != null) {
                holder.itemLayout.setBackground(normalBackground);
            } else {
                holder.itemLayout.setBackground(null);
            }
        }

        // A new listener is attached on each bind, so the captured device and position match the
        // row currently shown.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(devices, position);
                }
            }
        });


    }

    @Override
    public BleDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_blelink2_devices, null);
        BleDeviceViewHolder holder = new BleDeviceViewHolder(itemView);
        return holder;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // setItems accepts null, so the count guards against it and reports zero rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<BleDeviceInfo> items) {
        this.items = items;
    }


    private OnDeviceClickListener itemClickListener;

    public void setOnItemClickListener(OnDeviceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnDeviceClickListener {
        void onItemClick(BleDeviceInfo item, int position);
    }

    public static class BleDeviceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView titleView;

        public BleDeviceViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
