/*
 * Shows one of three kinds of Ximalaya entries in a single row layout, picked by mode. Mode 1
 * shows category names with a square cover; mode 2 shows province names and mode 3 the vcategory
 * name, both without an icon. Each mode binds only entries of its own type, so an entry of another
 * type leaves the recycled row's earlier text in place. Rows reuse a view holder kept in the
 * view's tag.
 */
package app.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends SelectableAdapter
{

    Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    List<XmlyNewBaseItem> items = new ArrayList<>();


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Defaults to 1 (categories); a value other than 1, 2 or 3 binds nothing and returns the row
     * as inflated or recycled.
     */
    private int mode = 1;

    public void setItems(List<XmlyNewBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder vh = null;
        if (convertView == null) {
            vh = new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalay_new_main, null);

            vh.icon = (ImageView) convertView.findViewById(R.id.vicon);
            vh.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(vh);
        } else {
            vh = (CategoryViewHolder) convertView.getTag();
        }


        if (mode == 1) {

            // Visibility is set on each bind because a row recycled from mode 2 or 3 would still
            // have its icon GONE.
            vh.icon.setVisibility(View.VISIBLE);
            XmlyNewBaseItem temp = items.get(position);
            if (temp instanceof XmlyNewCategoriesListItem) {
                XmlyNewCategoriesListItem item = (XmlyNewCategoriesListItem) temp;

                vh.title.setText(item.category_name);

                // The same pixel size is used for width and height, so covers are requested as a
                // square, e.g. a 120 px dimension gives a 120 by 120 request.
                int w = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);

                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(w, w);


                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false).setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size)
                        .build();
                GlideMgtUtil.loadStringRes(context, vh.icon, item.cover_url_large, config, null);

            }


        } else if (mode == 2) {
            // GONE removes the icon's space, so the title takes the whole row in modes 2 and 3.
            vh.icon.setVisibility(View.GONE);
            XmlyNewBaseItem temp = items.get(position);
            if (temp instanceof XmlyNewZhiboItemInfo) {
                XmlyNewZhiboItemInfo item = (XmlyNewZhiboItemInfo) temp;
                vh.title.setText(item.province_name);
            }

        } else if (mode == 3) {
            vh.icon.setVisibility(View.GONE);
            XmlyNewBaseItem temp = items.get(position);
            if (temp instanceof XmlyNewZhuboItemInfo) {
                XmlyNewZhuboItemInfo item = (XmlyNewZhuboItemInfo) temp;
                vh.title.setText(item.vcategory_name);
            }
        }


        return convertView;
    }

    static class CategoryViewHolder {
        ImageView icon = null;
        TextView title = null;
    }
}
