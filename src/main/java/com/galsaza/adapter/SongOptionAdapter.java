/*
 * Lists song actions (SongOptionItem) as rows with an icon and a title in a ListView. FeatureFlags
 * choose the row layout when a row is first inflated, and choose dark or white icon coloring on
 * every bind. Each item's bEnable flag then dims the options that are disabled. getCount reports
 * zero when the list is null.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.SongOptionItem;
import com.galsaza.triangle.R;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class SongOptionAdapter extends BaseAdapter {

    private Context context = null;
    private List<SongOptionItem> options = new ArrayList<SongOptionItem>();

    public SongOptionAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<SongOptionItem> getOptions() {
        return this.options;
    }

    public void setOptions(List<SongOptionItem> options) {
        this.options = options;
    }


    @Override
    public int getCount() {
        return (this.options == null ? 0 : this.options.size());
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
            int layoutId = R.layout.item_song_option;
            // The layout is chosen only when a row is inflated, so recycled rows keep the layout
            // they were built with even if the flags change later.
            if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacySongOptions) {
                layoutId = R.layout.item_song_option_unfiledsearch;
            }
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SongOptionItem item = this.options.get(position);
        // icon_ID is resolved through the application's resources, not the adapter's context.
        Drawable icon = WAApplication.sInstance.getResources().getDrawable(item.icon_ID);

        // When darkOptionIcons is set, icons are colored with color_E5000000 through applyAlpha;
        // otherwise they are colored with whitePlain.
        if (FeatureFlags.darkOptionIcons) {
            int color = context.getResources().getColor(R.color.color_E5000000);
            icon = ThemeUtils.applyAlpha(WAApplication.sInstance, icon, color);
        } else {
            icon = ThemeUtils.applyAlpha(WAApplication.sInstance, icon, ThemeColors.whitePlain);
        }

        if (icon != null) {
            holder.icon.setImageDrawable(icon);
        }
        holder.title.setText(item.strTitle);

        // Disabled options show the icon at alpha 125 of 255 (about half opacity) with gray text.
        // Enabled options reset to alpha 255 and whitePlain, because the row may have been
        // recycled from a disabled one.
        if (!item.bEnable) {
            holder.icon.getDrawable().setAlpha(125);
            holder.title.setTextColor(Color.GRAY);
        } else {
            holder.icon.getDrawable().setAlpha(255);
            holder.title.setTextColor(ThemeColors.whitePlain);
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }
}
