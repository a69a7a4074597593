/*
 * Shared base for the music-service browse fragments: it sets up the pull-to-refresh views, loads
 * artwork, and runs the song options popup and every action chosen from it. A static mode flag
 * picks one of two source names, and that name is used both in RhapsodyApi.SOURCE_NAME and in
 * getSourceName. Subclasses assign the pull view they use and rely on the inherited selectedUUID,
 * dlgSongOptions and cview. Most popup actions read the selected item, cast it, start an
 * asynchronous API call and close the popup at once. On success they refresh a library list and
 * call an overridable hook. Observer messages about logout or an account in use elsewhere close
 * open dialogs on the handler.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.BooleanCallback;
import app.net.NoOpCallback;
import gh.ResultCallback;
import app.settings.FeatureFlags;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyUserInfo;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.model.tidal.obervable.LoginStatusMessage;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.lang.ThemeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import logging.Logger;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;
import rhapsody.RhapsodyUserInfoStore;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import ui.blur.BlurBitmapUtils;

import app.dialog.MessageDialog;
import app.dialog.SongOptionsDialog;

public class FragRhapsodyBase extends FragTabBackBase{

    /**
     * Delay in milliseconds that refreshFavorites waits before re-fetching favorites, so one
     * refresh starts 2000 ms after a successful add or remove.
     */
    protected final static int REFRESH_INTERVAL = 2000;
    /**
     * Subclasses assign whichever of these three pull views their layout has; each lifecycle step
     * below skips the ones left null.
     */
    protected PTRGridView pullGridView;
    protected PTRListView pullListView;
    protected PTRScrollView pullScrollView;
    protected Resources resources;

    /**
     * Set to true by onResume.
     */
    boolean isResumed = false;
    /**
     * Vertical scroll offset of pullScrollView, written in onPause and scrolled back to in
     * onActivityCreated; it lives on the fragment instance, so it survives a destroyed and
     * recreated view.
     */
    int savedScrollY = 0;
    /**
     * Bound to the thread that constructs the fragment; onPause removes every pending callback,
     * which also cancels a delayed favorites refresh or loading-view dismissal.
     */
    protected Handler handler = new Handler();

    /**
     * Static, so one value is shared by every instance of this class and its subclasses in the
     * process.
     */
    private  static boolean useRhapsody = true;
    public static boolean isRhapsodyMode(){
        return useRhapsody;
    }
    /**
     * Keeps RhapsodyApi.SOURCE_NAME and getSourceName in step; assigning useRhapsody any other way
     * would leave the API's source name stale.
     */
    public static void setRhapsodyMode(boolean enable){
        useRhapsody = enable;
        if(useRhapsody){
            RhapsodyApi.SOURCE_NAME = "Rhapsody";
        }else{
            RhapsodyApi.SOURCE_NAME = "AldiLife";
        }
    }

    /**
     * Empty hook run by onCreateAnimation once a slide-in enter animation finishes; subclasses
     * override it to defer work until the page is in place.
     */
    protected void onEnterAnimationEnd(){

    }

    /**
     * Enables pulling from both ends on each pull view present and sets it to just-scrolling mode.
     * It also styles the list view's bottom loading text and scrolls the scroll view to y = 20. It
     * runs on every resume, so these settings are reapplied each time.
     */
    private void applyScrollListener(){
        if(pullGridView!=null){
            pullGridView.setMode(PullToRefreshBase.Mode.BOTH);
            pullGridView.setJustScrolling(true);
        }
        if(pullListView!=null){
            pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            pullListView.setJustScrolling(true);
            pullListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.sInstance.getResources().getColorStateList(R.color.percent_40_white));
            pullListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if(pullScrollView!=null){
            pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            pullScrollView.setJustScrolling(true);
            pullScrollView.getRefreshableView().smoothScrollTo(0, 20);
        }
    }


    /**
     * Replaces the fragment in a container of the given activity and optionally adds it to the
     * back stack. A null activity or fragment manager makes it return without doing anything.
     */
    public static void replaceFrag(FragmentActivity targetActivity, int layoutId, Fragment frag, boolean addToBackStack){
        // Example: a caller passes R.id.vfrag, but FragTabBackBase.layoutId holds another id and
        // changeLayoutId is true, so the other id is used instead.
        if (FragTabBackBase.layoutId != -1 && changeLayoutId) {
            layoutId = FragTabBackBase.layoutId;
        }
        if (targetActivity == null) {
            return;
        }
        FragmentManager fm = targetActivity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // With the flag on, the four-argument form also sets the pop animations used when the back
        // stack returns to the previous fragment.
        if (FeatureFlags.slideAnimationEnabled){
            ft.setCustomAnimations(
                    R.anim.frag_left_in, R.anim.frag_left_out,
                    R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }else{
            // This two-argument form sets only enter and exit animations, so popping back plays no
            // custom animation.
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }


        if (ft == null)
            return;
        ft.replace(layoutId, frag);
        if (addToBackStack)
            ft.addToBackStack(null);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the transaction can be lost if that state is restored later.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application rather than the host activity, so it does not depend on the
        // fragment being attached.
        if(resources==null)
            resources = WAApplication.sInstance.getResources();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the song options popup so it does not outlive the fragment; a dialog still
        // showing when its window goes away leaks that window.
        if(null!=dlgSongOptions && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss();
        }

    }

    /**
     * Holds at most one upgrade prompt; showUpgradeDialog and both dismiss methods close it and
     * drop the reference.
     */
    private MessageDialog upgradeDialog = null;
    /**
     * Builds a fresh two-button prompt each time after closing any earlier one. The dialog is
     * shown first and then its title, message and buttons are filled in. The title may wrap, with
     * width_10 margins on each side, and the message is three localized sentences joined by single
     * spaces. The cancel button closes the prompt and opens a web page chosen by the mode flag
     * with ACTION_VIEW. The option button only closes it.
     */
    private void showUpgradeDialog() {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        upgradeDialog = new MessageDialog(getActivity(),R.style.CustomDialog);
        upgradeDialog.show();

        upgradeDialog.titleText.setSingleLine(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) upgradeDialog.titleText.getLayoutParams();
        params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
        params.rightMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
        upgradeDialog.titleText.setLayoutParams(params);

        upgradeDialog.setTitle(ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Upgrade_today_for_unlimited_access_to_endless_music_"));
        String message = ThemeUtils.getLocalizedText("torraria_Unlimited_access_to_millions_of_songs") + " ";
        message += ThemeUtils.getLocalizedText("torraria_Download_any_song__album_or_playlist") + " ";
        message +=  ThemeUtils.getLocalizedText("torraria_Play_on_mobile__web_and_home_audio_devices");
        upgradeDialog.setMessage(message);


        upgradeDialog.setCancelText(ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Not_right_now"));
        upgradeDialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Upgrade"));
        upgradeDialog.setTwoButtonMode(true);
        // Touching outside does not close the prompt, so one of the two buttons must be pressed.
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                upgradeDialog.dismiss();

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url= Uri.parse(isRhapsodyMode() ? "http://account.rhapsody.com" : "https://www.aldilife.com/de/aktion");
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void onOption() {
                upgradeDialog.dismiss();
            }
        });
    }

    /**
     * A nextAnim of 0 means no custom animation was set, so the superclass decides. Otherwise the
     * animation is loaded here, and a listener is attached only when it is an enter animation
     * using frag_left_in or fragment_enter. Exit animations and other enter animations never call
     * onEnterAnimationEnd.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(nextAnim==0) return super.onCreateAnimation(transit, enter, nextAnim);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if(enter && anim!=null && (nextAnim== R.anim.frag_left_in || nextAnim== R.anim.fragment_enter)){
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When FeatureFlags.alignTitleLeft is set, this replaces the layout params of the back button
     * and the title. The new params discard any rules from the layout file. The back view is
     * placed at the parent's left edge with a width_5 margin, and the title is placed to its right
     * with a width_10 margin. Both are centered vertically, and a view that is not found is left
     * alone.
     */
    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        if(FeatureFlags.alignTitleLeft){
            //place the back button at the left edge and the title right of it
            View backView = view.findViewById(R.id.rl_back);
            if(backView!=null){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                backView.setLayoutParams(params);
            }
            View titleView = view.findViewById(R.id.vtitle);
            if(titleView!=null){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                titleView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // savedScrollY is 0 the first time, so a new fragment scrolls to the top; after returning
        // from the back stack it holds the offset saved in onPause. The scroll is posted to the
        // handler rather than run inside this callback.
        if(pullScrollView!=null){ //restore the ScrollY
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pullScrollView.getRefreshableView().smoothScrollTo(0, savedScrollY);
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending runnable, including the delayed favorites refresh, the 4 s loading
        // dismissal and any posted dialog dismissal, so none of them runs while the fragment is
        // paused.
        handler.removeCallbacksAndMessages(null);

        // Captured here so the offset can be restored when the view is rebuilt.
        if(pullScrollView!=null)
            savedScrollY =   pullScrollView.getRefreshableView().getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyScrollListener();

        isResumed = true;
    }

    /**
     * Returns the same string setRhapsodyMode writes to RhapsodyApi.SOURCE_NAME. It is used to
     * match the device's track source and to label queue source items.
     */
    protected String getSourceName(){
        return isRhapsodyMode() ? "Rhapsody" : "AldiLife";
    }

    /**
     * Shows exactly one of option slots 13 and 14. Slot 13 is visible when the album id is not in
     * the cached album list for selectedUUID, and slot 14 when it is. A null or empty cache counts
     * as not present. Example: the cached ids are a and b and the album is b, so 13 is hidden and
     * 14 is shown.
     */
    protected void updateAlbumOptions(Album album){
        List<Album> list = RhapsodyApi.getCachedAlbums(selectedUUID);
        if(list==null || list.size()==0){
            setSongOptinoVisibilityRhapsody(13,true);
            setSongOptinoVisibilityRhapsody(14,false);
            return;
        }

        boolean albumExists = false;
        for (int i=0;i<list.size();i++){
            Album localAlbum = list.get(i);
            if(localAlbum.id.equals(album.id)){
                albumExists = true;
                break;
            }
        }
        setSongOptinoVisibilityRhapsody(13,!albumExists);
        setSongOptinoVisibilityRhapsody(14,albumExists);
    }

    /**
     * The albums passed to onSuccess are not used; updateAlbumOptions reads the cached list
     * instead. The popup is shown only when it has not been created yet or is still showing, so a
     * popup the user already closed is not reopened. On failure nothing is shown.
     */
    protected void checkAlbumAndShowDialog(final Album album){
        RhapsodyApi.getAllAlbumsInLibrary(selectedUUID, new DataCallback() {
            @Override
            public void onSuccess(List albums) {


                if(dlgSongOptions == null || dlgSongOptions.isShowing()){
                    updateAlbumOptions(album);
                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable tr) {

            }
        },false);
    }

    /**
     * Returns true only when there is a current device, its DLNA track source contains
     * getSourceName(), its album info is a RhapsodyAlbumInfo, and its TrackId is not "0" and
     * equals curTrackID. A TrackId of "0" stands for no track, so passing "0" never matches.
     */
    protected boolean isTrackPlaying(String curTrackID){

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;

        if(deviceItem==null)
            return false;

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        // contains rather than equals, so any source string that includes the name counts as a
        // match.
        if(deviceInfoExt.getDlnaTrackSource().contains(getSourceName())){
            if(deviceInfoExt.albumInfo instanceof RhapsodyAlbumInfo){
                RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) deviceInfoExt.albumInfo;
                if(info!=null && !info.TrackId.equals("0")){
                    if(info.TrackId.equals(curTrackID)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does the same as updateAlbumOptions for stations, using option slots 11 (not in the cached
     * station list) and 12 (in it); exactly one of them is made visible.
     */
    protected void updateStationOptions(Station station){

        List<Station> list = RhapsodyApi.getCachedStations(selectedUUID);
        if(list==null || list.size()==0){
            setSongOptinoVisibilityRhapsody(11,true);
            setSongOptinoVisibilityRhapsody(12,false);
            return;
        }

        boolean stationExists = false;
        for (int i=0;i<list.size();i++){
            Station localStation = list.get(i);
            if(localStation.id.equals(station.id)){
                stationExists = true;
                break;
            }
        }
        setSongOptinoVisibilityRhapsody(11,!stationExists);
        setSongOptinoVisibilityRhapsody(12,stationExists);

    }

    /**
     * Unlike the album variant, a null or empty station list returns without updating the options
     * or showing the popup. Failure is also silent.
     */
    protected void checkStationAndShowDialog(final Station station){
        RhapsodyApi.getAllStationsInLibrary(selectedUUID, new DataCallback() {
            @Override
            public void onSuccess(List stationList) {
                if(stationList==null || stationList.size() == 0)
                    return;

                if(dlgSongOptions == null || dlgSongOptions.isShowing()){
                    updateStationOptions(station);
                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable tr) {

            }
        },true);
    }
    /**
     * Makes option slots 7 and 8 complementary based on the fetchResource result: true shows 8,
     * while false or an error shows 7. In both paths the popup is then shown under the same
     * condition used by the album and station checks.
     */
    protected void checkTrackAndShowDialog(final Tracks tracks){
        RhapsodyApi.fetchResource(selectedUUID, tracks.id, new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if(result){
                    setSongOptinoVisibilityRhapsody(7,false);
                    setSongOptinoVisibilityRhapsody(8,true);
                }else{
                    setSongOptinoVisibilityRhapsody(7,true);
                    setSongOptinoVisibilityRhapsody(8,false);
                }

                if(dlgSongOptions == null || dlgSongOptions.isShowing()) {
                    showDlg(cview);
                }
            }

            @Override
            public void onError(Exception e) {
                setSongOptinoVisibilityRhapsody(7,true);
                setSongOptinoVisibilityRhapsody(8,false);

                if(dlgSongOptions == null || dlgSongOptions.isShowing()) {
                    showDlg(cview);
                }
            }
        });
    }


    /**
     * Returns true and shows the upgrade prompt only when stored user info exists and reports that
     * an upgrade is needed. Null info returns false, so the caller goes ahead with the action.
     */
    protected boolean checkUpgradeNeeded(){
        RhapsodyUserInfo info = RhapsodyUserInfoStore.getCurrentUserInfo();
        if(info!=null){
            if(info.isNeedUpgrade()){
                showUpgradeDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Option slot 6 is always made visible but is enabled only when the current device's play
     * medium contains SONGLIST-NETWORK or SONGLIST-LOCAL. This is the same test
     * optionNextToPlayRhapsody applies before queueing. With no current device the slot is
     * disabled.
     */
    protected void updatePlayOption(){
        setSongOptinoVisibilityRhapsody(6,true);

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if(deviceItem!=null){

            if(deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")){
                setSongOptionEnableRhapsody(6,true);
            }else{
                setSongOptionEnableRhapsody(6,false);
            }
        }else{
            setSongOptionEnableRhapsody(6,false);
        }
    }

    /**
     * These refresh helpers reload a library list for selectedUUID with a null callback, so no
     * result comes back here. They are called after an add or remove succeeds.
     */
    protected void refreshAlbums(){
        RhapsodyApi.getAllAlbumsInLibrary(selectedUUID, null, false);
    }
    protected void refreshMyMusic(){
        RhapsodyApi.getTracksPage(selectedUUID, 999, 0, null, false);
    }
    protected void refreshFavorites(){
        // Delayed by REFRESH_INTERVAL; if onPause runs within those 2000 ms, the refresh is
        // cancelled and never runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RhapsodyApi.getMemberFavoriteTracks(selectedUUID, 999, 0, null, false);
            }
        }, REFRESH_INTERVAL);
    }
    protected void refreshStations(){
        RhapsodyApi.getAllStationsInLibrary(selectedUUID, null, true);
    }
    /**
     * Asks RhapsodyApi synchronously whether the track is in the library and shows exactly one of
     * the Add and Remove slots.
     */
    protected void updateTrackOptions(Tracks tracks) {
        boolean isSongInLibrary = RhapsodyApi.isTrackInLibrary(tracks.id);
        setSongOptinoVisibilityRhapsody(4,!isSongInLibrary); //Add
        setSongOptinoVisibilityRhapsody(5,isSongInLibrary); //Remove
    }
    /**
     * Empty hook for subclasses to override.
     */
    protected void onTrackSelected(Tracks tracks){

    }

    /**
     * Skipped when the fragment has no activity, since the load needs one as its context. The
     * default artwork serves as both placeholder and error image, and all disk caching is enabled.
     */
    protected void loadArtwork(ImageView iv, String artworkUrl){
        if(getActivity()!=null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                    .build();
            GlideMgtUtil.loadStringRes(getActivity(), iv, artworkUrl, config, null);
        }
    }

    /**
     * Used when the account-in-use message arrives. The song options popup is only dismissed and
     * kept for reuse, while the upgrade prompt reference is cleared so the next prompt is built
     * new.
     */
    protected void dismissAllDialogs(){
        if(null!=dlgSongOptions && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss();
        }
        if(upgradeDialog!=null && upgradeDialog.isShowing()){
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Used on logout messages; it closes the same two dialogs in the same way as
     * dismissAllDialogs.
     */
    protected void dismissDialogs(){
        if(null!=dlgSongOptions && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss();
        }
        if(upgradeDialog!=null && upgradeDialog.isShowing()){
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Observable delivers this on whatever thread notified it, so each dismissal is posted to the
     * handler and runs on the handler's thread. A logout message for the current mode's login type
     * closes dialogs only when loggedIn is false. An account-in-use message closes them whatever
     * the mode. Posts made while the fragment is paused are dropped by onPause.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if(data instanceof MessageItem){
            MessageItem item = (MessageItem)data;
            // Example: with the mode flag false, a login message of this type fails both login
            // branches and the account-in-use test, so it is ignored.
            if(useRhapsody && item.getType() == MessageType.Type_Torraria_Login_Status){
                LoginStatusMessage loginStatus = item.getMessage();
                Logger.info("LPMSRhapsody","RHAPSODY logout update："+loginStatus.loggedIn);
                if(!loginStatus.loggedIn){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialogs();
                        }
                    });
                }
            }else if(!useRhapsody && item.getType() == MessageType.Type_AldiLife_Login_Status){
                LoginStatusMessage loginStatus = item.getMessage();
                Logger.info("LPMSRhapsody","RHAPSODY Aldi logout update："+loginStatus.loggedIn);
                if(!loginStatus.loggedIn){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialogs();
                        }
                    });
                }
            }else if(item.getType() == MessageType.Type_Torraria_Account_Is_In_Use_In_Another_Location){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllDialogs();
                    }
                });

            }
        }
    }

    /**
     * Loads the artwork as a bitmap rather than straight into the view; on success the view gets a
     * blurred copy scaled with FIT_XY. The error callback does nothing.
     */
    protected void loadBitmapArtwork(final ImageView iv, String artworkUrl){
        if(getActivity()!=null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                    .build();
            GlideMgtUtil.loadBitmap(getActivity(), artworkUrl, config, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    BlurBitmapUtils.setBlurredImageWithScale(iv, bitmap, ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onError() {

                }
            });
        }
    }
    /**
     * Returns silently if v has no empty layout. The text is replaced only when the text view
     * exists and msg is not empty by StringUtils.isEmpty; otherwise the earlier text stays, even
     * when show is true.
     */
    protected void showEmptyView7(View v, boolean show, String msg){
        RelativeLayout layoutEmpty = (RelativeLayout)v.findViewById(R.id.emtpy_layout);
        if(layoutEmpty == null)
            return;

        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        TextView tvEmpty = (TextView)v.findViewById(R.id.emtpy_textview);
        if(null == tvEmpty || StringUtils.isEmpty(msg)) return;

        tvEmpty.setText(msg);
    }
    /**
     * The host activity must be a MusicContentPagersActivity because of the cast. The center page
     * is shown whatever bShow is. When bShow is true, the loading view is shown and hidden 4000 ms
     * later unless onPause cancels that. Passing false does not hide a loading view that is
     * already showing.
     */
    protected void setLoadingState(boolean bShow){
        ((MusicContentPagersActivity)getActivity()).showCenterPage(true);
        if(bShow) {
            showLoadingView();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                }
            },4000);
        }
    }

    /**
     * Sets the popup's source label before the superclass shows it, so every popup opened from
     * these pages carries that label.
     */
    @Override
    protected void showDlg(View views){
        if(null!=dlgSongOptions){
            dlgSongOptions.setSourceLabel(ThemeUtils.getLocalizedText("torraria_Cancel"));
        }
        super.showDlg(views);
    }
    @Override
    protected int getSongOptionType() {
        return RHAPSODY_SONG_OPTIONS;
    }

    /**
     * Every option handler starts this way: it returns if hasMoreDialog() is false, then reads the
     * selected entry. An entry that is null or not a RhapsodyAlbumInfo returns without closing the
     * popup. This one adds the entry's album to the library and refreshes albums on success;
     * errors are ignored.
     */
    @Override
    public void optionAddAllToMyMusicRhapsody() {

        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;
        RhapsodyApi.addAlbumToLibrary(selectedUUID, t.RhapsodyAlbum.id, new NoOpCallback(){
            @Override
            public void onSuccess2(Object result) {
                refreshAlbums();
            }

            @Override
            public void onError2(Exception e) {

            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * On success it shows a toast made of the track name, the localized "added to" text and the
     * lowercased favorites text joined by spaces. Example: track X gives "X added to favorites" in
     * the current language. It then starts the delayed favorites refresh.
     */
    @Override
    public void optionAddToFavoritesRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;


        RhapsodyApi.addTrackToFavorites(selectedUUID, getActivity(),t.RhapsodyTracks.id, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
            }

            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);
                String msg = t.RhapsodyTracks.name+" "+ThemeUtils.getText(WAApplication.sInstance,0, "torraria_added_to")+" "+ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Favorites").toLowerCase();
                WAApplication.sInstance.showToast(getActivity(), true, msg);
                refreshFavorites();
            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * Adds the entry's track to the library; on success it shows the track name with the localized
     * added-to-library text and reloads My Music.
     */
    @Override
    public void optionAddToMyMusicRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;
        RhapsodyApi.addTrackToLibrary(selectedUUID, t.RhapsodyTracks.id, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {

            }

            @Override
            public void onSuccess2(Object result) {

                String msg = t.RhapsodyTracks.name+" " + ThemeUtils.getLocalizedText("torraria_added_to_library");
                WAApplication.sInstance.showToast(getActivity(), true, msg);

                refreshMyMusic();

            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }


    /**
     * Adds the entry's station; on success it reloads stations and then shows the station name
     * with the localized add-to-stations text.
     */
    @Override
    public void optionAddToMyStationsRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo  t = (RhapsodyAlbumInfo) curTrack;
        RhapsodyApi.addItemToLibrary(selectedUUID, t.RhapsodyStation.id, new NoOpCallback(){
            @Override
            public void onSuccess2(Object result) {
                refreshStations();
                String msg = t.RhapsodyStation.name + " " + ThemeUtils.getLocalizedText("torraria_Add_to_My_Stations");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }

            @Override
            public void onError2(Exception e) {

            }
        });


        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * Opens the playlist picker carrying this track instead of calling the API. Inside a parent
     * fragment the parent's FragmentUtils transaction is used; otherwise the picker replaces the
     * activity's vfrag container. Both paths add to the back stack.
     */
    @Override
    public void optionAddToPlaylistRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;

        FragRhapsodyMyPlaylists frag = new FragRhapsodyMyPlaylists();
        frag.setAddSource(1, t.RhapsodyTracks, null);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        }else {
            replaceFrag(getActivity(), com.galsaza.triangle.R.id.vfrag, frag, true);
        }

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * Puts the selected track next in the device queue. Early exits, each closing the popup: the
     * device does not play a song list (toast), the entry is not a RhapsodyAlbumInfo, or the entry
     * matches the device's current title, album and artist (toast). Otherwise the current queue is
     * browsed and searched for the track, and the track is queued, after a loadQueuePage call when
     * it is already there. Unlike the other handlers, this one returns early when there is no
     * popup only through hasMoreDialog, not through a null check on the entry.
     */
    @Override
    public void optionNextToPlayRhapsody() {
        if (!hasMoreDialog())
            return;


        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if(deviceItem!=null && (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))){

        }else{
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Unable_to_complete_this_operation"));
            if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
                dlgSongOptions.dismiss(); //close dialog immediately
            }
            return;
        }

        SongOptionsDialog dlg = dlgSongOptions;
        AlbumInfo abinfo = dlgSongOptions.albumList.get(dlg.selectedIndex);

        if(!(abinfo instanceof RhapsodyAlbumInfo)){
            if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
                dlgSongOptions.dismiss(); //close dialog immediately
            }
            return;
        }

        // currentDevice was checked for null just above, so this read is not null-checked.
        AlbumInfo curAblumInfoOnDevice = WAApplication.sInstance.currentDevice.devInfoExt.getAlbumInfo();
        RhapsodyAlbumInfo curTrack = (RhapsodyAlbumInfo) abinfo;

        // Example: the device plays title T from album A by artist R and the entry has the same
        // three values, so the user only gets the already-playing toast and nothing is queued.
        if(curAblumInfoOnDevice.title.equals(curTrack.title) && curAblumInfoOnDevice.album.equals(curTrack.album) && curAblumInfoOnDevice.artist.equals(curTrack.artist)){
            //Music is playing
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_The_music_is_playing"));

            if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
                dlgSongOptions.dismiss(); //close dialog immediately
            }
            return;
        }
        showLoadingView();


        // Every completion path below dismisses the loading view shown above. The popup is closed
        // as soon as the request is sent, not when it finishes.
        QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem result) {
                // currentQueueList is reused and refilled with the tracks returned by this browse.
                if (currentQueueList != null) {
                    currentQueueList.clear();
                }

                for (int i = 0; i < result.tracksList.size(); i++) {
                    AlbumInfo albumInfo = result.tracksList.get(i);
                    currentQueueList.add(albumInfo);
                }

                if (currentQueueList != null && currentQueueList.size() > 0) {

                    // Positions are counted from 1. Example: if the match is the third queued
                    // item, index ends at 3 and loadQueuePage(3, 3) is called; without a match
                    // index is not used.
                    int index = 1;
                    boolean bFound = false;
                    for (AlbumInfo info : currentQueueList) {
                        // A queued item matches on equal title and album plus either an equal
                        // artist or an equal creator.
                        if (info.title.equals(curTrack.title) && info.album.equals(curTrack.album) && (info.artist.equals(curTrack.artist) || info.creator.equals(curTrack.creator))) {
                            bFound = true;
                            break;
                        }
                        index++;
                    }

                    if (!bFound) {
                        SourceItemBase sourceItem = new SourceItemBase();
                        sourceItem.Name = "CurrentQueue";
                        sourceItem.Source = getSourceName();
                        sourceItem.SearchUrl = "";
                        sourceItem.isRadio = false;
                        sourceItem.Quality = "2";

                        QueuePlaybackHelper.playAlbumInQueue(sourceItem, abinfo, 1, new ResultCallback() {
                            @Override
                            public void onSuccess(Map result) {
                                dismissLoadingView();
                                String msg = ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Next_To_Play")+" "+curTrack.RhapsodyTracks.name;
                                WAApplication.sInstance.showToast(getActivity(), true, msg);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissLoadingView();
                                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Added_failed"));
                            }
                        });


                    } else {

                        // When the track is already in the queue, it is removed at that position
                        // first. The item is then queued with the same source
                        // settings as the not-found branch.
                        QueuePlaybackHelper.loadQueuePage(index, index, new ResultCallback() {
                            // After loadQueuePage succeeds, a fresh source item is built with the
                            // same fields as in the not-found branch.
                            @Override
                            public void onSuccess(Map result) {
                                SourceItemBase sourceItem = new SourceItemBase();
                                sourceItem.Name = "CurrentQueue";
                                sourceItem.Source = getSourceName();
                                sourceItem.SearchUrl = "";
                                sourceItem.isRadio = false;
                                sourceItem.Quality = "2";

                                QueuePlaybackHelper.playAlbumInQueue(sourceItem, abinfo, 1, new ResultCallback() {
                                    @Override
                                    public void onSuccess(Map result) {
                                        dismissLoadingView();
                                        String msg = ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Next_To_Play")+" "+curTrack.RhapsodyTracks.name;
                                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        dismissLoadingView();
                                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Added_failed"));
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // Failure paths post their loading dismissal and toast to the
                                // handler; the playAlbumInQueue callbacks above do theirs
                                // directly.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingView();
                                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Added_failed"));
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // An empty queue is treated as a failure: the loading view is dismissed and
                    // the failed toast is shown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Added_failed"));
                        }
                    });
                }
                return;
            }

            @Override
            public void onFailure(Throwable error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance,0, "torraria_Added_failed"));
                    }
                });
            }
        });

        // Reached as soon as browseCurrentQueue has been called, so the popup closes before any
        // queue result arrives.
        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
        return;
    }

    /**
     * Stops before reading the entry if checkUpgradeNeeded shows the upgrade prompt. It builds a
     * source named after the track plus " Station", whose SearchUrl is the station-tracks URL
     * formatted with the track id. Example: track Song with id t1 gives the source name "Song
     * Station". Playback starts from index 0 of a one-item list holding an empty AlbumInfo. Then
     * the popup closes and a loading view shows that hides itself after 4000 ms.
     */
    @Override
    public void optionPlayTrackRadioRhapsody() {
        if (!hasMoreDialog())
            return;
        if(checkUpgradeNeeded())
            return;
        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;
        final Tracks rt = t.RhapsodyTracks;

        SourceItemBase source = new TorrariaSourceItem();
        source.Name = rt.name + " Station";
        source.Source = getSourceName();
        source.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), rt.id);
        source.isRadio = false;
        QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo()), 0);

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
        setLoadingState(true);
    }

    /**
     * Deletes the entry's album; on success it reloads albums and then calls onAlbumRemoved, both
     * from the callback.
     */
    @Override
    public void optionRemoveAllFromMyMusicRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;

        RhapsodyApi.deleteResourceWithToken(selectedUUID, t.RhapsodyAlbum.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                refreshAlbums();
                onAlbumRemoved(t.RhapsodyAlbum);
            }

            @Override
            public void onError2(Exception e) {

            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * Empty hook for subclasses to override; called after an album delete succeeds.
     */
    protected void onAlbumRemoved(Album album){

    }

    /**
     * Deletes the entry's track from favorites. On success it starts the delayed favorites refresh
     * and then calls onTrackRemovedFrom with source 0.
     */
    @Override
    public void optionRemoveFromFavoritesRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;

        RhapsodyApi.deleteResource(selectedUUID, t.RhapsodyTracks.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                refreshFavorites();
                onTrackRemovedFrom(t.RhapsodyTracks,0);
            }

            @Override
            public void onError2(Exception e) {

            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }
    /**
     * Empty hook for subclasses to override; in this class source is 0 after a favorites removal
     * and 2 after a library removal.
     */
    protected void onTrackRemovedFrom(Tracks tracks, int source){

    }

    /**
     * Removes the entry's track from the library; on success it reloads My Music and calls
     * onTrackRemovedFrom with source 2.
     */
    @Override
    public void optionRemoveFromMyMusicRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo t = (RhapsodyAlbumInfo) curTrack;

        RhapsodyApi.removeTrackFromLibrary(selectedUUID, t.RhapsodyTracks.id, new NoOpCallback() {
            @Override
            public void onSuccess2(Object obj) {
                refreshMyMusic();

                onTrackRemovedFrom(t.RhapsodyTracks,2);
            }

            @Override
            public void onError2(Exception e) {

            }
        });

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

    /**
     * Deletes the entry's station through deleteWithAuth; on success it reloads stations and then
     * calls onStationRemoved.
     */
    @Override
    public void optionRemoveFromMyStationsRhapsody() {
        if (!hasMoreDialog())
            return;

        final AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo  t = (RhapsodyAlbumInfo) curTrack;

        RhapsodyApi.deleteWithAuth(selectedUUID, t.RhapsodyStation.id, new NoOpCallback(){
            @Override
            public void onSuccess2(Object obj) {
                refreshStations();
                onStationRemoved(t.RhapsodyStation);
            }

            @Override
            public void onError2(Exception e) {

            }
        });


        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }


    }

    /**
     * Empty hook for subclasses to override; called after a station delete succeeds.
     */
    protected void onStationRemoved(Station station){

    }

    /**
     * Opens the album detail page for the selected track's album, using the same parent-fragment
     * or activity-container choice as the playlist option. Then it closes the popup.
     */
    @Override
    public void optionViewAlbumRhapsody() {

        if (!hasMoreDialog())
            return;

        AlbumInfo curTrack = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (curTrack == null || !(curTrack instanceof RhapsodyAlbumInfo)) {
            return;
        }

        RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) curTrack;

        FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
        frag.setAlbum(info.RhapsodyTracks.album);

        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        }else {
            replaceFrag(getActivity(), com.galsaza.triangle.R.id.vfrag, frag, true);
        }

        if(dlgSongOptions!=null && dlgSongOptions.isShowing()){
            dlgSongOptions.dismiss(); //close dialog immediately
        }
    }

}
