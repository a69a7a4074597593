/*
 * Renders Tidal search results in one list whose rows take one of four looks, picked by mode. Mode
 * 0 shows the artist name with a cover. Mode 1 shows title, artist, duration, a more button, and a
 * highlight when the row matches the current device's track. Mode 2 shows title and artist, and
 * mode 3 the title alone. Every row inflates the same layout holding four boxes, and getView shows
 * only the box for the current mode. Row taps go to SearchItemListener and more-button taps to
 * SearchMoreListener; both receive the position together with the whole items list.
 */
package app.tidal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;
import format.TimeFormat;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalSearchAdapter extends BaseListAdapter {
    private Context context;
    private List<TiDalTracksBaseItem> items = new ArrayList<TiDalTracksBaseItem>();
    /**
     * Read on every getView, so setMode affects only rows bound after it is called.
     */
    private int mode = 0;//模式

    /**
     * When true the mode-1 more button is made INVISIBLE, which still keeps its space in the row,
     * rather than GONE.
     */
    private boolean hideMore = false;

    public TidalSearchAdapter(Context context) {
        this.context = context;
    }

    public List<TiDalTracksBaseItem> getItems() {
        return items;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    /**
     * Stores the caller's list itself; getItems returns that same reference and both listeners are
     * handed it.
     */
    public void setItems(List<TiDalTracksBaseItem> items) {
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list is counted as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the element at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    SearchItemListener itemListener;

    public void setItemListener(SearchItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SearchItemHolder holder;
        // Only the root view is kept at inflation; child views are looked up on each bind because
        // which box they belong to depends on mode.
        if (view == null) {
            holder = new SearchItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tidal_search_main, null);
            holder.rootView = view;
            view.setTag(holder);
        } else {
            holder = (SearchItemHolder) view.getTag();
        }

        // This assignment compiles without a cast, so every TiDalTracksBaseItem is an AlbumInfo.
        final AlbumInfo info = items.get(position);
        // One branch runs for modes 0 to 3; any other mode skips them all, so a recycled row keeps
        // its old boxes and text and a new row shows the layout as inflated.
        if (mode == 0) {
            // All four boxes are set each time, not just the shown one, so a row recycled from
            // another mode hides its old box.
            RelativeLayout v1 = (RelativeLayout) view.findViewById(R.id.vbox1);
            v1.setVisibility(RelativeLayout.VISIBLE);
            RelativeLayout v2 = (RelativeLayout) view.findViewById(R.id.vbox2);
            v2.setVisibility(RelativeLayout.GONE);
            RelativeLayout v3 = (RelativeLayout) view.findViewById(R.id.vbox3);
            v3.setVisibility(RelativeLayout.GONE);
            RelativeLayout v4 = (RelativeLayout) view.findViewById(R.id.vbox4);
            v4.setVisibility(RelativeLayout.GONE);

            // Mode 0 sets only iconView and titleView, and titleView shows the artist, not the
            // title.
            holder.iconView = (ImageView) view.findViewById(R.id.vicon1);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle1);
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
            holder.titleView.setText(info.artist);
            // Modes 0 and 3 use drawable 016 as placeholder and error image; modes 1 and 2 use
            // 013.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        } else if (mode == 1) {
            RelativeLayout v1 = (RelativeLayout) view.findViewById(R.id.vbox1);
            v1.setVisibility(RelativeLayout.GONE);
            RelativeLayout v2 = (RelativeLayout) view.findViewById(R.id.vbox2);
            v2.setVisibility(RelativeLayout.VISIBLE);
            RelativeLayout v3 = (RelativeLayout) view.findViewById(R.id.vbox3);
            v3.setVisibility(RelativeLayout.GONE);
            RelativeLayout v4 = (RelativeLayout) view.findViewById(R.id.vbox4);
            v4.setVisibility(RelativeLayout.GONE);

            holder.iconView = (ImageView) view.findViewById(R.id.vicon2);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle21);
            holder.artistView = (TextView) view.findViewById(R.id.vtitle22);
            holder.durationView = (TextView) view.findViewById(R.id.vsong_duration2);
            holder.moreButton = (Button) view.findViewById(R.id.vmore2);
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.titleView.setText(info.title);
            holder.artistView.setText(info.artist);
            holder.durationView.setText(TimeFormat.formatDuration(info.duration));

            // The current device is read at bind time, so rows already on screen keep their color
            // until they are bound again.
            DeviceItem curDevice = WAApplication.sInstance.currentDevice;
            DeviceInfoExt devInfoExt = curDevice == null ? null : curDevice.devInfoExt;
            // A row is highlighted only when its title, album and artist all equal those of the
            // device's current track; with no current device none is. The albumInfo fields are
            // dereferenced here, so they must be non-null.
            if (devInfoExt != null && devInfoExt.albumInfo.title.equals(info.title)
                    && devInfoExt.albumInfo.album.equals(info.album)
                    && devInfoExt.albumInfo.artist.equals(info.artist)) {
                holder.titleView.setTextColor(ThemeColors.accentTertiary);
                holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
            } else {
                holder.titleView.setTextColor(ThemeColors.whitePlain);
                holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
            }

            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);

            // Re-set on each bind for the same reason as the row listener: it captures the current
            // position.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.onMoreClick(position, items);
                    }
                }
            });

            holder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);
            // The button background is rebuilt on each bind from the application resources and
            // tinted with a color list made from whitePlain and grayLabel.
            Drawable dw = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
            dw = ThemeUtils.mutateDrawable(dw);
            dw = ThemeUtils.tintDrawable(dw, ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel));
            holder.moreButton.setBackground(dw);
        } else if (mode == 2) {
            // Mode 2 colors both title and artist whitePlain and has no highlight or more button.
            RelativeLayout v1 = (RelativeLayout) view.findViewById(R.id.vbox1);
            v1.setVisibility(RelativeLayout.GONE);
            RelativeLayout v2 = (RelativeLayout) view.findViewById(R.id.vbox2);
            v2.setVisibility(RelativeLayout.GONE);
            RelativeLayout v3 = (RelativeLayout) view.findViewById(R.id.vbox3);
            v3.setVisibility(RelativeLayout.VISIBLE);
            RelativeLayout v4 = (RelativeLayout) view.findViewById(R.id.vbox4);
            v4.setVisibility(RelativeLayout.GONE);

            holder.iconView = (ImageView) view.findViewById(R.id.vicon3);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle3);
            holder.artistView = (TextView) view.findViewById(R.id.vsong_singername3);
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.artistView.setTextColor(ThemeColors.whitePlain);
            holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
            holder.titleView.setText(info.title);
            holder.artistView.setText(info.artist);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        } else if (mode == 3) {
            RelativeLayout v1 = (RelativeLayout) view.findViewById(R.id.vbox1);
            v1.setVisibility(RelativeLayout.GONE);
            RelativeLayout v2 = (RelativeLayout) view.findViewById(R.id.vbox2);
            v2.setVisibility(RelativeLayout.GONE);
            RelativeLayout v3 = (RelativeLayout) view.findViewById(R.id.vbox3);
            v3.setVisibility(RelativeLayout.GONE);
            RelativeLayout v4 = (RelativeLayout) view.findViewById(R.id.vbox4);
            v4.setVisibility(RelativeLayout.VISIBLE);

            // Mode 3 shows only the title, with the 016 placeholder as in mode 0.
            holder.titleView = (TextView) view.findViewById(R.id.vtitle4);
            holder.iconView = (ImageView) view.findViewById(R.id.vicon4);
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
            holder.titleView.setText(info.title);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        }
        // Set after the mode branches, so every mode gets the row click.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, items);
                }
            }
        });
        return view;
    }

    /**
     * Called only from the mode-1 more button; while null, those taps do nothing.
     */
    private SearchMoreListener moreListener;

    public void setMoreListener(SearchMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface SearchMoreListener {

        /**
         * Receives the tapped position and the adapter's full list, so position indexes into that
         * list.
         */
        void onMoreClick(int position, List<TiDalTracksBaseItem> items);
    }

    /**
     * Fields are reassigned by getView for the active mode, so after a bind they point into that
     * mode's box.
     */
    static class SearchItemHolder {
        public View rootView = null;
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView albumView = null;
        public TextView ratingView = null;
        private TextView durationView = null;
        private Button moreButton = null;
        private TextView artistView = null;
    }

    /**
     * Called for row taps in every mode, with the position and the adapter's full list.
     */
    public interface SearchItemListener {
        void onItemClick(int position, List<TiDalTracksBaseItem> items);
    }

}
