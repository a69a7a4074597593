/*
 * Shows category names in an adapter with getCount, getItem and getView. Items are declared as
 * QQFMBaseItem but cast to CategoryListResult.CategoryListBean when bound, so setCategories must
 * receive only that type. Each row reuses convertView through a tag-held holder with one title
 * view, colored from ThemeColors on every bind.
 */
package app.lanbetro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

public class CategoryListAdapter extends SelectableAdapter {
    Context context;
    /**
     * setCategories replaces this reference without copying it.
     */
    List<? extends QQFMBaseItem> categories = new ArrayList<>();

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<? extends QQFMBaseItem> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and an in-range position.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            // Same row layout AlbumInfoAdapter2 uses, with only the title view read here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qqfm_categorylist, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if the item is any other QQFMBaseItem subtype.
        CategoryListResult.CategoryListBean m = (CategoryListResult.CategoryListBean) categories.get(position);
        // For a null entry the reused view keeps its previous title.
        if (m != null) {
            viewHolder.titleView.setText(m.getCategory_name());
            viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
        }

        return convertView;
    }

    static class CategoryViewHolder {
        TextView titleView = null;
    }

}
