/*
 * Shows a NAS browse list of LPPlayItem entries and turns taps into calls on a NasItemListener.
 * Rows of item type 5 are tracks: they get an artist subtitle, a highlight when playing and a more
 * button. Other types show a next arrow. In edit mode, the trailing button becomes a delete button
 * on every row. Data, listener and edit mode are plain fields read on each bind, so the caller
 * must refresh the list after changing any of them. The playing highlight compares each item's URL
 * with the current device's DLNA track URI from WAApplication.
 */
package nas.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import java.util.List;

import app.ui.UiUtils;
import player.host.MediaInfoHolder;

public class NasListAdapter extends RecyclerView.Adapter<NasListAdapter.NasViewHolder> {
    /**
     * Read only during binding, so toggling it changes rows only once they are bound again.
     */
    private boolean editMode;
    private NasItemListener listener;
    private List<LPPlayItem> items;

    public void setData(List<LPPlayItem> items) {
        this.items = items;
    }

    public void setListener(NasItemListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<LPPlayItem> getData() {
        return items;
    }

    /**
     * Inflating with the parent and attachToRoot false gives the row the parent's layout params
     * without adding it to the parent; the int parameter is RecyclerView's view type.
     */
    public NasViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new NasViewHolder(LayoutInflater.from(MediaInfoHolder.appContext)
                .inflate(R.layout.item_nas_normal, viewGroup, false));
    }

    public void onBindViewHolder(NasViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        // A missing list or a position past its end leaves the row unchanged instead of throwing
        // from items.get.
        if (items == null || items.size() <= position) {
            return;
        }
        LPPlayItem item = items.get(position);
        if (item == null) {
            return;
        }

        // Each bind first restores the square icon and hides the circular one, because a recycled
        // holder may still be set up for a type-3 item.
        ImageView iconImage = holder.iconImage;
        iconImage.setVisibility(View.VISIBLE);
        holder.iconCircleImage.setVisibility(View.GONE);

        // 类型 3 使用圆形图标
        if (item.getItemType() == 3) {
            // INVISIBLE, not GONE, keeps the square icon's space in the layout, and the image
            // loaded below goes into the circular view instead.
            holder.iconImage.setVisibility(View.INVISIBLE);
            holder.iconCircleImage.setVisibility(View.VISIBLE);
            iconImage = holder.iconCircleImage;
        }

//        设置标题
        holder.titleText.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title));
        holder.titleText.setText(item.getTrackName());

//        隐藏作者
        holder.subtitleText.setVisibility(View.GONE);

        // Only type 5 gets the subtitle, the playing highlight and the more button; every other
        // type goes to the arrow branch.
        if (item.getItemType() == 5) {

//            显示作者
            if (!TextUtils.isEmpty(item.getTrackArtist())) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(item.getTrackArtist());
            }

            // The title color was reset above, so a recycled row loses its highlight when its new
            // item is not the playing track.
            if (isCurrentTrack(item)) {
                holder.titleText.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked));
            }

//            编辑模式不显示更多按钮
            if (!editMode) {
//            显示更多按钮
                holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
                // setOnClickListener also makes the button clickable again, undoing
                // setClickable(false) from an arrow row this holder may have shown before.
                holder.moreButton.setOnClickListener(v -> dispatchMoreClick(item, position, v));
            }

        } else {
            // 显示下一级箭头
            if (!editMode) {
                // The listener is cleared and clickable turned off so that taps on the arrow do
                // nothing, even if this holder earlier carried a track row's handler; the row's
                // own click still applies.
                holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
                holder.moreButton.setOnClickListener(null);
                holder.moreButton.setClickable(false);
            }
        }

//        编辑模式
        if (editMode) {
//            显示删除按钮
            holder.moreButton.setImageResource(R.drawable.lpms_icon_search_history_delete);
            // This runs after the type branches, so in edit mode every row, track or not, shows
            // delete; that is why both branches above skip the button when editMode is set.
            holder.moreButton.setOnClickListener(v -> dispatchDeleteClick(item, v));
        }

//        设置图片
        ImageLoader.display(
                MediaInfoHolder.appContext, iconImage, item.getTrackImage(), UiUtils.getItemIconResId(item), null
        );

        // The image above is loaded into whichever icon view was chosen, along with the resource
        // id from UiUtils.getItemIconResId; the whole row then reports taps with the item and the
        // bind-time position.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(item, position, v));
    }

    /**
     * Returns true only when a current device exists and the item's non-empty track URL equals
     * that device's DLNA track URI; with no device, or an empty item URL, the row is not
     * highlighted.
     */
    private boolean isCurrentTrack(LPPlayItem item) {
//     判断是否正在播放当前歌曲
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;

        if (currentDevice != null) {
            String dlnaTrackURI = currentDevice.devInfoExt.getDlnaTrackURI();
            String trackURIItem = item.getTrackUrl();
            if (!TextUtils.isEmpty(trackURIItem) && trackURIItem.equals(dlnaTrackURI)) {
                return true;
            }
        }

        return false;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each dispatch helper does nothing when no listener is set, and none of them passes the View
     * on.
     */
    private void dispatchItemClick(LPPlayItem item, int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(item, position);
        }
    }

    private void dispatchMoreClick(LPPlayItem item, int position, View view) {
        if (this.listener != null) {
            this.listener.onMoreClick(item, position);
        }
    }

    /**
     * The delete callback gets only the item, not its position, so the listener must find the item
     * itself.
     */
    private void dispatchDeleteClick(LPPlayItem item, View view) {
        if (this.listener != null) {
            this.listener.onDeleteClick(item);
        }
    }

    /**
     * A static nested class, so holders keep no reference to the adapter; each view is looked up
     * once per holder rather than on every bind.
     */
    static class NasViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView iconImage;
        public ImageView iconCircleImage;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView moreButton;

        public NasViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconImage = itemView.findViewById(R.id.item_nas_normal_icon);
            iconCircleImage = itemView.findViewById(R.id.item_nas_normal_icon_circle);
            titleText = itemView.findViewById(R.id.item_nas_detail_title);
            subtitleText = itemView.findViewById(R.id.item_nas_detail_subtitle);
            moreButton = itemView.findViewById(R.id.item_nas_detail_more);
        }
    }

    /**
     * Callbacks for a tap on a whole row, the more button that only type-5 rows show outside edit
     * mode, and the delete button shown in edit mode.
     */
    public interface NasItemListener {
        void onItemClick(LPPlayItem item, int position);

        void onMoreClick(LPPlayItem item, int position);

        void onDeleteClick(LPPlayItem item);
    }
}
