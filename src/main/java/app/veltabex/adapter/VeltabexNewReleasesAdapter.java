/*
 * Builds list rows for artist entries, each showing a name, an album count with a singular or
 * plural label, and artwork. setMaxCount can cap how many rows getCount reports, and getView binds
 * either a new row or a recycled one through the ReleaseHolder stored in the row's tag.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class VeltabexNewReleasesAdapter extends VeltabexBaseAdapter {
	
	private Context context = null;
	private int maxCount = 0;//最大显示行数 默认0 显示全部
	private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
	private Fragment fragment = null;
	
	public VeltabexNewReleasesAdapter(Context context, Fragment fragment){
		this.context = context;
		this.fragment = fragment;
	}
	
	/**
	 * Keeps the list reference as given and triggers no refresh here. A null list makes getCount
	 * return 0.
	 */
	public void setItems(List<VeltabexBaseItem> items){
		this.items = items;
	}
	
	/**
	 * 设置最大显示行数 默认0 显示全部
	 */
	public void setMaxCount(int count){
		this.maxCount = count;
	}

	@Override
	public int getCount() {
		// A positive cap limits the count: maxCount 4 gives 4 rows with 10 items and 2 rows with 2
		// items. A cap of zero or less shows every item.
		if(this.maxCount>0){
			return null==items?0:(items.size()>this.maxCount?maxCount:items.size());
		} else {
			return null==items?0:items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		ReleaseHolder holder = null;
		if(convertView == null){
			holder = new ReleaseHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_veltabex_new_releases, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			holder.descView = (TextView) convertView.findViewById(R.id.vdesc);
			holder.info1View = (TextView) convertView.findViewById(R.id.vinfo1);
			holder.info2View = (TextView) convertView.findViewById(R.id.vinfo2);
			convertView.setTag(holder);
		} else {
			holder = (ReleaseHolder)convertView.getTag();
		}
		
		// Every entry must be a SimilarArtistItem, or this cast throws ClassCastException.
		SimilarArtistItem item = (SimilarArtistItem)items.get(position);

		holder.titleView.setTextColor(ThemeColors.whitePlain);
		holder.titleView.setText(item.name);
		
		// A blank count is treated as 0. A non-blank value that is not an integer makes parseInt
		// throw NumberFormatException.
		int count = StringUtils2.isBlank(item.albums_count)?0:Integer.parseInt(item.albums_count);
		holder.descView.setTextColor(ThemeColors.grayLabel);
		// Counts up to 1 take the singular key, so "1" reads with veltabex_album and "3" with
		// veltabex_Albums, both lowercased.
		holder.descView.setText(""+item.albums_count+" "+(count<=1?ThemeUtils.getLocalizedText("veltabex_album").toLowerCase():ThemeUtils.getLocalizedText("veltabex_Albums").toLowerCase()));

		// Both info lines are hidden on every bind, so a recycled row never shows them.
		holder.info1View.setVisibility(View.GONE);
		holder.info2View.setVisibility(View.GONE);
		this.loadImage(fragment, holder.iconView, item.image_large);
		
		return convertView;
	}
	
	public class ReleaseHolder {
		public ImageView iconView = null;
		public TextView titleView = null;
		public TextView descView =  null;
		public ImageView extraIcon = null;
		public TextView info1View = null;
		public TextView info2View = null;
	}

}
