/*
 * Gives the jalsaLin content fragments their common behaviour: pull-to-refresh setup, an optional
 * background taken from the current album art, blurred image loading, and the song-options and
 * explicit-content dialogs. On resume it configures whichever of listView, gridView or scrollView
 * is non-null and applies the background. Observer messages either dismiss the dialogs when a
 * login-status message reports logged out, or reapply the background on a cover update. Both
 * actions are posted through handler, whose callbacks are all removed in onDestroyView. The
 * favourite callbacks chain a station lookup into the add-favourite step, then reload the cached
 * favourites and call empty hooks that subclasses can override.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.account.JalsaLinStore;
import app.lang.ThemeUtils;
import app.dialog.MessageDialog;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.playback2.MusicPlaybackHandler;
import app.jalsalin.model.FavoriteItem;
import ui.blur.BlurBitmapUtils;
import source.MediaSourceClassifier;
import palette.ColorPalette;
import message.AlbumMessage;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;
import java.util.Observable;

/**
 * Shared base for jalsaLin content pages. Subclasses fill listView, gridView or scrollView
 * before onResume so the pull-to-refresh setup and blur background can be applied there.
 */
public class JalsaLinBase extends FragTabBackBase {
    /**
     * Tied to the looper of the thread that builds the fragment; observer callbacks, the 3 s
     * loading timeout and background refreshes are all posted here.
     */
    protected Handler handler = new Handler();
    /**
     * Replaces whatever is in container i with fragment using the left-in, left-out, right-in and
     * right-out animations for enter, exit, pop-enter and pop-exit. When z is true, the change
     * goes on the back stack so Back restores the old fragment. A null activity or manager does
     * nothing. commitAllowingStateLoss lets the commit run even after state was saved, at the cost
     * of losing it if the activity is recreated.
     */
    public static void replaceFrag(FragmentActivity fragmentActivity, int i, Fragment fragment, boolean z) {
        if (fragmentActivity == null) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        transaction.replace(i, fragment);
        if (z) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    protected Resources resources;
    protected PTRListView listView;
    protected PTRGridView gridView;
    protected PTRScrollView scrollView;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Repositions the back button and the title when the compact title bar flag is set.
     **/
    @Override
    public void initPageView(View page) {
        // New LayoutParams replace every earlier rule on these views. The back button ends up
        // vertically centred at the parent's left edge with a width_5 margin. The title is
        // vertically centred to the right of rl_back with a width_10 margin. Pages without either
        // view skip that view.
        if (FeatureFlags.compactTitleBar){
            View rl_back = page.findViewById(R.id.rl_back);
            if(rl_back != null){
                RelativeLayout.LayoutParams paramsTmp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsTmp.addRule(RelativeLayout.CENTER_VERTICAL);
                paramsTmp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                paramsTmp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(paramsTmp);
            }

            View vtitle = page.findViewById(R.id.vtitle);
            if(vtitle != null){
                RelativeLayout.LayoutParams paramsTmp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsTmp.addRule(RelativeLayout.CENTER_VERTICAL);
                paramsTmp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                paramsTmp.addRule(RelativeLayout.RIGHT_OF,R.id.rl_back);
                vtitle.setLayoutParams(paramsTmp);
            }
        }
    }

    @Override
    public void onResume() {
        // Runs after the base resume, so subclasses that assigned their views earlier get the
        // pull-to-refresh modes and background on every return to the page.
        super.onResume();
        applyScrollListener();
        applyBlurBackground();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only filled when null, so a value set earlier by a subclass is kept.
        if (resources == null) {
            resources = WAApplication.sInstance.getResources();
        }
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
        // Closes any showing dialog so none stays attached to the activity window after the
        // fragment is gone.
        super.onDestroy();
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
        if (explicitDialog != null && explicitDialog.isShowing()) {
            explicitDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending posted work (the loading timeout, background refresh, dialog dismissal) so
        // none of it touches views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * True exactly when JalsaLinStore.getExplicitSetting() returns 0.
     */
    protected boolean isStopped() {
        return JalsaLinStore.getExplicitSetting() == 0;
    }

    protected void refreshOptionVisibility() {
        // Option 2 is visible only when the preset-hidden flag is off; 2 is also the code that
        // songOptionClicked routes to optionPreset.
        if (FeatureFlags.presetHidden) {
            this.setOptionsVisible(false, 2);
        } else {
            this.setOptionsVisible(true, 2);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no animation resource, the base class decides. Otherwise only an entering
        // transition that uses frag_left_in, the enter animation replaceFrag sets, gets the
        // listener that fires onEnterAnimationEnd.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && a != null && nextAnim == R.anim.frag_left_in) {
            a.setAnimationListener(new Animation.AnimationListener() {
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
        return a;
    }

    /**
     * Empty hook that subclasses override to start work only after the slide-in finishes.
     */
    protected void onEnterAnimationEnd() {

    }

    // ========================================
    // MARK: stuff related to blurring background image
    // ========================================
    protected void applyBlurBackground() {
        // Skipped when the flag disables it, when there is no content view yet, when BasePlayView
        // holds no album art drawable, or when isBlurEnabled returns false; otherwise that shared
        // drawable becomes cview's background as is. It runs on resume and on each cover-update
        // message.
        if (FeatureFlags.disableBlurBackground) {
            return;
        }
        if (cview == null) {
            return;
        }
        BitmapDrawable background = BasePlayView.albumArtDrawable;
        if (background != null) {
            if (isBlurEnabled()) {
                cview.setBackground(background);
            }
        }
    }

    protected boolean isBlurEnabled() {
        // Subclasses may override this to turn the background off for their page.
        return ColorPalette.enabled;
    }


    private void applyScrollListener() {
        // Each view that exists gets pull from both ends and setJustScrolling(true); views left
        // null are skipped.
        if (gridView != null) {
            gridView.setMode(PullToRefreshBase.Mode.BOTH);
            gridView.setJustScrolling(true);
        }
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
            // The proxy for the end (footer) loading layout only, so just the pull-up text takes
            // the percent_40_white colour and size 14.
            listView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.sInstance.getResources().getColorStateList(R.color.percent_40_white));

            //更改上拉字体大小
            listView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (scrollView != null) {
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            scrollView.setJustScrolling(true);
        }
    }




    protected void loadImageInto(final ImageView imageView, String url) {
        // Loading needs an activity context, so a detached fragment does nothing.
        if( getActivity() == null){
            return;
        }
        // Caches the image on disk and shows the default image as both placeholder and error
        // image.
        ImageLoadConfig config = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceHolderResId(R.drawable.global_images_default)
                .setErrorResId(R.drawable.global_images_default)
                .build();
        GlideMgtUtil.loadBitmap(getActivity(), url, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bm) {
                // The bitmap is blurred into imageView and stretched to fill it; a failed load
                // leaves imageView untouched here.
                BlurBitmapUtils.setBlurredImageWithScale(imageView, bm, ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onError() {
            }
        });
    }

    protected void setOptionsVisible(boolean bVisible, int... optionIds) {
        // Does nothing unless the page has a more-options dialog. Each id is used as a key into
        // moptionList, and ids with no entry are skipped.
        if(!hasMoreDialog()){
            return;
        }
        if(optionIds == null){
            return;
        }
        for (int i = 0; i < optionIds.length; i++) {
            int id = optionIds[i];
            if (moptionList.get(id) != null) {
                moptionList.get(id).bVisible = bVisible;
            }
        }
    }


    @Override
    protected int getSongOptionType() {


        // Tells the base class which set of song options to build for these pages.
        return IHEARRADIO_SONG_OPTIONS;
    }

    @Override
    protected void showDlg(View v) {

        // Sets the localized cancel text as the dialog's source label before the base class shows
        // it.
        if (dlgSongOptions != null) {
            dlgSongOptions.setSourceLabel(ThemeUtils.getLocalizedText("jalsalin_Cancel"));
        }
        super.showDlg(v);
    }

    @Override
    protected void songOptionClicked(int opCode) {
        // The base class handles the click first. Then 0 removes a favourite, 1 adds one, and 2
        // closes the dialog and starts a preset. Other codes get only the base handling.
        super.songOptionClicked(opCode);

        if (opCode == 0) {
            this.optionUnfavorite();
        } else if (opCode == 1) {
            this.optionFavorite();
        } else if (opCode == 2) {
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            this.optionPreset();
        }

    }

    @Override
    public void optionPreset() {
        if(!hasMoreDialog()){
            return;
        }
        // selectedIndex must be a valid index into albumList. Items that are not
        // JalsaLinAlbumInfo are ignored without a message.
        AlbumInfo item = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if(item == null ){
            return;
        }
        if (item instanceof JalsaLinAlbumInfo) {
            JalsaLinAlbumInfo pItem = (JalsaLinAlbumInfo) item;
            // Builds a preset from the album's preset search URL, preset name and art. The queue
            // name reuses the title, the source type is "jalsaLin", paging and search id are zero,
            // and the current account's user name is attached. PubPresetFuc then does the saving.
            PresetModeItem pPresetModeItem = new PresetModeItem();
            pPresetModeItem.activity = getActivity();
            pPresetModeItem.parent = cview;
            pPresetModeItem.search_id = 0L;
            pPresetModeItem.searchUrl = pItem.presetSearchUrl;
            pPresetModeItem.title = pItem.presetName;
            pPresetModeItem.search_page = 0;
            pPresetModeItem.page_count = 0;
            pPresetModeItem.strImgUrl = pItem.albumArtURI;
            pPresetModeItem.albumlist = null;
            pPresetModeItem.queueName = pPresetModeItem.title;
            pPresetModeItem.sourceType = "jalsaLin";
            pPresetModeItem.Url = null;
            pPresetModeItem.Metadata = null;
            pPresetModeItem.isRadio = false;
            pPresetModeItem.loginUserName = JalsaLinRequestAction.getAccount().getUserName();
            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            pubPresetFuc.doPresetRadios(pPresetModeItem);
        }
    }

    /**
     * True only when a current device exists, its track source is DLNA, and its album info is an
     * jalsaLin item whose StationID equals stationId. A null stationId gives false.
     */
    protected boolean isStationPlaying(String stationId) {
        // With no current device there is nothing playing, so the answer is false.
        if (WAApplication.sInstance.currentDevice == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = WAApplication.sInstance.currentDevice.devInfoExt;
        // Only a DLNA track source can carry jalsaLin album info. Any other source, or album info
        // of another type, ends in false.
        if (MediaSourceClassifier.isDlnaSource(devInfoExt.getDlnaTrackSource())) {
            JalsaLinAlbumInfo trackInfo = null;
            if (devInfoExt.albumInfo instanceof JalsaLinAlbumInfo) {
                trackInfo = (JalsaLinAlbumInfo) devInfoExt.albumInfo;
            }
            if (trackInfo != null && trackInfo.StationID.equals(stationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Held so a second call, logout or destroy can close the dialog that is showing.
     */
    MessageDialog explicitDialog = null;
    protected void showExplicitContentDialog() {

        String title = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Explicit_Content_Restricted");
        String msg = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_");
        String cancelText = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Cancel");
        String configText = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Options");

        // Closes a dialog that is still showing before making a new one, so two never stack.
        if (explicitDialog != null && explicitDialog.isShowing()) {
            explicitDialog.dismiss();
            explicitDialog = null;
        }

        // show() runs before the texts are set, so they are applied to the shown dialog.
        explicitDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        explicitDialog.show();

        explicitDialog.setTitle(title);
        explicitDialog.setMessage(msg);
        explicitDialog.setCancelText(cancelText);
        explicitDialog.setOptionText(configText);
        explicitDialog.setTwoButtonMode(true);
        explicitDialog.setCanceledOnTouchOutside(false);

        explicitDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {

            @Override
            public void onOption() {
                NFragExplicitContent frag = new NFragExplicitContent();
                // Inside MusicContentPagersActivity the settings page replaces the play fragment.
                // Elsewhere it goes into R.id.vfrag and onto the back stack. Either way the dialog
                // then closes.
                if (getActivity() instanceof MusicContentPagersActivity) {
                    Fragment f = MusicPlaybackHandler.getInstance().getPlayFragment();
                    FragmentUtils.replaceFragment(f, frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
                explicitDialog.dismiss();
            }

            @Override
            public void onCancel() {
                explicitDialog.dismiss();
            }

        });

    }

    @Override
    public void update(Observable observable, Object arg) {
        // The base class sees every message first. Only a logout status or a common blur-cover
        // update triggers extra work here, and that work is posted to handler instead of running
        // on the notifying thread.
        super.update(observable, arg);
        if (arg instanceof MessageItem) {
            MessageItem msgItem = (MessageItem) arg;
            if (msgItem.getType() == MessageType.Type_jalsaLin_Login_Status) {
                if (!msgItem.getMessage().loggedIn) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialogs();
                        }
                    });
                }
            }
        } else if (arg instanceof AlbumMessage) {
            if (((AlbumMessage) arg).getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
                //更新模糊背景
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        applyBlurBackground();
                    }
                });


            }

        }
    }

    protected void showEmptyView3(View contentView, boolean bShow, String text) {
        // A layout without the empty container changes nothing. Otherwise the container shows or
        // hides, the text turns white, and a blank text keeps the previous wording. The text view
        // is expected to be present.
        RelativeLayout relative = (RelativeLayout) contentView.findViewById(R.id.emtpy_layout);
        if (relative == null) {
            return;
        }
        relative.setVisibility(bShow ? View.VISIBLE : View.GONE);
        TextView tv = (TextView) contentView.findViewById(R.id.emtpy_textview);
        tv.setTextColor(ThemeColors.whiteText);
        if (!StringUtils2.isBlank(text)) {
            tv.setText(text);
        }
    }

    protected void showTimedLoading(boolean show){
        // The centre page is shown whether show is true or false.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        }
        if (show) {
            //loading动画最多3s
            showLoadingView();
            // Each call with show true posts its own 3000 ms dismissal, so an earlier timer can
            // hide a spinner shown by a later call. onDestroyView drops timers still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                }
            },3*1000);
        }
    }

    protected void dismissDialogs() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }

        if (explicitDialog != null && explicitDialog.isShowing()) {
            explicitDialog.dismiss();
        }
    }

