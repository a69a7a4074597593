/*
 * Binds a list of TiDalMainBaseItem entries into list rows, each with an icon, a title and a
 * logout label. Rows whose bLogitem flag is set show the logout label, load their icon
 * asynchronously from imgUrl, and report taps on that label through ItemClickListener. All other
 * rows show a local icon adjusted with the gray label color, plus a trailing arrow drawable on the
 * title. Inflated rows are reused through a tagged view holder, and each icon carries the item it
 * was bound to, so late image results for a recycled row are discarded.
 */
package app.tidal.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalMainAdapter extends  SelectableAdapter {
	
	/**
	 * Used to inflate rows and cast to Activity inside the image callbacks, so it must be an
	 * Activity whenever a logout row is bound.
	 */
	private Context context = null;
	private List<TiDalMainBaseItem> items = new ArrayList<>();
	
	/**
	 * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class MainViewHolder {
		public TextView title = null;
		public ImageView icon = null;
		public TextView logoutButton = null;
	}
	
	public TidalMainAdapter(Context c) {
		this.context = c;
	}
	
	public void setItems(List<TiDalMainBaseItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Read only at click time, so a listener set after rows are bound still receives taps.
	 */
	ItemClickListener listener;
	public void setOnItemClickListener(ItemClickListener l) {
		this.listener = l;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MainViewHolder holder;
		View rowView = convertView;
		if (rowView == null) {
			holder = new MainViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.item_tidal_main, null);
			holder.icon = (ImageView) rowView.findViewById(R.id.vimg_icon);
			holder.title = (TextView) rowView.findViewById(R.id.vtxt_title);
			holder.logoutButton = (TextView) rowView.findViewById(R.id.vlogout);
			rowView.setTag(holder);
		} else {
			holder = (MainViewHolder) rowView.getTag();
		}
		TiDalMainBaseItem o = items.get(position);
		// Marks which item this icon currently shows. The image callbacks compare against this
		// tag.
		holder.icon.setTag(R.id.vimg_icon, o);
		holder.icon.setVisibility(View.VISIBLE);
		// Shown synchronously first; for logout rows the asynchronous load below then replaces it.
		holder.icon.setImageResource(o.img_id);
		if (holder.logoutButton != null) {
			holder.logoutButton.setText(ThemeUtils.getLocalizedText("tidal_Logout"));
		}
		holder.title.setText(o.name);
		holder.title.setTextColor(ThemeColors.whitePlain);
		if(o.bLogitem)
        {
        	holder.logoutButton.setVisibility(View.VISIBLE);
        	holder.logoutButton.setTextColor(ThemeColors.whitePlain);
        	// Clears the arrow that a recycled non-logout row may have left on the title.
        	holder.title.setCompoundDrawables(null, null, null, null);
        	
        	// Requests a square bitmap sized by the width_80 dimension, using the same drawable as
        	// both placeholder and error image.
        	int iconSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_80);
			ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
			ImageLoadConfig configGlide = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setSkipMemoryCache(false)//忽略内存
					.setAsBitmap(true)//以Bitmap方式加载
					.setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_001)//加载占位图
					.setErrorResId(R.drawable.sourcemanage_tidalhome_001)//设置加载失败占位图
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE) //磁盘缓存策略
					.setSize(overrideSize)
					.build();
        	
        	GlideMgtUtil.loadBitmap(context, o.imgUrl, configGlide, new BitmapLoadingListener() {

				@Override
				public void onError() {
					((Activity)context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Identity check against the tag set in getView: if the row has since
							// been rebound to another item, this stale result is dropped.
							if (holder.icon.getTag(R.id.vimg_icon) != o) {
								return;
							}
							int imgColor = ThemeColors.grayLabel;
							// On failure, the fallback drawable is run through applyAlpha with the
							// gray label color before it is shown.
							Drawable drawable = WAApplication.sResources.getDrawable(R.drawable.sourcemanage_tidalhome_001);
							drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, imgColor);
							if(drawable != null){
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								holder.icon.setImageDrawable(drawable);
							}
						}
					});
					
				}

				@Override
				public void onSuccess(Bitmap bitmap) {
					((Activity)context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (holder.icon.getTag(R.id.vimg_icon) != o) {
								return;
							}
							// A successful callback that carries no bitmap gets the same gray
							// fallback as onError.
							if (bitmap == null) {
								int imgColor = ThemeColors.grayLabel;
								Drawable drawable = WAApplication.sResources.getDrawable(R.drawable.sourcemanage_tidalhome_001);
								drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, imgColor);
				                if(drawable != null){
				                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				                    holder.icon.setImageDrawable(drawable);
				                }
							}else {
								holder.icon.setImageBitmap(bitmap);
								
							}
						}
					});
					
				}
			});
			// Only logout rows get this handler, and it reports the row position rather than the
			// item.
			holder.logoutButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener != null) {
						listener.onItemClick(position);
					}
				}
			});
        }
		else
		{
			Drawable icon;

			// An img_id of 0 means no resource was given, so the default drawable is used; the
			// null check below covers a lookup that yields no drawable.
			if (o.img_id == 0) {
				icon = WAApplication.sResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
			} else {
				icon = WAApplication.sResources.getDrawable(o.img_id);
			}

			if (icon == null) {
				icon = WAApplication.sResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
			}
			int imgColor = ThemeColors.grayLabel;
			icon = ThemeUtils.applyAlpha(WAApplication.sInstance, icon, imgColor);
            if(icon != null){
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                holder.icon.setImageDrawable(icon);
            }
			
			// Hides the logout label, which a recycled logout row would otherwise still show.
			holder.logoutButton.setVisibility(View.GONE);
			Drawable more = WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_local_more);
			if(more != null){
				Drawable drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, more, ThemeColors.whitePlain);
				// setCompoundDrawables draws using the drawable's own bounds, so they must be set
				// first or the arrow would have zero size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.title.setCompoundDrawables(null, null, drawable, null);
            }

		}
        return rowView;
	}
	
	/**
	 * Receives the position of the row whose logout label was tapped.
	 */
	public interface ItemClickListener {
		void onItemClick(int pos);
	}
}
