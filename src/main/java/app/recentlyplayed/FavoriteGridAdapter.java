/*
 * Binds ContentBean items into RecyclerView rows, using one item layout chosen for the whole
 * adapter when it is constructed. For each row it picks the cover art first. A MyMusicContentBean
 * with exactly four images fills four small image views. Any other item gets a single square or
 * circular cover, and content that is not playable gets a fixed image and a dimmed row. Title
 * colour follows PlayMusicListFactory's playing check, and the subtitle and provider logo come
 * from the artist and source. Taps go to a GridItemListener, which gets the list and position
 * first and then the item.
 */
package app.recentlyplayed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorites2.PlayMusicListFactory;
import favorites.PlayerController;
import app.settings.ThemeColors;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import player.host.MediaInfoHolder;

/**
 * 收藏唱片网格适配器，显示方形或圆形封面
 */
public class FavoriteGridAdapter extends RecyclerView.Adapter<FavoriteGridAdapter.GridViewHolder> {

    /**
     * Owned by the adapter and created empty in the constructor. setItems copies elements into it
     * instead of keeping the caller's list.
     */
    private List<ContentBean> items;// 数据列表
    private Context context;

    // 布局类型：2为item_vfavorite，3为item_gfavorite，其他为item_hfavorite
    private int layoutType = 1;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param layoutType 布局类型：2为item_vfavorite，3为item_gfavorite，其他为item_hfavorite
     */
    public FavoriteGridAdapter(Context context, int layoutType) {
        // The context is stored, but image loading and colours below use
        // MediaInfoHolder.appContext instead.
        this.context = context;
        this.layoutType = layoutType;
        items = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param items 数据列表
     */
    public void setItems(List<ContentBean> items) {
        // Null and empty input are both ignored, so this method can never clear existing rows. It
        // calls no notify method, so the caller must refresh the RecyclerView after setting items.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Stays null until set, and while it is null, taps on rows do nothing.
     */
    private GridItemListener itemClickListener;

    public void setOnItemClickListener(GridItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据布局类型选择不同的布局
        int layoutId;

        // The layout depends on the adapter-wide layoutType, not on viewType, so every row of one
        // adapter uses the same layout. For example, layoutType 1 or 0 falls through to
        // item_hfavorite.
        if (layoutType == 2) {
            // vtype
            layoutId = R.layout.item_vfavorite;
        } else if (layoutType == 3) {
            // gtype
            layoutId = R.layout.item_gfavorite;
        } else {
            // htype
            layoutId = R.layout.item_hfavorite;
        }

        // Passing false for attach lets RecyclerView add the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder vh, @SuppressLint("RecyclerView") final int position) {
        ContentBean item = items.get(position);
        // Multi-image collections skip the authorization check used for other content and are
        // always shown at full alpha.
        if (item instanceof MyMusicContentBean) {
            MyMusicContentBean myMusicByRoomBean = (MyMusicContentBean) item;
            // Views are looked up by id in GridViewHolder and are null when the inflated layout
            // lacks that id, hence the null checks throughout.
            if (vh.layout != null) {
                vh.layout.setAlpha(1f);
            }
            List<String> images = myMusicByRoomBean.getImages();
            // Exactly four images are needed for the four-tile cover. A list of three or five
            // images takes the single-cover branch instead.
            if (images != null && images.size() == 4) {
                //设置四个图片
                if (null != vh.favoriteIcon) {
                    vh.favoriteIcon.setVisibility(View.GONE);
                }
                if (null != vh.favoriteIconCircle) {
                    vh.favoriteIconCircle.setVisibility(View.GONE);
                }
                if (null != vh.icon1) {
                    // images.get(0) through get(3) go to icon1 through icon4 in that order, each
                    // with the playlist default as placeholder.
                    ImageLoader.loadImage(MediaInfoHolder.appContext, vh.icon1,
                            images.get(0), R.mipmap.lpms_playlist_default, null);
                }
                if (null != vh.icon2) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, vh.icon2,
                            images.get(1), R.mipmap.lpms_playlist_default, null);
                }
                if (null != vh.icon3) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, vh.icon3,
                            images.get(2), R.mipmap.lpms_playlist_default, null);
                }
                if (null != vh.icon4) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, vh.icon4,
                            images.get(3), R.mipmap.lpms_playlist_default, null);
                }

            } else {
                //只设置第一个图片
                if (null != vh.favoriteIcon) {
                    vh.favoriteIcon.setVisibility(View.VISIBLE);
                    // The single cover loads getTrackImage(), not the first entry of images.
                    // Nothing is loaded when images is null or empty.
                    if (null != images && images.size() > 0) {
                        ImageLoader.loadImage(MediaInfoHolder.appContext, vh.favoriteIcon,
                                item.getTrackImage(), R.mipmap.lpms_playlist_default, null);
                    }
                }

            }
        } else {
            // 使用Glide加载图片
            ImageView imageView = vh.favoriteIcon;
            // The circular view only exists in some layouts. Without it, the square favoriteIcon
            // is used whatever the header type is.
            if (vh.favoriteIconCircle != null) {
                // Header type 3 selects the circular cover and hides the square one.
                if (item.getHeaderType() == 3) {
                    vh.favoriteIcon.setVisibility(View.GONE);
                    vh.favoriteIconCircle.setVisibility(View.VISIBLE);
                    imageView = vh.favoriteIconCircle;
                } else {
                    vh.favoriteIcon.setVisibility(View.VISIBLE);
                    vh.favoriteIconCircle.setVisibility(View.GONE);
                }
            }
            SourceCatalog sourceCatalog = SourceCatalog.instance;
            Integer integer = sourceCatalog.getContentTypeIcons().get(item.getHeaderType());
            // Unplayable items get the unauthorized image with no network load, and the row is
            // drawn at 40% alpha. The other branch sets alpha back to 1 because row views are
            // reused for other items.
            if (!PlayerController.isPlayable(item)) {
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.pic_unauthorized);
                }
                if (vh.layout != null) {
                    vh.layout.setAlpha(0.4f);
                }
            } else {
                if (imageView != null) {
                    ImageLoader.loadImage(MediaInfoHolder.appContext, imageView,
                            item.getTrackImage(), R.mipmap.lpms_playlist_default, null);
                }
                if (vh.layout != null) {
                    vh.layout.setAlpha(1f);
                }
            }
        }
        if (vh.titleView != null) {
            vh.titleView.setText(item.getTrackName());
            // The item counts as playing by source, track id, name, UPnP track URL and header
            // type. A playing item's title uses the checked colour, and any other uses the main
            // title colour.
            boolean isPlaying = PlayMusicListFactory.instance.isAlbumItemPlaying(item.getSource()
                    , item.getTrackId()
                    , item.getTrackName()
                    , PlayMusicListFactory.instance.getUPnPTrackUrl(item)
                    , item.getHeaderType());
            if (isPlaying) {
                vh.titleView.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked, MediaInfoHolder.appContext.getTheme()));
            } else {
                vh.titleView.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title, MediaInfoHolder.appContext.getTheme()));
            }
        }
        if (null != vh.subtitleView) {
            vh.subtitleView.setText(item.getTrackArtist());
            vh.subtitleView.setTextColor(ThemeColors.grayLabel);

        }

        // layoutType为1且TrackArtist为空时隐藏subLayout
        // 否则显示subLayout并设置来源图标
        if (TextUtils.isEmpty(item.getTrackArtist()) && layoutType == 1) {
            if (null != vh.subLayout) {
                vh.subLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != vh.subLayout) {
                vh.subLayout.setVisibility(View.VISIBLE);
            }

            Map<String, Integer> logos = SourceCatalog.instance.getProviderLogos();
            Integer oSourceIcon = logos.get(item.getSource());
            // A source with no entry in the provider-logo map becomes -1, which hides the source
            // icon.
            oSourceIcon = oSourceIcon == null ? -1 : oSourceIcon;
            if (oSourceIcon != -1) {
                vh.sourceIcon.setVisibility(View.VISIBLE);
                vh.sourceIcon.setImageResource(oSourceIcon);
            } else {
                vh.sourceIcon.setVisibility(View.GONE);
            }
        }

        if (null != vh.layout) {
            // A new listener replaces the old one on every bind, so a reused row reports the item
            // and position from its latest bind.
            vh.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The listener first gets the whole list with the position, then the
                        // single item.
                        itemClickListener.onItemsClick(items, position);
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * ViewHolder类
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is null when the layout in use has no view with the matching id.
         */
        public ImageView favoriteIcon;
        public ImageView favoriteIconCircle;
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;

        public ImageView sourceIcon;
        public TextView titleView;
        public TextView subtitleView;
        public RelativeLayout layout;
        public LinearLayout subLayout;

        public GridViewHolder(View itemView) {
            super(itemView);

            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            favoriteIconCircle = itemView.findViewById(R.id.favorite_icon_circle);
            icon1 = itemView.findViewById(R.id.vicon1);
            icon2 = itemView.findViewById(R.id.vicon2);
            icon3 = itemView.findViewById(R.id.vicon3);
            icon4 = itemView.findViewById(R.id.vicon4);
            sourceIcon = itemView.findViewById(R.id.item_source_icon);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            layout = itemView.findViewById(R.id.vlayout);
            subLayout = itemView.findViewById(R.id.sub_ll);
        }
    }

    // 点击事件监听器
    public interface GridItemListener {
        /**
         * Called with the tapped item, after onItemsClick.
         */
        void onItemClick(ContentBean item);
        /**
         * Gets the adapter's own list and the position captured when the row was bound.
         */
        void onItemsClick(List<ContentBean> items, int position);
    }
}
