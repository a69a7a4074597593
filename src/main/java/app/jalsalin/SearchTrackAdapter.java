/*
 * Renders track search results as rows with cover image, track name, artist and a more button,
 * serving as the track list nested in SearchResultAdapter2. setTracks stores the list without
 * notifying, so the caller notifies afterward. Each bind highlights the title when
 * isStationPlaying matches the track id. It also sets new handlers that pass the row position and
 * the whole tracks list to the inherited like and item listeners.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.SearchSongItem;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class SearchTrackAdapter extends BaseRadioAdapter {
    /**
     * Null until setTracks; getCount then gives zero rows.
     */
    private List<SearchSongItem> tracks = null;
    private Fragment fragment;

    public SearchTrackAdapter(Fragment fmt) {
        fragment = fmt;
    }

    public void setTracks(List<SearchSongItem> items) {
        tracks = items;
    }

    public int getCount() {
        return tracks == null ? 0 : tracks.size();
    }

    public Object getItem(int item) {
        return item;
    }

    public long getItemId(int id) {
        return id;
    }

    class TrackViewHolder {
        View rootView;
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreView;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_search_result_item, null);
            holder = new TrackViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (TrackViewHolder) convertView.getTag();
        }
        SearchSongItem item = tracks.get(position);
        holder.titleView.setText(item.trackName);
        holder.subtitleView.setText(item.trackArtist);

        // Example: if trackId matches the playing id, the title takes highlightTextColor; the else
        // branch resets recycled rows to primaryTextColor.
        if (isStationPlaying(item.trackId)) {
            holder.titleView.setTextColor(ColorPalette.highlightTextColor);
        } else {
            holder.titleView.setTextColor(ColorPalette.primaryTextColor);
        }

        loadImage(fragment, holder.imageView, item.imageUrl);
        holder.subtitleView.setTextColor(ColorPalette.secondaryTextColor);

        // The more button reports to the like listener. The listener field is read at click time,
        // so one set after binding still applies.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(position, tracks);
                }
            }
        });

        // INVISIBLE keeps the button's place in the layout when the like action is hidden.
        holder.moreView.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // The row click passes the position together with the full list, so the receiver can index
        // the item itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(position, tracks);
                }
            }
        });

        return convertView;
    }
}
