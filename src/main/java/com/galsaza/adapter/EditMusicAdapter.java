/*
 * Shows a ListView of AlbumItem rows in edit mode; each row has a title, a song count, an edit
 * icon and a delete icon. getView inflates a new row or reuses one through a ViewHolder stored in
 * the view's tag, then fills it from the item at that position. It wires both icons to the
 * OnEditListener set through setListener. The listener receives the position together with the
 * adapter's own list, so it reads and changes the same list the adapter displays.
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
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.model.AlbumItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.List;

public class EditMusicAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller and with listeners; getCount reads its size directly, so it must not
     * be null.
     */
    List<AlbumItem> items;
    OnEditListener listener;
    ListView listView;

    public EditMusicAdapter(Context context, List<AlbumItem> items, ListView listView) {
        super();
        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    public List<AlbumItem> getItems() {
        return this.items;
    }

    public void setListener(OnEditListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        ViewHolder holder = null;
        // A null convertView means there is no recycled row; the holder built here is stored as
        // the view's tag so later calls can reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_edit_music, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.vdel);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.countText = (TextView) convertView.findViewById(R.id.vsongs);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.vedit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.titleText.setTextColor(ThemeColors.whitePlain);
        AlbumItem item = items.get(position);
        holder.titleText.setText(item.name);

        // A count of 0 or 1 uses the singular key: 1 gives "1 " plus the mymusic__Song text. A
        // count of 2 or more uses mymusic__Songs.
        if (item.trackCount <= 1) {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Song");
            String text = item.trackCount + " " + allSong;
            holder.countText.setText(text);
        } else {
            String allSong = ThemeUtils.getLocalizedText("mymusic__Songs");
            String text = item.trackCount + " " + allSong;
            holder.countText.setText(text);
        }

        // The edit icon's background is rebuilt and tinted with whitePlain and grayLabel on every
        // bind.
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_bg);
        Drawable tintDrawable = ThemeUtils.mutateDrawable(mDrawable);
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        tintDrawable = ThemeUtils.tintDrawable(tintDrawable, colorStateList);

        holder.editIcon.setBackground(tintDrawable);
        holder.editIcon.setVisibility(View.VISIBLE);

        holder.deleteIcon.setImageResource(R.drawable.select_icon_mymusic_del);

        // Click listeners are reattached on every bind so that a recycled row reports its current
        // position, not the position it was created for.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, items);
                }
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(position, items);
                }
            }
        });

        return convertView;
    }

    /**
     * Each callback gets the position and the adapter's list, so the receiver can read or change
     * the item in place.
     */
    public interface OnEditListener {
        public void onDelete(int position, List<AlbumItem> items);

        public void onEdit(int position, List<AlbumItem> items);
    }

    /**
     * Per-row cache of views, kept in the row's tag.
     */
    class ViewHolder {
        public ImageView deleteIcon;
        public TextView titleText;
        public TextView countText;
        public ImageView editIcon;
    }
}
