/*
 * Shows one playlist from a streaming music API as a scrolling track list. A header above the list
 * carries cover art, the owner, the track count, the total duration and the visibility label, and
 * lets the user play, shuffle, preset or act on one track or on the whole playlist. Tracks arrive
 * from VeltabexApi in pages of 100 and are merged into the shared items list, which the adapter
 * and every option handler index by position. The header's more button and each row's more button
 * take the same path: show a loading view, look up a favorite or subscription status, then call
 * showDlg. The isPlaylistMode flag decides whether the options concern the selected track or the
 * playlist itself, and most network callbacks post their view work through handler22.
 */
package com.galsaza.view.pagesmsccontent.veltabex.playlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.ui.UiUtils;
import app.navigation.VeltabexNavigator;
import app.veltabex.VeltabexHelper;
import app.veltabex.adapter.PlaylistAdapter;
import app.dialog.ActionSheetDialog;
import app.dialog.InputDialog2;
import app.dialog.MessageDialog;
import app.dialog.SongOptionsDialog;
import app.favorites2.PlayMusicListFactory;
import analytics.PlaylistManager;
import veltabex.VeltabexApi;
import veltabex.VeltabexSession;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.model.veltabex.playlist.PlaylistDetailItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.TabVeltabexMgtActivity;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fields used here without a declaration in this class, such as listView, cview, moptionList,
 * dlgSongOptions, isFavorite, bShowDlg, bAlarmMode, sourceItem and dialogItem, are inherited from
 * the superclass chain.
 */
