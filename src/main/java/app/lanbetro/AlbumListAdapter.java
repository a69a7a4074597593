/*
 * Shows album rows with a cover image, name and description in an adapter with getCount, getItem
 * and getView. Items are declared as QQFMBaseItem but getView casts each one to
 * AlbumListResult.AlbumListBean, so every element given to setAlbums must be of that type. Rows
 * reuse convertView through a holder kept in its tag, text colors come from ThemeColors on every
 * bind, and covers load through Glide.
 */
package app.lanbetro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

public class AlbumListAdapter extends SelectableAdapter {
    Context context;
    /**
     * The wildcard type lets setAlbums accept a list of any QQFMBaseItem subtype; this class only
     * reads from it.
     */
    List<? extends QQFMBaseItem> albums = new ArrayList<>();

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<? extends QQFMBaseItem> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and an in-range position, unlike getCount.
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new AlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qqfm_albumlist, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.vdescription);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }

        // Any other QQFMBaseItem subtype here throws ClassCastException.
        AlbumListResult.AlbumListBean m = (AlbumListResult.AlbumListBean) albums.get(position);
        // A null entry skips binding, leaving the reused view's earlier text and image.
        if (m != null) {
            viewHolder.titleView.setText(m.getAlbum_name());
            viewHolder.descriptionView.setText(m.getAlbum_desc());
            viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
            viewHolder.descriptionView.setTextColor(ThemeColors.grayLabel);
            // Loading into a reused ImageView replaces Glide's earlier request for that view, so a
            // late cover for a former row does not overwrite this one.
            Glide.with(convertView.getContext()).load(m.getAlbum_cover()).into(viewHolder.icon);
        }
        return convertView;
    }

    static class AlbumViewHolder {
        ImageView icon = null;
        TextView titleView = null;
        TextView descriptionView = null;
    }
}
