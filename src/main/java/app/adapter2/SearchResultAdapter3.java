/*
 * Binds a list of MediaBase search results into recycled list rows. An integer view mode, set by
 * setViewMode, decides which views show and how each row's title is colored. getView inflates a
 * row and caches its child views in a SearchResultViewHolder on first use. On every bind it
 * overwrites text, visibility and placeholder art, starts a thumbnail load and attaches click
 * handlers. Row taps go to OnItemActionListener with the whole list, and more-button taps go to a
 * StationDetailAdapter2.OnItemClickListener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import media.item.AlbumItem;
import media.item.MediaBase;
import media.item.RadioItem2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter3 extends BaseListAdapter {

    SelectionCallback selectionCallback;
    OnItemActionListener itemClickListener;
    /**
     * Receives more-button taps through onMoreClicked; while it is null those taps do nothing.
     */
    public StationDetailAdapter2.OnItemClickListener moreClickListener;

    /**
     * setItems stores the caller's list reference without copying it, so the caller's later
     * changes appear on the next bind. getCount treats null as an empty list.
     */
    private List<MediaBase> items = new ArrayList<>();
    /**
     * Chooses the branch in getView. Values 0 to 3 have branches; any other value leaves the
     * reused row's text and visibility as they were and only reloads the image and the listeners.
     */
    private int viewMode = 0;
    private Context context = null;

    public SearchResultAdapter3(Context context) {
        this.context = context;
    }

    private void onMoreClicked(int index, MediaBase item, View v) {
        if (moreClickListener != null) {
            moreClickListener.onItemClick(index, item);
        }
    }

    public List<MediaBase> getItems() {
        return items;
    }

    public void setItems(List<MediaBase> items) {
        this.items = items;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
    }

    public void setMoreClickListener(StationDetailAdapter2.OnItemClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setItemClickListener(OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MediaBase; the element is reached through
        // getItems().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder vHolder = null;
        View v = null;
        // A holder is built once per inflated row, so later binds of a recycled row skip the
        // findViewById lookups.
        if (convertView == null) {
            vHolder = new SearchResultViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_niheartradio_search_main, null);
            vHolder.albumArt = (ImageView) v.findViewById(R.id.vsong_img);
            vHolder.durationView = (TextView) v.findViewById(R.id.vsong_duration);
            vHolder.moreButton = v.findViewById(R.id.vmore);
            vHolder.singerView = (TextView) v.findViewById(R.id.vsong_singername);
            vHolder.titleView = (TextView) v.findViewById(R.id.vsong_name);
            vHolder.rootView = v;

            // The tint and the fonts below are applied only at inflation, because a recycled row
            // keeps its background and typefaces.
            if (FeatureFlags.showMoreButton) {
                vHolder.moreButton.setBackground(ThemeUtils.getTintedDrawable(
                        "select_icon_msc_preset",
                        ThemeColors.whitePlain,
                        ThemeColors.grayLabel
                ));
            }

            v.setTag(vHolder);
            ViewUtils.applyFonts(((ViewGroup) v));
        } else {
            v = convertView;
            vHolder = (SearchResultViewHolder) v.getTag();
        }
        // The branches below overwrite state left by the row's previous item, since a recycled row
        // still shows its old text, colors and visibility.
        final MediaBase item = items.get(position);
        if (viewMode == 0) {
            vHolder.durationView.setVisibility(View.GONE);
            vHolder.albumArt.setVisibility(View.VISIBLE);
            vHolder.moreButton.setVisibility(View.GONE);
            vHolder.titleView.setText(item.title);
            vHolder.singerView.setTextColor(ThemeColors.grayLabel);
            // A RadioItem2 puts its logoUrl field in the singer line; any other item uses
            // displayName.
            if (item instanceof RadioItem2) {
                RadioItem2 radioItem = ((RadioItem2) item);
                vHolder.singerView.setText(radioItem.logoUrl);
            } else {
                vHolder.singerView.setText(item.displayName);
            }

            vHolder.titleView.setCompoundDrawables(null, null, null, null);
            // Placeholder art hides the previous item's image until the load at the end of getView
            // replaces it.
            vHolder.albumArt.setImageResource(R.drawable.global_images);

            // With the flag on, only AlbumItem rows show the more button; with it off, the button
            // stays GONE from the line above.
            if (FeatureFlags.showMoreButton) {
                if (item instanceof AlbumItem) {
                    vHolder.moreButton.setVisibility(View.VISIBLE);
                } else {
                    vHolder.moreButton.setVisibility(View.GONE);
                }
            }

            // With no current device the title is white. Otherwise all three strings must match
            // exactly, case included, for accentTertiary. Unlike mode 3, there is no "<UNKNOWN>"
            // blanking here, and devInfoExt and its albumInfo strings must be non-null.
            DeviceItem device = WAApplication.sInstance.currentDevice;
            if (device != null) {
                DeviceInfoExt devInfoExt = device.devInfoExt;

                if (devInfoExt.albumInfo.title.equals(item.title) && devInfoExt.albumInfo.album.equals(item.album) && devInfoExt.albumInfo.artist.equals(item.artist)) {
                    vHolder.titleView.setTextColor(ThemeColors.accentTertiary);
                } else {
                    vHolder.titleView.setTextColor(ThemeColors.whitePlain);
                }
            } else {
                vHolder.titleView.setTextColor(ThemeColors.whitePlain);
            }
        } else if (viewMode == 1) {
            vHolder.albumArt.setVisibility(View.VISIBLE);
            vHolder.singerView.setVisibility(View.VISIBLE);
            vHolder.durationView.setVisibility(View.GONE);
            vHolder.moreButton.setVisibility(View.GONE);

            if (FeatureFlags.showMoreButton) {
                vHolder.moreButton.setVisibility(View.VISIBLE);
            }
            vHolder.titleView.setText(item.title);
            vHolder.singerView.setText(item.displayName);

            vHolder.titleView.setCompoundDrawables(null, null, null, null);
            vHolder.titleView.setTextColor(ThemeColors.whitePlain);
            vHolder.albumArt.setImageResource(R.drawable.global_images);
        } else if (viewMode == 2) {
            vHolder.albumArt.setVisibility(View.VISIBLE);
            vHolder.singerView.setVisibility(View.VISIBLE);
            vHolder.moreButton.setVisibility(View.GONE);
            // Mode 2 keeps albumArt's current drawable until the load below, and it skips
            // durationView when that view is missing.
            if (vHolder.durationView != null)
                vHolder.durationView.setVisibility(View.GONE);
            vHolder.titleView.setText(item.title);
            vHolder.titleView.setCompoundDrawables(null, null, null, null);
            vHolder.titleView.setTextColor(ThemeColors.whitePlain);
            vHolder.singerView.setText(item.displayName);
        } else if (viewMode == 3) {
            vHolder.albumArt.setVisibility(View.VISIBLE);
            vHolder.singerView.setVisibility(View.VISIBLE);
            vHolder.durationView.setVisibility(View.GONE);
            vHolder.moreButton.setVisibility(View.GONE);

            // Mode 3 requires every item to be a RadioItem2; otherwise the cast throws
            // ClassCastException.
            RadioItem2 radioItem = ((RadioItem2) item);
            vHolder.titleView.setText(item.title);
            vHolder.singerView.setText(radioItem.logoUrl);
            vHolder.titleView.setCompoundDrawables(null, null, null, null);

            vHolder.albumArt.setImageResource(R.drawable.global_images);

            DeviceItem device = WAApplication.sInstance.currentDevice;
            if (device == null) {
                vHolder.titleView.setTextColor(ThemeColors.whitePlain);
                // This return ends getView before the image load and click binding at the end.
                return v;
            }
            AlbumInfo albumInfo = device.devInfoExt.albumInfo;
            String album = albumInfo.album;
            String artist = albumInfo.artist;
            String title = albumInfo.title;
            // Placeholder "<UNKNOWN>" metadata is treated as empty
            if (artist.toUpperCase().contains("<UNKNOWN>")) {
                artist = "";
            }
            if (title.toUpperCase().contains("<UNKNOWN>")) {
                title = "";
            }
            if (album.toUpperCase().contains("<UNKNOWN>")) {
                album = "";
            }
            // Example: a device artist of "<Unknown> Band" upper-cases to contain "<UNKNOWN>" and
            // becomes "". It then matches an item whose artist is "", provided its title and album
            // also match exactly.
            if (title.equals(item.title) && album.equals(item.album) && artist.equals(item.artist)) {
                vHolder.titleView.setTextColor(ThemeColors.accentTertiary);
            } else {
                vHolder.titleView.setTextColor(ThemeColors.whitePlain);
            }
        }

        // The width_60 dimension in pixels is used for both sides, so thumbnails load as squares.
        // The placeholder and error image are both global_images, so a null or failing thumbUrl
        // still shows the default art.
        int imageWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageWidth, imageWidth);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(this.context, vHolder.albumArt, item.thumbUrl, config, null);

        // The listener is replaced on each bind so its captured position matches this row after
        // recycling. It passes the position and the entire list.
        vHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAction(position, getItems());
                }
            }
        });

        if (FeatureFlags.showMoreButton) {
            // The lambda captures this bind's position and item, replacing the listener from the
            // row's earlier use.
            vHolder.moreButton.setOnClickListener(v1 -> onMoreClicked(position, item, v1));
        }

        return v;
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the item when the list changes.
        return position;
    }

    public interface OnItemActionListener {
        void onAction(int index, List<MediaBase> items);
    }

    public interface SelectionCallback {

    }

    /**
     * Holds the child views found at inflation; it is stored as the row's tag and read back on
     * reuse.
     */
    static class SearchResultViewHolder {
        View rootView;
        ImageView albumArt;
        Button moreButton;
        TextView titleView, singerView, durationView;
    }
}
