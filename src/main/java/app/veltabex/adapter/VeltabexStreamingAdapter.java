/*
 * Binds streaming-service entries into rows with a name and an icon. The name is colored by
 * whether the entry is enabled, and the icon is shown only for checked entries, tinted with the
 * theme's primary color. Rows are recycled through a StreamingHolder in the row's tag, and taps
 * are reported as positions to the listener set with setItemClickListener.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexStreamingItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class VeltabexStreamingAdapter extends VeltabexBaseAdapter {
	
	private Context context = null;
	/**
	 * Typed to VeltabexStreamingItem, so getView needs no cast. A null list makes getCount return
	 * 0.
	 */
	private List<VeltabexStreamingItem> items = new ArrayList<VeltabexStreamingItem>();
	StreamingClickListener itemClickListener;
	
	public VeltabexStreamingAdapter(Context context){
		this.context = context;
	}
	
	public void setItems(List<VeltabexStreamingItem> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return null==items?0:items.size();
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
	public View getView(final int position,  View convertView, ViewGroup paramViewGroup) {
		StreamingHolder holder = null;
		if(null == convertView){
			holder = new StreamingHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_veltabex_streaming, null);
			holder.rootView = convertView;
			holder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			convertView.setTag(holder);
		} else {
			holder = (StreamingHolder)convertView.getTag();
		}
		
		VeltabexStreamingItem item = items.get(position);
		
		holder.titleView.setText(item.name);
		// Disabled entries still get a click listener; only the text color differs.
		if(item.enable)
			holder.titleView.setTextColor(ThemeColors.whitePlain);
		else
			holder.titleView.setTextColor(ThemeColors.grayLabel);
		
		int color = ThemeColors.primaryColor;
		if(item.bChecked){
			// The drawable is loaded from the item's icon_id and tinted on each bind. A null
			// result leaves the previous background in place.
			Drawable d = ThemeUtils.applyAlpha(WAApplication.sInstance, context.getResources().getDrawable(item.icon_id), color);
			if(null!= d)	holder.iconView.setBackground(d);
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space, so unchecked rows keep the same layout.
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		
		// The listener is read at tap time, so it may be set after rows are bound.
		holder.rootView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(null!=itemClickListener)
					itemClickListener.onItemClick(position);
			}
		});
		
		return convertView;
	}
	
	public class StreamingHolder {
		public View rootView = null;
		public TextView titleView = null;
		public ImageView iconView = null;
	}
	
	public interface StreamingClickListener {
		void onItemClick(int position);
	}
	
	public void setItemClickListener(StreamingClickListener listener){
		itemClickListener = listener;
	}

}
