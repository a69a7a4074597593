/*
 * Shows a per-track options popup for Veltabex lists and carries out the chosen option. A tap
 * first resolves the track id from searchTracks at currentIndex and asks VeltabexApi for its
 * favourite status. Back on the handler, it builds AlbumInfo rows, then builds the options from
 * that status, the device version checks and alarm mode. "Play next" fills sourceItem, checks what
 * the device is playing and hands off to AddToQueueCallback, which reads queueList and ends
 * through finishOperation and dismissLoadingView. bShowDlg gates the asynchronous status reply, so
 * a popup that was already answered or cancelled is not reopened.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.ixbenix.common.widget.loadingview.LoadingView;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.DataItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.MusicSourceDialogManager;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import auth.LoginCallback;

import appcore.CoreUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import app.veltabex.VeltabexHelper;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import widget.CommonDialog;

import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import app.navigation.VeltabexNavigator;
import app.playback2.MusicPlaybackHandler;
import player.host.MediaInfoHolder;
import app.lang.ThemeUtils;

/**
 * Base fragment for Veltabex pages. It wraps the page layout, builds the per-track options popup,
 * routes option clicks and reacts to login-status messages. Subclasses supply the layout,
 * getSearchUrl and the track lists.
 */
public class FragVeltabexBase extends FragTabBackBase {
    /**
     * When non-null, every login-status message that gets through update shows the logout dialog.
     */
    protected LoginCallback veltabexAccount;
    /**
     * Static, so it is shared by every Veltabex fragment. While set, the next login-status message is
     * swallowed once and the flag is reset in update.
     */
    public static boolean ignoreLoginStatus;

    /**
     * Bound to the looper of the thread that constructs the fragment. Network callbacks post
     * popup, toast and loading work through it.
     */
    private Handler handler = new Handler();
    protected PTRListView listView;
    protected PTRGridView gridView;
    /**
     * applyScrollListener sets up listView only while this is true.
     */
    public boolean isListMode = true;

    /**
     * When non-null, it is installed on the popup at each showDlg.
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Reused by dismissMusicSourceSpecialDialog, which recreates it if it is null.
     */
    public CusDialogProgItem dialogItem = new CusDialogProgItem();
    /**
     * Refilled for every "play next" and read by the queue callbacks through owner.sourceItem.
     */
    public SourceItemBase sourceItem = new SourceItemBase();

    /**
     * Set from the favourite-status reply. It picks the favourite option's icon and title, and
     * whether option 3 adds or removes.
     */
    protected boolean isFavorite = false;
    /** Whether the page wants the player button; pages without one turn it off in onCreate. */
    protected boolean needShowPlayerBtn = true;

    /**
     * Index of the tapped track in searchTracks, or in playItems when searchTracks is null, and
     * the album index handed to the popup.
     */
    protected int currentIndex = 0;
    /**
     * When non-null, it takes precedence over playItems in showDlg. Options 4, 6 and 7 and the
     * favourite calls read only this list.
     */
    protected List<SearchTracksItem> searchTracks = null;
    protected List<VeltabexPlayItem> playItems = null;

    /**
     * All three image states use the same drawable.
     */
    @Override
    protected int getImgOnLoading() {
        return R.drawable.global_images;
    }

    @Override
    protected int getImgForEmptyUri() {
        return R.drawable.global_images;
    }

    @Override
    protected int getImgOnFail() {
        return R.drawable.global_images;
    }

    /**
     * Reuses dialogItem as an invisible item and passes it through
     * showMusicSourceSpecialLoadingDialog, so MusicSourceDialogManager also receives the hidden
     * state.
     */
    @Override
    public void dismissMusicSourceSpecialDialog() {
        super.dismissMusicSourceSpecialDialog();
        if (dialogItem == null) dialogItem = new CusDialogProgItem();
        dialogItem.cxt = getActivity();
        dialogItem.message = "";
        dialogItem.visible = false;
        dialogItem.bNavigationBackClick = true;
        dialogItem.bAutoDefineDialog = true;
        showMusicSourceSpecialLoadingDialog(dialogItem);
    }

