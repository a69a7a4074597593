/*
 * Fills list rows with an album's cover art, its name and its artist name. setAlbums replaces the
 * list and refreshes at once. setLimit, setShowIndex and setShowTags only set fields that getCount
 * and getView read, so they take effect on the next refresh. Rows are reused through a holder kept
 * in each view's tag, and covers load through the base class's loadImage.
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

public class AlbumAdapter extends RhapsodyBaseAdapter {

    private List<Album> albums = null;

    private LayoutInflater inflater = null;
    private Fragment fragment = null;

    /**
     * Any value of zero or below means no cap on the row count.
     */
    private int limit = -1;
    private boolean showIndex = false;
    private boolean showTags = false;

    public AlbumAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getCount() {
        // Caps the count at limit, e.g. 12 albums with limit 5 give 5 rows, 3 albums give 3, and a
        // null list gives 0.
        if (limit > 0) {
            return (albums != null && albums.size() > limit) ? limit : ((albums == null) ? 0 : albums.size());
        } else {
            return (albums == null) ? 0 : albums.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The base class returns null here, and 0 from getItemId.
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_album_item, null);
            holder = new AlbumHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.artist = (TextView) convertView.findViewById(R.id.tv_artist_name);
            convertView.setTag(holder);
        } else {
            // A reused view already holds its child views, so none are looked up again.
            holder = (AlbumHolder) convertView.getTag();
        }
        Album album = albums.get(position);
        // The cover URL comes from the album id; the name and artist lines below need album.artist
        // to be non-null.
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);

        loadImage(fragment, url, holder.image);

        holder.name.setTextColor(ThemeColors.whitePlain);
        holder.artist.setTextColor(ThemeColors.grayLabel);
        // Numbering starts at one, so position 2 shows as "3.Name".
        if (showIndex)
            holder.name.setText((position + 1) + "." + album.name);
        else
            holder.name.setText(album.name);
        // Adds only the first tag, in parentheses right after the name with no space, e.g.
        // "Name(Tag)".
        if (showTags && album.tags != null && album.tags.tags != null && album.tags.tags.size() > 0) {
            holder.name.append("(" + album.tags.tags.get(0) + ")");
        }
        holder.artist.setText(album.artist.name);
        // Only the first two rows get top padding. The others are reset to zero because a reused
        // view may still carry padding from one of those rows.
        if (position == 0 || position == 1) {
            convertView.setPadding(0, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    private class AlbumHolder {
        public ImageView image;
        public TextView name;
        public TextView artist;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }
}
