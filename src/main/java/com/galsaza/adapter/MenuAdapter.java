/*
 * Binds PositionedItem entries to ListView rows that show a tinted icon, a title and a song count.
 * getView reuses rows through a ViewHolder stored in the view's tag. It uses the item's count
 * field as the drawable resource id for the icon and the item's position field as the number of
 * songs.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.PositionedItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    Context context;
    /**
     * Read directly by getCount, so it must not be null.
     */
    List<PositionedItem> menuItems;

    public MenuAdapter(Context context, List<PositionedItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return this.menuItems.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_music, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.songCount = (TextView) convertView.findViewById(R.id.vsongs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setTextColor(ThemeColors.blackText);
        PositionedItem item = menuItems.get(position);
        // item.count must be a valid drawable resource id, because it is passed straight to
        // getDrawable.
        Drawable pressedDrawable = context.getResources().getDrawable(item.count);
        Drawable tintedPressed = ThemeUtils.mutateDrawable(pressedDrawable);
        // Both states of the color list use whiteText, so the icon stays white whether or not it
        // is pressed.
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.whiteText, ThemeColors.whiteText);
        tintedPressed = ThemeUtils.tintDrawable(tintedPressed, stateList);
        // If tinting returns null, the icon keeps whatever drawable the recycled row already had.
        if (tintedPressed != null) {
            holder.icon.setImageDrawable(tintedPressed);
        }

        holder.title.setText(item.name);
        // Values of 0 or 1 use the singular key and larger values the plural key; for example,
        // position 5 shows "5 " plus the mymusic__Songs text.
        if (item.position <= 1) {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Song");
            String text = item.position + " " + allSong;
            holder.songCount.setText(text);
        } else {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Songs");
            String text = item.position + " " + allSong;
            holder.songCount.setText(text);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView songCount;
    }
}
