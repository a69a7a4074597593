/*
 * Tidal browsing pages build on this fragment. It fills the per-song option menu, sets the
 * pull-to-refresh views on each resume and reacts to Tidal login-status messages with a shared
 * warning dialog that leads to the login page. It also adds a track to favorites, queues a track
 * to play next on the current device, and passes a rotated track list to the alarm picker.
 * Messages arrive through update, move to showLoginStatus and are posted to the UI handler.
 * Network callbacks are also moved through that handler before toasts appear. The static dialog is
 * shared by all instances and cleared only by the fragment whose activity owns it.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.obervable.LoginStatusMessage;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.MusicSourceDialogManager;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import gh.ResultCallback;
import source.SourceTypes;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.dialog.LinkConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Subclasses assign the pull-to-refresh fields before onResume, so that applyScrollListener can
 * set them up; it skips any field left null.
 */
public class FragTidalBase extends FragTabBackBase {

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the fragment, and callbacks post to it to get back onto that thread.
     */
    private Handler uihd = new Handler();
    /**
     * While this static flag is true, showLoginStatus shows no warning on any Tidal page.
     */
    public static boolean isMeLogout;

    /**
     * This is static, so one dialog is shared by every Tidal page. It is created with the activity
     * of the page that shows it, and built again when that activity changes.
     */
    private static LinkConfirmDialog dlgWarning;
    /**
     * This item is reused by dismissMusicSourceSpecialDialog, which rewrites its fields each time
     * rather than building a new one.
     */
    public CusDialogProgItem progItem = new CusDialogProgItem();
    protected PTRGridView mPTRGridView;
    protected PTRScrollView mPTRScrollView;
    protected PTRListView mPTRListView;

    protected GridView mGridView;

    protected ListView mListView;

