/*
 * Lists AlbumInfo titles in an adapter with getCount, getItem and getView, and reports row taps
 * through a listener. setAlbums only swaps the list reference. getView reuses convertView through
 * a holder stored in its tag, fills the title, and sets a fresh click handler on each bind, so a
 * reused row reports its current position together with the whole list.
 */
package app.lanbetro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

public class AlbumInfoAdapter2 extends SelectableAdapter {
    public interface OnAlbumClickListener {
        void onAlbumClick(int position, List<AlbumInfo> albums);
    }

    /**
     * setOnAlbumClickListener must be called before any row is tapped, since the click handler
     * calls this directly.
     */
    OnAlbumClickListener listener;

    Context context;
    private List<AlbumInfo> albums = new ArrayList<>();

    public AlbumInfoAdapter2(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and an in-range position.
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumInfoViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new AlbumInfoViewHolder();
            // Inflating with a null parent means the layout's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qqfm_categorylist, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.rootView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumInfoViewHolder) convertView.getTag();
        }

        AlbumInfo r = albums.get(position);
        // A null entry skips binding, so the reused view keeps its previous title.
        if (r != null) {
            viewHolder.titleView.setText(r.getTitle());
            viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
        }

        // Recreated on every bind so the captured position matches the row now shown, not the one
        // the view was first built for.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is passed so the receiver can index it by position.
                listener.onAlbumClick(position, albums);
            }
        });
        return convertView;
    }

    static class AlbumInfoViewHolder {
        View rootView = null;
        TextView titleView = null;
    }

}
