/*
 * Binds chart entries into ranked rows showing a rank number, cover, title, artist and a hi-res
 * badge. setItems and setOnItemClickListener prepare the adapter. getView recycles rows through
 * the holder in each view's tag, derives the rank from the position and starts the cover load
 * last. A click reports the adapter position to the listener.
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

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexDownloadChartsItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for ranked chart rows. Every item must be a VeltabexDownloadChartsItem, or the cast in
 * getView throws.
 */
public class VeltabexDownloadChartsAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private List<VeltabexBaseItem> items = new ArrayList<>();
    private Fragment fragment = null;
    /**
     * Package-private, so code in this package can replace it directly as well as through
     * setOnItemClickListener.
     */
    DownloadChartsItemClickListener listener = null;

    public VeltabexDownloadChartsAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(DownloadChartsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        DownloadChartsViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new DownloadChartsViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.item_veltabex_download_charts, null);

            mHolder.circleBackground = v.findViewById(R.id.vcircle);
            mHolder.icon = v.findViewById(R.id.vicon);
            mHolder.titleText = (TextView) v.findViewById(R.id.vtitle);
            mHolder.numberText = (TextView) v.findViewById(R.id.vnum);
            mHolder.descText = (TextView) v.findViewById(R.id.vdesc);
            mHolder.hiresBadge = v.findViewById(R.id.hi_res);
            mHolder.rootView = v;

            v.setTag(mHolder);
        } else {
            v = convertView;
            mHolder = (DownloadChartsViewHolder) convertView.getTag();
        }

        VeltabexDownloadChartsItem mItem = (VeltabexDownloadChartsItem) items.get(position);

        // The rank is one-based, so position 0 shows 1.
        int k = position + 1;

        // Ranks up to 999 show in full, and larger ones shrink to their first digit plus an
        // ellipsis. For example, position 998 gives "999", while position 1233 gives rank 1234 and
        // the text "1...".
        String str_num = k + "";
        if (k > 999)
            str_num = String.valueOf(k).charAt(0) + "...";

        // The circle view is null-checked, so a layout without it still binds; if the tinted
        // drawable is null, the previous background stays.
        if (mHolder.circleBackground != null) {
            Drawable bgDrawable = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_009",ThemeColors.grayLabel);
            if(bgDrawable!=null){
                mHolder.circleBackground.setBackground(bgDrawable);
            }
        }

        mHolder.numberText.setTextColor(ThemeColors.grayLabel);
        mHolder.numberText.setText(str_num);

        mHolder.titleText.setText(mItem.title);

        mHolder.titleText.setTextColor(ThemeColors.whitePlain);

        mHolder.descText.setTextColor(ThemeColors.grayLabel);

        mHolder.descText.setText(mItem.artist_name);

        // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not an item
        // is hi-res.
        if (mItem.hires) {
            mHolder.hiresBadge.setVisibility(View.VISIBLE);
        } else {
            mHolder.hiresBadge.setVisibility(View.INVISIBLE);
        }

        // Reassigned on each bind so the captured position follows the item now shown in this
        // recycled row.
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Nothing loads while the fragment has no activity, in which case the icon keeps what it
        // showed before.
        loadImage(fragment, mHolder.icon, mItem.image_large);
        return v;
    }

    public interface DownloadChartsItemClickListener {
        void onItemClick(int position);
    }


    public class DownloadChartsViewHolder {
        public View rootView = null;
        public ImageView circleBackground;
        public ImageView icon = null;
        public TextView titleText = null;
        public TextView numberText = null;
        public TextView descText = null;
        public ImageView unusedIcon = null;
        public ImageView hiresBadge = null;
    }

}