    @Override
    public void initOptionList() {
        // The option titles come from the theme string array; if there is none, the menu list is
        // left exactly as it was.
        strOptions = ThemeUtils.getStringArray("tidal_songs_options");
        if (strOptions == null) return;

        // The list is cleared before it is rebuilt, so calling this again does not add duplicate
        // entries.
        if (moptionList != null) {
            moptionList.clear();
        }
        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem songOption = new SongOptionItem();
            songOption.strTitle = ThemeUtils.localizeText(strOptions[i]);

            // Each entry's position in the array decides its type and icon. Position 2 and any
            // position past 9 fall to default, hidden and disabled. Positions 0, 8 and 9 stay
            // enabled but hidden.
            switch (i) {
                case 0:
                    songOption.bVisible = false;
                    songOption.bEnable = true;
                    songOption.option_Type = 0;
                    songOption.icon_ID = R.drawable.icon_option0;
                    break;

                case 1:
                    songOption.bVisible = false;
                    songOption.bEnable = false;
                    songOption.option_Type = -1;
                    songOption.icon_ID = 0;
                    break;
                case 3:
                    songOption.bVisible = true;
                    songOption.bEnable = true;
                    songOption.option_Type = 3;
                    songOption.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    songOption.bVisible = true;
                    songOption.bEnable = true;
                    songOption.option_Type = 4;
                    songOption.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:// Next To Play
                    songOption.bVisible = true;
                    songOption.bEnable = true;
                    songOption.option_Type = 5;
                    songOption.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    // These two entries are hidden only when the flag is on and bTidalInherit is
                    // false. For example, flag true and inherit false gives bVisible false; any
                    // other combination shows them.
                    songOption.bVisible = !(FeatureFlags.hideInheritOnlyOptions && !bTidalInherit);
                    songOption.bEnable = true;
                    songOption.option_Type = 6;
                    songOption.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    songOption.bVisible = !(FeatureFlags.hideInheritOnlyOptions && !bTidalInherit);
                    songOption.bEnable = true;
                    songOption.option_Type = 7;
                    songOption.icon_ID = R.drawable.icon_option5;
                    break;
                case 8:
                    songOption.bVisible = false;
                    songOption.bEnable = true;
                    songOption.option_Type = 8;
                    songOption.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    songOption.bVisible = false;
                    songOption.bEnable = true;
                    songOption.option_Type = 9;
                    songOption.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    songOption.bVisible = false;
                    songOption.bEnable = false;
                    songOption.option_Type = -1;
                    songOption.icon_ID = 0;
                    break;
            }

            // The entry's list position matches its array position, which optionNextPlay depends
            // on when it reads index 5.
            moptionList.add(songOption);

        }
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);

        // With the flag on, the back button and the title get fresh WRAP_CONTENT params. These
        // replace whatever the layout file gave them.
        if (FeatureFlags.useCustomHeaderLayout) {
            View back = v.findViewById(R.id.rl_back);
            if (back != null) {
                // The back button is centred vertically against the parent's left edge, inset by
                // the width_5 dimension.
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backParams.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                back.setLayoutParams(backParams);
            }

            View title = v.findViewById(R.id.vtitle);
            if (title != null) {
                // The title sits right of the back button, width_10 away, and is also centred
                // vertically.
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backParams.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                backParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(backParams);
            }
        }
    }


    /**
     * This runs from onResume, so the modes and loading-text style are applied again on every
     * resume, not only on the first.
     */
    private void applyScrollListener() {
        if (null != mPTRGridView) {
            mPTRGridView.getLoadingLayoutProxy(false, true).setLoadingTextColor(
                    WAApplication.sInstance.getResources().getColorStateList(R.color.percent_40_white)
            );
            // Mode.BOTH lets the user pull from either end of the view.
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.setJustScrolling(true);
        }

        if (null != mPTRListView) {
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(
                    WAApplication.sInstance.getResources().getColorStateList(R.color.percent_40_white)
            );
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }

        if (null != mPTRScrollView) {
            mPTRScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRScrollView.setJustScrolling(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    /**
     * The work is posted to the handler because update may be called off the UI thread, and
     * dialogs must be built and shown on it.
     */
    private void showLoginStatus(final LoginStatusMessage status) {
        if(uihd == null)return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if the static flag is set or the message reports loggedOut.
                if (isMeLogout) return;
                if (status.loggedOut) return;

                // A missing or finishing activity cannot host a dialog, so the message is dropped.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // The shared dialog is rebuilt when it belongs to another activity, so it is never
                // shown on a window that is not this page's.
                if (dlgWarning == null || dlgWarning.getOwnerActivity() != getActivity()) {
                    dlgWarning = new LinkConfirmDialog(getActivity());
                    dlgWarning.setOwnerActivity(getActivity());
                }
                // If the warning is already showing, a second status message does not show it
                // again or reset it.
                if (dlgWarning.isShowing()) return;

                dlgWarning.setConfirmText(ThemeUtils.localizeText("tidal_I_got_it"));
                dlgWarning.setCancelVisible(false);

                if(status.loggedOut){
                    dlgWarning.setAliasText("");
                }else
                dlgWarning.setAliasText(ThemeUtils.localizeText("tidal_Tidal_account_has_logout"));
                // The listener is replaced on every call, so confirm always navigates from the
                // fragment that showed the dialog most recently.
                dlgWarning.setListener(new LinkConfirmDialog.LinkConfirmListener() {
                    @Override
                    public void onCancel(Dialog dlg) {
                        dlg.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dlg) {
                        dlg.dismiss();
                        if(uihd == null)return;

                        // Navigation is posted rather than run inside the click callback, so the
                        // dialog finishes dismissing before the fragment is replaced.
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                FragTiDalLogin login = new FragTiDalLogin();
                                // The login page takes the place of whatever is in the vfrag
                                // container; the false argument is passed to replaceFragment as
                                // given.
                                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, login, false);

                            }
                        });
                    }
                });

                dlgWarning.show();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment whose activity owns the shared dialog dismisses and clears it.
        // Destroying a page in another activity leaves that activity's dialog alone.
        if (dlgWarning != null && dlgWarning.getOwnerActivity() == getActivity()) {
            if (dlgWarning.isShowing()) dlgWarning.dismiss();
            dlgWarning = null;
        }
    }

    @Override
    protected void showDlg(View v) {
        // The label is set before super.showDlg, so the dialog opens already showing the Tidal
        // cancel text.
        if(null !=dlgSongOptions) {
            dlgSongOptions.setSourceLabel(ThemeUtils.localizeText("tidal_Cancel"));
        }
        super.showDlg(v);
    }
    @Override
    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem progItem) {
        super.showMusicSourceSpecialLoadingDialog(progItem);
        MusicSourceDialogManager.getInstance().showLoadingDialog(progItem);
    }
    @Override
    public void dismissMusicSourceSpecialDialog() {
        super.dismissMusicSourceSpecialDialog();
        // The dialog is closed by sending the same item to the show path with visible false, so it
        // is the dialog manager that hides it.
        if(progItem == null) progItem = new CusDialogProgItem();
        progItem.cxt = getActivity();
        progItem.message = "";
        progItem.visible = false;
        progItem.bNavigationBackClick = true;
        progItem.bAutoDefineDialog = true;
        // This calls the override above, which runs super and then forwards the item to
        // MusicSourceDialogManager.
        showMusicSourceSpecialLoadingDialog(progItem);
    }

    /**
     * The request's callbacks are posted to the handler before toasting, so the toast is shown
     * from the handler's thread.
     */
    private TidalRequests.StringCallback addfavoritesListener = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if(uihd == null)return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                }
            });

        }

        @Override
        public void onSuccess(String arg0) {
            if(uihd == null)return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_successfully"));
                }
            });

        }

    };

    @Override
    public void addTidalFavorites() {
        super.addTidalFavorites();

        // The track is the one the options dialog last selected; selectedIndex must be a valid
        // position in its albumList.
        int index = dlgSongOptions.selectedIndex;
        AlbumInfo a = dlgSongOptions.albumList.get(index);
        String userId = TidalAccountStore.getInstance().getUserInfo().userId;
        String sessionId = TidalAccountStore.getInstance().getUserInfo().sessionId;
        // The track id is turned into text by concatenating it with an empty string. The user and
        // session ids come from the stored Tidal login.
        TidalRequests.addFavorite(userId, "tracks", "trackId",
                a.song_id +"", sessionId, addfavoritesListener);
    }
    /**
     * Both hooks return false here; subclasses can override them.
     */
    protected boolean isPauseOnScroll() {
        return false;
    }

    protected boolean isPauseOnFling() {
        return false;

    }
    @Override
    public void optionNextPlay() {
        // This reads the Next To Play entry at position 5, so initOptionList must already have
        // built at least six entries.
        if(!moptionList.get(5).bEnable)return;

        int index = dlgSongOptions.selectedIndex;
        AlbumInfo albumToPlay = dlgSongOptions.albumList.get(index);

        // A local IP is looked up only for TIDAL tracks. Without one, the album is left as
        // selected, with no URI resolved.
        String internal_ip = null;
        if(albumToPlay.sourceType.equals(SourceTypes.TIDAL))
            internal_ip = NetworkUtils2.getLocalIp(WAApplication.sInstance);


        if(internal_ip !=null)
            albumToPlay = QueuePlaybackHelper.resolveAlbumUri(albumToPlay.sourceType, internal_ip, albumToPlay);

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // Appending works only when the device's play medium names a song list (network or local);
        // any other device gets the unable-to-append toast.
        if(deviceItem != null && (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))){
            AlbumInfo albumCurrent = WAApplication.sInstance.currentDevice.devInfoExt.getAlbumInfo();
            // A track that matches the one now playing on title, album and artist is not queued,
            // and the user is told it is already playing.
            if (albumCurrent.title.equals(albumToPlay.title) && albumCurrent.album.equals(albumToPlay.album) && albumCurrent.artist.equals(albumToPlay.artist)) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_The_music_is_playing"));
                return;
            }
            // A final copy is needed because the anonymous callbacks below cannot capture the
            // reassigned local.
            final AlbumInfo albumToPlay2 = albumToPlay;

            QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {

                @Override
                public void onSuccess(SourceCurrentQueueItem response) {
                    if(currentQueueList != null) {
                        currentQueueList.clear();
                    }
                    // The list is rebuilt from the device's reply. Tracks with both creator and
                    // artist empty get "<unknown>" in both fields, so the match test below has
                    // strings to compare.
                    for(int i = 0 ; i < response.tracksList.size(); ++i){
                        AlbumInfo a1 = response.tracksList.get(i);
                        if(TextUtils.isEmpty(a1.creator) && TextUtils.isEmpty(a1.artist)){
                            a1.creator = "<unknown>";
                            a1.artist =  "<unknown>";
                        }
                        currentQueueList.add(a1);
                    }
                    // When the queue comes back empty, nothing is queued and the failure is shown.
                    if(currentQueueList != null && currentQueueList.size() > 0){
                        // Whether there is the track in the current queue
                        int from = 1;
                        // from is the 1-based queue position of the match. For example, a match on
                        // the third entry stops the loop with from at 3; with no match, from is
                        // left unused.
                        boolean bExist = false;
                        for(AlbumInfo a2 : currentQueueList){
                            // A queued track matches on title and album plus either the artist or
                            // the creator.
                            if(a2.title.equals(albumToPlay2.title) && a2.album.equals(albumToPlay2.album) && (a2.artist.equals(albumToPlay2.artist) || a2.creator.equals(albumToPlay2.creator))){
                                bExist = true;
                                break;
                            }else{
                                ++from;
                            }
                        }
                        // With no match, the track goes straight to playAlbumInQueue under a
                        // source named CurrentQueue, at position 1.
                        if(!bExist){
                            final SourceItemBase first = new SourceItemBase();
                            first.Name="CurrentQueue";
                            first.Source="";
                            first.SearchUrl="";
                            first.isRadio=false;
                            first.Quality="2";
                            QueuePlaybackHelper.playAlbumInQueue(first,albumToPlay2, 1 ,  new ResultCallback(){
                                @Override
                                public void onFailure(Throwable t) {
                                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                                }
                                @Override
                                public void onSuccess(Map result) {
                                    String strMessage = ThemeUtils.localizeText("tidal_Next_To_Play") + " "+ albumToPlay2.title;
                                    WAApplication.sInstance.showToast(getActivity(), true, strMessage);
                                }
                            });
                        }else{
                            // With a match, the page holding that one position is loaded first
                            // (from to from), and only after it loads is the track passed to
                            // playAlbumInQueue.
                            QueuePlaybackHelper.loadQueuePage(from, from, new ResultCallback() {
                                @Override
                                public void onFailure(Throwable t) {
                                    uihd.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                                        }
                                    });
                                }
                                @Override
                                public void onSuccess(Map result) {
                                    final SourceItemBase first2 = new SourceItemBase();
                                    first2.Name="CurrentQueue";
                                    first2.Source="";
                                    first2.SearchUrl="";
                                    first2.isRadio=false;
                                    first2.Quality="2";
                                    QueuePlaybackHelper.playAlbumInQueue(first2, albumToPlay2,1 ,  new ResultCallback() {

                                        @Override
                                        public void onFailure(Throwable t) {
                                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                                        }
                                        @Override
                                        public void onSuccess(Map result) {
                                            String strMessage = ThemeUtils.localizeText("tidal_Next_To_Play") + " "+ albumToPlay2.title;
                                            WAApplication.sInstance.showToast(getActivity(), true, strMessage);
                                        }
                                    });
                                }
                            });
                        }
                        return;
                    }
                    // The code reaches this point only when the rebuilt queue is empty, and then
                    // it shows the failure toast.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                        }
                    });
                }
                @Override
                public void onFailure(Throwable t) {
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("tidal_Added_failed"));
                        }
                    });
                }
            });
            // The options dialog closes as soon as the queue request starts. The result shows up
            // later as a toast.
            dlgSongOptions.dismiss();


        }else{

            // The toast says this device's play medium cannot take an appended track.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("txt_msg_unable_append"));
        }
    }
    protected void setAlarm(SourceItemBase albumSrc, List<AlbumInfo> listalbum, int index) {

        // The list is rotated so the selected track comes first in the alarm's list.
        List<AlbumInfo> albums = sortAlbuminfos(listalbum,index);

        AlarmSourceContext context = new AlarmSourceContext(albumSrc,albums);
        // The context is tagged with the source name Tidal and takes its display name from the
        // source item.
        AlarmContextItem albumInfo = new AlarmContextItem("Tidal",context);
        // The cast on the next line needs this fragment to be hosted in AlarmMusicSelectActivity.
        // The alarm item goes straight back to that activity.
        albumInfo.setName(albumSrc.Name);

        ((AlarmMusicSelectActivity) FragTidalBase.this.getActivity()).returnAlarmItem(albumInfo);
    }

    /**
     * This returns a rotated copy that starts at index. For example, items [A,B,C,D,E] with index
     * 2 give [C,D,E,A,B]. A null or empty list, or index 0, returns the input list itself, not a
     * copy.
     */
    protected List<AlbumInfo> sortAlbuminfos(List<AlbumInfo> listalbum, int index) {
        List<AlbumInfo> albums = listalbum;

        if( null ==listalbum || listalbum.size() ==0 || index ==0) {
            return  albums;
        }
        albums = new ArrayList<AlbumInfo>();
        // index must lie between 0 and the list size. An index equal to the size gives an
        // unrotated copy: with [A,B] and index 2, the result is [A,B].
        albums.addAll( listalbum.subList(index,listalbum.size()) );
        albums.addAll( listalbum.subList(0,index) );

        return  albums;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only login-status MessageItems are handled here. Every other notification goes only to
        // super.update.
        if(data instanceof MessageItem){
            MessageItem msg = (MessageItem) data;
            if(msg.getType() == MessageType.Type_Tidal_Login_Status){
                LoginStatusMessage status = msg.getMessage();
                showLoginStatus(status);
            }
        }
    }
}
