/*
 * Supplies grid cells for a list of TiDalMainBaseItem entries. Each cell shows the item's name in
 * white and an image loaded from its imgUrl, with a fixed drawable as the fallback. setItems swaps
 * the backing list, and getCount caps how many cells appear at maxCount unless maxCount is -1.
 * getView recycles cells through a GridViewHolder kept as the view tag, so one inflation serves
 * many positions.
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
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class TidalMainGridAdapter2 extends BaseListAdapter {
	private Context context = null;
	private Resources resources = null;
	public TidalMainGridAdapter2(Context ctx, String category,int maxCount) {
        context = ctx;
        this.category = category;
        this.maxCount = maxCount;
        resources = WAApplication.sInstance.getResources();
    }
	
	private List<TiDalMainBaseItem> items = new ArrayList<TiDalMainBaseItem>();
	private String category = "";
	private int maxCount = -1;// 如果是-1就是所有元素，否则就是指定数量的元素个数
	
	
    /**
     * Keeps the given list by reference. A null list is allowed, because getCount then reports 0.
     * No change notification is sent here, so the caller must refresh the grid.
     */
    public void setItems(List<TiDalMainBaseItem> items)
    {
        this.items = items;
    }
    
    @Override
	public int getCount() {
		// Example: with maxCount 6, a list of 10 items shows 6 cells and a list of 4 items shows
		// 4. With maxCount -1, a list of 10 items shows all 10. A null list gives 0.
		return maxCount == -1?(items != null ? items.size() : 0):
			(items != null?(items.size() < maxCount ? items.size() : maxCount) : 0);
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the item, so callers have to look the item up
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		GridViewHolder holder = null;
		// A null view means nothing can be recycled, so the cell is inflated and its children are
		// found once. A recycled view brings its holder back through the tag.
		if(view == null)
		{
			holder = new GridViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_square, null);
			holder.icon = (ImageView) view.findViewById(R.id.vicon);
	        holder.title = (TextView)view.findViewById(R.id.vtitle);
	        holder.description = (TextView)view.findViewById(R.id.vdescription);
			view.setTag(holder);
		}
		else
		{
			holder = (GridViewHolder)view.getTag();
		}
		
		TiDalMainBaseItem item  = items.get(position);
        
		holder.title.setTextColor(context.getResources().getColor(R.color.white));
        holder.title.setText(item.name);
        // Resetting the icon to the fallback drawable replaces whatever image a recycled cell last
        // held before the new load starts.
        holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
        
        // Decodes a square image whose sides are both the width_60 dimension in pixels. The same
        // drawable is set as both the placeholder and the error resource.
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

        GlideMgtUtil.loadStringRes(context, holder.icon, item.imgUrl, config, null);
        
        return view;
	}
	
	/**
	 * Caches the child views found at inflation, so rebinding a recycled cell skips the
	 * findViewById lookups.
	 */
	static class GridViewHolder {
	    public TextView title	= null;
	    public ImageView icon	= null;
	    
	    public TextView description = null;
    }

}
