/*
 * Shows ContentBean items as list rows, with an optional header view placed at adapter position 0.
 * When a header is set, every data index is one less than its adapter position. Edit mode shows a
 * remove icon on each row and blocks row and "more" taps. Removing a row takes it out of the list,
 * and when source is "Recently played" it is also removed through PlaylistManager. Binding sets
 * the cover shape, dims unplayable rows, picks the subtitle by source, shows the provider logo and
 * sets the "more" icon from the step type.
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

import analytics.PlaylistManager;
import app.favorites2.PlayMusicListFactory;
import favorites.PlayerController;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import player.host.MediaInfoHolder;

/**
 * 收藏列表项适配器
 */
public class FavoriteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setItems replaces its contents, and onRemoveClicked removes from it
     * directly.
     */
    private List<ContentBean> items;
    private Context context;
    // 点击事件监听器
    public interface FavoriteItemListener {
        /**
         * position is a data index into items, already adjusted for the header.
         */
        void onItemClick(List<ContentBean> items, int position);

        void onMoreClick(ContentBean content);
    }

    /**
     * Null means there is no header row. Once set, it shifts all data rows down by one position.
     */
    private View headerView;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FavoriteItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Converts a holder's layout position to an index into items. Example: with a header set,
     * layout position 3 gives data index 2, and without one it stays 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();

        return headerView == null ? position : position - 1;

    }

    /**
     * 设置数据
     *
     * @param items 数据列表
     */
    public void setItems(List<ContentBean> items) {
        // Null input leaves the current rows untouched. No change is notified here.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    private boolean editMode;

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean editMode) {
        // notifyDataSetChanged rebinds every row, so remove icons appear or hide and click
        // handlers see the new mode.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 设置头部视图
     *
     * @param itemView 头部视图
     */
    public void setHeaderView(View itemView) {
        // Reports one insertion at position 0 so RecyclerView adds the header row without a full
        // refresh.
        this.headerView = itemView;
        notifyItemInserted(0);
    }

    private FavoriteItemListener listener;

    public void setOnItemClickListener(FavoriteItemListener listener) {
        this.listener = listener;
    }

    /**
     * Compared with "Recently played" when binding subtitles and when removing rows. The default
     * "unknow" matches neither case.
     */
    public String source = "unknow";

    public void setSource(String soures) {
        this.source = soures;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is only returned for position 0 while a header is set, and every other row
        // gets type 1.
        return headerView == null ? 1 : position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so 5 items with a header give a count of 6.
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the same headerView instance that was passed to setHeaderView.
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_favorite_item_list, parent, false);
            return new FavoriteItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // The header row's content is not changed here, so it is skipped before any data index
            // is computed.
            return;
        }
        // The index comes from the holder's layout position with the header offset removed, not
        // from the position argument directly.
        int dataPosition = getDataPosition(holder);
        FavoriteItemViewHolder vh = (FavoriteItemViewHolder) holder;

        ContentBean item = items.get(dataPosition);
        if (editMode) {
            vh.removeIcon.setVisibility(View.VISIBLE);
            // The lambda captures the bound item, so removal targets that object even if positions
            // shift later.
            vh.removeIcon.setOnClickListener(view -> onRemoveClicked(item, view));
        } else {
            vh.removeIcon.setVisibility(View.GONE);
        }
        if (vh.titleView != null) {
            vh.titleView.setText(item.getTrackName());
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
        int contentHeaderType = item.getHeaderType();
        ImageView imageView = vh.favoriteIcon;
        // Header type 3 shows the circular cover. The square icon is made INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if (contentHeaderType == 3) {//圆形的图片
            vh.favoriteIcon.setVisibility(View.INVISIBLE);
            vh.favoriteCircleIcon.setVisibility(View.VISIBLE);
            imageView = vh.favoriteCircleIcon;
        } else {
            vh.favoriteIcon.setVisibility(View.VISIBLE);
            vh.favoriteCircleIcon.setVisibility(View.GONE);
        }
        SourceCatalog sourceCatalog = SourceCatalog.instance;
        Integer integer = sourceCatalog.getContentTypeIcons().get(item.getHeaderType());
        // The content-type icon for the header type is used as placeholder and error image,
        // falling back to the playlist default when the type has no icon.
        int defaultIcon = (integer == null ? R.mipmap.lpms_playlist_default : integer);
        // Unplayable items show the unauthorized image and a 40% alpha row, and their "more" icon
        // is disabled. The else branch restores all three for reused rows.
        if (!PlayerController.isPlayable(item)) {
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.pic_unauthorized);
            }
            if (vh.layout != null) {
                vh.layout.setAlpha(0.4f);
            }
            if (vh.moreIcon != null) {
                vh.moreIcon.setEnabled(false);
            }
        } else {
            if (imageView != null) {
                // A config is built on each bind from the default config, with cross-fade, no GIF
                // decoding, centre-crop, source disk caching and the type icon from above.
                ImageLoadConfig config = ImageLoadConfig.builderFrom(ImageLoader.defaultConfig)
                        .setCrossFade(true).setAsGif(false)
                        .setCenterCrop(true).setPlaceHolderResId(defaultIcon)
                        .setErrorResId(defaultIcon).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
                ImageLoader.loadImageWithConfig(MediaInfoHolder.appContext, imageView, item.getTrackImage(), config, null);
            }
            if (vh.layout != null) {
                vh.layout.setAlpha(1f);
            }
            if (vh.moreIcon != null) {
                vh.moreIcon.setEnabled(true);
            }
        }
        if (null != vh.subtitleView) {
            // Recently played rows show the content-type label, falling back to the localized
            // content_Collection text. Elsewhere, the artist is shown, or nothing when it is empty.
            if ("Recently played".equals(source)) {
                Map<Integer, String> integerStringMap = SourceCatalog.instance.getContentTypeLabels();
                String string = integerStringMap.get(item.getHeaderType());
                if (TextUtils.isEmpty(string)) {
                    string = ThemeUtils.getLocalizedText("content_Collection");
                }
                vh.subtitleView.setText(string);
            } else {
                vh.subtitleView.setText(item.getTrackArtist());
            }
            vh.subtitleView.setTextColor(ThemeColors.grayLabel);
        }
        if (null != vh.subLayout) {
            // subLayout is always made visible here, whatever the subtitle text is.
            vh.subLayout.setVisibility(View.VISIBLE);
        }

        Map<String, Integer> logos = SourceCatalog.instance.getProviderLogos();
        Integer oSourceIcon = logos.get(item.getSource());
        oSourceIcon = oSourceIcon == null ? -1 : oSourceIcon;
        if (oSourceIcon != -1) {
            vh.sourceIcon.setVisibility(View.VISIBLE);
            // A source with no provider logo maps to -1 and hides the icon.
            vh.sourceIcon.setImageResource(oSourceIcon);
        } else {
            vh.sourceIcon.setVisibility(View.GONE);
        }
        if (vh.layout != null) {
            // The data index captured at bind time is what the listener receives. onItemClicked
            // drops the tap while editMode is on.
            vh.layout.setOnClickListener(view -> onItemClicked(dataPosition, view));

        }
        // The source check ignores case. A "newTuneIn" item is forced to step type 0, so its
        // "more" icon is hidden whatever getStepType returns.
        boolean tunein = "newTuneIn".equalsIgnoreCase(item.getSource());
        int stepType = PlayMusicListFactory.instance.getStepType(item);
        stepType = tunein ? 0 : stepType;
        // Clickability is reset on every bind because a reused view may still be clickable from a
        // step-type-1 row.
        vh.moreIcon.setClickable(false);
        // Step type 1 gives a tappable "more" menu. Step type 2 shows a next arrow that is not
        // made clickable here. Any other value hides the icon but keeps its space.
        if (stepType == 1) {
            vh.moreIcon.setVisibility(View.VISIBLE);
            vh.moreIcon.setClickable(true);
            vh.moreIcon.setImageResource(R.drawable.select_lpms_item_more);
            vh.moreIcon.setOnClickListener(view -> onMoreClicked(item, view));
        } else if (stepType == 2) {
            vh.moreIcon.setVisibility(View.VISIBLE);
            vh.moreIcon.setImageResource(R.drawable.lpms_icon_next_arrow);
        } else {
            vh.moreIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void onItemClicked(int position, View view) {
        // Taps are ignored in edit mode so that only the remove icons react.
        if (listener != null && !editMode) {
            listener.onItemClick(items, position);
        }
    }

    private void onMoreClicked(ContentBean content, View view) {
        if (listener != null && !editMode) {
            listener.onMoreClick(content);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onRemoveClicked(ContentBean content, View view) {
        // Removes the first matching element and rebinds everything, because the removed row's
        // data index and all later ones change.
        items.remove(content);
        notifyDataSetChanged();
        // Only for the "Recently played" source, and only when the item parses to a play list, is
        // the removal passed on to PlaylistManager. Otherwise the item only leaves this adapter.
        BaseLPPlayMusicList baseLPPlayMusicList = PlayMusicListFactory.instance.parseBaseList(content);
        if ("Recently played".equals(source) && baseLPPlayMusicList != null) {
            PlaylistManager.getInstance().removeMusicFromDirectory(baseLPPlayMusicList.toLPPLayMusicList(), source, "favorite");
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // onCreateViewHolder passes headerView itself, so this branch is taken there and
            // titleView stays null.
            if (itemView == headerView) {
                // 头部视图不查找子控件
            } else {
                titleView = itemView.findViewById(com.galsaza.triangle.R.id.text);
            }
        }
    }

    /**
     * ViewHolder类
     */
    public static class FavoriteItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is null when item_favorite_item_list has no view with the matching id.
         */
        public LinearLayout subLayout;
        public ImageView removeIcon;
        public ImageView favoriteIcon;
        public ImageView favoriteCircleIcon;
        public ImageView sourceIcon;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView moreIcon;
        public RelativeLayout layout;

        public FavoriteItemViewHolder(View itemView) {
            super(itemView);

            subLayout = itemView.findViewById(R.id.sub_ll);

            removeIcon = itemView.findViewById(R.id.item_remove_icon);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            favoriteCircleIcon = itemView.findViewById(R.id.favorite_icon_circle);
            sourceIcon = itemView.findViewById(R.id.item_source_icon);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            moreIcon = itemView.findViewById(R.id.item_favorite_more);
            layout = itemView.findViewById(R.id.vlayout);
        }
    }

}
