/*
 * Shows ContentBean items as playlist rows. getItemViewType returns the adapter-wide viewType
 * field for every row, and only a value equal to createViewType selects the item_create_playlist
 * layout. MyMusicContentBean items get a four-image cover or a single cover, while other items get
 * no image load here. Text colours come from ThemeColors, and a tap on a row passes its item to
 * OnItemClickListener. setItems calls no notify method.
 */
package app.recentlyplayed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

/**
 * 收藏播放列表适配器
 */
public class FavoritePlaylistAdapter extends RecyclerView.Adapter<FavoritePlaylistAdapter.PlaylistViewHolder> {
    private Context context;
    private List<ContentBean> items;
    private OnItemClickListener itemClickListener;

    /**
     * Returned for every position, so all rows share one layout. It starts at 0, which gives
     * item_favorite_playlist. Setting it equal to createViewType from this package switches every
     * row to item_create_playlist.
     */
    int viewType = 0;
    /**
     * The value of viewType that selects the create-playlist layout in onCreateViewHolder.
     */
    int createViewType = 1;

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(ContentBean item);
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public FavoritePlaylistAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 设置数据
     * @param items 数据列表
     */
    public void setItems(List<ContentBean> items) {
        // Null input leaves the current rows untouched. No change is notified here, so
        // the caller refreshes the list after setting items.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * 设置点击事件监听器
     * @param listener 点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, so RecyclerView never mixes the two layouts in one
        // adapter.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据viewType选择不同的布局
        int layoutId = viewType == createViewType ? 
                R.layout.item_create_playlist : 
                R.layout.item_favorite_playlist;

        // Passing false for attach lets RecyclerView add the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        ContentBean item = items.get(position);
        // Only MyMusicContentBean items get cover images loaded. Any other type skips straight to
        // the text fields.
        if (item instanceof MyMusicContentBean) {
            MyMusicContentBean myMusicByRoomBean = (MyMusicContentBean) item;
            List<String> images = myMusicByRoomBean.getImages();
            // Exactly four images fill icon1 to icon4 in order and hide the single cover. Any
            // other count, including null, uses the single cover.
            if (images != null && images.size() == 4) {
                //设置四个图片
                if (null != holder.favoriteIcon) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
                if (null != holder.icon1) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, holder.icon1,
                            images.get(0), R.mipmap.lpms_playlist_default, null);
                }
                if (null != holder.icon2) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, holder.icon2,
                            images.get(1), R.mipmap.lpms_playlist_default, null);
                }
                if (null != holder.icon3) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, holder.icon3,
                            images.get(2), R.mipmap.lpms_playlist_default, null);
                }
                if (null != holder.icon4) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, holder.icon4,
                            images.get(3), R.mipmap.lpms_playlist_default, null);
                }

            } else {
                //只设置第一个图片
                if (null != holder.favoriteIcon) {
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                }
                // The single cover loads getTrackImage(), and only when images has at least one
                // entry.
                if (null != holder.favoriteIcon && null != images && images.size() > 0) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, holder.favoriteIcon,
                            item.getTrackImage(), R.mipmap.lpms_playlist_default, null);
                }

            }
        }
        if (null != holder.titleView) {
            // Titles use ThemeColors.whitePlain.
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.titleView.setText(item.getTrackName());
        }

        // Only the colour of addTitleView is set here, never its text.
        if (null != holder.addTitleView) {
            holder.addTitleView.setTextColor(ThemeColors.whitePlain);
        }
        if (null != holder.subtitleView) {
            holder.subtitleView.setText(item.getTrackArtist());
            holder.subtitleView.setTextColor(ThemeColors.grayLabel);
        }
        if (null != holder.layout) {
            // A new listener replaces the old one on every bind. Taps do nothing until
            // setOnItemClickListener has been called.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * ViewHolder类
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is null when the inflated layout has no view with the matching id, which is
         * why onBindViewHolder null-checks them.
         */
        public ImageView favoriteIcon;
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;
        public TextView titleView;
        public TextView subtitleView;
        public TextView addTitleView;
        public RelativeLayout layout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            icon1 = itemView.findViewById(R.id.vicon1);
            icon2 = itemView.findViewById(R.id.vicon2);
            icon3 = itemView.findViewById(R.id.vicon3);
            icon4 = itemView.findViewById(R.id.vicon4);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            addTitleView = itemView.findViewById(R.id.add_fav_title);
            layout = itemView.findViewById(R.id.vlayout);
        }
    }
}
