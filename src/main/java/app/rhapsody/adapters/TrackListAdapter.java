/*
 * Binds Tracks to compact rows holding a number plus name, a duration and a more button, reusing
 * rows through a view holder in each row's tag. It keeps two lists: tracks drives the row count
 * and the row contents, while an optional filteredTracks list only changes the number printed
 * before each name. The current track is highlighted through isCurrentTrack from the base class.
 */
package app.rhapsody.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;

import java.util.List;

public class TrackListAdapter extends TrackAdapterBase {

    private LayoutInflater inflater;
    private List<Tracks> tracks;
    private List<Tracks> filteredTracks;

    public TrackListAdapter() {
        inflater = LayoutInflater.from(WAApplication.sInstance);
    }
    
    /**
     * Finds the position in filteredTracks of the track whose id matches tracks[index]. When the
     * filter is null or empty, or the id is absent, index comes back unchanged; it returns 0 when
     * tracks is null or empty. With tracks [A, B, C] and filteredTracks [C, A], index 2 maps to 0,
     * while index 1, which is absent, stays 1.
     */
    private int mapToFilteredIndex(int index) {
    	if( tracks == null || tracks.size() == 0) {
    		return 0;
    	}
    	int ret = index;
    	if(filteredTracks != null && filteredTracks.size() != 0) {
    		Tracks track = tracks.get(index);
			for(int i = 0; i < filteredTracks.size(); i++) {
				if(filteredTracks.get(i).id.equals(track.id)) {
					return i;
				}
			}
    	}
    	return ret;
    }

    @Override
    public int getCount() {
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
        TrackRowViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_tracks_item1, null);
            viewHolder = new TrackRowViewHolder();

            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.durationView = (TextView)convertView.findViewById(R.id.tv_duration);
            viewHolder.moreButton = (ImageView)convertView.findViewById(R.id.item_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrackRowViewHolder) convertView.getTag();
        }

        Tracks track = tracks.get(position);
        // In the example above, row C at position 2 prints as "1.C" because the number comes from
        // its filtered position.
        if(filteredTracks != null && filteredTracks.size() > 0) {
        	int mappedIndex = mapToFilteredIndex(position);
        	viewHolder.nameView.setText((mappedIndex + 1) + "." + track.name);
        } else {
        	viewHolder.nameView.setText((position + 1) + "." + track.name);
        }

        //set display color
        if (isCurrentTrack(track.id)) {
            viewHolder.nameView.setTextColor(ThemeColors.accentTertiary);
        } else {
            viewHolder.nameView.setTextColor(ThemeColors.whitePlain);
        }
        viewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // The duration text comes from DlnaPlayerStatus.getTimeTotal applied to the track's
        // duration field.
        viewHolder.durationView.setText(DlnaPlayerStatus.getTimeTotal(track.duration));
        viewHolder.durationView.setTextColor(ThemeColors.grayLabel);
        // Rebound on every call so that a reused row reports its current position.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMoreClick(position, tracks);
                }
            }
        });
        viewHolder.moreButton.setVisibility(moreHidden ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    public void setFilteredTracks(List<Tracks> filteredTracks) {
        this.filteredTracks = filteredTracks;
        notifyDataSetChanged();
    }
    
    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    class TrackRowViewHolder {
        public TextView nameView;
        public TextView durationView;
        ImageView moreButton;
    }
}
