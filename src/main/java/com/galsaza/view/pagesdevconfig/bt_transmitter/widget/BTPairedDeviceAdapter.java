/*
 * Binds paired Bluetooth devices to expandable ListView rows. Each row shows an icon, a name and
 * an arrow toggle, plus a panel with forget and, for connected items, disconnect when the item's
 * expand flag is set. Expansion state lives on each BTDeviceItem rather than in the adapter, so
 * the owner flips bItemMoreOption and calls setDevices or notifyDataSetChanged to redraw. Four tap
 * targets per row report to one listener by position, and the adapter itself changes nothing on a
 * tap.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;

public class BTPairedDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<BTDeviceItem> devices = new ArrayList<>();
    private OnDeviceActionListener listener;

    public BTPairedDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list by reference and redraws; a null list makes getCount return 0 so no
     * row is bound.
     */
    public void setDevices(List<BTDeviceItem> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void setListener(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder caches the six child views on first inflation and recycled rows reuse them
        // through the tag, so every field below must be reset on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_btdevices, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
            holder.optionsLayout = (LinearLayout) convertView.findViewById(R.id.vlayout_02);
            holder.disconnectView = (TextView) convertView.findViewById(R.id.tv_disconnect);
            holder.forgetView = (TextView) convertView.findViewById(R.id.tv_forget);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BTDeviceItem item = devices.get(position);

        // Labels are reapplied on every bind so rows pick up the current localized text from
        // ThemeUtils.
        holder.forgetView.setText(ThemeUtils.getLocalizedText("devicelist_Forget"));
        holder.disconnectView.setText(ThemeUtils.getLocalizedText("devicelist_Disconnect"));

        if (StringUtils2.isBlank(item.name)) {
            holder.nameView.setText(item.ad);
        } else {
            holder.nameView.setText(item.name);
        }

        // Expanded rows always show forget and show disconnect only when ct is 1; collapsed rows
        // hide both, and the arrow glyph flips between the two states. For example, an expanded
        // item with ct 0 shows only forget.
        if (item.bItemMoreOption) {
            holder.optionsLayout.setVisibility(View.VISIBLE);

            holder.forgetView.setVisibility(View.VISIBLE);
            if (1 == item.ct) {
                holder.disconnectView.setVisibility(View.VISIBLE);
            } else {
                holder.disconnectView.setVisibility(View.GONE);
            }

            holder.moreView.setText("↓");
        } else {
            holder.optionsLayout.setVisibility(View.GONE);

            holder.forgetView.setVisibility(View.GONE);
            holder.disconnectView.setVisibility(View.GONE);

            holder.moreView.setText("→");
        }

        // A ct of 1 pairs the highlight text color with the selected icon, and 0 pairs white with
        // the default icon; other values leave the recycled row's previous look.
        if (1 == item.ct) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.prog_fg));
            holder.iconView.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_001_selected);
        } else if (0 == item.ct) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.iconView.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_001_default);
        }

        // Listeners are replaced on each bind so their captured position tracks recycling; with a
        // null listener every tap is a no-op.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position);
                }
            }
        });
        holder.forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgetClick(position);
                }
            }
        });
        holder.disconnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisconnectClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row and is stored as that row's tag.
     */
    class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView moreView;
        public LinearLayout optionsLayout;
        public TextView disconnectView;
        public TextView forgetView;
        public View rootView;
    }

    public interface OnDeviceActionListener {
        void onItemClick(int position);

        void onMoreClick(int position);

        void onForgetClick(int position);

        void onDisconnectClick(int position);
    }

}
