/*
 * Backs a list of new-release rows. The caller supplies a list with setItems, and getCount reports
 * its size. For each position, getView inflates or reuses a row, casts the element there to
 * VeltabexNewReleasesItem, and fills in the title, artist, hi-res marker and cover. The Fragment
 * given to the constructor is passed with each cover URL to the inherited loadImage. Child views
 * are cached in a ReleaseViewHolder kept as the row's tag, so findViewById runs only when a row is
 * first inflated.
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

public class NewReleasesAdapter2 extends VeltabexBaseAdapter {
    private Context context = null;

    /**
     * Starts as an empty list, so getCount is 0 before setItems is called; a null list passed to
     * setItems also gives 0.
     */
    private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();

    private Fragment fragment = null;

    public NewReleasesAdapter2(Context ctx, Fragment f) {
        this.context = ctx;
        this.fragment = f;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen the next time
     * getView runs.
     */
    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup paret) {
        ReleaseViewHolder holder = null;
        if (convertView == null) {
            holder = new ReleaseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_veltabex_new_releases, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.subtitle = (TextView) convertView.findViewById(R.id.vdesc);
            holder.hiResIcon = convertView.findViewById(R.id.hi_res);

            // The holder is stored as the tag so the else branch can recover the same child views
            // when this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ReleaseViewHolder) convertView.getTag();
        }
        
        VeltabexNewReleasesItem item = null;
        // A null list, a position outside the list, or an element of another class throws here and
        // is caught, leaving item null.
        try {
            item = (VeltabexNewReleasesItem) items.get(position);
        } catch (Exception e) {

        }
        
        // After a failed lookup the row is returned unbound, so a recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return convertView;
        }
        
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.title.setText(item.title);

        holder.subtitle.setTextColor(ThemeColors.grayLabel);
        holder.subtitle.setText(item.artist_name);
        // Both branches set visibility because a recycled row may still carry the previous item's
        // state.
        if (item.hires) {
            holder.hiResIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.hiResIcon.setVisibility(View.GONE);
        }
        
        loadImage(fragment, holder.icon, item.image_large);


        return convertView;
    }

    public class ReleaseViewHolder {

        public ImageView icon = null;

        public TextView title = null;

        public TextView subtitle = null;

        public ImageView badgeIcon = null;

        public ImageView hiResIcon = null;

        public TextView detail1 = null;

        public TextView detail2 = null;
    }

}
