/*
 * Shows track rows with cover art, a title, an artist and album line and a duration, taken from
 * the DeezerEntry list passed to setTracks. getCount sets the row count, optionally capped by
 * setLimit, and getView binds one row at a time, reusing inflated views through a ViewHolder in
 * the view tag. Play state and stream presence choose the title colour, while covers load through
 * the base class with the hosting fragment. Taps on the row and on its more button go to the
 * listeners held by DeezerBaseAdapter, with the position and the whole list.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerTrackDetailAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> tracks;
    private Fragment fragment = null;

    public DeezerTrackDetailAdapter(Fragment frag) {
        super(frag);
        inflater = LayoutInflater.from(WAApplication.sInstance);
        fragment = frag;
    }

    /**
     * Returns true only for a non-null entry whose streams field is set; only such tracks get the
     * plain title colour when not playing.
     */
    private boolean hasStreams(DeezerEntry item) {
        if (item == null)
            return false;

        if (item.streams == null)
            return false;
        return true;
    }

    @Override
    public void setClickListener(DeezerBaseAdapter.ItemClickListener l) {
        super.setClickListener(l);
    }

    @Override
    public void setSelectListener(DeezerBaseAdapter.ItemSelectListener l) {
        super.setSelectListener(l);
    }

    /**
     * Stays at -1, meaning no cap, until setLimit stores a non-negative value.
     */
    private int limit = -1;

    @Override
    public int getCount() {
        if (limit < 0) {
            return this.tracks == null ? 0 : this.tracks.size();
        }
        // Example: 8 tracks with limit 5 give 5 rows; 3 tracks with limit 5 give 3.
        int cnt = this.tracks == null ? 0 : (this.tracks.size() <= limit) ? this.tracks.size() : limit;
        return cnt;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_tracks_item, null);
            holder = new ViewHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleText = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry item = tracks.get(position);
        // The line reads "Artist - Album" when both are present, "Artist" with only an artist, " -
        // Album" with only an album, and stays empty with neither.
        String str = "";
        if (item.artist != null) {
            str += item.artist.title;
        }
        if (item.album != null) {
            str += " - " + item.album.title;
        }
        holder.titleText.setText(item.title);
        if (isPlayingTrack(item)) {
            holder.titleText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleText.setTextColor(hasStreams(item) ? ThemeColors.whitePlain : ThemeColors.grayLabel);
        }
        holder.subtitleText.setText(str);
        holder.subtitleText.setTextColor(ThemeColors.grayLabel);
        String strDur = DlnaPlayerStatus.getTimeTotal(item.duration);
        holder.durationText.setText(strDur);
        holder.durationText.setTextColor(ThemeColors.grayLabel);

        loadImage(fragment, getImageUrl(item.images), holder.coverImage);

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);

        // Rebuilt on each bind so the captured position always matches the entry now shown in this
        // reused row.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onItemSelect(position, tracks);
                }
            }
        });

        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position, tracks);
                        }
                    }
                }
        );

        return convertView;
    }

    public List<DeezerEntry> getTracks() {
        return tracks;
    }

    /**
     * Negative values are ignored and the current cap stays; a new cap shows on the next redraw,
     * such as the one setTracks triggers.
     */
    public void setLimit(int num) {
        if (num < 0) {
            return;
        }

        this.limit = num;
    }

    public void setTracks(List<DeezerEntry> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        TextView durationText;
        ImageView moreButton;
    }
}
