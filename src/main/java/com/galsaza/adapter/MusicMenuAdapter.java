/*
 * Builds music-menu rows, each with a theme-tinted icon, a name and a song count whose label is
 * singular or plural. It reads PositionedItem's count field as the drawable resource id and its
 * position field as the number of songs. The backing list is passed to the constructor, and
 * getItems returns that same reference.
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

import com.galsaza.model.PositionedItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.List;

public class MusicMenuAdapter extends BaseAdapter
{
    List<PositionedItem> items;
    Context context;

    public MusicMenuAdapter(Context context, List<PositionedItem> items) {
        this.context = context;
        this.items = items;
    }

    public List<PositionedItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_music, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.songsText = (TextView) convertView.findViewById(R.id.vsongs);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title color is reapplied on every bind, because a recycled row keeps its old color
        // otherwise.
        viewHolder.titleText.setTextColor(ThemeColors.whitePlain);
        PositionedItem item = items.get(position);
        // item.count is loaded as a drawable resource id and passed through mutateDrawable before
        // it is tinted.
        Drawable drawable = ThemeUtils.mutateDrawable(context.getResources().getDrawable(item.count));
        int textColor = ThemeColors.whiteText;
        // The pressed color list is built with whiteText for both of its arguments.
        drawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.createPressedColorList(textColor, textColor));
        // If tinting returns null, the row keeps the icon already set on it, which may belong to a
        // recycled row.
        if (drawable != null) {
            viewHolder.iconView.setImageDrawable(drawable);
        }
        viewHolder.titleText.setText(item.name);

        // Counts of 0 and 1 use the singular key and anything above uses the plural key; for
        // example, 3 becomes "3 " followed by the localized mymusic__Songs text.
        if(item.position <= 1){
            viewHolder.songsText.setText(item.position + " " + ThemeUtils.getLocalizedText("mymusic__Song"));
        }else{
            viewHolder.songsText.setText(item.position + " " + ThemeUtils.getLocalizedText("mymusic__Songs"));
        }

        return convertView;

    }

    class ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView songsText;
    }
}
