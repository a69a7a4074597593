/*
 * Shows the favourite albums stored under one favourites key in albumAction, in a ListView topped
 * by a header that holds a blurred cover image, a play/pause button and a play-all preset button.
 * onCreateView inflates the layout and runs initView, bindSlots and initUtils in that order, and
 * onActivityCreated then calls reloadAdapter to refresh the empty state and install a new
 * AlbumInfoAdapter. The playback controls read the current device from WAApplication.sInstance:
 * they either start a new favourite queue or switch play and pause through the active
 * DeviceService, keeping the locally stored DLNA status and the header icon in step. Observer
 * messages repaint the list or trigger a theme hook.
 */
package com.galsaza.view.pagesmsccontent.favorites;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.pagesmsccontent.FragTabFavoriteBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import ui.ViewUtils;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;
import source.SourceTypes;

/**
 * The views, including the header widgets, are null until initView runs, and most methods below
 * assume it has already run.
 */
public class FragTabFavorite extends FragTabFavoriteBase {
    ListView listView;
    TextView titleView;
    Button backButton;

    TextView emptyTextView;
    TextView emptyTip2View;
    TextView emptyTip3View;
    View emptyLayout;
    ImageView emptyImageView;

    Button moreButton;
    TextView emptyLabel = null;

    /**
     * Stays null until initView inflates it; refreshContent and updatePlayIcon check it before
     * touching the list or the header widgets.
     */
    View headerView = null;
    ImageView headerBgView = null;
    ImageView playButton = null;
    ImageView presetButton = null;
    String title = "";
    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, so the
     * Runnables that update posts run there.
     */
    Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Set only by reloadAdapter; the local variable in createAdapter shadows this field, and
     * onItemClick and optionDel take their adapter from listView instead.
     */
    private AlbumInfoAdapter adapter = null;

