/*
 * Binds a numbered list of entries, each row showing a one-based rank, title, artist name, hi-res
 * badge and artwork. getView reuses rows through an ItemHolder stored in the row's tag and resets
 * each varying view on every bind. Image loading goes to the inherited loadImage together with the
 * fragment, and row taps reach the listener as positions.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexSelectedByTheMediaItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class VeltabexSelectedByTheMediaAdapter extends VeltabexBaseAdapter {
	
	private Context context = null;
	private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
	private Fragment fragment = null;
	/**
	 * May stay null, in which case row taps do nothing.
	 */
	SelectedMediaClickListener itemClickListener = null;

	public VeltabexSelectedByTheMediaAdapter(Context context, Fragment fragment){
		this.context = context;
		this.fragment = fragment;
	}
	
	/**
	 * Keeps the list reference as given. A null list makes getCount return 0.
	 */
	public void setItems(List<VeltabexBaseItem> items){
		this.items = items;
	}
	
	public void setItemClickListener(SelectedMediaClickListener listener){
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return null==items?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position,  View convertView, ViewGroup paramViewGroup) {
		ItemHolder holder = null;
		if(null == convertView){
			holder = new ItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_veltabex_selectedbythemedia, null);
			holder.circleView = (ImageView) convertView.findViewById(R.id.vcircle);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.numberView = (TextView) convertView.findViewById(R.id.vnum);
			holder.descView = (TextView) convertView.findViewById(R.id.vdesc);
			holder.hiResView = (ImageView) convertView.findViewById(R.id.hi_res);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder)convertView.getTag();
		}
		
		// Every entry must be a VeltabexSelectedByTheMediaItem, or this cast throws
		// ClassCastException.
		VeltabexSelectedByTheMediaItem item = (VeltabexSelectedByTheMediaItem) items.get(position);
		
		// Numbers above 999 are shortened to their first digit followed by "..."
		int num = position+1;
		// num is one-based, so position 0 shows "1" and position 998 shows "999". Position 999
		// gives 1000 and shows "1...", and position 1999 shows "2...".
		String numStr = ""+num;
		if(num>999){
			numStr = ""+String.valueOf(num).charAt(0);
			numStr += "...";
		}
		
		// The circle view is optional in the layout. When findViewById found none, or the themed
		// drawable comes back null, the background is left alone.
		if(null!= holder.circleView){
			Drawable d = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_009", ThemeColors.grayLabel);
			if(null!= d) holder.circleView.setBackground(d);
		}
		
		holder.numberView.setTextColor(ThemeColors.grayLabel);
		holder.numberView.setText(numStr);
		
		holder.titleView.setTextColor(ThemeColors.whitePlain);
		holder.titleView.setText(item.title);
		
		holder.descView.setTextColor(ThemeColors.grayLabel);
		holder.descView.setText(item.artist_name);
		
		// INVISIBLE keeps the badge's space reserved in the row while it is hidden.
		if(item.hires){
			holder.hiResView.setVisibility(View.VISIBLE);
		} else {
			holder.hiResView.setVisibility(View.INVISIBLE);
		}
		
		// A fresh listener per bind captures this row's position, and itemClickListener is read at
		// tap time.
		holder.rootView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(null!=itemClickListener)
					itemClickListener.onItemClick(position);
			}
		});
		
		this.loadImage(fragment, holder.iconView, item.image_large);
		
		return convertView;
	}
	
	/**
	 * Stored as the row's tag so a recycled row skips the findViewById lookups.
	 */
	public class ItemHolder {
		public View rootView = null;
		public ImageView iconView = null;
		public TextView titleView = null;
		public TextView numberView = null;
		public TextView descView =  null;
		public ImageView extraView = null;
		public ImageView hiResView = null;
		public ImageView circleView = null;
	}
	
	public interface SelectedMediaClickListener {
		void onItemClick(int position);
	}

}
