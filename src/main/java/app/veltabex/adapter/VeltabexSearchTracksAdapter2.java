/*
 * Binds track search results into rows recycled through a TrackHolder kept in the row's tag, so
 * getView resets every varying view on each bind. The title is highlighted when the inherited
 * isCurrentSong check matches, and only while the application has a current device. Taps on the
 * row and on its more button are passed on as positions to whichever listeners are set at tap
 * time.
 */
package app.veltabex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesTrackItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for track search results. Each entry must be a VeltabexPurchasesTrackItem. Rows show title,
 * album info, status, genre, hi-res badge and a "more" button.
 */
public class VeltabexSearchTracksAdapter2 extends VeltabexBaseAdapter {
	
	private Context context = null;
	private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
	private Fragment fragment = null;
	/**
	 * Both listeners may stay null, and clicks are then ignored.
	 */
	TrackItemClickListener itemClickListener;
	TrackMoreClickListener moreClickListener;

	public VeltabexSearchTracksAdapter2(Context context, Fragment fragment){
		this.context = context;
		this.fragment = fragment;
	}

	/**
	 * Returns null when the list is null or the position is at or past its end. The position must
	 * not be negative, since that still reaches List.get.
	 */
	public VeltabexBaseItem getItemAt(int position){
		if(null!=items&&items.size()>position){
			return items.get(position);
		}
		return null;
	}

	/**
	 * Keeps the list reference as given and triggers no refresh here.
	 */
	public void setItems(List<VeltabexBaseItem> items){
		this.items = items;
	}
	
	public void setItemClickListener(TrackItemClickListener listener){
		itemClickListener = listener;
	}
	
	public void setMoreClickListener(TrackMoreClickListener listener){
		moreClickListener = listener;
	}

	@Override
	public int getCount() {
		return null==items?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the track; use getItemAt for the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
		TrackHolder holder = null;
		if(null == convertView){
			holder = new TrackHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_tracks, null);
			holder.rootView = convertView;
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
			holder.artistView = (TextView) convertView.findViewById(R.id.vtxt2);
			holder.statusView = (TextView) convertView.findViewById(R.id.vtxt3);
			holder.extraView = (TextView) convertView.findViewById(R.id.vtxt4);
			holder.genreView = (TextView) convertView.findViewById(R.id.vtxt5);
			holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
			holder.hiResView = (ImageView) convertView.findViewById(R.id.hi_res);
			convertView.setTag(holder);
		} else {
			holder = (TrackHolder)convertView.getTag();
		}
		
		
		VeltabexPurchasesTrackItem item = (VeltabexPurchasesTrackItem) items.get(position);
		
		holder.titleView.setText(item.title);
		// A non-empty version is appended in parentheses, so title "Song" with version "Live"
		// shows "Song (Live)".
		if(!TextUtils.isEmpty(item.version))
			holder.titleView.setText(item.title +" ("+ item.version+")");
		
		holder.artistView.setTextColor(ThemeColors.grayLabel);
		// With no album artist the line is just the album title; otherwise it reads "artist ·
		// album".
		String infoStr = item.album_artist_name;
		if(TextUtils.isEmpty(infoStr))
			infoStr = item.album_title;
		else
			infoStr += " · "+item.album_title;
		holder.artistView.setText(infoStr);
		
		// Not displayable takes precedence over not streamable. A track that is both displayable
		// and streamable has its status hidden and emptied, so a recycled row drops its old text.
		if(!item.displayable){
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("Unavailale");
		} else if(!item.streamable){
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("Extract");
		} else {
			holder.statusView.setVisibility(View.GONE);
			holder.statusView.setText("");
		}
		
		// GONE frees the badge's space in the row when the track is not hi-res.
		if(item.hires){
			holder.hiResView.setVisibility(View.VISIBLE);
		} else {
			holder.hiResView.setVisibility(View.GONE);
		}
		
		holder.genreView.setText(item.album_genre_name);
		
		this.loadImage(fragment, holder.iconView, item.album_image_large);
		
		// Without a current device this block is skipped and the title keeps whatever color the
		// view already had.
		DeviceItem device = WAApplication.sInstance.currentDevice;
		if (null != device) {
			DeviceInfoExt devInfoExt = device.devInfoExt;

			// Highlight the title of the track that is currently playing
			int color = context.getResources().getColor(R.color.song_title_fg);
			if(this.isCurrentSong(item))
				holder.titleView.setTextColor(color);
			else
				holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
		}

		// A new listener is attached on each bind to capture this row's position. The listener
		// field is read at click time, so a listener set after binding still receives the click.
		holder.moreView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(null!=moreClickListener)
					moreClickListener.onMoreClick(position);
			}
		});
		
		holder.rootView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(null!=itemClickListener)
					itemClickListener.onItemClick(position);
			}
		});
		
		return convertView;
	}
	
	public class TrackHolder {
		public View rootView = null;
		public ImageView iconView = null;
		public TextView titleView = null;
		public TextView artistView = null;
		public ImageView moreView = null;
		public TextView statusView = null;
		public TextView extraView = null;
		public ImageView hiResView = null;
		public TextView genreView = null;
	}
	
	public interface TrackItemClickListener {
		void onItemClick(int position);
	}
	
	public interface TrackMoreClickListener {
		void onMoreClick(int position);
	}

}