    protected String findArtistIdByName(String name) {
        // Returns the id of the first cached favourite for selectedUUID whose type, in upper case,
        // contains "ARTIST" and whose name matches exactly. Types "artist" and "ARTIST_RADIO" both
        // match. An empty cache or no match gives null.
        List<FavoriteItem> list = JalsaLinRequestAction.getCachedFavoriteStations(this.selectedUUID);
        if (list == null || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (item.type.toUpperCase().contains("ARTIST") && item.name.equals(name)) {
                return item.id;
            }
        }
        return null;
    }

    /**
     * Empty hook run after a favourite is added and the cache reload is requested.
     */
    protected void onAddedToFavorites() {

    }

    /**
     * Empty hook run after a favourite is deleted and the cache reload is requested.
     */
    protected void onRemovedFromFavorites() {

    }

    /**
     * Created on first use by AddStationCallback and reused for later station results; the other
     * two stay null until assigned.
     */
    protected AddFavoriteCallback addFavoriteCallback = null;
    AddStationCallback addStationCallback = null;
    DeleteFavoriteCallback deleteCallback = null;

    class AddFavoriteCallback extends NoOpCallback {
        @Override
        public void onSuccess2(Object o) {
            dismissLoadingView();
            // Success hides the spinner, shows a toast, closes the options dialog, reloads the
            // cache and then calls the hook. Failure only hides, toasts and closes.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Station_added_to_your_Favorite_Stations"));

            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }

