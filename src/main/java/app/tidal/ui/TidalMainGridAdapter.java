/*
 * Fills grid cells with each TiDalMainBaseItem's name and an image loaded from its imgUrl,
 * optionally capping how many cells are shown. setItems supplies the list, getCount applies the
 * cap, and getView binds or reuses each cell through a tagged holder.
 */
package app.tidal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class TidalMainGridAdapter extends BaseGridAdapter {
    
	private Context context = null;
	private List<TiDalMainBaseItem> items = new ArrayList<>();
	/**
	 * -1 means no cap; any other value limits the number of cells.
	 */
	private int maxCount = -1;
	
	static class MainGridViewHolder {
		public TextView title = null;
		public ImageView icon = null;
	}
	
	public TidalMainGridAdapter(Context c, String title, int maxCount) {
		this.context = c;
		this.maxCount = maxCount;
	}
	
	public void setItems(List<TiDalMainBaseItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Example: with maxCount 6, a list of 10 items gives 6 cells and a list of 4 gives 4
		// cells; a null list gives 0.
		if (maxCount == -1) {
			return (items == null) ? 0 : items.size();
		} else {
			return ((items == null) ? 0 : ((items.size() < maxCount) ? items.size() : maxCount));
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MainGridViewHolder holder;
		View rowView = convertView;
		if (rowView == null) {
			holder = new MainGridViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_rectangle, null);
			holder.icon = (ImageView) rowView.findViewById(R.id.vicon);
			holder.title = (TextView) rowView.findViewById(R.id.vtitle);
			rowView.setTag(holder);
		} else {
			holder = (MainGridViewHolder) rowView.getTag();
		}
		TiDalMainBaseItem o = items.get(position);
		holder.title.setTextColor(context.getResources().getColor(R.color.white));
		holder.title.setText(o.name);
		// Resets the icon first so a recycled cell does not keep the previous item's image while
		// the new one loads.
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
		int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		// Requests a bitmap scaled to a square of the width_60 dimension, with a fixed placeholder
		// and error drawable.
		ImageLoadConfig configGlide = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)//忽略内存
				.setAsBitmap(true)//以Bitmap方式加载
				.setPlaceHolderResId(R.drawable.global_images)//加载占位图
				.setErrorResId(R.drawable.global_images)//设置加载失败占位图
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE) //磁盘缓存策略
				.setSize(overrideSize)
				.build();
		GlideMgtUtil.loadStringRes(context, holder.icon, o.imgUrl, configGlide, null);
		
        return rowView;
	}
}
