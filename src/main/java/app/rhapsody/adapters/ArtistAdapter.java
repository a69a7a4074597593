/*
 * Fills rows with an artist image and a numbered artist name, reusing the album row layout but
 * hiding its second text line. setArtists replaces the list and refreshes. setLimit only caps the
 * count returned by getCount, so it applies on the next refresh. Rows are reused through a holder
 * in the view's tag, and images load through the base class's loadImage.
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

public class ArtistAdapter extends RhapsodyBaseAdapter {

    private Fragment fragment = null;

    private List<Artist> artists = null;
    private LayoutInflater inflater = null;
    /**
     * Zero or below means no cap; a positive value caps the rows, e.g. 20 artists with limit 10
     * give 10 rows.
     */
    private int limit = -1;

    public ArtistAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
        notifyDataSetChanged();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getCount() {
        if (limit > 0) {
            int cnt = (artists != null && artists.size() > limit) ? limit : ((artists == null) ? 0 : artists.size());
            return cnt;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ArtistHolder holder = null;

        if (convertView == null) {
            // Uses the album item layout, so the subtitle is that layout's artist-name line.
            convertView = inflater.inflate(R.layout.rhapsody_album_item, null);
            holder = new ArtistHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_artist_name);
            convertView.setTag(holder);
        } else {
            holder = (ArtistHolder) convertView.getTag();
        }

        Artist artist = artists.get(position);
        // Artist images use a wide 633x422 size rather than the square album cover.
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
        loadImage(fragment, url, holder.image);
        holder.name.setTextColor(ThemeColors.whitePlain);
        holder.subtitle.setTextColor(ThemeColors.grayLabel);

        // Always numbered from one, e.g. position 0 shows as "1.Name".
        holder.name.setText((position + 1) + "." + artist.name);
        // Hidden on every bind; no code here shows it again.
        holder.subtitle.setVisibility(View.GONE);
        // Top padding on the first two rows, reset on others so reused views lose it.
        if (position == 0 || position == 1) {
            convertView.setPadding(0, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    private class ArtistHolder {
        public ImageView image;
        public TextView name;
        public TextView subtitle;
    }
}
