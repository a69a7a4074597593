/*
 * Renders one list row per TiDalTracksBaseItem as a playlist entry. Each row has a title, a line
 * giving the item's track field followed by a localized word, a fixed localized creator line, and
 * album art loaded from albumArtURI. Rows are recycled through a PlaylistViewHolder kept in the
 * view tag. Each bind puts a click handler on the whole row that reports the row's position to the
 * listener from setActionListener. The listener is read at click time, so it can be set or
 * replaced after rows are bound.
 */
package app.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalPlaylistsAdapter extends BaseListAdapter {

	private Context context = null;
	private Resources resources = null;
	
	public TidalPlaylistsAdapter(Context ctx) {
        context = ctx;
        resources = WAApplication.sInstance.getResources();
    }
	
	private List<TiDalTracksBaseItem> tracks = new ArrayList<TiDalTracksBaseItem>();
	
	/**
	 * Returns the live backing list, so changes the caller makes to it change what the adapter
	 * shows.
	 */
	public List<TiDalTracksBaseItem> getTracks() {
		return tracks;
	}

	/**
	 * Stored by reference. A null list makes getCount report 0.
	 */
	public void setTracks(List<TiDalTracksBaseItem> tracks) {
		this.tracks = tracks;
	}

	/**
	 * Replaces any earlier listener. Passing null makes row taps do nothing.
	 */
	public void setActionListener(TidalPlaylistsAdapter.OnPlaylistClickListener _listener)
    {
        listener = _listener;
    }
	
	@Override
	public int getCount() {
		return tracks == null? 0: tracks.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PlaylistViewHolder holder = null;
		if(view == null)
		{
			holder = new PlaylistViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlists_listview, null);
			holder.icon = (ImageView) view.findViewById(R.id.vicon);
	        holder.title = (TextView)view.findViewById(R.id.vtitle);
	        holder.description = (TextView)view.findViewById(R.id.vdescription);
	        holder.tracksText = (TextView)view.findViewById(R.id.vtxt_tracks);
	        // Keeping the row itself lets each bind attach a fresh click handler to the whole row.
	        holder.row = view;
			view.setTag(holder);
		}
		else
		{
			holder = (PlaylistViewHolder)view.getTag();
		}
        
        TiDalTracksBaseItem item = tracks.get(position);
        
        view.setBackgroundColor(ThemeColors.contentBgColor);
		holder.title.setTextColor(ThemeColors.whitePlain);
        holder.title.setText(item.title);
        // Example: an item whose track is 12, with a localized tidal_Tracks text of "Tracks",
        // shows "12 tracks".
        holder.tracksText.setText(item.track + " " + ThemeUtils.getLocalizedText("tidal_Tracks").toLowerCase());
        holder.description.setText(ThemeUtils.getLocalizedText("tidal_Created_by_TIDAL"));
        // Resetting to the fallback drawable clears the image a recycled row last showed before
        // the album art load begins.
        holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
        
        // Loads a square image of width_60 pixels per side, with drawable 012 as both the
        // placeholder and the error resource.
        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_012)
            .setErrorResId(R.drawable.sourcemanage_tidalhome_012)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .setSize(overrideSize)
            .build();

        GlideMgtUtil.loadStringRes(context, holder.icon, item.albumArtURI, config, null);
        
        // A new handler is set on every bind and replaces the one from the row's previous
        // position. A recycled row therefore reports its current position.
        holder.row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null)
	            {
					listener.onPlaylistClick(position);
	            }
			}
		});

		return view;
	}
	
	static class PlaylistViewHolder {
		View row;
        public TextView title	= null;
        public ImageView icon	= null;
        public TextView tracksText 	= null;
        
        public TextView description = null;
    }
	
	/**
	 * Receives the adapter position of a tapped row. The handler looks up the item itself, for
	 * example through getTracks.
	 */
	public interface OnPlaylistClickListener
    {
		void onPlaylistClick(int pos);
    }
	
	/**
	 * Package-visible and may be null. Taps are ignored while it is null.
	 */
	OnPlaylistClickListener listener;
}
