/*
 * Fills track rows for an Android list view with cover art, a title and an artist and album line,
 * from the list handed to setTracks. getView reuses inflated views through a ViewHolder in the
 * view tag and resets every visible part, including the divider colour, on each bind. The duration
 * view in the row layout is always hidden here, and the subtitle is hidden when there is nothing
 * to show. Row and more-button taps go to the listeners from DeezerBaseAdapter with the position
 * and the full list.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerTrackListAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> tracks;
    private Fragment fragment = null;

    public DeezerTrackListAdapter(Fragment frag) {
        super(frag);
        inflater = LayoutInflater.from(WAApplication.sInstance);
        fragment = frag;

    }

    /**
     * -1 means no cap; setLimit accepts only values of zero or more.
     */
    private int limit = -1;

    @Override
    public int getCount() {
        if (limit < 0) {
            return this.tracks == null ? 0 : this.tracks.size();
        }
        // Example: 30 tracks with limit 10 give 10 rows, and with limit 0 the list shows nothing.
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
            holder.divider = convertView.findViewById(R.id.vline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry item = tracks.get(position);
        holder.titleText.setText(item.title);
        // Unlike DeezerTrackDetailAdapter, a track without streams is not dimmed here; only the
        // playing track changes colour.
        if (isPlayingTrack(item)) {
            holder.titleText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleText.setTextColor(ThemeColors.whitePlain);
        }

        holder.subtitleText.setTextColor(ThemeColors.grayLabel);

        // Example: an artist alone gives "Artist", an album alone gives " - Album", and neither
        // leaves an empty string.
        String str = "";
        if (item.artist != null) {
            str += item.artist.title;
        }
        if (item.album != null) {
            str += " - " + item.album.title;
        }

        // Visibility is set in both branches because a reused row may still have its subtitle
        // hidden from an earlier track.
        if (StringUtils2.isBlank(str)) {
            holder.subtitleText.setVisibility(View.GONE);
        } else {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(str);
        }

        // Always hidden, so this list never shows a duration even though the row layout it shares
        // with the other track adapters has one.
        holder.durationText.setVisibility(View.GONE);

        loadImage(fragment, getImageUrl(item.images), holder.coverImage);

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);

        // Bound anew each time so the captured position follows the row's current entry.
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

        // The divider colour is reapplied on every bind from the vlist_sperator_gray resource, so
        // reused rows always get the same colour.
        holder.divider.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.vlist_sperator_gray));

        return convertView;
    }

    public List<DeezerEntry> getTracks() {
        return tracks;
    }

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
        View divider;
    }
}
