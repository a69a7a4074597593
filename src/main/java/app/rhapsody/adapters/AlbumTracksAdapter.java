/*
 * Binds a list of Tracks to rows showing album art, track name and artist. Each row is inflated
 * once and reused through a view holder stored in its tag. A row whose track id matches the one
 * playing on the current device, as decided by isCurrentTrack in the base class, gets the accent
 * title color. setTracks swaps the list and refreshes the view.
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
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;

import java.util.List;

public class AlbumTracksAdapter extends TrackAdapterBase {

    private Fragment fragment;
    private List<Tracks> tracks;
    private LayoutInflater inflater;
    private int limit = -1;


    public AlbumTracksAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
    }

    @Override
    public int getCount() {
        // limit caps the count only when it is positive; it starts at -1 here, so the full size is
        // returned. A null list counts as 0, which also keeps getView from reading tracks before
        // setTracks has run.
        if (limit > 0)
            return tracks == null ? 0 : tracks.size() > limit ? limit : tracks.size();
        return tracks == null ? 0 : tracks.size();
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
        AlbumViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_search_item2, null);
            viewHolder = new AlbumViewHolder();

            viewHolder.albumArt = (ImageView)convertView.findViewById(R.id.vimg);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.vtxt1);
            viewHolder.artistView = (TextView)convertView.findViewById(R.id.vtxt2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }

        Tracks track = tracks.get(position);
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", track.album.id);
        loadImage(fragment, url, viewHolder.albumArt);

        viewHolder.titleView.setText(track.name);
        // Both branches set the colors because a recycled row may still carry the highlight from
        // another track.
        if (isCurrentTrack(track.id)) {
            viewHolder.titleView.setTextColor(ThemeColors.accentTertiary);
            viewHolder.artistView.setTextColor(ThemeColors.grayLabel);
        } else {
            viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
            viewHolder.artistView.setTextColor(ThemeColors.grayLabel);
        }

        // Clearing the text for a missing artist stops a recycled row from showing the previous
        // track's artist.
        if (track.artist != null) {
            viewHolder.artistView.setText(track.artist.name);
        } else {
            viewHolder.artistView.setText("");
        }

        return convertView;
    }

    class AlbumViewHolder {
        public ImageView albumArt;
        public TextView titleView;
        public TextView artistView;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

}
