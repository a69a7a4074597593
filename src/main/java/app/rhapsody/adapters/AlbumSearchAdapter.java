/*
 * Fills search-result rows with an album's cover, its name and its artist name, plus an optional
 * overflow icon. setAlbums replaces the list and refreshes, and getAlbums hands back that same
 * list reference, not a copy. Rows are reused through a holder kept in the view's tag, and covers
 * load through the base class's loadImage.
 */
package app.rhapsody.adapters;

import rhapsody.ApiUrls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.triangle.R;

import java.util.List;

public class AlbumSearchAdapter extends RhapsodyBaseAdapter {

    private Fragment fragment = null;
    private List<Album> albums = null;

    private LayoutInflater inflater = null;
    private int limit = -1;
    /**
     * Read on every bind, so a change shows on the next refresh or scroll.
     */
    private boolean showMore = false;

    public AlbumSearchAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (limit > 0) {
            return (albums != null && albums.size() > limit) ? limit : ((albums == null) ? 0 : albums.size());
        } else {
            return (albums == null) ? 0 : albums.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAlbumHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, using the same child ids for image and text as the other
            // search row layout.
            convertView = inflater.inflate(R.layout.rhapsody_search_item2, null);
            holder = new SearchAlbumHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.vtxt1);
            holder.artist = (TextView) convertView.findViewById(R.id.vtxt2);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (SearchAlbumHolder) convertView.getTag();
        }

        // Visibility is set on every bind because a reused row keeps whatever state its last
        // position left it in.
        if (showMore) {
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreIcon.setVisibility(View.GONE);
        }

        Album album = albums.get(position);
        // The same cover URL scheme and size as the album grid, keyed by the album id.
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        loadImage(fragment, url, holder.image);
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.artist.setTextColor(ThemeColors.grayLabel);
        holder.title.setText(album.name);
        // album.artist must be non-null, or binding this row fails.
        holder.artist.setText(album.artist.name);

        return convertView;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    private class SearchAlbumHolder {
        public ImageView image;
        public TextView title;
        public TextView artist;
        public ImageView moreIcon;
    }
}