    /**
     * After the base class handles the item, the shared MusicSourceDialogManager singleton is
     * given the same item.
     */
    @Override
    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem item) {
        super.showMusicSourceSpecialLoadingDialog(item);
        MusicSourceDialogManager.getInstance().show(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    /**
     * A zero nextAnim defers to the base class. Otherwise the animation is loaded, and only
     * entering animations get a listener that calls onAnimationFinished when they end.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return anim;
    }

    /**
     * Empty hook. It runs only after a non-zero entering animation ends, and subclasses can
     * override it to act once the page has slid in.
     */
    protected void onAnimationFinished() {
    }


    /**
     * The view is inflated and set up once and cached in cview. A LinearLayout root loses its own
     * background and is wrapped in a full-size FrameLayout that carries the page background.
     * initView, bindSlots and initUtils run only on that first pass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // Inflated without a parent, so the root's own layout parameters are not applied. The
            // wrapper sets MATCH_PARENT itself.
            View view = inflater.inflate(getLayoutId(), null);
            if (view instanceof LinearLayout) {
                view.setBackground(null);

                FrameLayout c = new FrameLayout(MediaInfoHolder.appContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                c.setLayoutParams(params);
                c.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                c.addView(view);

                cview = c;
            } else {
                cview = view;
            }

            initView();
            bindSlots();
            initUtils();
        } else {
            // 避免多次调用活动后onCreateView
            if (cview.getParent() instanceof ViewGroup) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        return cview;
    }

    /**
     * Pull-to-refresh modes are reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }

    /**
     * Without the more dialog, moptionList is left as it is. Otherwise it is emptied and rebuilt,
     * so the options follow the current isFavorite, alarm mode and device checks.
     */
    @Override
    public void initOptionList() {
        if (!hasMoreDialog()) {
            return;
        }
        if (moptionList != null) moptionList.clear();
        buildOptionList();
    }

    /**
     * Both loaders set bShowDlg so that the status reply opens the popup.
     */
    protected void loadAllTrackOptions() {
        bShowDlg = true;
        requestTracks("track", "");
    }

    protected void loadTrackOptionsById(String id) {
        bShowDlg = true;
        requestTracks("track", id);
    }

    /**
     * An entry in searchTracks at currentIndex overrides the passed id. For example, with three
     * search tracks and currentIndex 1, searchTracks.get(1).id is used whatever id was given. An
     * empty id skips the network and opens the popup as not favourite. A status error is also
     * treated as not favourite.
     */
    private void requestTracks(String contentType, String contentId) {
        if (searchTracks != null && searchTracks.size() > currentIndex) {
            SearchTracksItem searchTrack = searchTracks.get(currentIndex);
            if (searchTrack != null) {
                contentId = searchTrack.id;
            }
        }
        if (TextUtils.isEmpty(contentId)) {
            if (!bShowDlg) {
                return;
            }
            isFavorite = false;
            showDlg(cview);
            return;
        }
        showLoadingView();
        VeltabexApi.getFavoriteStatus(contentType, contentId, new VeltabexApi.BooleanCallback() {
            @Override
            public void onError(Exception error) {
                dismissLoadingView();
                if (!bShowDlg) {
                    return;
                }
                // The reply is handled through the handler, so isFavorite and the popup are
                // changed on the handler's thread.
                handler.post(() -> {
                    isFavorite = false;
                    showDlg(cview);
                });
            }

            @Override
            public void onResult(boolean isChecked) {
                dismissLoadingView();
                if (!bShowDlg) {
                    return;
                }
                handler.post(() -> {
                    isFavorite = isChecked;
                    showDlg(cview);
                });
            }
        });
    }

    /**
     * Requires playItems to be set whenever searchTracks is null. Null entries, and entries whose
     * conversion returns null, are skipped rather than added.
     */
    @Override
    protected void showDlg(View popview) {
        List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

        if (searchTracks == null) {
            for (int i = 0; i < playItems.size(); i++) {
                VeltabexPlayItem item = playItems.get(i);
                if (item != null) {
                    VeltabexBaseItem convert = item.convertToAlbum();
                    if (convert != null) albums.add(convert);
                }
            }
        } else {
            for (int i = 0; i < searchTracks.size(); i++) {
                SearchTracksItem item = searchTracks.get(i);
                if (item != null) {
                    AlbumInfo convert = item.convertAlbums(item);
                    if (convert != null) albums.add(convert);
                }
            }
        }

        // The album list and index go to the popup before the options are built. The listeners are
        // attached after it is shown.
        setAlbumInfos(albums, currentIndex);
        setWiiMFavorite(true);
        initOptionList();
        dlgSongOptions.setOptions(moptionList);
        dlgSongOptions.showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setCancelListener(this::onOptionsDismissed);
        dlgSongOptions.setOptionListener(this::onOptionSelected);
        if (dismissListener != null) {
            dlgSongOptions.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Clearing bShowDlg keeps a late favourite-status reply from reopening the popup. The click is
     * resolved against searchTracks.
     */
    private void onOptionSelected(int which, List options) {
        bShowDlg = false;
        handleOptionClick(searchTracks, which);
    }

    /**
     * The same flag reset as a selection, then the popup is closed.
     */
    private void onOptionsDismissed() {
        bShowDlg = false;
        dlgSongOptions.dismiss();
    }

    /**
     * When version 14 is supported, login goes to the web fragment; otherwise it goes to
     * FragVeltabexLogin. Inside a parent fragment, the parent's stack is cleared and replaced.
     * Otherwise a MusicContentPagersActivity pops all its fragments and R.id.vfrag is replaced.
     */
    private void onLoginClick(View v) {
        CommonDialog.dismiss();
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            if (getParentFragment() != null) {
                com.zentalia.baseui.FragmentUtils.clearAndReplaceFragment(getParentFragment(), new FragVeltabexLoginWeb(), true);
            } else {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).popAllFragments();
                }
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, new FragVeltabexLoginWeb(), true);
            }
            return;
        }

        FragVeltabexLogin loginFragment = new FragVeltabexLogin();
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.clearAndReplaceFragment(getParentFragment(), loginFragment, true);
        } else {
            if (getActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getActivity()).popAllFragments();
            }
            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, loginFragment, true);
        }
    }

    /**
     * Each option_Type is the key handleOptionClick dispatches on: 3 favourite toggle, 4 add to
     * playlists, 6 view artist, 7 view album, 5 play next, 10 play last. The first four are always
     * added, so a list position is the "which" of a click. For example, outside alarm mode with
     * version 15 supported but not 16, there are five entries and play next is fifth.
     */
    protected void buildOptionList() {
        {
            SongOptionItem item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 3;
            if (isFavorite) {
                item.icon_ID = R.drawable.icon_option0;
                item.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites");
            } else {
                item.icon_ID = R.drawable.icon_option1;
                item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Favorites");
            }
            moptionList.add(item);
        }

        {
            SongOptionItem item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 4;
            item.icon_ID = R.drawable.icon_option2;
            item.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Playlists");
            moptionList.add(item);
        }
        {
            SongOptionItem item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 6;
            item.icon_ID = R.drawable.icon_option4_an;
            item.strTitle = MediaInfoHolder.getResourceString(R.string.lpms_view_artist);
            moptionList.add(item);
        }
        {
            SongOptionItem item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 7;
            item.icon_ID = R.drawable.icon_option5_an;
            item.strTitle = MediaInfoHolder.getResourceString(R.string.lpms_view_album);
            moptionList.add(item);
        }

        // Play next and play last are left out in alarm mode. Each also needs its version check
        // and canAddToQueue("Veltabex") to return true.
        if (!bAlarmMode) {
            // Play next needs version 15 support and canAddToQueue("Veltabex"). Play last, below,
            // needs version 16 support and the same queue check.
            if (VeltabexHelper.INSTANCE.isVersion15Supported() && MusicPlaybackHandler.getInstance().canAddToQueue("Veltabex")) {
                SongOptionItem item = new SongOptionItem();
                item.bVisible = true;
                item.bEnable = true;
                item.option_Type = 5;
                item.icon_ID = R.drawable.icon_option3;
                item.strTitle = MediaInfoHolder.getResourceString(R.string.lpms_play_next);
                moptionList.add(item);
            }
        }

        if (!bAlarmMode) {
            if (VeltabexHelper.INSTANCE.isVersion16Supported() && MusicPlaybackHandler.getInstance().canAddToQueue("Veltabex")) {
                SongOptionItem item = new SongOptionItem();
                item.bVisible = true;
                item.bEnable = true;
                item.option_Type = 10;
                item.icon_ID = R.drawable.icon_option9;
                item.strTitle = MediaInfoHolder.getResourceString(R.string.lpms_play_last);
                moptionList.add(item);
            }
        }
    }

    /**
     * which indexes moptionList, so it must be the list built for the popup that reported the
     * click. Types 5, 10 and 3 return early and leave the popup dismissal to their own paths.
     * Types 4, 6 and 7 read tracks at currentIndex, so tracks must be non-null there. A null entry
     * returns before finishOperation.
     */
    protected void handleOptionClick(List<SearchTracksItem> tracks, int which) {
        SongOptionItem item = moptionList.get(which);
        if (item.option_Type == 5) {
            // sourceItem is reset and filled with the current queue's name, the source, the page's
            // search URL and both quality values before the queue callbacks read it.
            sourceItem.clear(sourceItem);
            sourceItem.Name = "CurrentQueue";
            sourceItem.Source = "Veltabex";
            sourceItem.SearchUrl = getSearchUrl();
            sourceItem.isRadio = false;
            sourceItem.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
            sourceItem.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
            playTrackNext(item);
            return;
        } else if (item.option_Type == 10) {
            optionAddToQueue();
            return;
        } else if (item.option_Type == 3) {
            if (isFavorite) {
                removeCurrentTrackFromFavorites();
            } else {
                addCurrentTrackToFavorites();
            }
            return;
        } else if (item.option_Type == 4) {
            // The activity gets a release item and a one-element track list built from the
            // selected track. Arrays.asList returns a serializable list, which the cast relies on
            // for putExtra.
            Intent intent = new Intent(getActivity(), TabVeltabexMgtActivity.class);
            SearchTracksItem searchTrack = tracks.get(currentIndex);
            if (searchTrack == null) return;
            VeltabexNewReleasesItem newReleases = new VeltabexNewReleasesItem();
            newReleases.artist_name = searchTrack.album_artist_name;
            newReleases.title = searchTrack.title;
            newReleases.id = searchTrack.id;
            NewReleaseDetailTracks tracks1 = new NewReleaseDetailTracks();
            tracks1.id = searchTrack.id;
            tracks1.title = searchTrack.title;
            intent.putExtra("TabVeltabexMgtActivity_data_item", newReleases);
            intent.putExtra("TabVeltabexMgtActivity_tracks", (Serializable) Arrays.asList(tracks1));
            startActivity(intent);
        } else if (item.option_Type == 6) {
            SearchTracksItem searchTrack = tracks.get(currentIndex);
            if (searchTrack == null) return;
            VeltabexNewReleasesItem newReleases = new VeltabexNewReleasesItem();
            newReleases.artist_name = searchTrack.album_artist_name;
            newReleases.artist_id = searchTrack.album_artist_id;
            VeltabexNavigator.INSTANCE.openNewRelease(this, newReleases);
        } else if (item.option_Type == 7) {
            SearchTracksItem searchTrack = tracks.get(currentIndex);
            if (searchTrack == null) return;
            // The detail fragment opens in the parent fragment when there is one, otherwise in
            // R.id.vfrag.
            VeltabexNewReleasesItem newReleases = searchTrack.coverReleaseItem(searchTrack);
            newReleases.itemType = 2;
            FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
            fragVeltabexDetail.setReleaseItem(newReleases);
            if (getParentFragment() != null) {
                com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragVeltabexDetail, true);
            } else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
            }
        }
        // Reached by options 4, 6 and 7 and by unknown types. It posts the popup dismissal.
        finishOperation();
    }

    // Position within a page of 50 items
    protected int getPageOffset(int position) {
        // Negative positions give 0. For example, 123 gives 23.
        if (position >= 0) {
            return position % 50;
        }
        return 0;
    }

    // First position of the page of 50 items that holds the given position
    protected int getPageStart(int position) {
        // Integer division drops the remainder: 123 gives 100, and 49 gives 0.
        return position / 50 * 50;
    }

    /**
     * The assignment compiles only because SearchTracksItem is an AlbumInfo. The title is captured
     * before the request so that the toasts can name the track.
     */
    private void addCurrentTrackToFavorites() {
        AlbumInfo searchTrack = searchTracks.get(currentIndex);
        if (searchTrack == null) return;
        String contentId = searchTrack.id;
        String contentTitle = searchTrack.title;
        VeltabexApi.createFavorite("track_ids", contentId, new VeltabexApi.ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // The popup is dismissed on both outcomes. The toast is posted only while handler
                // is non-null.
                finishOperation();
                if (handler == null) return;
                handler.post(() -> showAddSuccess(contentTitle));
            }

            @Override
            public void onError(Throwable error, int errorType) {
                finishOperation();
                if (handler == null) return;
                handler.post(() -> showAddFailed(contentTitle));
            }

            private void showAddSuccess(String title) {
                WAApplication.sInstance.showToast(getActivity(), true, title + " " + ThemeUtils.getLocalizedText("veltabex_added_to_favorites"));
            }

            private void showAddFailed(String title) {
                // The failure text is lowercased so it reads as a continuation after the title.
                WAApplication.sInstance.showToast(getActivity(), true, title + " " + ThemeUtils.getLocalizedText("veltabex_Added_failed").toLowerCase());
            }
        });
    }

    /**
     * Success only closes the popup. Only a failure shows a toast.
     */
    private void removeCurrentTrackFromFavorites() {
        AlbumInfo searchTrack = searchTracks.get(currentIndex);
        if (searchTrack == null) return;
        String contentId = searchTrack.id;
        VeltabexApi.deleteFavorite("track_ids", contentId, new VeltabexApi.ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                finishOperation();
            }

            @Override
            public void onError(Throwable error, int errorType) {
                finishOperation();
                if (handler == null) return;
                handler.post(() -> WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Unable_to_complete_this_operation")));
            }
        });
    }

    /**
     * Package-private for the queue callbacks. Dismissal is posted, so it runs on the handler's
     * thread whichever thread calls this.
     */
    final void finishOperation() {
        handler.post(this::dismissSongOptionsDialog);
    }

    private void dismissSongOptionsDialog() {
        dlgSongOptions.dismiss();
    }

    /**
     * Only reached on tablets, where loadingView is created.
     */
    private void dismissLoadingDialog() {
        loadingView.dismiss();
    }

    /**
     * Empty by default. Pages override it, and the value becomes sourceItem.SearchUrl for "play
     * next".
     */
    protected String getSearchUrl() {
        return "";
    }


    /**
     * The track comes from the popup's album list at its selected index. With no current track
     * title, it simply starts the player with this one track instead of queueing it. A disabled
     * option only closes the popup.
     */
    public void playTrackNext(SongOptionItem item) {
        AlbumInfo selectedTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (!MusicPlaybackHandler.getInstance().hasCurrentTrackTitle()) {
            List<AlbumInfo> albumInfos = Collections.singletonList(selectedTrack);
            MusicPlaybackHandler.getInstance().startPlayerActivity(getActivity(), VeltabexNavigator.toPlayMusicList(albumInfos));
            return;
        }
        if (!item.bEnable) {
            finishOperation();
            return;
        }
        DeviceInfoExt devInfoExt = null;
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem != null) {
            devInfoExt = deviceItem.devInfoExt;
        }
        // Queue insertion is tried only when the device's DLNA play medium contains
        // SONGLIST-NETWORK or SONGLIST-LOCAL. Any other medium, or no current device, gets the
        // "unable" toast.
        if (devInfoExt != null && (devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
                || devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            AlbumInfo alumInfo = devInfoExt.getAlbumInfo();
            // A match on title, album and artist with what the device is playing stops here with
            // the "already playing" toast.
            if (alumInfo.title.equals(selectedTrack.title) && alumInfo.album.equals(selectedTrack.album) && alumInfo.artist.equals(selectedTrack.artist)) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("veltabex_The_music_is_playing"));
                finishOperation();
                return;
            }
            // The loading view stays up until one of the queue callbacks dismisses it.
            showLoadingView();
            QueuePlaybackHelper.browseCurrentQueue(new AddToQueueCallback(this, selectedTrack));
        } else {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Unable_to_complete_this_operation"));
            finishOperation();
        }
    }

    @Override
    public void optionAddToQueue() {
        AlbumInfo selectedTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        MusicPlaybackHandler.getInstance().openPlaylistActivity(getActivity(), VeltabexNavigator.toPlayMusicList(Collections.singletonList(selectedTrack)));
        finishOperation();
    }

    /**
     * The device modes form pairs of non-shuffle and shuffle: 0 with 2, 1 with 5, and 4 with 3.
     * Only a mode on the wrong side of its pair changes. For example, mode 4 with isShuffle true
     * becomes 3, is sent to the device, and is then stored locally. Any other mode, or a missing
     * device, extension or provider, sends nothing.
     */
    protected void setDlnaPlayMode(boolean isShuffle) {
        DeviceItem deviceItemTemp = WAApplication.sInstance.currentDevice;
        if (deviceItemTemp == null) return;

        DeviceInfoExt devInfoExtTemp = deviceItemTemp.devInfoExt;
        if (devInfoExtTemp == null) return;

        int playMode = devInfoExtTemp.getDlnaPlayMode();
        boolean onchange = false;
        switch (playMode) {
            case 0:
                if (isShuffle) {
                    onchange = true;
                    playMode = 2;
                }
                break;
            case 1:
                if (isShuffle) {
                    onchange = true;
                    playMode = 5;
                }
                break;
            case 2:
                if (!isShuffle) {
                    onchange = true;
                    playMode = 0;
                }
                break;
            case 3:
                if (!isShuffle) {
                    onchange = true;
                    playMode = 4;
                }
                break;
            case 4:
                if (isShuffle) {
                    onchange = true;
                    playMode = 3;
                }
                break;
            case 5:
                if (!isShuffle) {
                    onchange = true;
                    playMode = 1;
                }
                break;
            default:
                break;
        }
        if (!onchange) return;

        DeviceService ds = WAApplication.sInstance.getCurrentDeviceProvider();
        if (ds == null) return;
        ds.setPlayMode(playMode);
        devInfoExtTemp.setDlnaPlayModeByLocal(playMode);
    }

    /** The speaker's queue as last browsed, for the queue callbacks of this package. */
    List<AlbumInfo> queueList() {
        // The inherited list itself is returned, so AddToQueueCallback's clear and add change the
        // fragment's copy.
        return currentQueueList;
    }

    /** The device plays the user's lists in pages of 50: the offset of the page holding index. */
    protected int pageStart(int index) {
        // For example, 123 gives 100.
        return index / 50 * 50;
    }

    /** The place of index within its page of 50. */
    protected int indexInPage(int index) {
        // For example, 123 gives 23. Unlike getPageOffset, a negative index gives a negative
        // remainder, such as -7 for -7.
        return index % 50;
    }

    /**
     * Alarm mode reads the selected device, and any other mode reads the current device. SearchUrl
     * is rewritten on the passed item itself. The result reaches the activity only when it is an
     * AlarmMusicSelectActivity; otherwise nothing is returned.
     */
    public void setAlarmMusicSource(SourceItemBase item) {
        DeviceItem activeDevice = bAlarmMode ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        item.SearchUrl = VeltabexHelper.INSTANCE.adjustUrlScheme(activeDevice, item.SearchUrl);
        AlarmSourceContext sourceItem = new AlarmSourceContext(item, Collections.singletonList(new AlbumInfo()));
        AlarmContextItem al = new AlarmContextItem("Veltabex", sourceItem);
        al.setName(item.Name);
        FragmentActivity act = getActivity();
        if (act instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) act).returnAlarmItem(al);
        }
    }

    @Override
    public void showLoadingView(long delaySeconds, String info) {
        // On tablets, a LoadingView is created once over the fragment's root view, provided that
        // root is a ViewGroup. delaySeconds and info are unused there. Phones use the base
        // implementation.
        if (TabletUtils.isTablet()) {
            if (loadingView == null) {
                View view = getView();
                if (view instanceof ViewGroup) {
                    loadingView = LoadingView.asView((ViewGroup) view);
                }
            }
            if (loadingView != null) {
                handler.post(this::showLoadingDialog);
            }
        } else {
            super.showLoadingView(delaySeconds, info);
        }
    }

    /**
     * Created only on tablets, by showLoadingView.
     */
    private LoadingView loadingView = null;

    @Override
    public void dismissLoadingView() {
        if (TabletUtils.isTablet()) {
            if (loadingView != null) {
                // Posted like the show, so a show and a dismiss run in the order they were
                // requested.
                handler.post(this::dismissLoadingDialog);
            }
        } else {
            super.dismissLoadingView();
        }
    }

    private void applyScrollListener() {
        // The grid always gets both pull directions, while the list gets them only in list mode.
        if ((gridView != null)) {
            gridView.setMode(PullToRefreshBase.Mode.BOTH);
            gridView.setJustScrolling(true);
        }
        if ((listView != null) && isListMode) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only login-status messages are acted on here. Other arguments are handled only by the
        // base class.
        if (arg instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) arg;
            if (messageItem.getType() == MessageType.Type_Login_Status) {
                DataItem dataItem = messageItem.getMessage();
                if (ignoreLoginStatus) {
                    ignoreLoginStatus = false;
                    return;
                }

                // A logout, or any status change while veltabexAccount is set, shows the logout
                // dialog, whose button leads to login. Otherwise the account-changed dialog
                // appears.
                if (!dataItem.bLogin || veltabexAccount != null) {
                    handler.post(this::showLogoutDialog);
                } else {
                    handler.post(this::showAccountChangedDialog);
                }
            }
        }
    }

    private void showLoadingDialog() {
        loadingView.show();
    }

    private void showAccountChangedDialog() {
        // The dialog's button dismisses it and reloads the slide menu.
        CommonDialog.show5(getActivity(), "", ThemeUtils.getLocalizedText("veltabex_Veltabex_account_has_been_changed"), ThemeUtils.getLocalizedText("veltabex_I_got_it"), view -> FragVeltabexBase.onMenuSlideClick(view));
    }

    private static void onMenuSlideClick(View view) {
        CommonDialog.dismiss();
        MenuSlideManager.getInstance().reloadMenu(true);
    }

    private void showLogoutDialog() {
        // The dialog's button runs onLoginClick, which opens a login page.
        CommonDialog.show5(getActivity(), "", ThemeUtils.getLocalizedText("veltabex_Veltabex_account_has_logout"), ThemeUtils.getLocalizedText("veltabex_I_got_it"), this::onLoginClick);
    }

    private Resources resources;
}
