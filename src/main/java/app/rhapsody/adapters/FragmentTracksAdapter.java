/*
 * Binds Tracks to numbered rows with album art, track name, artist, album name and a more button,
 * reusing inflated rows through a view holder kept in each row's tag. The caller can cap the
 * visible rows with setLimit and hide the more button with setMoreHidden. More-button taps go to
 * the MoreClickListener set on the base class. isCurrentTrack from the base class picks the accent
 * color for the row of the track now playing.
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

public class FragmentTracksAdapter extends TrackAdapterBase {

    private Fragment fragment;
    private List<Tracks> tracks;
    private LayoutInflater inflater;
    private int limit = -1;


    public FragmentTracksAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
    }

    @Override
    public int getCount() {
        // With limit 5, a list of 12 shows 5 rows and a list of 3 shows 3; a limit of 0 or below
        // shows the whole list.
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
        TracksViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_tracks_item, null);
            viewHolder = new TracksViewHolder();

            viewHolder.albumArt = (ImageView)convertView.findViewById(R.id.vimg);
            viewHolder.trackNumber = (TextView)convertView.findViewById(R.id.tv_num);
            viewHolder.trackName = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.artistName = (TextView)convertView.findViewById(R.id.tv_artist_name);
            viewHolder.albumName = (TextView)convertView.findViewById(R.id.tv_album_name);
            viewHolder.moreButton = (ImageView)convertView.findViewById(R.id.item_more);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TracksViewHolder) convertView.getTag();
        }

        Tracks track = tracks.get(position);
        String url = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", track.album.id);

        // Set album art
        loadImage(fragment, url, viewHolder.albumArt);
        
        // Numbers are one-based from the row position, so position 0 shows "1.".
        viewHolder.trackNumber.setText((position + 1) + ".");
        viewHolder.trackName.setText(track.name);

        // Every text color is set in both branches so that a recycled row drops an earlier
        // highlight.
        if (isCurrentTrack(track.id)) {
            viewHolder.trackNumber.setTextColor(ThemeColors.accentTertiary);
            viewHolder.trackName.setTextColor(ThemeColors.accentTertiary);
            viewHolder.artistName.setTextColor(ThemeColors.grayLabel);
            viewHolder.albumName.setTextColor(ThemeColors.grayLabel);
        } else {
            viewHolder.trackNumber.setTextColor(ThemeColors.whitePlain);
            viewHolder.trackName.setTextColor(ThemeColors.whitePlain);
            viewHolder.artistName.setTextColor(ThemeColors.grayLabel);
            viewHolder.albumName.setTextColor(ThemeColors.grayLabel);
        }
        
        viewHolder.artistName.setText(track.artist.name);
        viewHolder.albumName.setText(track.album.name);
        viewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // A new listener is attached on every bind, so a reused row reports its current position
        // along with the whole tracks list, not the row it showed before.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMoreClick(position, tracks);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // whether the button is hidden or shown.
        viewHolder.moreButton.setVisibility(moreHidden ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    class TracksViewHolder {
        public ImageView albumArt;
        public TextView trackNumber;
        public TextView trackName;
        public TextView artistName;
        public TextView albumName;
        ImageView moreButton;
    }

    /**
     * Takes effect on the next getCount; unlike setTracks, it does not call notifyDataSetChanged
     * itself.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }
}
