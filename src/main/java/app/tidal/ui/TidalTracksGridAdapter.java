/*
 * Binds TiDalTracksBaseItem entries into square grid cells showing title, artist and album art,
 * and reports taps on a cell by its position. maxCount can cap the visible count, with -1 meaning
 * no cap. Cells are reused through a tagged holder that also keeps the cell's root view for click
 * handling.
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
import com.galsaza.adapter.BaseGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalTracksGridAdapter extends BaseGridAdapter {
    
	private Context context = null;
	private Resources resources=null;
	private List<TiDalTracksBaseItem> items = new ArrayList<>();
	private String header = "";
	private int maxCount = -1;
	
	static class TracksViewHolder {

		View rootView;
		public TextView title = null;
		public ImageView icon = null;
		public TextView description = null;
	}
	
	public TidalTracksGridAdapter(Context c, String header, int maxCount) {
		this.context = c;
		this.header = header;
		this.maxCount = maxCount;
		resources=WAApplication.sInstance.getResources();
	}

	/**
	 * Returns the live list set through setItems, not a copy.
	 */
	public List<TiDalTracksBaseItem> getItems() {
		return items;
	}

	public void setItems(List<TiDalTracksBaseItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		if (maxCount == -1) {
			return (items == null) ? 0 : items.size();
		} else {
			// Example: with maxCount 8, a list of 3 items shows 3 cells and a list of 20 shows 8.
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
	
	ItemClickListener listener;

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TracksViewHolder holder;
		View rowView = convertView;
		if (rowView == null) {
			holder = new TracksViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
			holder.icon = (ImageView) rowView.findViewById(R.id.vicon);
			holder.title = (TextView) rowView.findViewById(R.id.vtitle);
			holder.description = (TextView) rowView.findViewById(R.id.vdescription);
			// The root is kept so each bind can replace the click listener on the whole cell.
			holder.rootView = rowView;
			rowView.setTag(holder);
		} else {
			holder = (TracksViewHolder) rowView.getTag();
		}
		TiDalTracksBaseItem o = items.get(position);
		holder.description.setText(o.artist);
		holder.title.setText(o.title);
		// Placeholder set before the load, so a reused cell does not keep the previous track's
		// art.
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		ImageLoadConfig configGlide = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)//忽略内存
				.setAsBitmap(true)//以Bitmap方式加载
				.setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)//加载占位图
				.setErrorResId(R.drawable.sourcemanage_tidalhome_013)//设置加载失败占位图
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE) //磁盘缓存策略
				.setSize(overrideSize)
				.build();
		// Art comes from albumArtURI and is scaled to a square of the width_60 dimension.
		GlideMgtUtil.loadStringRes(context, holder.icon, o.albumArtURI, configGlide, null);
		holder.title.setTextColor(ThemeColors.whitePlain);
		holder.description.setTextColor(ThemeColors.grayLabel);
		// Replaced on every bind so a recycled cell reports its current position. The listener
		// field is read at click time, so it may be set after binding.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onItemClick(position);
				}
				
			}
		});
		
        return rowView;
	}
	
	/**
	 * Receives the position of the tapped cell.
	 */
	public interface ItemClickListener {
		void onItemClick(int pos);
	}
}
