/*
 * Builds rows for search results with the same pattern as browse rows: a ViewHolder-tagged row is
 * inflated once, then title, cover, more-button visibility and colour are rebound from ItemType on
 * each getView. Taps on the row or its "more" icon go to the optional listeners with the position
 * and item. Unlike the browse adapter, the list starts as null and every "Dir" result is read as a
 * BralaVioDirItem.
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
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.triangle.R;

import java.util.List;

/**
 * Rows for bralaVio search results. Directory rows have no "more" button, and station rows show one.
 * Taps go to the optional listeners.
 */
public class BralaVioSearchAdapter extends SelectableAdapter {

    /**
     * Null until setItems is called, and getCount reports zero while it is; setItems keeps the
     * caller's list by reference.
     */
    List<BralaVioBaseItem> items;
    Context context;

    public BralaVioSearchAdapter(Context context) {
        this.context = context;

    }

    public interface OnItemClickListener {//定义接口
        void onItemClick(int position, BralaVioBaseItem item);
    }

    public interface OnMoreClickListener {//定义接口
        void onMoreClick(int position, BralaVioBaseItem item);
    }

    /**
     * Public and null by default; checked at tap time, so taps before a listener is set are
     * ignored.
     */
    public OnMoreClickListener moreListener = null;
    public OnItemClickListener itemListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {//getset方法
        this.itemListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {//getset方法
        this.moreListener = listener;
    }

    public void setItems(List<BralaVioBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the boxed position rather than the item.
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
        // Without a view to recycle, the row is inflated without a parent and its views are cached
        // in the tag for later reuse.
        if (arg1 == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_bralavio_search_main, null);
            holder.cover = (ImageView) v.findViewById(R.id.bar_cover);
            holder.title = (TextView) v.findViewById(R.id.bar_title);
            holder.more = (ImageView) v.findViewById(R.id.vmore);
            holder.root = v;
            v.setTag(holder);
        } else {
            v = arg1;
            holder = (ViewHolder) v.getTag();
        }

        // Reset first so a recycled row does not keep the accent colour of a previously playing
        // station.
        holder.title.setTextColor(ThemeColors.whitePlain);
        // Any ItemType other than "Dir" or "Station" leaves the title, cover and more button as an
        // earlier bind set them.
        if (item.ItemType.equals("Dir")) {
            // Every "Dir" result is cast to BralaVioDirItem. IconTitle is shown when Title is blank.
            BralaVioDirItem pItem = (BralaVioDirItem) item;
            if (StringUtils2.isBlank(pItem.Title)) {
                holder.title.setText(pItem.IconTitle);
            } else {
                holder.title.setText(pItem.Title);
            }
            holder.more.setVisibility(View.GONE);
            holder.cover.setBackgroundResource(R.drawable.sourcemanage_bralavio_001);
        } else if (item.ItemType.equals("Station")) {
            BralaVioStationItem stationItem = (BralaVioStationItem) item;
            holder.title.setText(stationItem.StationName);
            holder.more.setVisibility(View.VISIBLE);
            holder.cover.setBackgroundResource(R.drawable.sourcemanage_bralavio_002);
            // The title is highlighted when this station's StationId, as a string, is the current
            // playback track.
            if (PlaybackHelper.INSTANCE.isCurrentTrack(String.valueOf(stationItem.StationId))) {
                holder.title.setTextColor(ThemeColors.accentTertiary);
            }
        }
        // Handlers are replaced on every bind so they refer to this position and item, not the
        // row's earlier contents.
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

    class ViewHolder {
        ImageView cover;
        TextView title;
        ImageView more;
        View root;
    }
}
