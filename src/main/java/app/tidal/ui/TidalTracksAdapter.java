/*
 * Renders TiDalTracksBaseItem rows in one of four layouts, chosen by the mode passed to setData.
 * Mode 0 shows playlist-style rows, or a centered label for create-new-playlist entries. Mode 1
 * shows the artist with art, mode 2 the title and artist with art, and mode 3 numbered track rows
 * with duration, a now-playing highlight and a more button. Every row inflates one layout that
 * holds four boxes, vbox1 to vbox4. Each bind shows the box for the current mode, hides the other
 * three and points the holder's fields at that box's children. Taps on the more button report the
 * position and the list to the OnTrackClickListener.
 */
package app.tidal.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import format.TimeFormat;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalTracksAdapter extends BaseListAdapter {

	private Context context = null;
	private Resources resources = null;
	/**
	 * Selects which of the four layouts getView binds. A value outside 0 to 3 binds no data and
	 * leaves the boxes at whatever visibility they already have.
	 */
	private int mode = 0;
	
	public TidalTracksAdapter(Context ctx) {
        context = ctx;
        resources = WAApplication.sInstance.getResources();
    }
	
	private List<TiDalTracksBaseItem> tracks = new ArrayList<TiDalTracksBaseItem>();
	private TidalTracksAdapter.OnTrackClickListener listener;
	/**
	 * When true, mode 3 makes the more button INVISIBLE rather than GONE, so the button still
	 * keeps its space in the row.
	 */
	private boolean moreInvisible = false;
	public List<TiDalTracksBaseItem> getTracks() {
		return tracks;
	}

	
	public void setMoreInvisible(boolean moreInvisible) {
		this.moreInvisible = moreInvisible;
	}
	
	/**
	 * Replaces the list and the mode together, so rows are never bound with a list meant for
	 * another mode. The list is kept by reference, and a null list makes getCount 0.
	 */
	public void setData(int mode,List<TiDalTracksBaseItem> tracks) {
        this.tracks = tracks;
        this.mode = mode;
    }	
	
	public void setActionListener(TidalTracksAdapter.OnTrackClickListener _listener)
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
	public View getView(int position, View view, ViewGroup parent) {
		TrackViewHolder holder = null;
		if(view == null)
		{
			// Only an empty holder is stored here. Its view fields are filled in by each mode
			// below, because each box uses different child ids.
			holder = new TrackViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_mymusic_tracks, null);
			view.setTag(holder);
		}
		else
		{
			holder = (TrackViewHolder)view.getTag();
		}
		
		TiDalTracksBaseItem track = tracks.get(position);
		
		// Mode 0 binds the vbox1 children and colors the row with the theme's content background
		// and plain white title.
		if(mode == 0) {
			RelativeLayout vbox1 = (RelativeLayout) view.findViewById(R.id.vbox1);
	        vbox1.setVisibility(View.VISIBLE);
	        RelativeLayout vbox2 = (RelativeLayout) view.findViewById(R.id.vbox2);
	        vbox2.setVisibility(View.GONE);
	        RelativeLayout vbox3 = (RelativeLayout) view.findViewById(R.id.vbox3);
	        vbox3.setVisibility(View.GONE);
	        RelativeLayout vbox4 = (RelativeLayout) view.findViewById(R.id.vbox4);
	        vbox4.setVisibility(View.GONE);
	        holder.icon = (ImageView) view.findViewById(R.id.vicon1);
	        holder.title = (TextView)view.findViewById(R.id.vtitle1);
	        holder.description = (TextView)view.findViewById(R.id.vdescription1);
	        holder.tracksText = (TextView)view.findViewById(R.id.vtxt_tracks1);
	        view.setBackgroundColor(ThemeColors.contentBgColor);
	        holder.title.setTextColor(ThemeColors.whitePlain);
	        holder.title.setText(track.title);
	        // Entries flagged bCreateNewPlaylist show only a centered title. All other entries go
	        // through bindTrack, which undoes that centering on a recycled row.
	        if(track.bCreateNewPlaylist) {
	        	bindCreateNewPlaylist(holder, track);
	        }
	        else {
	        	bindTrack(holder, track);
	        }
		} else if(mode == 1) {
			RelativeLayout vbox1 = (RelativeLayout) view.findViewById(R.id.vbox1);
	        vbox1.setVisibility(View.GONE);
	        RelativeLayout vbox2 = (RelativeLayout) view.findViewById(R.id.vbox2);
	        vbox2.setVisibility(View.VISIBLE);
	        RelativeLayout vbox3 = (RelativeLayout) view.findViewById(R.id.vbox3);
	        vbox3.setVisibility(View.GONE);
	        RelativeLayout vbox4 = (RelativeLayout) view.findViewById(R.id.vbox4);
	        vbox4.setVisibility(View.GONE);
	        
	        holder.icon = (ImageView) view.findViewById(R.id.vicon2);
	        holder.title = (TextView)view.findViewById(R.id.vtitle2);
	        holder.title.setTextColor(context.getResources().getColor(R.color.white));
	        holder.title.setText(track.artist);
	        
	        // Requests a square image of width_60 pixels per side, with drawable 014 as both the
	        // placeholder and the error resource.
	        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
	        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

	        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
	            .setSkipMemoryCache(false)
	            .setAsBitmap(true)
	            .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
	            .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
	            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
	            .setSize(overrideSize)
	            .build();
	        
	        GlideMgtUtil.loadStringRes(context, holder.icon, track.albumArtURI, config, null);
		} else if(mode == 2) {
			RelativeLayout vbox1 = (RelativeLayout) view.findViewById(R.id.vbox1);
	        vbox1.setVisibility(View.GONE);
	        RelativeLayout vbox2 = (RelativeLayout) view.findViewById(R.id.vbox2);
	        vbox2.setVisibility(View.GONE);
	        RelativeLayout vbox3 = (RelativeLayout) view.findViewById(R.id.vbox3);
	        vbox3.setVisibility(View.VISIBLE);
	        RelativeLayout vbox4 = (RelativeLayout) view.findViewById(R.id.vbox4);
	        vbox4.setVisibility(View.GONE);
	        holder.icon = (ImageView) view.findViewById(R.id.vicon3);
	        holder.title = (TextView)view.findViewById(R.id.vtitle3);
	        holder.description = (TextView)view.findViewById(R.id.vdescription3);
	        view.setBackgroundColor(ThemeColors.contentBgColor);
	        holder.title.setTextColor(ThemeColors.whitePlain);
	        holder.title.setText(track.title);
	        holder.description.setText(track.artist);
	        
	        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
	        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

	        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
	            .setSkipMemoryCache(false)
	            .setAsBitmap(true)
	            .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
	            .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
	            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
	            .setSize(overrideSize)
	            .build();
	        
	        GlideMgtUtil.loadStringRes(context, holder.icon, track.albumArtURI, config, null);
		} else if(mode == 3) {
			RelativeLayout vbox1 = (RelativeLayout) view.findViewById(R.id.vbox1);
	        vbox1.setVisibility(View.GONE);
	        RelativeLayout vbox2 = (RelativeLayout) view.findViewById(R.id.vbox2);
	        vbox2.setVisibility(View.GONE);
	        RelativeLayout vbox3 = (RelativeLayout) view.findViewById(R.id.vbox3);
	        vbox3.setVisibility(View.GONE);
	        RelativeLayout vbox4 = (RelativeLayout) view.findViewById(R.id.vbox4);
	        vbox4.setVisibility(View.VISIBLE);
	        
	        holder.moreButton = (Button)view.findViewById(R.id.vmore4);
		    holder.numberText = (TextView)view.findViewById(R.id.vnum4);
		    holder.icon = (ImageView) view.findViewById(R.id.vicon4);
		    holder.artistText = (TextView)view.findViewById(R.id.vartist4);
		    holder.title = (TextView)view.findViewById(R.id.vtitle4);
		    holder.durationText = (TextView)view.findViewById(R.id.vduration4);
		    
		    // The number text is filled in below but kept hidden, so the album art holds the
		    // leading slot.
		    holder.icon.setVisibility(View.VISIBLE);
	        holder.numberText.setVisibility(View.GONE);
	        holder.moreButton.setVisibility(View.VISIBLE);
	        
	        // Numbers start at 1: position 0 shows "1" and position 9 shows "10".
	        holder.numberText.setText("" + (position + 1));
	        holder.title.setText(track.title);
	        holder.artistText.setText(track.artist);
	        holder.durationText.setText(TimeFormat.formatDuration(track.duration));
	        
	        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
	        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

	        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
	            .setSkipMemoryCache(false)
	            .setAsBitmap(true)
	            .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
	            .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
	            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
	            .setSize(overrideSize)
	            .build();
	        
	        GlideMgtUtil.loadStringRes(context, holder.icon, track.albumArtURI, config, null);
	        
	        // With no current device, the row is returned here, before the highlight, the click
	        // handler and the more-button styling below are applied.
	        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
	        if(deviceItem == null) {
	        	return view;
	        }
	        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
	        String title = track.title;
	        String album = track.album;
	        String artist = track.artist;
	        
	        AlbumInfo info = devInfoExt.albumInfo;
	        
	        // highlight the track the device is currently playing
	        if(info.title.equals(title) && info.album.equals(album) && info.artist.equals(artist)) {
	        	// A row counts as playing only when its title, album and artist all equal the
	        	// device's AlbumInfo values. The comparison uses equals, so it is case-sensitive.
	        	holder.title.setTextColor(ThemeColors.accentTertiary);
	        }else {
	        	// Rows that are not playing get the default white title and gray artist and
	        	// duration colors.
	        	holder.title.setTextColor(ThemeColors.whitePlain);
	        	holder.artistText.setTextColor(ThemeColors.grayLabel);
		        holder.durationText.setTextColor(ThemeColors.grayLabel);
	        }
	        	

	        // Replaced on each bind so that it reports this row's position. The list passed is
	        // whatever tracks refers to when the tap happens.
	        holder.moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null)
		            {
						listener.onTrackClick(position, tracks);
		            }
				}
			});
	        // Applied after the handler is set, so a hidden button still has a current handler and
	        // takes taps again once it becomes visible.
	        holder.moreButton.setVisibility(this.moreInvisible ? View.INVISIBLE : View.VISIBLE);
	        // The background drawable is fetched, passed through mutateDrawable and tinted again
	        // on every mode 3 bind, using a color list built from whitePlain and grayLabel.
	        Drawable dw = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
        	dw = ThemeUtils.mutateDrawable(dw);
        	ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        	dw = ThemeUtils.tintDrawable(dw, colorStateList);
        	holder.moreButton.setBackground(dw);
		}
		return view;
	}
	
	/**
	 * Holds the child views that the last bind looked up, for whichever mode it used. titleParams
	 * keeps the title's layout params from before the first bindCreateNewPlaylist, so bindTrack
	 * can restore them.
	 */
	static class TrackViewHolder {
        public TextView title	= null;
        public ImageView icon	= null;
        public TextView tracksText 	= null;
        
        public TextView description = null;
        private Button moreButton = null;
        private TextView numberText = null;
        private TextView durationText = null;
        private TextView artistText = null;
        private RelativeLayout.LayoutParams titleParams = null;
    }
	/**
	 * Hides everything but the title and centers it, by giving the title new MATCH_PARENT by
	 * WRAP_CONTENT params with CENTER_VERTICAL plus centered gravity.
	 */
	private void bindCreateNewPlaylist(TrackViewHolder holder, TiDalTracksBaseItem pitem) {
		holder.title.setVisibility(View.VISIBLE);
		holder.tracksText.setVisibility(View.GONE);
		holder.description.setVisibility(View.GONE);
		holder.icon.setVisibility(View.GONE);
		
		// Saves only on the first call for this holder. Later calls keep the original params
		// rather than the centered ones set below.
		if(holder.titleParams == null) {
			holder.titleParams = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		holder.title.setLayoutParams(params);
		holder.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * Adds to the title's original params, restoring them if bindCreateNewPlaylist replaced them.
	 */
	private void bindTrack(TrackViewHolder holder, TiDalTracksBaseItem tjitem) {
		
		// All four views are shown again, because a recycled row may have had three of them hidden
		// by bindCreateNewPlaylist.
		holder.title.setVisibility(View.VISIBLE);
		holder.tracksText.setVisibility(View.VISIBLE);
		holder.description.setVisibility(View.VISIBLE);
		holder.icon.setVisibility(View.VISIBLE);
		// ALIGN_PARENT_TOP is added to that same params object on every bind.
		RelativeLayout.LayoutParams params = holder.titleParams != null ? holder.titleParams : (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		holder.title.setLayoutParams(params);
		// Resets the left gravity that bindCreateNewPlaylist replaced with centered gravity.
		holder.title.setGravity(Gravity.LEFT);
		holder.tracksText.setText(tjitem.track + " " + ThemeUtils.getLocalizedText("tidal_Tracks").toLowerCase());
		// A TiDalPlaylistsTracksItem whose mtype is USER, compared after upper-casing both sides,
		// shows the tidal_Created_by_me text. Every other item, including a plain
		// TiDalTracksBaseItem, shows the tidal_Created_by_TIDAL text.
		if(tjitem instanceof TiDalPlaylistsTracksItem &&
				((TiDalPlaylistsTracksItem) tjitem).mtype.toUpperCase().equals("USER".toUpperCase())) {
			holder.description.setText(ThemeUtils.getLocalizedText("tidal_Created_by_me"));
		}else {
			holder.description.setText(ThemeUtils.getLocalizedText("tidal_Created_by_TIDAL"));
		}
		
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
        
        GlideMgtUtil.loadStringRes(context, holder.icon, tjitem.albumArtURI, config, null);
	}
	
	/**
	 * Receives the tapped row's position and the list it indexes, so the handler can read
	 * lists.get(pos) directly.
	 */
	public interface OnTrackClickListener
    {
		void onTrackClick(int pos,List<TiDalTracksBaseItem> lists);
    }
}
