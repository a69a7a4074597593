/*
 * Full-screen popup listing actions for one album or track, in one of two layouts chosen by
 * feature flags. The legacy list has a header row showing artwork, title and artist, plus a Cancel
 * footer row. The unified-search layout has a separate header, a source row, a favourite toggle
 * row and a cancel button. The caller picks an item with showAlbum, supplies actions with
 * setOptions and registers listeners. A list tap reports the chosen position with the filtered
 * options, and the favourite row adds or removes the item's music list through the media host.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SongOptionAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import logging.Logger;
import player.host.MediaInfoHolder;

public class SongOptionsDialog extends PopupWindow {
    private Context context = null;
    private View contentView = null;

    private ImageView artworkImage = null;
    private TextView titleView = null;
    private TextView artistView = null;
    private ListView listView = null;
    private View footerView = null;
    private Bitmap artworkBitmap = null;
    /**
     * Created without a Looper, this Handler runs on the looper of the thread that builds the
     * popup. The image loader stores its bitmap in artworkBitmap and sends an empty message, so
     * the image views are updated on that thread. A null bitmap falls back to iconResId, chosen in
     * showAlbum.
     */
    protected Handler artworkHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (artworkBitmap != null) {
                Logger.e("MUZO-UI", "iamge != null");
                // largeIcon exists only when its id is in the inflated layout, hence the check;
                // artworkImage comes from the list header, which findViews always inflates.
                if (largeIcon != null)
                    largeIcon.setImageBitmap(artworkBitmap);
                artworkImage.setImageBitmap(artworkBitmap);
            } else {
                Logger.e("MUZO-UI", "iamge == null");
                if (largeIcon != null)
                    largeIcon.setImageResource(iconResId);
                artworkImage.setImageResource(iconResId);

            }
        }
    };

    // unified search layout views
    private ImageView largeIcon;
    private TextView headerTitle;
    private TextView headerSubtitle;
    private LinearLayout wiimContent;
    private TextView wiimTitle;
    private TextView titleText;
    private TextView subtitleText;
    private TextView sourceTitle;
    private LinearLayout sourceLayout;
    private ImageView favoriteIcon;
    private TextView favoriteText;
    private ImageView sourceIcon;
    private LinearLayout wiimLayout;
    private TextView cancelButton;
    /**
     * Mirrors the last setFavorite call and decides whether tapping the favourite row adds or
     * removes the item.
     */
    private boolean isFavorite = false;
    private AlbumInfo albumInfo;

    /**
     * These listeners are package-private and default to null; the click handlers check them
     * before each call.
     */
    OnCancelListener cancelListener = null;
    OnOptionClickListener optionListener = null;

    public SongOptionsDialog(Activity activity) {
        super(activity);
        context = activity;

        // The unified layout is used only when unifiedSearchEnabled is on and legacyListLayout is
        // off. The same test recurs in findViews, bindClicks, updateOptions and showAlbum, so the
        // header, footer, row index offset and list height all follow one layout choice.
        int layId = (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacyListLayout) ? R.layout.dlg_song_options_unifiledsearch : R.layout.dlg_song_options;
        contentView = LayoutInflater.from(activity).inflate(layId, null);
        // When the device has a navigation bar, bottom padding keeps the content above it, because
        // the popup fills the screen with clipping disabled.
        if (UiUtils.hasNavigationBar(activity)) {
            contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_32));
        }

        this.setContentView(contentView);
        findViews();
        bindClicks();

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setClippingEnabled(false);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // With coreA set, the background is a solid theme colour or a launch image, depending on
        // solidBackground; otherwise it is always the solid theme colour.
        if (FeatureFlags.coreA) {
            Drawable background;
            if (FeatureFlags.solidBackground) {
                background = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                background = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (background != null) {
                this.setBackgroundDrawable(background);
            }
        } else {
            this.setBackgroundDrawable(new ColorDrawable(ThemeColors.contentBgColor));
        }
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
    }

    private void bindClicks() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                SongOptionAdapter adapter = currentAdapter();
                // Without a list or adapter, taps are ignored.
                if (adapter == null) {
                    return;
                }

                // The footer row acts as Cancel: it notifies cancelListener and then closes the
                // popup.
                if (view == footerView) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                } else {
                    if (optionListener != null) {
                        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacyListLayout) {
                            optionListener.onOptionSelected(pos, adapter.getOptions());
                        } else {
                            // In the legacy layout, position 0 is the header row, so the option
                            // index is pos - 1. For example, tapping pos 2 reports option 1, and
                            // header taps are dropped. The unified layout has no header, so pos is
                            // passed unchanged.
                            if (pos > 0) optionListener.onOptionSelected(pos - 1, adapter.getOptions());
                        }
                    }
                }
            }
        });

        if (cancelButton != null) {
            // This button closes the popup without calling cancelListener, unlike the footer row.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (wiimLayout != null) {
            wiimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only after showAlbum has stored a list. Each known album subclass is
                    // cast to read its mMusicList; any other type uses the base field. isFavorite
                    // then decides between remove and add, and the popup closes.
                    if (albumList != null) {
                        if (albumInfo instanceof JalsaLinAlbumInfo) {
                            LPPlayMusicList musicList = ((JalsaLinAlbumInfo) albumInfo).mMusicList;
                            if (isFavorite) {
                                MediaInfoHolder.host.removeFavorite(musicList);
                            } else {
                                MediaInfoHolder.host.addFavorite(musicList);
                            }
                        } else if (albumInfo instanceof DeezerAlbumInfo) {
                            LPPlayMusicList musicList = ((DeezerAlbumInfo) albumInfo).mMusicList;
                            if (isFavorite) {
                                MediaInfoHolder.host.removeFavorite(musicList);
                            } else {
                                MediaInfoHolder.host.addFavorite(musicList);
                            }
                        } else if (albumInfo instanceof NewReleaseDetailTracks) {
                            LPPlayMusicList musicList = ((NewReleaseDetailTracks) albumInfo).mMusicList;
                            if (isFavorite) {
                                MediaInfoHolder.host.removeFavorite(musicList);
                            } else {
                                MediaInfoHolder.host.addFavorite(musicList);
                            }
                        } else {
                            LPPlayMusicList musicList = albumInfo.mMusicList;
                            if (isFavorite) {
                                MediaInfoHolder.host.removeFavorite(musicList);
                            } else {
                                MediaInfoHolder.host.addFavorite(musicList);
                            }
                        }
                        dismiss();
                    }
                }
            });
        }

    }

    private SongOptionAdapter createAdapter() {
        return new SongOptionAdapter(this.context);
    }

    /**
     * Adding a header or footer makes ListView wrap its adapter in a HeaderViewListAdapter, so the
     * SongOptionAdapter is unwrapped in that case. Returns null when the list view was not found.
     */
    private SongOptionAdapter currentAdapter() {
        if (listView == null) {
            return null;
        }

        SongOptionAdapter adapter = null;

        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (SongOptionAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (SongOptionAdapter) listView.getAdapter();
        }

        return adapter;
    }

    private TextView cancelLabel;

    /**
     * Views are looked up by id in both layouts. An id absent from the inflated layout yields
     * null, which is why most unified-layout views are null-checked before use.
     */
    private void findViews() {
        //list view
        listView = (ListView) contentView.findViewById(R.id.vlist);

        //header view
        View headerView = LayoutInflater.from(this.context).inflate(R.layout.item_option_header_info, null);
        //icon
        this.artworkImage = (ImageView) headerView.findViewById(R.id.vicon);
        //title
        this.titleView = (TextView) headerView.findViewById(R.id.vtitle);
        //artist
        this.artistView = (TextView) headerView.findViewById(R.id.vname);

        largeIcon = (ImageView) contentView.findViewById(R.id.vicon_u);
        headerTitle = contentView.findViewById(R.id.vtitle_u);
        if (headerTitle != null) headerTitle.setTextColor(ThemeColors.whitePlain);
        sourceIcon = contentView.findViewById(R.id.vsource_u);
        headerSubtitle = contentView.findViewById(R.id.vsubtitle_u);
        if (headerSubtitle != null) headerSubtitle.setTextColor(ThemeColors.grayLabel);

        wiimContent = contentView.findViewById(R.id.vg_wiim_content);
        wiimTitle = contentView.findViewById(R.id.vTitle_wiim);
        if (wiimTitle != null) wiimTitle.setTextColor(ThemeColors.grayLabel);

        titleText = contentView.findViewById(R.id.vtitle);
        if (titleText != null) titleText.setTextColor(ThemeColors.whitePlain);
        subtitleText = contentView.findViewById(R.id.vsubtitle);
        if (subtitleText != null) subtitleText.setTextColor(ThemeColors.whitePlain);

        sourceTitle = contentView.findViewById(R.id.vtitle_source);
        if (sourceTitle != null) sourceTitle.setTextColor(ThemeColors.grayLabel);
        sourceLayout = contentView.findViewById(R.id.vsource_ll);

        favoriteIcon = contentView.findViewById(R.id.vicon_wiim_favorite);
        favoriteText = contentView.findViewById(R.id.v_wiim_txt);

        wiimLayout = contentView.findViewById(R.id.v_wiim_ll);

        cancelButton = contentView.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setTextColor(ThemeColors.whitePlain);
            cancelButton.setText(ThemeUtils.getLocalizedText("playview_Cancel"));
        }


        this.titleView.setTextColor(ThemeColors.whitePlain);
        headerView.setBackgroundColor(ThemeColors.contentBgColor);
        headerView.setClickable(false);
        // The third argument, false, makes the header row non-selectable. Header and footer are
        // added before setAdapter, which older Android versions require.
        if (!FeatureFlags.unifiedSearchEnabled || FeatureFlags.legacyListLayout)
            listView.addHeaderView(headerView, null, false);

        //cancel
        footerView = LayoutInflater.from(this.context).inflate(R.layout.item_cancel_layout, null);
        cancelLabel = (TextView) footerView.findViewById(R.id.vtitle);
        cancelLabel.setText(ThemeUtils.getLocalizedText("content_Cancel"));
        cancelLabel.setEnabled(false);
        cancelLabel.setTextColor(ThemeColors.whitePlain);
        cancelLabel.setBackgroundColor(ThemeColors.contentBgColor);

        if (!FeatureFlags.unifiedSearchEnabled || FeatureFlags.legacyListLayout)
            listView.addFooterView(footerView);

        // adapter
        SongOptionAdapter adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Drops type-5 options that are not enabled, resizes the list so every row fits without
     * scrolling, then hands the result to the adapter. With 3 options, the legacy height is
     * 3*font_50 for the rows, plus font_50 for the header and font_60 for the footer. The unified
     * height is 3*width_60 + width_15.
     */
    private void updateOptions(List<SongOptionItem> options) {
        SongOptionAdapter adapter = currentAdapter();
        if (adapter == null) {
            return;
        }

        List<SongOptionItem> newOptions = new ArrayList<>();
        if (options != null) {
            for (SongOptionItem option : options) {
                // Any option whose type is not 5 is kept; a type-5 option is kept only when
                // bEnable is true.
                if (option.option_Type != 5 || option.bEnable) {
                    newOptions.add(option);
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int normalHeight = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.font_50);
        int footerHeight = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.font_60);

        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacyListLayout) {
            normalHeight = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_60);
            int spaceHeight = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_15);
            params.height = newOptions.size() * normalHeight + spaceHeight;
        } else {
            params.height = newOptions.size() * normalHeight + normalHeight + footerHeight;
        }
        listView.setLayoutParams(params);

        adapter.setOptions(newOptions);
        // The adapter gets a new list and is notified, so rows are rebuilt from newOptions.
        adapter.notifyDataSetChanged();
    }

    /**
     * Skips when there is no music list or no media host, which leaves the favourite row as it
     * was. Otherwise the host is queried inside a task posted to the main thread, and the row is
     * updated there.
     */
    private void refreshFavoriteState(LPPlayMusicList musicList) {
        if (musicList == null) {
            return;
        }
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    setFavorite(MediaInfoHolder.host.isFavorite(musicList));
                }
            });
        }
    }

    /** Shows the favourite row as "add" or "remove" for the item's favourite state. */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        if (!isFavorite) {
            if (favoriteIcon != null) {
                favoriteIcon.setImageDrawable(MediaInfoHolder.resources.getDrawable(R.drawable.icon_option1));
            }
            if (favoriteText != null) {
                favoriteText.setText(MediaInfoHolder.getResourceString(R.string.lpms_more_project_favorite));
            }
        } else {
            if (favoriteIcon != null) {
                favoriteIcon.setImageDrawable(MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked));
            }
            if (favoriteText != null) {
                favoriteText.setText(MediaInfoHolder.getResourceString(R.string.lpms_more_project_unfavorite));
            }
        }
    }

    /**
     * Fills the unified header and source row. The source label starts as the album's
     * getSourceType and is replaced for the three known subclasses. The label is also the key for
     * the provider logo, so a DeezerAlbumInfo looks up "Deezer". Favourite state is refreshed only
     * when sourceTitle exists; without it, the label stays "unknow" for the logo lookup.
     */
    private void bindAlbumInfo(AlbumInfo albumInfo) {
        String title = "unknow";
        if (sourceTitle != null) {
            title = albumInfo.getSourceType();
            if (albumInfo instanceof JalsaLinAlbumInfo) {
                refreshFavoriteState(((JalsaLinAlbumInfo) albumInfo).mMusicList);
                title = "jalsaLin";
            } else if (albumInfo instanceof DeezerAlbumInfo) {
                refreshFavoriteState(((DeezerAlbumInfo) albumInfo).mMusicList);
                title = "Deezer";
            } else if (albumInfo instanceof NewReleaseDetailTracks) {
                refreshFavoriteState(((NewReleaseDetailTracks) albumInfo).mMusicList);
                title = "Veltabex";
            } else {
                refreshFavoriteState(albumInfo.mMusicList);
            }
            sourceTitle.setText(title);
        }

        if (headerTitle != null) {
            headerTitle.setText(albumInfo.title);
        }

        if (headerSubtitle != null) {
            headerSubtitle.setText(albumInfo.artist);
        }
        // The source row is shown only when the item has a non-empty artist.
        if (TextUtils.isEmpty(albumInfo.artist)) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }

        if (sourceIcon != null) {
            Integer resId = SourceCatalog.instance.getProviderLogos().get(title);
            // With no logo for the label, the source icon keeps its previous image.
            if (resId != null) {
                sourceIcon.setImageResource(resId);
            }
        }
    }

    /**
     * Keeps only visible items, then updateOptions filters again by type and enabled state.
     * options must not be null, because it is iterated directly.
     */
    public void setOptions(List<SongOptionItem> options) {
        List<SongOptionItem> opList = new ArrayList<>();

        for (SongOptionItem item : options) {
            if (item.bVisible) {
                opList.add(item);
            }
        }

        updateOptions(opList);
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Alias for setCancelListener; the listener fires on a footer-row tap, not on every dismissal.
     */
    public void setOnDismissCallback(OnCancelListener listener) {
        setCancelListener(listener);
    }

    public void setOptionListener(OnOptionClickListener listener) {
        optionListener = listener;
    }

    /**
     * Alias for setOptionListener.
     */
    public void setOnOptionClickListener(OnOptionClickListener listener) {
        setOptionListener(listener);
    }

    /**
     * Alias for setOptions, with the same visibility filtering.
     */
    public void setOptionList(List<SongOptionItem> options) {
        setOptions(options);
    }

    public void setSourceLabel(String label) {
    }

    public interface OnOptionClickListener {
        void onOptionSelected(int position, List<SongOptionItem> options);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * The list and index from the last showAlbum call; they are stored even when the index turns
     * out to be out of range.
     */
    public List<AlbumInfo> albumList;
    public int selectedIndex;

    /**
     * Placeholder drawable for the current item, and the image used when the loaded bitmap is
     * null.
     */
    int iconResId;

    /**
     * Returns early on a null or empty list, or an index past the end, leaving the views as they
     * were. Otherwise it sets the header text and a placeholder, and starts the artwork load. In
     * the unified layout it then binds the source and favourite rows.
     */
    public void showAlbum(List<AlbumInfo> albumList, int index) {
        this.albumList = albumList;
        this.selectedIndex = index;

        // check
        if (albumList == null || albumList.size() == 0) return;

        if (index >= this.albumList.size()) return;
        this.albumInfo = this.albumList.get(index);

        // title text and title Image
        titleView.setText(this.albumList.get(index).title);
        artistView.setText(this.albumList.get(index).artist);

        if (artworkImage == null) {
            return;
        }

        // jalsaLin items use their own placeholder. It is also the fallback if the loaded
        // bitmap is null.
        if (albumList.get(index) instanceof JalsaLinAlbumInfo)
            iconResId = R.drawable.iheart_artwork;
        else
            iconResId = R.drawable.global_images;

        artworkImage.setImageResource(iconResId);
        // Loads a square bitmap of width_80 pixels, with memory caching on and disk caching of the
        // source image. onError does nothing, so the placeholder already set stays visible.
        int iconSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadBitmap(context, albumList.get(index).albumArtURI, config,
                new BitmapLoadingListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        artworkBitmap = bitmap;
                        artworkHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError() {
                    }
                });

        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacyListLayout) {
            bindAlbumInfo(albumInfo);
        }
    }

    /**
     * The favourite section is shown only when requested and the media host reports a logged-in
     * user; any other case hides it.
     */
    public void setWiimVisible(boolean visible) {
        if (visible && MediaInfoHolder.host.isLoggedIn()) {
            wiimContent.setVisibility(View.VISIBLE);
        } else {
            wiimContent.setVisibility(View.GONE);
        }
    }
}
