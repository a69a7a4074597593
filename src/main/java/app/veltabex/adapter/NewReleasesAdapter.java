/*
 * List adapter for new-release album rows that can show only the first limit items. Each row's
 * views are cached in a holder kept as the view's tag. Binding always sets the text colours. For
 * VeltabexNewReleasesItem entries it also fills the title, artist name and hi-res badge, and loads
 * the large image through loadImage with the held fragment.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class NewReleasesAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private int limit = 0;

    private List<VeltabexBaseItem> items = new ArrayList<>();
    /**
     * Passed to loadImage on every image request.
     */
    private Fragment                 fragment     = null;

    public NewReleasesAdapter(Context context, Fragment fragment) {
        super();
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        // Keeps the given list itself; with null, getCount reports zero rows.
        this.items = items;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }


    @Override
    public int getCount() {
        // The count is the smaller of the limit and the list size: limit 6 gives 6 rows of 20
        // items, or 2 rows of 2 items; a limit of 0 or less turns the cap off.
        if ( limit > 0 ) {
            int fixedCount = 0;
            if ( items == null )
                fixedCount = 0;
            else if (items.size() <= limit)
                fixedCount = items.size();
            else
                fixedCount = limit;
            return fixedCount;
        }else {
            if ( items == null )
                return 0;
            return items.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Read before the holder is set up, so only positions below getCount may reach here.
        VeltabexBaseItem item = items.get(i);
        NewReleaseViewHolder holder = null;
        if (view == null) {
            holder = new NewReleaseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_new_releases, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.description = (TextView) view.findViewById(R.id.vdesc);
            holder.hiResBadge = (ImageView) view.findViewById(R.id.hi_res);
            view.setTag(holder);
        } else {
            holder = (NewReleaseViewHolder) view.getTag();
        }

        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.description.setTextColor(ThemeColors.grayLabel);
        // Only VeltabexNewReleasesItem rows get text, badge and image; other item types get just the
        // colours.
        if (item instanceof VeltabexNewReleasesItem) {
            VeltabexNewReleasesItem albumItem = (VeltabexNewReleasesItem) item;
            holder.title.setText(albumItem.title);
            holder.description.setText(albumItem.artist_name);
            if(albumItem.hires) {
                // The badge is shown for hi-res albums and hidden otherwise, so a recycled row
                // does not keep the previous album's badge.
                holder.hiResBadge.setVisibility(View.VISIBLE);
            } else {
                holder.hiResBadge.setVisibility(View.GONE);
            }
            loadImage(fragment, holder.icon, albumItem.image_large);
        }
        return view;
    }

    /**
     * Holds the child views that are looked up once per inflated row.
     */
    public class NewReleaseViewHolder {
        public ImageView icon = null;
        public TextView title = null;
        public TextView description = null;
        public ImageView thumbnail = null;
        public ImageView hiResBadge = null;
        public TextView subtitle = null;
        public TextView extraText = null;
    }

}
