/*
 * Builds browse rows from a list of BralaVioBaseItem, choosing the title text, cover image and
 * "more" button visibility from each item's ItemType string. getView inflates a row once and keeps
 * its views in a tagged ViewHolder, then rebinds text, colour and both click handlers on every
 * call. Taps pass the row position and item to whichever listeners were set; a null listener turns
 * the tap into a no-op. A station matching the current playback track gets an accent-coloured
 * title.
 */
package bralavio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.playback.PlaybackHelper;
import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioClassifyItem;
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for bralaVio browsing. Directory rows have no "more" button, and station rows show one. Taps
 * go to the optional listeners.
 */
public class BralaVioMainAdapter extends SelectableAdapter {

    /**
     * Starts as an empty list and is replaced by reference in setItems; if it is set to null,
     * getCount reports zero rows.
     */
    List<BralaVioBaseItem> items = new ArrayList<BralaVioBaseItem>();
    Context context;

    public BralaVioMainAdapter(Context context) {
        this.context = context;

    }

    public void setItems(List<BralaVioBaseItem> items) {
        this.items = items;
    }

    /**
     * Called when the whole row is tapped, with that row's position and bound item.
     */
    public interface OnItemClickListener {//定义接口
        void onItemClick(int position, BralaVioBaseItem item);
    }

    /**
     * Called when the row's "more" icon is tapped; only station rows show that icon.
     */
    public interface OnMoreClickListener {//定义接口
        void onMoreClick(int position, BralaVioBaseItem item);
    }

    /**
     * Public and null by default; the handlers read these at tap time, so a listener set after
     * rows were bound still receives taps.
     */
    public OnMoreClickListener moreListener = null;
    public OnItemClickListener itemListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {//getset方法
        this.itemListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {//getset方法
        this.moreListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the boxed position, not the item; callers get the item through the listener
     * arguments.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        final BralaVioBaseItem item = items.get(position);

        ViewHolder holder;
        View v = null;
        // A fresh row is inflated without a parent and its views are cached in the tag; a recycled
        // row reuses that holder.
        if (arg1 == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_bralavio_main, null);
            holder.cover = (ImageView) v.findViewById(R.id.bar_cover);
            holder.title = (TextView) v.findViewById(R.id.bar_title);
            holder.more = (ImageView) v.findViewById(R.id.vmore);
            holder.root = v;
            v.setTag(holder);
        } else {
            v = arg1;
            holder = (ViewHolder) v.getTag();
        }

        // Reset on every bind because a recycled row may still carry the accent colour from a
        // station that was playing.
        holder.title.setTextColor(ThemeColors.whitePlain);
        // Only "Dir" and "Station" are handled. For any other ItemType, the title, cover and
        // more-button state are left as an earlier bind of this view set them.
        if (item.ItemType.equals("Dir")) {
            // Directory rows can be classify items, which have their own name field. Any other
            // "Dir" item is cast to BralaVioDirItem.
            if (item instanceof BralaVioClassifyItem) {
                BralaVioClassifyItem classifyItem = (BralaVioClassifyItem) item;
                holder.title.setText(classifyItem.strClassifyName);
            } else {
                BralaVioDirItem dirItem = (BralaVioDirItem) item;
                // A blank Title falls back to IconTitle.
                if (StringUtils2.isBlank(dirItem.Title))
                    holder.title.setText(dirItem.IconTitle);
                else
                    holder.title.setText(dirItem.Title);
            }
            holder.more.setVisibility(View.GONE);
            holder.cover.setBackgroundResource(R.drawable.sourcemanage_bralavio_001);
        } else if (item.ItemType.equals("Station")) {
            BralaVioStationItem stationItem = (BralaVioStationItem) item;
            holder.title.setText(stationItem.StationName);
            holder.more.setVisibility(View.VISIBLE);
            holder.cover.setBackgroundResource(R.drawable.sourcemanage_bralavio_002);
            // The station counts as playing when PlaybackHelper matches its StationId given as a
            // string.
            if (PlaybackHelper.INSTANCE.isCurrentTrack(String.valueOf(stationItem.StationId))) {
                holder.title.setTextColor(ThemeColors.accentTertiary);
            }
        }
        // New handlers are installed on each bind so they capture this call's position and item,
        // not those of whatever the recycled row showed before.
        holder.more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position, item);
                }
            }

        });
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, item);
                }
            }

        });
        return v;
    }

    /**
     * Caches the row's views so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView cover;
        TextView title;
        ImageView more;
        View root;
    }
}