            //reload cached favorites
            JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, null);
            onAddedToFavorites();
        }

        @Override
        public void onError2(Exception e) {
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Added_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    class AddStationCallback extends NoOpCallback {
        @Override
        public void onSuccess2(Object o) {
            // A null result or an empty url both take the error path. Otherwise the "CR" station
            // lookup for that url is chained to addFavoriteCallback, which finishes the add.
            if (o == null) {
                onError2(new Exception("error"));
            } else {
                // The result must be an HttpResult. An empty url takes the same error path.
                HttpResult rst = (HttpResult) o;
                String radioPath = rst.url;
                if (radioPath == null || radioPath.length() == 0) {
                    onError2(new Exception("error"));
                    return;
                }
                if (addFavoriteCallback == null) {
                    addFavoriteCallback = new AddFavoriteCallback();
                }
                JalsaLinRequestAction.getStationByType("CR", radioPath, addFavoriteCallback);
            }
        }

        @Override
        public void onError2(Exception e) {
            // Only hides the spinner and shows the add-failed toast; unlike the other callbacks,
            // it leaves the options dialog open.
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Added_fail"));
        }
    }

    class DeleteFavoriteCallback extends NoOpCallback {
        @Override
        public void onSuccess2(Object o) {
            // Mirrors AddFavoriteCallback with delete texts: hide spinner, toast, close dialog,
            // reload cache, then run onRemovedFromFavorites.
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Station_deleted_from_your_Favorite_Stations"));

            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }

            //reload cached favorites
            JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, null);
            onRemovedFromFavorites();
        }

        @Override
        public void onError2(Exception e) {
            // A failed delete hides the spinner, shows the delete-failed toast and closes the
            // dialog, but it does not reload the cache or run the hook.
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Delete_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }
}