public class FragPlaylistDetail extends FragVeltabexBase {
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment. That thread is where posted callback work and play-mode messages
     * run.
     */
    Handler handler22 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the exact value "mode shuffle" highlights the shuffle button; any other value,
            // or a bundle without the "play mode" key, restores the default background.
            String mode = msg.getData().getString("play mode");
            if ("mode shuffle".equals(mode)) {
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_veltabex_012_highlighted);
            } else {
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_veltabex_012_default);
            }
        }
    };

    /**
     * Application-wide resources, set in onCreate and read when showVisibilityDialog colours its
     * items.
     */
    private Resources resources24 = null;

    private View gridLayout = null;

    //header
    TextView titleText = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    private ImageView bgImage1 = null;
    private ImageView bgImage2 = null;
    private ImageView bgImage3 = null;
    private ImageView bgImage4 = null;

    private ImageView icon1 = null;
    private ImageView icon2 = null;
    private ImageView icon3 = null;
    private ImageView icon4 = null;

    private Button playButton = null;
    private Button playModeButton = null;
    private Button presetButton = null;
    private TextView artistText = null;
    private TextView trackCountText = null;
    private TextView durationText = null;

    TextView privacyText = null;

    /**
     * Created in initView and given the items list on each refresh; bindSlots registers its row
     * listeners, so bindSlots depends on initView having run first.
     */
    private PlaylistAdapter playlistAdapter;

    //data
    private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
    /**
     * Stays null until getPlaylist() fills in an empty placeholder. isOwnPlaylist and
     * containsOwnPlaylist read this field directly, so they can see null where getPlaylist() would
     * not.
     */
    private VeltabexPlaylistItem playlist = null;

    private boolean hasPendingRequest = false;

    //dlg
    private int selectedIndex = 0;

    /**
     * Checked by the delete and unsubscribe success callbacks; while true, those callbacks do
     * nothing, so no observer is told and the fragment stays open.
     */
    private boolean deleteCancelled = false;

    //offset
    private int pageOffset = 0;

    /**
     * Handles the back, more, play, shuffle and preset buttons alike; onButtonClick tells them
     * apart by identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

    /**
     * True while the options dialog concerns the selected track (types 3 to 7 in buildOptionList);
     * false while it concerns the whole playlist (buildPlaylistOptions). loadAllTrackOptions sets
     * it to true and enterAlbumMode sets it to false.
     */
    private boolean isPlaylistMode = true;

    /**
     * Recreated on each rename request; the field lets the input listener dismiss the dialog that
     * called it.
     */
    InputDialog2 newPlaylistDialog = null;

    /**
     * Kept so that showDeleteConfirm can close a dialog that is still showing before it opens a
     * new one.
     */
    MessageDialog confirmDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken from the application instance, so the value does not depend on an attached
        // activity.
        resources24 = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so it overrides whatever the superclass set for this
        // inherited flag.
        isListMode = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindSlots() {
        // Every view used here is created in initView or initHeaderView; if this runs before them,
        // the calls throw on null views.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        playButton.setOnClickListener(clickListener);
        playModeButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

        // The list is in PULL_FROM_END mode, so this refresh works as "load more" at the bottom,
        // not as a reload from the start.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next request starts after the tracks already held. For example, with 100
                // tracks loaded, pageOffset becomes 100 and loadTracks asks for tracks 100 to 199.
                // If items is null, the old offset is reused.
                if (items != null) {
                    pageOffset = items.size();
                }
                loadTracks();
            }
        });

        playlistAdapter.setClickListener(new PlaylistAdapter.OnItemClickListener() {

            @Override
            public void onClick3(int index) {
                // autoplay is true here, so in alarm mode a row tap sets the alarm source instead
                // of starting playback.
                playTrack(index, true);
            }

        });

        playlistAdapter.setMoreListener(new PlaylistAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int index) {
                // Ignores the tap when UiUtils.isRapidClick(1000L) reports it as too soon after
                // the previous one, so repeated taps do not start overlapping status lookups.
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }

                // The track option handlers, showDlg and checkTrackFavorite all read
                // selectedIndex, so it is stored before the lookup begins.
                selectedIndex = index;

                loadAllTrackOptions();
            }
        });
    }

    @Override
    public void initOptionList() {
        // With no more-dialog enabled, moptionList is left as it was.
        if (!hasMoreDialog())
            return;
        if (moptionList != null) {
            // The list is rebuilt on every call, because its entries depend on isFavorite and on
            // ownership, and both can change between openings.
            moptionList.clear();
        }

        if (isPlaylistMode) {
            buildOptionList();
        } else {
            buildPlaylistOptions();
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);
    }

    @Override
    public void initView() {
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        gridLayout = cview.findViewById(R.id.vgridlayout);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // A pull gesture at the end of the list fetches the next page through onRefresh in
        // bindSlots.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(
                ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);
        // Hands the root view to the superclass's page setup.
        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);
        Drawable icon1 = WAApplication.sInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more);
        icon1 = ThemeUtils.mutateDrawable(icon1);
        ColorStateList tintList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        // Tinting with the pressed-state list is applied only when both the colour list and the
        // drawable exist; otherwise the button keeps its layout background.
        if (tintList != null && icon1 != null) {
            icon1 = ThemeUtils.tintDrawable(icon1, tintList);
            moreButton.setTextColor(tintList);
            moreButton.setBackground(icon1);
        }

        // A playlist without a name shows an empty title instead of the text "null".
        titleText.setText(getPlaylist().name == null ? "" : getPlaylist().name);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        playlistAdapter = new PlaylistAdapter(getActivity(), this);
        listView.setAdapter(playlistAdapter);

        // The header must exist before updateHeaderView fills it and before bindSlots attaches
        // listeners to playButton, playModeButton and presetButton.
        initHeaderView();
        updateHeaderView();

        if (FeatureFlags.hidePresetButton) {
            // INVISIBLE keeps the button's space in the header, so the other header views do not
            // shift.
            presetButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initHeaderView() {
        // Inflated without a parent and added as a list header, so the artwork and buttons scroll
        // together with the tracks.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_album_tracks2, null);
        bgImage1 = (ImageView) convertView.findViewById(R.id.viconbg1);
        bgImage2 = (ImageView) convertView.findViewById(R.id.viconbg2);
        bgImage3 = (ImageView) convertView.findViewById(R.id.viconbg3);
        bgImage4 = (ImageView) convertView.findViewById(R.id.viconbg4);

        icon1 = (ImageView) convertView.findViewById(R.id.vicon1);
        icon2 = (ImageView) convertView.findViewById(R.id.vicon2);
        icon3 = (ImageView) convertView.findViewById(R.id.vicon3);
        icon4 = (ImageView) convertView.findViewById(R.id.vicon4);

        playButton = (Button) convertView.findViewById(R.id.vplay);
        playModeButton = (Button) convertView.findViewById(R.id.vplaymode);
        presetButton = (Button) convertView.findViewById(R.id.vpreset);

        artistText = (TextView) convertView.findViewById(R.id.vtxt1);
        trackCountText = (TextView) convertView.findViewById(R.id.vtxt2);
        durationText = (TextView) convertView.findViewById(R.id.vtxt3);
        privacyText = (TextView) convertView.findViewById(R.id.vtxt4);
        listView.getRefreshableView().addHeaderView(convertView);
    }

    private void updateHeaderView() {
        // Covers slots 0 to 3. Each slot with a URL shows a sharp icon and a blurred background
        // copy; a blank URL hides both views of that slot; URLs past index 3 are skipped. An empty
        // image array leaves every slot as laid out.
        for (int i = 0; i < getPlaylist().image_large.length; i++) {
            String picUrl = getPlaylist().image_large[i];
            if (i == 0) {
                if (StringUtils.isBlank(picUrl)) {
                    icon1.setVisibility(View.GONE);
                    bgImage1.setVisibility(View.GONE);
                } else {
                    icon1.setVisibility(View.VISIBLE);
                    bgImage1.setVisibility(View.VISIBLE);

                    // The sharp copy uses the default Glide wrapper config with the source disk
                    // cache and the shared placeholder and error image.
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
                    GlideMgtUtil.loadStringRes(getContext(), icon1, picUrl, config, null);

                    // The blurred copy is loaded at a fixed override size built from the
                    // application's menuTopOffset and the width_150 dimension.
                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) getResources().getDimension(R.dimen.width_150));
                    // 根据高斯模糊图片
                    config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .setBlur(true)
                            .setRadius(10).build();
                    // Blur radii fall by slot, 10, 8, 6 and then 4 for slots 0 to 3, so each
                    // background copy is blurred less than the one before.
                    GlideMgtUtil.loadStringRes(getContext(), bgImage1, picUrl, config, null);
                }
            } else if (i == 1) {
                if (StringUtils.isBlank(picUrl)) {
                    icon2.setVisibility(View.GONE);
                    bgImage2.setVisibility(View.GONE);
                } else {
                    icon2.setVisibility(View.VISIBLE);
                    bgImage2.setVisibility(View.VISIBLE);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
                    GlideMgtUtil.loadStringRes(getContext(), icon2, picUrl, config, null);

                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) getResources().getDimension(R.dimen.width_150));
                    // 根据高斯模糊图片
                    config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .setBlur(true)
                            .setRadius(8).build();
                    GlideMgtUtil.loadStringRes(getContext(), bgImage2, picUrl, config, null);
                }
            } else if (i == 2) {
                if (StringUtils.isBlank(picUrl)) {
                    icon3.setVisibility(View.GONE);
                    bgImage3.setVisibility(View.GONE);
                } else {
                    icon3.setVisibility(View.VISIBLE);
                    bgImage3.setVisibility(View.VISIBLE);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
                    GlideMgtUtil.loadStringRes(getContext(), icon3, picUrl, config, null);

                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) getResources().getDimension(R.dimen.width_150));
                    // 根据高斯模糊图片
                    config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .setBlur(true)
                            .setRadius(6).build();
                    GlideMgtUtil.loadStringRes(getContext(), bgImage3, picUrl, config, null);
                }
            } else if (i == 3) {
                if (StringUtils.isBlank(picUrl)) {
                    icon4.setVisibility(View.GONE);
                    bgImage4.setVisibility(View.GONE);
                } else {
                    icon4.setVisibility(View.VISIBLE);
                    bgImage4.setVisibility(View.VISIBLE);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
                    GlideMgtUtil.loadStringRes(getContext(), icon4, picUrl, config, null);

                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) getResources().getDimension(R.dimen.width_150));
                    // 根据高斯模糊图片
                    config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .setBlur(true)
                            .setRadius(4).build();
                    GlideMgtUtil.loadStringRes(getContext(), bgImage4, picUrl, config, null);
                }
            }

        }

        artistText.setText("By " + getPlaylist().owner_name);

        long duration = getPlaylist().getDuration();
        int trackCount = 0;
        // The count is parsed only when the string is non-blank and SsidUtils.isValidId accepts
        // it; otherwise the header shows 0. A tracks_count of "25", for example, becomes 25
        // followed by the localized track label.
        if (!StringUtils.isBlank(getPlaylist().tracks_count) && SsidUtils.isValidId(getPlaylist().tracks_count)) {
            trackCount = Integer.parseInt(getPlaylist().tracks_count);
        }

        trackCountText.setText(trackCount + " " + ThemeUtils.getLocalizedText("veltabex_Tracks"));
        // getDuration() gives the total that DateFormatter.formatDuration turns into the duration
        // label.
        durationText.setText(DateFormatter.formatDuration(duration));

        // Collaborative is tested first, so a playlist flagged as both collaborative and public is
        // labelled collaborative.
        if (getPlaylist().is_collaborative) {
            privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Collaborative"));
        } else if (getPlaylist().is_public) {
            privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Public"));
        } else {
            privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Private"));
        }
    }

    private void checkSubscribed() {
        // Fetches the user's playlist list and treats the current playlist as subscribed when its
        // id appears there; an error counts as not subscribed. Both outcomes then open the
        // playlist-level options.
        VeltabexApi.getPlaylists(false, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int code) {

                // bShowDlg is false once the user has dismissed the options flow, so a late reply
                // neither closes the loading view nor reopens the dialog.
                if (!bShowDlg) {
                    return;
                }
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        isFavorite = false;
                        if (FeatureFlags.musicSourceSpecial) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }
                        showDlg(cview);
                    }
                });
            }

            @Override
            public void onSuccess(final List<VeltabexBaseItem> b) {
                if (!bShowDlg) {
                    return;
                }
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the flag that buildPlaylistOptions reads to choose between the
                        // Subscribe and Unsubscribe labels.
                        if (containsOwnPlaylist(b)) {
                            isFavorite = true;
                        } else {
                            isFavorite = false;
                        }
                        if (FeatureFlags.musicSourceSpecial) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }
                        showDlg(cview);
                    }
                });
            }
        });
    }

    /**
     * True only when the current playlist's id appears among the VeltabexPlaylistItem entries. A null
     * or empty list, or an empty id, gives false.
     */
    private boolean containsOwnPlaylist(List<VeltabexBaseItem> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }

        String id = "";
        if (playlist != null) {
            id = playlist.id;
        }

        if (TextUtils.isEmpty(id)) {
            return false;
        }

        int len = list.size();

        for (int i = 0; i < len; i++) {
            VeltabexBaseItem item = list.get(i);
            if (item instanceof VeltabexPlaylistItem) {
                if (id.equals(((VeltabexPlaylistItem) item).id)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isOwnPlaylist() {
        VeltabexUserInfo mUserInfo = VeltabexSession.getUserInfo();
        // Each guard gives false: a null playlist field, no session user, or an empty user name or
        // id. The check reads the playlist field before falling back to getPlaylist().
        if (playlist == null || mUserInfo == null || TextUtils.isEmpty(mUserInfo.getUserName()) || TextUtils.isEmpty(mUserInfo.getUserId())) {
            return false;
        }

        // A substring match in either direction of containment decides ownership. For example, a
        // session user name "annabel" matches owner_name "anna", because the user name contains
        // the owner name.
        if (mUserInfo.getUserName().contains(getPlaylist().owner_name) || mUserInfo.getUserId().contains(getPlaylist().owner_id)) {
            return true;
        }

        return false;
    }

    @Override
    protected void showDlg(View cView) {
        List<AlbumInfo> listInfo = new ArrayList<>();
        // In track mode every entry is cast to PlaylistDetailItem, so items must hold only that
        // type here. The index handed to setAlbumInfos is the row whose more button was tapped.
        if (isPlaylistMode) {
            for (int i = 0; i < items.size(); i++) {
                PlaylistDetailItem item = (PlaylistDetailItem) items.get(i);
                AlbumInfo info0 = item.convertAlbums(item);
                info0.title = item.title;
                info0.album = item.album_title;
                listInfo.add(info0);
            }

            setAlbumInfos(listInfo, selectedIndex);
        } else {
            // Playlist mode describes the playlist as a single album entry, using the first large
            // image, so it needs at least one image URL.
            AlbumInfo info = new AlbumInfo();
            info.title = getPlaylist().name;
            info.artist = "By " + getPlaylist().owner_name;
            info.albumArtURI = getPlaylist().image_large[0];
            listInfo.add(info);
            setAlbumInfos(listInfo, 0);
        }

        // Passes the mode to the inherited setWiiMFavorite, which receives true for track options
        // and false for playlist options.
        setWiiMFavorite(isPlaylistMode);
        // Options are built only after the caller has set isFavorite, so the favorite and
        // subscribe labels match the status just looked up.
        initOptionList();
        dlgSongOptions.setOptions(moptionList);
        dlgSongOptions.showAtLocation(cView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setCancelListener(new SongOptionsDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Clearing bShowDlg on cancel or on selection makes any status callback still
                // pending skip reopening the dialog.
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });
        dlgSongOptions.setOptionListener(new SongOptionsDialog.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int position, List<SongOptionItem> list) {
                bShowDlg = false;
                if (isPlaylistMode) {
                    onPlaylistOptionSelected(position);
                } else {
                    onAlbumOptionSelected(position);
                }
                dlgSongOptions.dismiss();
            }
        });
    }


    private void onPlaylistOptionSelected(int position) {
        // Dispatch uses option_Type rather than the position, so options that are left out, such
        // as Add to Playlists on one's own playlist, do not shift what the remaining ones do.
        SongOptionItem itemDlg = moptionList.get(position);
        if (itemDlg.option_Type == 3) {
            // The option toggles the favorite: with isFavorite true it removes the track,
            // otherwise it adds it.
            if (isFavorite) {
                removeCurrentTrackFromFavorites();
            } else {
                addCurrentTrackToFavorites();
            }
        } else if (itemDlg.option_Type == 4) {
            //add to playlist
            Intent intent = new Intent(getActivity(), TabVeltabexMgtActivity.class);
            // The activity receives a release item carrying the playlist id and a one-element
            // track list that holds the selected track's id and title.
            PlaylistDetailItem item = (PlaylistDetailItem) items.get(selectedIndex);

            VeltabexNewReleasesItem releasesItem = new VeltabexNewReleasesItem();
            releasesItem.artist_name = item.album_artist_name;
            releasesItem.title = item.title;
            releasesItem.id = getPlaylist().id;

            NewReleaseDetailTracks tracks = new NewReleaseDetailTracks();
            tracks.id = item.id;
            tracks.title = item.title;
            intent.putExtra("TabVeltabexMgtActivity_data_item", releasesItem);
            intent.putExtra("TabVeltabexMgtActivity_tracks", (Serializable) Arrays.asList(new NewReleaseDetailTracks[]{tracks}));
            startActivity(intent);
        } else if (itemDlg.option_Type == 5) {
            //play next
            sourceItem.clear(sourceItem);
            // The inherited sourceItem is reset and filled with the current playlist's queue data
            // before playTrackNext reads it. Its URL requests tracks from offset 0, 500 at most.
            sourceItem.Name = "CurrentQueue";
            sourceItem.Source = "Veltabex";
            sourceItem.SearchUrl = VeltabexUrls.playlistUrl(0, 500, getPlaylist().id, "tracks");
            sourceItem.isRadio = false;
            sourceItem.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();

            playTrackNext(itemDlg);
        } else if (itemDlg.option_Type == 6) {
            PlaylistDetailItem item = (PlaylistDetailItem) items.get(selectedIndex);
            //see artist
            VeltabexNewReleasesItem releasesItem = new VeltabexNewReleasesItem();
            // The artist page opens for the track's album artist, not for the playlist owner.
            releasesItem.artist_name = item.album_artist_name;
            releasesItem.artist_id = item.album_artist_id;
            VeltabexNavigator.INSTANCE.openNewRelease(this, releasesItem);
        } else if (itemDlg.option_Type == 7) {
            PlaylistDetailItem item = (PlaylistDetailItem) items.get(selectedIndex);
            // The track is converted to a release item with itemType 2 and shown in a detail
            // fragment.
            VeltabexNewReleasesItem releasesItem = item.coverReleaseItem(item);
            releasesItem.itemType = 2;
            FragVeltabexDetail frag = new FragVeltabexDetail();
            frag.setItem(releasesItem);
            // When nested, the fragment is replaced within its parent; otherwise it is replaced in
            // the activity's R.id.vfrag container.
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);
            } else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
            }
        }
    }

    private void addCurrentTrackToFavorites() {
        String id = "";
        String type = "";
        final String itemTitle;
        // Track mode favorites the selected track under "track_ids". Playlist mode sends the
        // playlist id under "album_ids" and uses the playlist name as the title.
        if (isPlaylistMode) {
            PlaylistDetailItem item = (PlaylistDetailItem) items.get(selectedIndex);
            id = item.id;
            type = "track_ids";
            itemTitle = item.title;
        } else {
            id = getPlaylist().id;
            type = "album_ids";
            itemTitle = getPlaylist().name;
        }

        VeltabexApi.createFavorite(type, id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onSuccess(List<VeltabexBaseItem> albums) {
                if (handler22 == null) {
                    return;
                }
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast shows the item title followed by the lowercased localized
                        // message; the title keeps its own case.
                        String mesg = ThemeUtils.getLocalizedText("veltabex_added_to") + " " +
                                ThemeUtils.getLocalizedText("veltabex_Favorites");
                        WAApplication.sInstance.showToast(getActivity(), true, itemTitle + " " + mesg.toLowerCase());
                    }
                });
            }

            @Override
            public void onError(Throwable error, int code) {
                if (handler22 == null) {
                    return;
                }
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        String mesg = ThemeUtils.getLocalizedText("veltabex_Added_failed");

                        WAApplication.sInstance.showToast(getActivity(), true, itemTitle + " " + mesg.toLowerCase());
                    }
                });
            }
        });
    }

    private void removeCurrentTrackFromFavorites() {
        String id = "";
        String type = "";
        // Picks the id and type the same way addCurrentTrackToFavorites does. Neither result is
        // acted on here, so isFavorite keeps its value until the next status lookup.
        if (isPlaylistMode) {
            PlaylistDetailItem item = (PlaylistDetailItem) items.get(selectedIndex);
            id = item.id;
            type = "track_ids";
        } else {
            id = getPlaylist().id;
            type = "album_ids";
        }

        VeltabexApi.deleteFavorite(type, id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onSuccess(List<VeltabexBaseItem> albums) {
            }

            @Override
            public void onError(Throwable error, int code) {
            }

        });
    }

    private void loadTracks() {
        // Any earlier empty message is hidden while the request runs.
        setEmptyVisible(false);
        // FeatureFlags.musicSourceSpecial chooses between the special loading dialog and the plain
        // loading view. The dismissal paths in this class make the same choice, so each one closes
        // the view that was opened.
        if (FeatureFlags.musicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        // Requests a page of 100 tracks starting at pageOffset; loadCallback handles the result.
        VeltabexApi.loadPlaylistTracks("tracks", getPlaylist().id, pageOffset, 100, loadCallback);
    }

    VeltabexApi.ItemsCallback loadCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onSuccess(final List<VeltabexBaseItem> list) {

            // The loading view is closed in the callback itself, before refreshList posts the
            // merge through handler22.
            if (FeatureFlags.musicSourceSpecial) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            refreshList(list);
        }

        @Override
        public void onError(Throwable error, int code) {
            handler22.post(new Runnable() {
                @Override
                public void run() {
                    // Tracks that are already loaded stay on screen after a failed page; the empty
                    // message appears only when nothing was ever loaded.
                    if (items != null && items.size() != 0) {
                        setEmptyVisible(false);
                        playlistAdapter.setItems(items);
                        playlistAdapter.notifyDataSetChanged();
                    } else {
                        setEmptyVisible(true);
                    }

                    // Ends the pull-to-refresh indicator so the user can pull again.
                    listView.onRefreshComplete();
                    if (FeatureFlags.musicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
        }
    };

    private void refreshList(final List<VeltabexBaseItem> newItems) {
        if (handler22 == null) {
            return;
        }
        handler22.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();

                // The empty message appears only when a first request (pageOffset 0) brings no
                // tracks. An empty later page, for example at offset 100, keeps the list visible
                // and adds nothing.
                if ((newItems != null && newItems.size() > 0) || pageOffset != 0) {
                    setEmptyVisible(false);

                    // Later pages are merged without duplicates. When nothing is held yet, items
                    // is replaced by the returned list, which later pages are then appended into.
                    if (items != null && items.size() > 0) {
                        filterList(newItems);
                    } else {
                        items = newItems;
                    }
                } else {
                    setEmptyVisible(true);
                }

                // The adapter is re-pointed at items after each merge, because items may now be a
                // different list object.
                playlistAdapter.setItems(items);
                playlistAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setEmptyVisible(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String str = ThemeUtils.getLocalizedText("");
            emptyText.setText(str);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to items the PlaylistDetailItem entries whose id is not already present. For
     * example, with items holding ids a and b and a page holding b and c, only c is added. Other
     * item types are dropped, and held entries with an empty id never count as matches.
     */
    private void filterList(List<VeltabexBaseItem> list) {
        List<VeltabexBaseItem> tmpList = new ArrayList<>();

        int len1 = list.size();
        int len2 = 0;
        for (int i = 0; i < len1; i++) {
            VeltabexBaseItem item = list.get(i);
            if (item instanceof PlaylistDetailItem) {
                len2 = items.size();
                boolean contains = false;

                for (int j = 0; j < len2; j++) {
                    VeltabexBaseItem item2 = items.get(j);
                    if (item2 instanceof PlaylistDetailItem) {
                        PlaylistDetailItem item3 = (PlaylistDetailItem) item2;
                        if (!TextUtils.isEmpty(item3.id) && item3.id.equals(((PlaylistDetailItem) item).id)) {
                            contains = true;
                            break;
                        }
                    }
                }

                if (!contains) {
                    tmpList.add(item);
                }
            }
        }

        items.addAll(tmpList);
    }

    private void presetTracks() {
        // Does nothing when no tracks are loaded.
        if (items != null && items.size() > 0) {
            List<AlbumInfo> albuminfos = new ArrayList<AlbumInfo>();
            for (int i = 0; i < items.size(); i++) {
                VeltabexBaseItem item = items.get(i);
                AlbumInfo albuminfo = new AlbumInfo();

                PlaylistDetailItem info;
                // Only PlaylistDetailItem entries become preset entries. Each takes the playlist
                // name as its album, and takes the playlist id as AlbumId only when
                // SsidUtils.isValidId accepts that id.
                if (item instanceof PlaylistDetailItem) {
                    info = (PlaylistDetailItem) items.get(i);

                    albuminfo = info.convertAlbums(items.get(i));
                    albuminfo.album = getPlaylist().name;
                    if (SsidUtils.isValidId(getPlaylist().id)) {
                        albuminfo.AlbumId = getPlaylist().id;
                    }
                    albuminfos.add(albuminfo);
                }
            }

            PresetModeItem modeItem = new PresetModeItem();
            modeItem.activity = getActivity();
            modeItem.parent = cview;
            modeItem.search_id = 0;
            modeItem.Url = "";
            modeItem.search_page = 0;
            modeItem.page_count = 0;
            modeItem.albumlist = albuminfos;
            modeItem.sourceType = "Veltabex";
            modeItem.Metadata = null;
            modeItem.isRadio = false;
            modeItem.title = getPlaylist().name;
            // Reads the first large image, so the playlist needs at least one image URL.
            modeItem.strImgUrl = getPlaylist().image_large[0];
            modeItem.queueName = getPlaylist().name;

            String url = VeltabexUrls.playlistUrl(0, 500, getPlaylist().id, "tracks");
            // The playlist URL for offset 0 and up to 500 tracks is adapted by VeltabexHelper for
            // the currently connected device before the preset is stored.
            modeItem.searchUrl = VeltabexHelper.INSTANCE.adjustUrlScheme(WAApplication.sInstance.currentDevice, url);
            doPresetAlbums(modeItem);
        }
    }

    private void playTrack(int selectedIndex, boolean autoplay) {
        // An empty list makes the call a no-op, which covers the play button on a playlist with no
        // tracks.
        if (items != null && items.size() > 0) {

            SourceItemBase mSourcePlay = new SourceItemBase();
            VeltabexBaseItem item = items.get(selectedIndex);
            String queueName = getPlaylist().name;
            if (item instanceof PlaylistDetailItem) {
                PlaylistDetailItem item2 = (PlaylistDetailItem) item;
                mSourcePlay.PicUrl = item2.album_image_large;

                queueName = queueName + "-" + item2.title;

                // Tracks marked not displayable only raise a localized toast formatted with the
                // track title; playback does not start.
                if (!item2.displayable) {
                    String message = ThemeUtils.getLocalizedText("veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
                    message = String.format(message, item2.title);
                    WAApplication.sInstance.showToast(getActivity(), true, message);
                    return;
                }
            }

            mSourcePlay.Source = "Veltabex";
            mSourcePlay.Name = getPlaylist().name;
            mSourcePlay.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
            mSourcePlay.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
            mSourcePlay.SearchUrl = VeltabexUrls.playlistUrl(0, 500, getPlaylist().id, "tracks");
            // LastPlayIndex counts from 1, so index 0 is sent as "1".
            mSourcePlay.LastPlayIndex = "" + (selectedIndex + 1);

            // In alarm mode with autoplay, the source is stored as the alarm source under a name
            // like "playlist-track title" and nothing plays.
            if (bAlarmMode && autoplay) {
                mSourcePlay.Name = queueName;
                setAlarmMusicSource(mSourcePlay);
                return;
            }

            // The list holds one blank AlbumInfo per loaded item, so selectedIndex is a valid
            // position in it.
            List<AlbumInfo> albuminfos = new ArrayList<AlbumInfo>();
            for (int i = 0; i < items.size(); i++) {
                AlbumInfo albuminfo = new AlbumInfo();
                albuminfos.add(albuminfo);
            }

            // The playlist is recorded under "Recently played" before playback starts.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlayMusicListFactory.INSTANCE.buildVeltabexListFromItem(playlist, mSourcePlay.SearchUrl));

            // withWaiting3sShowing runs after playback is requested.
            QueuePlaybackHelper.playAlbumTracks(mSourcePlay, albuminfos, selectedIndex);
            this.withWaiting3sShowing();
        }


    }

    private void enterAlbumMode() {
        // Switches the options to the whole playlist and marks the dialog as wanted before the
        // subscription lookup. checkSubscribed then opens the dialog when the lookup answers.
        isPlaylistMode = false;

        bShowDlg = true;
        if (FeatureFlags.musicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        checkSubscribed();
    }

    private void onButtonClick(View v) {
        if (v == moreButton) {
            if (UiUtils.isRapidClick(1000L)) {
                return;
            }
            // The header more button opens playlist-level options, guarded against rapid repeats
            // like the row buttons.
            enterAlbumMode();
        } else if (v == backButton) {
            // The special loading dialog is closed before leaving, so it does not outlive the
            // fragment.
            if (FeatureFlags.musicSourceSpecial) {
                dismissMusicSourceSpecialDialog();
            }
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
        } else if (v == this.playButton) {
            // setDlnaPlayMode(false) goes with playback from the first track.
            setDlnaPlayMode(false);
            playTrack(0, false);
        } else if (v == this.playModeButton) {
            int count = items == null ? 0 : items.size();
            if (count <= 0) {
                return;
            }
            // Picks a uniform start index in [0, count). With 12 tracks, for example, it is 0 to
            // 11, and the call goes through setDlnaPlayMode(true).
            Random r = new Random();
            int index = r.nextInt(count);
            setDlnaPlayMode(true);
            playTrack(index, false);
        } else if (v == this.presetButton) {
            presetTracks();
        }
    }

    private void onAlbumOptionSelected(int position) {
        SongOptionItem itemDlg = moptionList.get(position);

        // Missing user info leaves both strings empty instead of null. Unlike isOwnPlaylist, this
        // test does not first check whether the playlist field is null.
        String userName = "";
        String userId;
        VeltabexUserInfo userInfo = VeltabexSession.getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getUserName();
            userId = userInfo.getUserId();
        } else {
            userId = "";
        }

        // Owners get rename (3), visibility (4) and delete (5). For anyone else only type 3
        // exists, and it either subscribes or asks to confirm unsubscribing, depending on
        // isFavorite.
        if (userName.contains(getPlaylist().owner_name) || userId.contains(getPlaylist().owner_id)) {
            //Edit name
            if (itemDlg.option_Type == 3) {
                showRenameDialog();
            } else if (itemDlg.option_Type == 4) {
                //Edit visibility
                showVisibilityDialog();
            } else if (itemDlg.option_Type == 5) {
                //Delete
                showDeleteConfirm();
            }
        } else {
            if (itemDlg.option_Type == 3) {
                //Subscribed
                if (isFavorite) {
                    showDeleteConfirm();
                } else {
                    subscribe();
                }
            }
        }
    }

    private void showVisibilityDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).build().setCancelable(true)
                .setCancelTextColor(resources24.getColor(R.color.color_44a1dc)).setCanceledOnTouchOutside(true);

        dialog.setTitle("");
        dialog.setCancelText(ThemeUtils.getLocalizedText("veltabex_Cancel"));
        // Each choice keeps the current name and sends a pair of isPublic and collaborative
        // values: Private sends false and false, Public sends true and false, Collaborative sends
        // false and true.
        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Private"), resources24.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {

            @Override
            public void onItemClick(int position) {
                updatePlaylistInfo(getPlaylist().name, false, false);
            }
        });
        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Public"), resources24.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {

            @Override
            public void onItemClick(int position) {
                updatePlaylistInfo(getPlaylist().name, true, false);
            }
        });
        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Collaborative"), resources24.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {

            @Override
            public void onItemClick(int position) {
                updatePlaylistInfo(getPlaylist().name, false, true);
            }
        });

        dialog.show();
    }

    private void showDeleteConfirm() {
        // Only one confirmation dialog exists at a time; a dialog still showing is closed first.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;

        }

        int colorID = ThemeColors.dialogButtonColor;
        confirmDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        // The dialog is shown before its title, message and buttons are set.
        confirmDialog.show();
        confirmDialog.setTitle(ThemeUtils.getLocalizedText("veltabex_Please_note"));
        confirmDialog.setMessage(ThemeUtils.getLocalizedText("veltabex_Are_you_sure_want_to_delete_this_playlist_"));
        confirmDialog.setCancelTextAndColor(ThemeUtils.getLocalizedText("veltabex_Cancel"), colorID);
        confirmDialog.setOptionTextAndColor(ThemeUtils.getLocalizedText("veltabex_Delete"), colorID);

        confirmDialog.setTwoButtonMode(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onOption() {
                confirmDialog.dismiss();
                // One confirmation serves two outcomes: the owner deletes the playlist, and anyone
                // else unsubscribes from it.
                if (isOwnPlaylist()) {
                    //Delete
                    deleteOwnPlaylist();
                } else {
                    //Unsubscribe
                    unsubscribePlaylist();
                }

            }
        });
    }

    private void showRenameDialog() {
        newPlaylistDialog = new InputDialog2(getActivity(), R.style.CustomDialog);
        newPlaylistDialog.setTitleText(ThemeUtils.getLocalizedText("veltabex_New_playlist"));
        newPlaylistDialog.setMessageText(ThemeUtils.getLocalizedText("veltabex_Enter_a_name_for_this_playlist"));
        newPlaylistDialog.setDefaultText("");
        newPlaylistDialog.setCancelButton(ThemeUtils.getLocalizedText("veltabex_Cancel"), ThemeColors.dialogButtonColor);
        newPlaylistDialog.setConfirmButton(ThemeUtils.getLocalizedText("veltabex_Save"), ThemeColors.dialogButtonColor);
        newPlaylistDialog.setConfirmEnabled(true);
        newPlaylistDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String input) {
                newPlaylistDialog.dismiss();

                // The dialog closes first; blank input then changes nothing.
                if (StringUtils.isBlank(input)) {
                    return;
                }

                // A rename keeps the playlist's current public and collaborative flags.
                updatePlaylistInfo(input, getPlaylist().is_public, getPlaylist().is_collaborative);
            }

            @Override
            public void onCancel() {
                newPlaylistDialog.dismiss();
            }
        });
        newPlaylistDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence s, Button confirmButton) {
            }
        });

        newPlaylistDialog.show();
    }

    @Override
    protected void loadAllTrackOptions() {
        // Switches the options to the selected track, marks the dialog as wanted, shows a loading
        // view and then looks up the track's favorite status.
        isPlaylistMode = true;

        bShowDlg = true;
        if (FeatureFlags.musicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        checkTrackFavorite("track");
    }

    // Looks up whether the selected track is a favorite, then opens the option dialog
    private void checkTrackFavorite(String type) {
        // With selectedIndex past the end of items, or an item without an id, no request is made
        // and the dialog opens with isFavorite false.
        String id = "";
        if (items != null && items.size() > selectedIndex) {
            AlbumInfo info = items.get(selectedIndex);
            if (info != null) {
                id = info.id;
            }
        }

        if (TextUtils.isEmpty(id)) {
            if (FeatureFlags.musicSourceSpecial) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
            if (!bShowDlg) {
                return;
            }
            isFavorite = false;
            showDlg(cview);
            return;
        }

        VeltabexApi.getFavoriteStatus(type, id, new VeltabexApi.BooleanCallback() {
            @Override
            public void onError(Exception error) {
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.musicSourceSpecial) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }
                        // The loading view closes either way, but the dialog opens only while
                        // bShowDlg still holds.
                        if (!bShowDlg) {
                            return;
                        }
                        isFavorite = false;
                        showDlg(cview);
                    }
                });
            }

            @Override
            public void onResult(final boolean favorite) {
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.musicSourceSpecial) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }
                        if (!bShowDlg) {
                            return;
                        }
                        isFavorite = favorite;
                        showDlg(cview);
                    }
                });
            }
        });
    }

    /**
     * The result of updatePlaylist: success applies the new name and visibility label through a
     * posted NameUpdateTask, and errors are ignored. The constructor takes collaborative before
     * isPublic, the reverse of updatePlaylistInfo's parameters.
     */
    static class PlaylistNameCallback implements VeltabexApi.ItemsCallback {

        final FragPlaylistDetail owner;

        final String playlistName;
        final boolean collaborative;
        final boolean isPublic;

        PlaylistNameCallback(FragPlaylistDetail detail, String name, boolean collaborative, boolean isPublic) {
            this.owner = detail;
            this.playlistName = name;
            this.collaborative = collaborative;
            this.isPublic = isPublic;
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> b) {
            if (owner.handler22 == null) {
                return;
            }
            owner.handler22.post(new NameUpdateTask(this));
        }

        @Override
        public void onError(Throwable error, int code) {

        }

        /**
         * Runs on handler22's thread and updates the owner's playlist name, title text and privacy
         * label.
         */
        static class NameUpdateTask implements Runnable {

            final PlaylistNameCallback callback;

            NameUpdateTask(PlaylistNameCallback cb) {
                callback = cb;
            }

            @Override
            public void run() {
                callback.owner.getPlaylist().name = callback.playlistName;
                callback.owner.titleText.setText(callback.owner.getPlaylist().name);

                MessageItem item = new MessageItem(MessageType.Type_Edit_Playlist_Name);
                // Observers are told about the rename through a Type_Edit_Playlist_Name message.
                VeltabexObervableInstaller.me().notifyVeltabexStatus(item);

                // The label follows the same order as in updateHeaderView: collaborative first,
                // then public, then private.
                if (callback.collaborative) {
                    callback.owner.privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Collaborative"));
                } else if (callback.isPublic) {
                    callback.owner.privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Public"));
                } else {
                    callback.owner.privacyText.setText(ThemeUtils.getLocalizedText("veltabex_Private"));
                }
            }
        }
    }

    private void updatePlaylistInfo(final String playlistName, boolean isPublic, final boolean collaborative) {
        // Rename and visibility changes both come here, and each sends the name and both flags
        // together.
        VeltabexApi.updatePlaylist(getPlaylist().id, playlistName, isPublic, collaborative, new PlaylistNameCallback(this, playlistName, collaborative, isPublic));
    }

    private void unsubscribePlaylist() {
        VeltabexApi.unsubscribePlaylist(getPlaylist().id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onSuccess(List<VeltabexBaseItem> albums) {
                // On success, observers are sent Type_Delete_Playlist and the fragment is popped.
                // This runs in the callback directly, not through handler22. Errors are ignored.
                if (deleteCancelled) {
                    return;
                }

                MessageItem info = new MessageItem(MessageType.Type_Delete_Playlist);
                VeltabexObervableInstaller.me().notifyVeltabexStatus(info);

                if (FeatureFlags.musicSourceSpecial) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }

            @Override
            public void onError(Throwable error, int code) {

            }

        });
    }

    private void deleteOwnPlaylist() {
        VeltabexApi.deletePlaylist(getPlaylist().id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onSuccess(List<VeltabexBaseItem> albums) {
                // Same success path as unsubscribePlaylist: Type_Delete_Playlist is sent to
                // observers and the fragment is popped from its parent or the activity.
                if (deleteCancelled) {
                    return;
                }

                MessageItem item = new MessageItem(MessageType.Type_Delete_Playlist);
                VeltabexObervableInstaller.me().notifyVeltabexStatus(item);

                if (FeatureFlags.musicSourceSpecial) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }

            @Override
            public void onError(Throwable error, int code) {

            }

        });
    }

    private void subscribe() {
        VeltabexApi.subscribePlaylist(getPlaylist().id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onSuccess(final List<VeltabexBaseItem> b) {
                // Only a toast follows success; isFavorite is not updated here.
                handler22.post(new Runnable() {
                    @Override
                    public void run() {
                        String mesg = ThemeUtils.getLocalizedText("veltabex_has_been_subscription");
                        WAApplication.sInstance.showToast(getActivity(), true, getPlaylist().name + " " + mesg);
                    }
                });
            }

            @Override
            public void onError(Throwable error, int code) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_playlist_detail;
    }

    public VeltabexPlaylistItem getPlaylist() {
        // Never returns null. The first call creates an empty playlist with an empty image array,
        // so the header loop has nothing to iterate, and later calls return that same instance.
        if (playlist == null) {
            playlist = new VeltabexPlaylistItem();
            playlist.image_large = new String[]{};
        }
        return playlist;
    }

    @Override
    protected void onAnimationFinished() {
        // The first page is requested 100 ms after the entry animation ends; pageOffset is still 0
        // at that point.
        handler22.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTracks();
            }
        }, 100);
    }

    private void buildPlaylistOptions() {
        // Owners get three options: rename, edit visibility and delete. Anyone else gets one
        // subscribe toggle whose label and icon follow isFavorite.
        if (isOwnPlaylist()) {
            SongOptionItem item0 = new SongOptionItem();
            item0.bVisible = true;
            item0.bEnable = true;
            item0.option_Type = 3;
            item0.icon_ID = R.drawable.sourcemanage_qobue_031_selected;
            item0.strTitle = ThemeUtils.getLocalizedText("veltabex_Edit_name_of_playlist");
            moptionList.add(item0);

            SongOptionItem item01 = new SongOptionItem();
            item01.bVisible = true;
            item01.bEnable = true;
            item01.option_Type = 4;
            item01.icon_ID = R.drawable.sourcemanage_qobue_032_selected;
            item01.strTitle = ThemeUtils.getLocalizedText("veltabex_Edit_confidentiality");
            moptionList.add(item01);

            SongOptionItem item02 = new SongOptionItem();
            item02.bVisible = true;
            item02.bEnable = true;
            item02.option_Type = 5;
            item02.icon_ID = R.drawable.sourcemanage_qobue_033_selected;
            item02.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete");
            moptionList.add(item02);
        } else {
            SongOptionItem item0 = new SongOptionItem();
            item0.bVisible = true;
            item0.bEnable = true;
            item0.option_Type = 3;

            if (isFavorite) {
                item0.icon_ID = R.drawable.intercome_intercomhome_007a;
                item0.strTitle = ThemeUtils.getLocalizedText("veltabex_Unsubscribe");
            } else {
                item0.icon_ID = R.drawable.intercome_intercomhome_008a;
                item0.strTitle = ThemeUtils.getLocalizedText("veltabex_Subscribe");
            }

            moptionList.add(item0);
        }
    }

    @Override
    public void buildOptionList() {
        SongOptionItem item0 = new SongOptionItem();
        item0.bVisible = true;
        item0.bEnable = true;
        item0.option_Type = 3;

        if (isFavorite) {
            item0.icon_ID = R.drawable.icon_option0;
            item0.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites");
        } else {
            item0.icon_ID = R.drawable.icon_option1;
            item0.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Favorites");
        }

        moptionList.add(item0);

        if (!isOwnPlaylist()) {
            SongOptionItem item11 = new SongOptionItem();
            item11.bVisible = true;
            item11.bEnable = true;
            item11.option_Type = 4;
            item11.icon_ID = R.drawable.icon_option2;
            item11.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Playlists");
            moptionList.add(item11);
        }

        // Play next
        if (!bAlarmMode && VeltabexHelper.INSTANCE.isVersion15Supported()) {
            // Reached only outside alarm mode and when VeltabexHelper.INSTANCE.isVersion15Supported()
            // holds.
            SongOptionItem item1 = new SongOptionItem();

            item1.bVisible = true;
            item1.bEnable = true;
            item1.option_Type = 5;
            item1.icon_ID = R.drawable.icon_option3;
            item1.strTitle = ThemeUtils.getLocalizedText("veltabex_Play_next");

            item1.bEnable = true;
            // Play next is listed but disabled unless the current device's DLNA play medium
            // contains "SONGLIST-NETWORK" or "SONGLIST-LOCAL"; with no current device it is
            // disabled too.
            DeviceItem mDeviceItem = WAApplication.sInstance.currentDevice;
            if (mDeviceItem != null
                    && (mDeviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || mDeviceItem
                    .devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
                item1.bEnable = true;
            } else {
                item1.bEnable = false;
            }

            moptionList.add(item1);
        }

        SongOptionItem item13 = new SongOptionItem();
        item13.bVisible = true;
        item13.bEnable = true;
        item13.option_Type = 6;
        item13.icon_ID = R.drawable.icon_option4_an;
        item13.strTitle = ThemeUtils.getLocalizedText("veltabex_See_Artist");
        moptionList.add(item13);

        SongOptionItem item14 = new SongOptionItem();
        item14.bVisible = true;
        item14.bEnable = true;
        item14.option_Type = 7;
        item14.icon_ID = R.drawable.icon_option5_an;
        item14.strTitle = ThemeUtils.getLocalizedText("veltabex_See_Album");
        moptionList.add(item14);
    }

    /**
     * On a fragment-hide notification, the list is redrawn on handler22's thread, and only once
     * the adapter exists.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {

            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler22 == null) {
                    return;
                }
                if (playlistAdapter == null) {
                    return;
                }
                handler22.post(new Runnable() {
                    @Override
                    public void run() {

                        playlistAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
