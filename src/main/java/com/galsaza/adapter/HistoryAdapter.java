/*
 * Lists media-file history entries, showing each entry's path with an optional delete icon. The
 * deleteHidden flag is fixed at construction and decides whether that icon is drawn. The icon's
 * click handler is attached either way and passes the row position and the whole backing list to
 * OnDeleteListener. The adapter never changes the list itself, so removing the entry and
 * refreshing the list are left to the listener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.MediaFileInfo;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;

import java.util.List;

public class HistoryAdapter extends BaseAdapter
{
    List<MediaFileInfo> items;
    Context context;

    /**
     * Keeps the caller's list reference; getItems hands back the same list, so edits made through
     * it show after notifyDataSetChanged.
     */
    public HistoryAdapter(Context context, List<MediaFileInfo> items, boolean deleteHidden) {
        this.context = context;
        this.items = items;
        this.deleteHidden = deleteHidden;
    }

    public List<MediaFileInfo> getItems() {
        return items;
    }

    private boolean deleteHidden;

    public boolean isDeleteHidden() {
        return deleteHidden;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the MediaFileInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_history, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MediaFileInfo item = items.get(position);

        // Hiding clears the image, but the ImageView stays in the layout with its click listener.
        if (!deleteHidden){
            viewHolder.iconView.setImageResource(R.drawable.select_icon_search_del_history);
        } else {
            viewHolder.iconView.setImageDrawable(null);
        }

        // The row title is the file's path field.
        viewHolder.titleText.setText(item.path);

        convertView.setBackgroundColor(ThemeColors.contentBgColor);
        viewHolder.titleText.setTextColor(ThemeColors.whitePlain);

        // The listener is attached again on each bind so the captured position matches the current
        // row.
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Sends the whole list along with the position, so the listener can remove the
                    // entry and refresh the list.
                    deleteListener.onDelete(position, items);
                }
            }
        });

        return convertView;

    }

    class ViewHolder {
        public ImageView iconView;
        public TextView titleText;
    }

    OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, List<MediaFileInfo> items);
    }
}
