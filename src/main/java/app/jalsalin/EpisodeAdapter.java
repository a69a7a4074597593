/*
 * Lists EpisodeItem rows with a title, an artist subtitle and a formatted duration, and highlights
 * the one the current device reports as playing. It has its own playing test, which matches four
 * fields of the device's JalsaLinAlbumInfo against the episode rather than only a station id.
 * There is no like button and no image. A row tap forwards the position and the whole episode list
 * to the inherited item listener, and setEpisodes replaces the list and triggers a redraw.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.triangle.R;

import app.jalsalin.model.EpisodeItem;

import format.TimeFormat;

import theme.ColorPalette;

import java.util.List;

import source.MediaSourceClassifier;

public class EpisodeAdapter extends BaseRadioAdapter {
    private List<EpisodeItem> episodes;

    /**
     * Counts as playing only when all four match: artistId with StationID, trackId with song_id as
     * text, trackName with title, and trackArtist with artist. equals is called on the episode's
     * fields, so they must be non-null. Example: song_id 1234 becomes "1234" through the string
     * concatenation, so trackId "1234" matches and "01234" does not.
     */
    protected boolean isEpisodePlaying(EpisodeItem model) {
        DeviceItem devItem = WAApplication.sInstance.currentDevice;
        if (devItem == null) {
            return false;
        }

        DeviceInfoExt devExt = devItem.devInfoExt;
        String source = devExt.getDlnaTrackSource();

        if (MediaSourceClassifier.isJalsaLin(source)) {
            AlbumInfo album = devExt.albumInfo;
            JalsaLinAlbumInfo iheartAlbum = null;
            if (album instanceof JalsaLinAlbumInfo) {
                iheartAlbum = (JalsaLinAlbumInfo) album;
            }

            if (iheartAlbum != null
                    && model.artistId.equals(iheartAlbum.StationID)
                    && model.trackId.equals("" + iheartAlbum.song_id)
                    && model.trackName.equals(iheartAlbum.title)
                    && model.trackArtist.equals(iheartAlbum.artist)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getCount() {
        if (episodes == null) {
            return 0;
        }

        return episodes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the EpisodeItem, so callers of getItem get an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        EpisodeViewHolder holder;

        if (v == null) {
            holder = new EpisodeViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(WAApplication.sInstance);

            v = mInflater.inflate(R.layout.jalsalin_episode_item, null);

            holder.titleView = (TextView) v.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) v.findViewById(R.id.subtitle);
            holder.durationView = (TextView) v.findViewById(R.id.duration);
            holder.root = v;

            v.setTag(holder);
        } else {
            holder = (EpisodeViewHolder) v.getTag();
        }

        EpisodeItem epItem = episodes.get(position);
        holder.titleView.setText(epItem.trackName);
        holder.subtitleView.setText(epItem.trackArtist);
        holder.durationView.setText(TimeFormat.formatDuration(epItem.durationSeconds));

        boolean isPlaying = isEpisodePlaying(epItem);

        if (isPlaying) {
            holder.titleView.setTextColor(ColorPalette.highlightColor);
        } else {
            holder.titleView.setTextColor(ColorPalette.titleColor);
        }
        holder.subtitleView.setTextColor(ColorPalette.subtitleColor);

        // The row tap is wired only if a listener is already set when the row is bound. A listener
        // set later takes effect only after the rows are bound again, and a recycled row keeps the
        // handler from its previous bind.
        if (itemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick2(position, episodes);
                }
            });
        }

        return v;
    }

    public void setEpisodes(List<EpisodeItem> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class EpisodeViewHolder {
        View root;
        TextView titleView;
        TextView subtitleView;
        TextView durationView;
    }
}
