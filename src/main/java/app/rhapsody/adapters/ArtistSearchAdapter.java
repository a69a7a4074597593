/*
 * Fills single-line search rows with an artist image and plain artist name. setArtists replaces
 * the list and refreshes, and getArtists returns that same list reference. Rows are reused through
 * a holder in the view's tag, and images load through the base class's loadImage.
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
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.triangle.R;

import java.util.List;

public class ArtistSearchAdapter extends RhapsodyBaseAdapter {

    private List<Artist> artists = null;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    private int limit = -1;

    public ArtistSearchAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (limit > 0) {
            return (artists != null && artists.size() > limit) ? limit : ((artists == null) ? 0 : artists.size());
        } else {
            return (artists == null) ? 0 : artists.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchArtistHolder holder = null;

        if (convertView == null) {
            // This layout has only an image and one text line, so the holder keeps just those two
            // views.
            convertView = inflater.inflate(R.layout.rhapsody_search_item1, null);
            holder = new SearchArtistHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.name = (TextView) convertView.findViewById(R.id.vtxt1);
            convertView.setTag(holder);
        } else {
            holder = (SearchArtistHolder) convertView.getTag();
        }

        Artist artist = artists.get(position);
        // The same wide artist-image URL as the artist grid, keyed by artist id.
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);

        loadImage(fragment, url, holder.image);
        holder.name.setTextColor(ThemeColors.whitePlain);

        // No numbering here, unlike the artist grid.
        holder.name.setText(artist.name);

        return convertView;
    }

    private class SearchArtistHolder {
        public ImageView image;
        public TextView name;
    }
}