    /**
     * Returns at once when there is no current device. When the playing track is not a favourite,
     * this starts every favourite from index 0 as a new queue; otherwise it toggles play and pause
     * on the device.
     */
    private void togglePlayback() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null)
            return;

        DeviceInfoExt devInfo = currentDevice.devInfoExt;

        if (!isCurrentInFavorites()) {
            // The album URLs are passed through AlbumRepository.fixAlbumUrls before playback;
            // createAdapter hands the list to the adapter without this step.
            List<AlbumInfo> albums = AlbumRepository.fixAlbumUrls(albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default"));
            SourceItemBase sourceItem = new SourceItemBase();
            // The local time is appended, so each queue started here is named with the time it
            // began.
            sourceItem.Name = "MyFavouriteQueue" + PresetModeItem.getLocalFormatTime();
            sourceItem.Source = "MyFavouriteQueue";
            sourceItem.SearchUrl = "";
            sourceItem.isRadio = false;

            QueuePlaybackHelper.playAlbumTracks(sourceItem, albums, 0);
            withWaiting3sShowing();
        } else {
            // Example: STOPPED calls play and records PLAYING, PLAYING calls pause and records
            // PAUSED_PLAYBACK, and PAUSED_PLAYBACK calls play and records PLAYING. Any other
            // status calls nothing but is still written back and redrawn below; with no active
            // DeviceService the method returns before writing.
            String playStatus = devInfo.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null)
                    return;

                deviceService.play();
                playStatus = "PLAYING";

            } else if (playStatus.equals("PLAYING")) {
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null)
                    return;

                deviceService.pause();
                playStatus = "PAUSED_PLAYBACK";

            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (deviceService == null)
                    return;

                deviceService.play();
                playStatus = "PLAYING";
            }
            // Records the expected status on the device info and redraws the icon at once, before
            // the device reports anything.
            devInfo.setDlnaPlayStatusByLocal(playStatus);
            updatePlayIcon(playStatus);
        }
    }

    /**
     * Picks the empty state from the current album count, then builds a TYPE_THIRD adapter over
     * the favourites with a more-options listener and an item click listener.
     */
    private AlbumInfoAdapter createAdapter() {
        List<AlbumInfo> albums = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default");

        if (albums.size() == 0) {
            if (FeatureFlags.useEmptyLayout) {
                showEmptyView(cview, true);
            } else {
                emptyLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (FeatureFlags.useEmptyLayout) {
                showEmptyView(cview, false);
            } else {
                emptyLabel.setVisibility(View.GONE);
            }
        }
        AlbumInfoAdapter adapter = new AlbumInfoAdapter(getActivity());
        adapter.setDisplayType(AlbumInfoAdapter.ViewDisplayType.TYPE_THIRD);
        adapter.setAlbums(albums);
        // Hands the list and position to the options dialog and enables delete and favourite
        // options; singer and album options are turned off for items whose source type contains
        // the checked substring, then the dialog is shown over listView.
        adapter.setMoreClickListener(new AlbumInfoAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> list) {
                setAlbumInfos(list, position);
                setDelOption(true);
                setFavoriteOption();
                if (list.get(position).getSourceType().contains("Ximalaya")) {
                    setSingerOption(false);
                    setAlbumOption(false);
                } else {
                    setSingerOption(true);
                    setAlbumOption(true);
                }

                showDlg(listView);
            }
        });
        adapter.setItemClickListener(new AlbumInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {
                AlbumInfoAdapter adapter;
                // initView adds a header view, so getAdapter returns a HeaderViewListAdapter
                // wrapping ours, and the AlbumInfoAdapter must be unwrapped before its albums can
                // be read.
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    adapter = (AlbumInfoAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                } else {
                    adapter = (AlbumInfoAdapter) listView.getAdapter();
                }

                List<AlbumInfo> albums = AlbumRepository.fixAlbumUrls(adapter.getAlbums());
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = "MyFavouriteQueue" + PresetModeItem.getLocalFormatTime();
                sourceItem.Source = "MyFavouriteQueue";
                sourceItem.SearchUrl = "";
                sourceItem.isRadio = false;

                // The position reported by the adapter is used as the start index, so playback
                // begins at the clicked album and the rest of the list follows in the same queue.
                QueuePlaybackHelper.playAlbumTracks(sourceItem, albums, position);
                withWaiting3sShowing();
            }
        });
        return adapter;
    }

    /**
     * Albums with a blank playUri are skipped quietly. A restricted-source album is kept only when
     * allowRestrictedSource is set; otherwise the first one found shows a toast and ends the
     * action with nothing queued. Example: with the flag off, A, restricted B, C stops at B.
     */
    private void playAllFavorites() {
        List<AlbumInfo> datas = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default");
        List<AlbumInfo> subList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < datas.size(); i++) {
            AlbumInfo info = datas.get(i);
            if (info.playUri.trim().length() > 0) {
                if (!info.getSourceType().equals(SourceTypes.restrictedSource)) {
                    subList.add(info);
                } else {
                    if (FeatureFlags.allowRestrictedSource) {
                        subList.add(info);
                    } else {
                        Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("idea_home_toast_001"), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
        // Describes one queue named MyFavouriteQueue with no search URL, paging or image, titled
        // with the page title and holding the filtered albums, for doPresetAlbums to play.
        PresetModeItem item = new PresetModeItem();
        item.activity = this.getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = "";
        item.albumlist = subList;
        item.queueName = "MyFavouriteQueue";
        item.sourceType = "MyFavouriteQueue";
        item.isRadio = false;

        doPresetAlbums(item);
    }

    /**
     * True when at least one favourite has a non-blank playUri and is not restricted-source. This
     * check ignores allowRestrictedSource, so a list of only restricted albums disables the preset
     * button even when that flag is on.
     */
    private boolean hasPlayableAlbums() {
        boolean hasPlayableAlbums = false;

        List<AlbumInfo> datas = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default");
        List<AlbumInfo> subList = new ArrayList<AlbumInfo>();
        for (AlbumInfo info : datas) {
            if (info.playUri.trim().length() > 0 && !info.getSourceType().equals(SourceTypes.restrictedSource)) {
                subList.add(info);
            }
        }
        hasPlayableAlbums = (subList.size() > 0);

        return hasPlayableAlbums;
    }

    /**
     * False when there is no device or no devInfoExt; otherwise true only when some favourite
     * matches the current track on artist, album and title together.
     */
    private boolean isCurrentInFavorites() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null)
            return false;

        DeviceInfoExt devInfo = currentDevice.devInfoExt;
        if (devInfo == null)
            return false;

        boolean result = false;
        AlbumInfo albumInfo = devInfo.albumInfo;
        String artist = albumInfo.artist;
        String album = albumInfo.album;
        String title = albumInfo.title;

        for (int i = 0; i < albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default").size(); i += 1) {
            AlbumInfo fav = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default").get(i);
            String artist2 = fav.artist;
            String album2 = fav.album;
            String title2 = fav.title;

            // The current track's artist, album and title are dereferenced, so all three must be
            // non-null; a null field on a favourite just makes equals return false.
            if (artist.equals(artist2) && album.equals(album2) && title.equals(title2)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Expects at least one favourite, since it reads get(0); refreshContent calls it only when the
     * list is non-empty.
     */
    private void loadHeaderImage() {
        int screenHeight = WAApplication.sInstance.menuTopOffset;
        float dimension = WAApplication.sInstance.getResources().getDimension(R.dimen.width_150);
        new ImageLoadConfig.OverrideSize(screenHeight, (int) dimension);
        ImageLoadConfig config = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
        GlideMgtUtil.loadBitmap(getContext(),
                albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default").get(0).albumArtURI,
                config,
                new BitmapLoadingListener() {
                    // Both callbacks check getActivity() because the bitmap can arrive after the
                    // fragment is detached, and drawing into headerBgView then must be skipped.
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (getActivity() != null) {
                            BlurBitmapUtils.setBlurredImageWithScale(headerBgView, bitmap, ImageView.ScaleType.FIT_XY);
                        }
                    }

                    @Override
                    public void onError() {
                        if (getActivity() != null) {
                            ImageLoader.loadImage(headerBgView, getActivity(), R.drawable.global_banner);
                        }
                    }
                });

    }

    /**
     * Updates the empty state first. For a non-empty list it also needs a current device, shows
     * the list, sets the play icon and loads the header image; for an empty list it hides the list
     * and shows the empty message.
     */
    private void refreshContent() {
        List<AlbumInfo> albums = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default");

        if (albums.size() == 0) {
            if (FeatureFlags.useEmptyLayout) {
                showEmptyView(cview, true);
            } else {
                emptyLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (FeatureFlags.useEmptyLayout) {
                showEmptyView(cview, false);
            } else {
                emptyLabel.setVisibility(View.GONE);
            }
        }
        if (albums.size() > 0) {
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            // With no current device the method returns here, so the play icon and the header
            // image keep whatever they showed before.
            if (currentDevice == null) {
                return;
            }

            DeviceInfoExt devInfo = currentDevice.devInfoExt;
            listView.setVisibility(View.VISIBLE);
            // The device status drives the icon only when the playing track is a favourite; any
            // other track shows the STOPPED icon.
            if (isCurrentInFavorites())
                updatePlayIcon(devInfo.getDlnaPlayStatus());
            else
                updatePlayIcon("STOPPED");

            loadHeaderImage();
        } else {
            // headerView is set in initView, so this check hides the list only after the views
            // exist.
            if (headerView != null) {
                listView.setVisibility(View.GONE);
            }
            if (FeatureFlags.useEmptyLayout) {
                setEmptyText(cview, ThemeUtils.getLocalizedText("favorite_Favorites_is_empty_"));
                showEmptyView(cview, true);
            } else {
                emptyLabel.setText(ThemeUtils.getLocalizedText("favorite_Favorites_is_empty_"));
                emptyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both STOPPED and PAUSED_PLAYBACK map to the pause drawable and PLAYING maps to the play
     * drawable; any other status leaves the icon unchanged. The status must be non-null.
     */
    private void updatePlayIcon(String status) {
        if (headerView != null) {
            if (status.equals("STOPPED")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            } else if (status.equals("PLAYING")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_play);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    private void updateTheme() {
        // emptyLabel and the vcontent layout are used without null checks, so initView must have
        // found them; the optional empty views are checked.
        RelativeLayout vcontent = (RelativeLayout) cview.findViewById(R.id.vcontent);
        vcontent.setBackgroundColor(ThemeColors.contentBgColor);

        emptyLabel.setTextColor(ThemeColors.whitePlain);
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (emptyTextView != null) {
            emptyTextView.setTextColor(ThemeColors.whitePlain);
        }

        int tint = ThemeColors.grayLabel;
        WAApplication context = WAApplication.sInstance;
        // Loads the favourites drawable and tints it with the gray label color for the empty-state
        // image.
        Drawable drawable = ThemeUtils.getDrawable(context, 0, "sourcemanage_favourite_001_an");
        drawable = ThemeUtils.applyAlpha(context, drawable, tint);

        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Works like isCurrentInFavorites but matches on playUri rather than artist, album and title,
     * so devInfoExt and its albumInfo must be non-null.
     */
    public void updatePlayStatus() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null)
            return;

        DeviceInfoExt devInfo = currentDevice.devInfoExt;
        boolean find = false;
        for (int i = 0; i < albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default").size(); i += 1) {
            if (devInfo.albumInfo.playUri.equals(albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default").get(i).playUri)) {
                find = true;
                break;
            }
        }

        if (find)
            updatePlayIcon(devInfo.getDlnaPlayStatus());
        else
            updatePlayIcon("STOPPED");
    }

    /**
     * Does nothing when the fragment is detached or before initView has found listView. Otherwise
     * it refreshes the empty state and header, then replaces the adapter so the field matches what
     * update notifies.
     */
    public void reloadAdapter() {
        if (getActivity() == null) {
            return;
        }

        if (listView == null) {
            return;
        }

        refreshContent();

        adapter = createAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The back button handling comes from the base class; the more button is made invisible in
        // initView.
        bindSlotsForBackView(backButton);
    }

    /**
     * Must run after initView, because it uses playButton and presetButton from the inflated
     * header.
     */
    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);

        presetButton.setVisibility(View.VISIBLE);
        // The preset button stays visible but is enabled only when hasPlayableAlbums finds an
        // album it can play.
        boolean enabled = hasPlayableAlbums();
        presetButton.setEnabled(enabled);

        if (FeatureFlags.allowRestrictedSource) {
            presetButton.setVisibility(View.VISIBLE);
        }

        if (FeatureFlags.centerPlayButton) {
            if (playButton != null) {
                // Centers the play button; passing 0 to addRule removes the bottom alignment and
                // LEFT_OF rules that would otherwise keep pulling it out of the center.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(RelativeLayout.LEFT_OF, 0);
                playButton.setLayoutParams(lp);
            }
        }

        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        listView = (ListView) cview.findViewById(R.id.vlist);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        emptyLayout = cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyLabel = (TextView) cview.findViewById(R.id.id_lable_empty);
        emptyImageView = (ImageView) cview.findViewById(R.id.img_empty);
        title = ThemeUtils.getLocalizedText("favorite_Favorites");
        if (FeatureFlags.useMySongsTitle) {
            title = ThemeUtils.getLocalizedText("NewContent_My_Songs");
        }
        titleView.setText(title);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The header's height is two fifths of menuTopOffset, which is also its width; for
        // example, 1080 gives a 1080 by 432 header.
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.sInstance.menuTopOffset, 2 * WAApplication.sInstance.menuTopOffset / 5));
        headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);
        emptyTip2View = (TextView) cview.findViewById(R.id.emtpy_textview_tip2);
        emptyTip2View.setText(Html.fromHtml(HtmlUtils.getFavoriteTip1(), HtmlUtils.createImageGetter(getActivity()), null));
        emptyTip3View = (TextView) cview.findViewById(R.id.emtpy_textview_tip3);
        emptyTip3View.setText(Html.fromHtml(HtmlUtils.getFavoriteTip2(), HtmlUtils.createImageGetter(getActivity()), null));

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAllFavorites();
            }
        });

        // The header is added before reloadAdapter sets any adapter, which is why later code finds
        // the adapter wrapped in a HeaderViewListAdapter.
        listView.addHeaderView(headerView);
        if (FeatureFlags.useEmptyLayout) {
            setEmptyText(cview, ThemeUtils.getLocalizedText("favorite_Favorites_is_empty_"));
        } else {
            emptyLabel.setText(ThemeUtils.getLocalizedText("favorite_Favorites_is_empty_"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The three setup calls depend on this order: bindSlots and initUtils use views that
        // initView finds.
        cview = inflater.inflate(R.layout.frag_menu_favorite, null);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reloadAdapter needs getActivity() and listView, and both are available once the activity
        // is created.
        reloadAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodViews(getActivity());
    }

    @Override
    public void optionDel() {
        // The wrapped AlbumInfoAdapter is fetched after super.optionDel() runs, because the list
        // below must be the one the adapter shows.
        super.optionDel();

        BaseAdapter adapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (AlbumInfoAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (AlbumInfoAdapter) listView.getAdapter();
        }

        // Removes the entry at dlgSongOptions.selectedIndex from dlgSongOptions.albumList, then refreshes
        // the empty state and the unwrapped adapter.
        dlgSongOptions.albumList.remove(dlgSongOptions.selectedIndex);
        // refreshContent counts albums through albumAction.getAlbumInfos rather than
        // dlgSongOptions.albumList, so the empty state follows the stored favourites.
        refreshContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showEmptyView(View rootView, boolean show) {
        // Does nothing when the root is null or has no emtpy_layout child, so callers may pass
        // cview before it is set.
        if (rootView == null)
            return;
        View emptyView = rootView.findViewById(R.id.emtpy_layout);
        if (emptyView == null)
            return;
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            MessageMenuType type = msg.getType();
            // A fragment-hide message is handled by posting to handler, so notifyDataSetChanged
            // runs on the handler's thread whatever thread notified the observer; the adapter
            // field is read when the Runnable runs.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });


            }
        } else if (data instanceof SkinChangeEvent) {
            // Skin changes go to updateThemeWisound, whose body here is empty.
            updateThemeWisound();
        }
    }

    @Override
    public void updateThemeWisound() {
    }
}
