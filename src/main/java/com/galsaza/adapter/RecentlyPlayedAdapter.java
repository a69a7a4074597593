/*
 * Shows recently played tracks as rows with a check icon, the track title and the artist. The
 * check state comes from each RecentlyMgtInfo; tapping the icon only reports the position and icon
 * view to OnCheckClickListener, and the adapter never changes the state itself. setItems does not
 * refresh the list, so the caller must call notifyDataSetChanged after changing items or their
 * check state.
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

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.RecentlyMgtInfo;
import com.galsaza.triangle.R;

import java.util.List;

public class RecentlyPlayedAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * setItems must be called before the list asks for a count, because getCount reads this list's
     * size directly.
     */
    List<RecentlyMgtInfo> items = null;
    private OnCheckClickListener checkListener;

    public RecentlyPlayedAdapter(Context c) {
        context = c;
    }

    public void setCheckListener(OnCheckClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItems(List<RecentlyMgtInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; callers read the entry from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
        ViewHolder holder;
        View view = convertView;
        int mainColor = ThemeColors.whitePlain;
        int contentColor = ThemeColors.contentBgColor;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_recently_mgt, null);
            holder.checkedIcon = (ImageView) view.findViewById(R.id.item_checkedImg);
            holder.nameText = (TextView) view.findViewById(R.id.vsongname);
            holder.singerText = (TextView) view.findViewById(R.id.vsinger);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Colours are set again on each bind, so a recycled row always gets the theme text and
        // background.
        holder.nameText.setTextColor(mainColor);
        view.setBackgroundColor(contentColor);

        final RecentlyMgtInfo item = items.get(position);
        // Checked rows use the pressed drawable, and unchecked rows use the plain check drawable
        // passed through ThemeUtils.applyAlpha with the grayLabel colour.
        if (item.getChecked()) {
            holder.checkedIcon.setImageResource(R.drawable.icon_music_checked_pressed);
        } else {
            int checkedColor = ThemeColors.grayLabel;
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_music_checked);
            if (drawable != null) {
                Drawable checkedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, checkedColor);
                if (checkedDrawable != null) {
                    holder.checkedIcon.setImageDrawable(checkedDrawable);
                }
            }
        }
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    // Passes the icon view so the caller can change its image directly after
                    // toggling the item.
                    checkListener.onCheckClick(position, holder.checkedIcon);
                }
            }
        });
        holder.nameText.setText(item.getAlbumInfo().title);
        holder.singerText.setText(item.getAlbumInfo().artist);
        return view;
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position, ImageView checkedImg);
    }

    class ViewHolder {
        public ImageView checkedIcon;
        public TextView nameText;
        public TextView singerText;
    }
}
