/*
 * Binds a list of SettingActItem into item_setting_act rows showing a title, a description and an
 * optional arrow, and recolours each row on every bind. A ViewHolder stored in each row's tag
 * avoids repeated view lookups when rows are recycled. Row clicks are sent to one
 * ItemClickListener with the position and item. setItems stores the caller's list reference
 * without notifying, so the items should be set before the adapter is attached.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingAdapter extends BaseAdapter {

    private Context context;
    private List<SettingActItem> settingItems = new ArrayList<>();
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(int position, SettingActItem item);
    }

    public LocalSettingAdapter(Context context) {
        this.context = context;
    }

    /**
     * The arrow is tinted with the same colour for both states, so it does not change when
     * pressed. If tinting yields null, the row keeps the arrow from its layout.
     */
    private void applyItemColors(ViewHolder holder) {
        holder.titleText.setTextColor(ThemeColors.blackText);
        holder.descText.setTextColor(ThemeColors.grayTitle);

        Drawable drawable = ThemeUtils.mutateDrawable(context.getResources().getDrawable(R.drawable.global_next_highlighted));
        int color = ThemeColors.grayTitle;
        final Drawable tintedDrawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.createPressedColorList(color, color));

        if (tintedDrawable != null) {
            holder.moreIcon.setImageDrawable(tintedDrawable);
        }
    }

    public void setItems(List<SettingActItem> items) {
        // The list is kept by reference, not copied, so later changes by the caller show up on the
        // next redraw.
        this.settingItems = items;
    }

    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return settingItems == null ? 0 : settingItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the SettingActItem; clicks receive the item through
        // ItemClickListener instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_act, null);
            holder.itemView = convertView;
            holder.descText = (TextView) convertView.findViewById(R.id.vdesc);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.vmore);
            holder.dividerView = convertView.findViewById(R.id.divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SettingActItem item = settingItems.get(position);
        holder.titleText.setText(item.mTitle);
        holder.descText.setText(item.mDiscription);
        holder.moreIcon.setVisibility(item.moreVisible ? View.VISIBLE : View.GONE);

        applyItemColors(holder);

        // The click listener is replaced on every bind, so it captures the position and item the
        // recycled row now shows. itemClickListener is read at click time, so it may be set after
        // rows are bound, and clicks are dropped while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView titleText;
        public TextView descText;
        public View itemView;
        ImageView moreIcon;
        View dividerView;
    }
}
