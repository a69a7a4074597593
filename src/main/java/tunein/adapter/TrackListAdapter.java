/*
 * List adapter that shows the track name of each Deezer item in a row and highlights one selected
 * row with a different background. Replacing the tracks or the selected index redraws the list.
 */
package tunein.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.lpmsdeezer.bean.DeezerPlayItem;

import java.util.List;

import player.host.MediaInfoHolder;
import com.galsaza.triangle.R;

public class TrackListAdapter extends BaseAdapter {

	private List<DeezerPlayItem> tracks = null;
	private LayoutInflater inflater = null;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = 0;

	public TrackListAdapter() {
		inflater = LayoutInflater.from(MediaInfoHolder.appContext);
	}

	public List<DeezerPlayItem> getTracks() {
		return tracks;
	}

	public void setTracks(List<DeezerPlayItem> tracks) {
		this.tracks = tracks;
		notifyDataSetChanged();
	}
	
	public void setSelectedIndex(int index){
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null track list shows no rows.
		return tracks == null ? 0 : tracks.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView trackName = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.track_list_item, null);
			trackName = (TextView) convertView.findViewById(R.id.trackName);
			// The row's TextView is kept as the view tag, so a recycled row skips findViewById.
			convertView.setTag(trackName);
		} else {
			trackName = (TextView) convertView.getTag();
		}
		trackName.setText(tracks.get(position).getTrackName());

		if (selectedIndex == position) {
			trackName.setBackgroundColor(MediaInfoHolder.resources.getColor(R.color.selectedBackground));
		} else {
			trackName.setBackgroundColor(MediaInfoHolder.resources.getColor(R.color.normalBackground));
		}
		return convertView;
	}

}
