/*
 * Builds and drives a list of music sources and device inputs, and opens the page for whichever
 * row is tapped. On each view creation a MenuSlideAdapter is wrapped in a RecyclerWrapperAdapter
 * (with a BrowsePresetAdapter in between unless simple list mode is on) and then in a
 * HeaderFooterAdapter, which is what the LPRecyclerView shows. Rows arrive through the
 * update(Observable, Object) callback as MenuSlideManager messages, are posted to the main thread,
 * and are applied by handleMenuMessage and buildMenuAdapter. A tap goes through
 * handleMenuItemClick, which either starts an activity, shows a fragment directly, or asks a
 * per-source helper for the account state and then, on the main looper, opens the login or index
 * page through openSourceByType; a row that sets no fragment ends in handleModeClick, which
 * switches the current device's input. Observers are added in onCreate and removed in onDestroy,
 * while the EventBus subscription lives only from onResume to onPause.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin;
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex;
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin;
import com.zentalia.lpmspandoraui.page.FragmentPandoraIndex;
import com.zentalia.lpmspandoraui.page.FragmentPandoraLogin;
import com.zentalia.lpmsplexui.page.FragPlexLogin;
import com.zentalia.lpmsplexui.utils.PlexSourceUtil;
import com.zentalia.lpmsradioparadiseui.page.FragRadioParadiseIndex;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;
import com.zentalia.lpmsspotifyui.page.FragSpotifyHome;
import com.zentalia.lpmsspotifyui.page.SpotifyLoginActivity;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.BrowsePresetAdapter;
import com.galsaza.adapter.MenuSlideAdapter;
import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppearanceUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosSkillWebView;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.help.HelpMainActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragRecentlyPlayed;
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page.FragFavoriteMix;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicHistory;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.NasHomeFragment;
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.MyMusicHomeFragment;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNewNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragQingTingFMMain;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLogin;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLoginWeb;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexMainContent;
import com.galsaza.view.pagesmsccontent.qqfm.view.FragQQFMMain;
import com.galsaza.view.pagesmsccontent.qqmusic.QQplayReadyActivity;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanAppChls;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanLogin;
import com.galsaza.view.pagesmsccontent.radionet.FragMain;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;
import com.galsaza.view.pagesmsccontent.soundtrack.page.FragSoundtrackIndex;
import com.galsaza.view.pagesmsccontent.thingstotry.FragThingsToTry;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.bralavio.FragTabBralaVioMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;

import java.util.List;
import java.util.Observable;

import alarm.AlarmContextStore;
import message.AlbumMessage;
import alexa.AlexaManager;
import calmradio.QualityPolicy;
import callback.ErrorCallback;
import command.DeviceCommandSender;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import appcore.CoreUtils;
import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import deezer2.DeezerService;
import douban.ui.DoubanPlaylistSync;
import douban.ui.DoubanPrefs;
import app.zalmeno.DuerosLogin;
import recycler.HeaderFooterAdapter;
import app.homemusic.HomeMusicClient;
import app.homemusic.UsbClient;
import jalsalin.helper.JalsaLinHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import app.ui.UiUtils;
import menuadapter.RecyclerWrapperAdapter;
import messages.ToastMessages;
import torraria.RhapsodyLogin;
import app.net.NoOpCallback;
import app.pandora3.PandoraLogin;
import app.pandora4.PandoraManager;
import app.playback2.MusicPlaybackHandler;
import player.host.MediaInfoHolder;
import plex.PlexServerConfig;
import prime.PrimeLogin;
import app.veltabex.VeltabexHelper;
import rhapsody.ApiUrls;
import app.rhapsody.adapters.RhapsodyBaseAdapter;
import soundcloud.SoundCloudLogin;
import ixsavex.IxsaVexHelper;
import spotify.SpotifyPrefetch;
import app.spotify.SpotifyAuthManager;
import app.statistics.StatisticReporter;
import ui.ViewUtils;
import app.activity.ActivityManager2;
import app.activity.ThirdPartyManager;
import app.tidal.login2.TidalLoginHelper;
import tunein.TuneInLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

/**
 * Keeps its inflated rootView for the fragment's whole life, so onCreateView reuses it; initView,
 * bindSlots and initUtils still run on every view creation, looking the child views up again and
 * creating fresh adapters, while fields such as selectedIndex and menuItems carry over.
 */
public class FragMenuContentLT extends RUDY_BaseFragment {
    public static boolean refreshLayout = true;
    /**
     * While set, QQ Music opens through QQplayReadyActivity's prompt; its "do not show again"
     * checkbox clears it.
     */
    public static boolean showQQPlayReady = true;
    /**
     * Container that replaces the list while a page sits in the host's vfrag view. It is looked up
     * only under FeatureFlags.coreA and stays null otherwise; setContentVisible null-checks it,
     * but refreshMenuView does not.
     */
    private FrameLayout sourceFrame = null;
    /**
     * Created on the first openDouban call and reused for every later fetch.
     */
    private DoubanPlaylistSync doubanManager = null;


    @Override
    public void initView() {

        // Cached for updateTheme, which reads the settings button's right margin from it.
        resources = WAApplication.sInstance.getResources();
        headerBox = (LinearLayout) rootView.findViewById(R.id.vmenu_headerbox);
        recyclerView = (LPRecyclerView) rootView.findViewById(R.id.vlist);

        // A new, empty menu adapter on every view creation; its items and listeners are attached
        // later by refreshMenuView or buildMenuAdapter, so the list shows nothing until one of
        // them runs.
        menuAdapter = new MenuSlideAdapter(this);
        // In simple list mode the menu adapter is wrapped directly and playQueueAdapter is not
        // assigned; the play-queue code elsewhere checks both flags and that field for null before
        // using it.
        if( FeatureFlags.simpleListMode ) {
            this.sourceAdapter = new RecyclerWrapperAdapter(getContext(),menuAdapter);
        } else {
            playQueueAdapter = new BrowsePresetAdapter(getHostFragmentActivity(),menuAdapter);
            this.sourceAdapter = RecyclerWrapperAdapter.wrap( getContext(), playQueueAdapter );
        }

        // This outer adapter is the one set on the RecyclerView, so every redraw in this class
        // calls notifyDataSetChanged on listAdapter rather than on menuAdapter.
        listAdapter = new HeaderFooterAdapter(sourceAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(MediaInfoHolder.appContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);
        // Pull-to-refresh and load-more are turned off; the rows change only when MenuSlideManager
        // posts new menu messages.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        settingsButton = (Button) rootView.findViewById(R.id.vset_local);


        internetTextView = (TextView) rootView.findViewById(R.id.vmenu_internet);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        // Only the coreA layout has the source frame and the title view; the title is null-checked
        // because the lookup can still come back empty.
        if (FeatureFlags.coreA) {
            sourceFrame = (FrameLayout) rootView.findViewById(R.id.vsource_frame);
            titleView = (TextView) rootView.findViewById(R.id.vtitle);
            if( titleView != null ) {
                titleView.setText(ThemeUtils.getLocalizedText( "NewDeviceList_Browse"));
                titleView.setTextColor( ThemeColors.whiteIcon );
            }
        }

        settingsButton.setText( ThemeUtils.getLocalizedText( "content_Settings"));
        internetTextView.setText(ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));

        topTitleView = rootView.findViewById(R.id.top_title);
        if (topTitleView != null && FeatureFlags.topTitleVisible) {
            topTitleView.setVisibility(View.VISIBLE);
        }

        // With a device already selected the header box is hidden; handleMenuMessage hides it
        // again on an internet-change message while a device is present, and nothing in this class
        // shows it.
        boolean currentDeviceNull  = (WAApplication.sInstance.currentDevice == null);
        if (!currentDeviceNull) {
            headerBox.setVisibility(View.GONE);
        }
        boolean useTabletUi = FeatureFlags.tabletLayoutEnabled;
    }


    /**
     * Needs coreA, because sourceFrame is looked up only in that layout and is dereferenced below.
     * menuItems is filled only by menu messages, so before the first one this just
     * asks for a reload and returns.
     */
    public void refreshMenuView() {
        if (menuItems == null || menuItems.isEmpty()) {
            MenuSlideManager.getInstance().reloadMenu(false);
            return;
        }
        // Switches to the list pane and empties the parent fragment's stack, so a page opened
        // earlier does not stay on top of the menu.
        sourceFrame.setVisibility(View.GONE);
        FragmentUtils.popAllFragments(this.getParentFragment());
        recyclerView.setVisibility(View.VISIBLE);
        // A new vertical layout manager and the same listAdapter are set again, so a reused
        // rootView shows the current items.
        LinearLayoutManager manager = new LinearLayoutManager(MediaInfoHolder.appContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MediaInfoHolder.appContext, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        menuAdapter.setItems(menuItems);
        recyclerView.setAdapter(listAdapter);

        // Taps from this path skip the negative-position and null-item guards of onMenuItemClick
        // and go straight to the dispatcher.
        menuAdapter.setItemClickListener(new MenuSlideAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MenuSlideItem item) {
                fromUserClick = true;
                handleMenuItemClick(position, item);
            }
        });

        /**
         *	设备mode点击
         */
        menuAdapter.setDeviceSourceListener(new MenuSlideAdapter.OnDeviceSourceListener() {

            @Override
            public void onSourceSelected(String mode) {

                handleModeClick(mode);
            }
        });

        // selectedIndex survives view recreation, so the row highlighted before the view was
        // rebuilt is highlighted again; -1 means no highlight.
        if (this.selectedIndex != -1) {
            menuAdapter.setSelectedPosition(this.selectedIndex);
            listAdapter.notifyDataSetChanged();
        }

        menuAdapter.setMenuListener(new MenuSlideAdapter.OnMenuSlideListener() {
        });
        // Library rows go to handleFavoriteMenu, which handles only the favorite, music and
        // homeshareMusic types and ignores every other type.
        menuAdapter.setLibraryClickListener(item -> {
            handleFavoriteMenu(item);
        });


        return;
    }

    @Override
    public void initUtils() {
        // Pads contentLayout for the status bar, then applies the layout-dependent theme from
        // updateTheme.
        ViewUtils.fitStatusBar(contentLayout, true);
        updateTheme();
    }

    @Override
    public void bindSlots() {
        // Tapping the settings button opens LocalSettingActivity; the light-alarm handler is
        // attached only when ivLightAlarm is non-null.
        settingsButton.setOnClickListener(v -> {
            onSettingsClick(v);
        });


        if (ivLightAlarm != null) {
            ivLightAlarm.setOnClickListener(v -> {
                onLightAlarmClick(v);
            });
        }


    }


    private void onSettingsClick(View v) {
        // Requires the fragment to be attached, because the activity returned here is used
        // directly to start the page.
        Activity activity = getActivity();
        Intent i = new Intent(activity, LocalSettingActivity.class);
        activity.startActivity(i);
    }

    private void onLightAlarmClick(View v) {
        // Copies currentDevice into the global selectedDevice before starting ContainerActivity
        // with the Light_alarm tag; openPreset makes the same copy before its own page.
        WAApplication.sInstance.selectedDevice = WAApplication.sInstance.currentDevice;
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Light_alarm");
        getActivity().startActivity(intent);
    }

    /**
     * Attached as the adapter's manage listener in buildMenuAdapter; it opens
     * AddMoreServicesActivity whatever source name the row passes in.
     */
    private void onSettingsClick2(String source) {
        startActivity(new Intent(getActivity(), AddMoreServicesActivity.class));
    }

    private void updateTheme() {
        Button button = settingsButton;
        if (button != null) {
            ((RelativeLayout.LayoutParams) button.getLayoutParams()).rightMargin = resources.getDimensionPixelSize(R.dimen.width_20);
        }
        // Under coreA the root gets a solid theme colour or the launch image, and the settings bar
        // is hidden; other layouts keep their own background and bar.
        if (FeatureFlags.coreA) {
            Drawable drawable;
            if (FeatureFlags.solidBackground) {
                drawable = new ColorDrawable(ThemeColors.backgroundColor);
            } else {
                drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                rootView.setBackground(drawable);
            }
            RelativeLayout settingsBar = (RelativeLayout) rootView.findViewById(R.id.vsettings_bar);
            if (settingsBar != null) {
                settingsBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    MenuSlideAdapter menuAdapter;
    RecyclerWrapperAdapter sourceAdapter;
    BrowsePresetAdapter playQueueAdapter;
    HeaderFooterAdapter listAdapter;
    /**
     * Last row list received from a TYPE_SUPPORT_MENU or TYPE_SUPPORT_PLM_CHANGED message; while
     * null or empty, refreshMenuView and onActivityCreated ask MenuSlideManager for a reload
     * instead of drawing.
     */
    List<MenuSlideItem> menuItems;
    LinearLayout headerBox;

    Button settingsButton;
    RelativeLayout contentLayout;
    ImageView ivLightAlarm;
    TextView titleView;
    private View topTitleView;

    TextView internetTextView;

    LPRecyclerView recyclerView;

    View rootView;

    /**
     * Labels relabelled by updateAppLan, which skips each one that is null.
     */
    TextView browseView;
    TextView searchView;
    TextView recentlyPlayedView;
    TextView likedSongsView;
    TextView playlistsView;
    TextView stationsView;
    TextView albumsView;
    TextView artistsView;

    /**
     * Set in onAttach; getHostFragmentActivity casts it to FragmentActivity, so the host activity
     * must be one.
     */
    Activity hostActivity;

    /**
     * Main-looper handler used to move helper callbacks onto the UI thread and to post
     * showPagerRunnable.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Built in onCreate; when it runs, it shows the left tab and hides the centre page if the host
     * is a MusicContentPagersActivity, and does nothing for any other host.
     */
    Runnable showPagerRunnable = null;

    /**
     * Set by the first row tap and never cleared here; until it is set, setContentVisible(false)
     * leaves the status bar as it is.
     */
    private boolean sourceSelected = false;

    Resources resources = null;

    /**
     * Creates the handler again if the field was nulled, so callers can always post to the main
     * looper.
     */
    public Handler getUiHandler() {
        if (uiHandler == null)
            uiHandler = new Handler(Looper.getMainLooper());
        return uiHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this fragment sits inside a RootFragment, that parent becomes the play fragment of
        // MusicPlaybackHandler.
        if (getParentFragment() instanceof RootFragment) {
            MusicPlaybackHandler.getInstance().setPlayFragment((RootFragment) getParentFragment());
        }
        // Each registration below is undone in onDestroy under the same feature flags, so the
        // flags must hold the same values at both points for add and remove to pair up.
        NotificationManager2.getInstance().addObserver(this);
        MenuSlideManager.getInstance().addObserver(this);
        if (FeatureFlags.albumMessagesEnabled)
            AlarmContextStore.getInstance().addObserver(this);
        if (FeatureFlags.moreObservableEnabled)
            MoreObservable.getInstance().addObserver(this);
        // The runnable is posted with zero delay by every page opener, so it runs after the
        // opener's own fragment work on the same main-loop pass.
        this.showPagerRunnable = new Runnable() {
            @Override
            public void run() {
                if (getHostFragmentActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostFragmentActivity()).showLeftTab(true);
                    ((MusicContentPagersActivity) getHostFragmentActivity()).showCenterPage(false);
                }
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from requestLocationAndOpenTuneIn; openTuneIn then runs for that
        // code whatever grantResults hold.
        if (requestCode == 1) {
            openTuneIn();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void refreshUI(LPMSNotification notification) {

        // A null notification and any type not listed here are ignored. Types 7 and 12 only redraw
        // the list; types 10 and 11 also reload the preset queue when it is in use.
        if (notification != null) {
            if (notification.getType() == 7 || notification.getType() == 12) {
                UiUtils.postToMainThread(() -> notifyAdapter());
                return;
            }
            if (notification.getType() == 11 || notification.getType() == 10) {
                if (FeatureFlags.playQueueEnabled && !FeatureFlags.simpleListMode && this.playQueueAdapter != null) {
                    this.playQueueAdapter.fetchKeyMapping();
                    // browseQueue hands the adapter back, and notifyAdapterAsync posts its redraw
                    // to the main thread.
                    this.playQueueAdapter.browseQueue(adapter -> notifyAdapterAsync(adapter));
                }
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the non-coreA layout builds the menu here; coreA does it in onCreateView through
        // refreshMenuView. With no rows yet a reload is requested, and the rows are filled when
        // the TYPE_SUPPORT_MENU message arrives.
        if (!FeatureFlags.coreA) {
            if (menuItems == null || menuItems.isEmpty()) {
                MenuSlideManager.getInstance().reloadMenu(false);
            } else {
                // buildMenuAdapterDefault passes containBar true, so the parent fragment's stack
                // is emptied as well; the returned instance is the existing menuAdapter.
                menuAdapter = buildMenuAdapterDefault(menuItems);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The registration check is needed because EventBus throws if the same subscriber is
        // registered twice, and onResume runs each time the fragment comes back.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateAppLan();
        // Applies the screen appearance to rootView on each resume, after the labels have been
        // updated.
        AppearanceUtils.ScreenWakeHelperInstance.applyAppearance(rootView);
    }

    public void updateAppLan() {
        // Does nothing unless language switching is on. The final refreshLanguage call relies on
        // sourceAdapter, which initView creates, so this must not run before the view exists.
        if (!FeatureFlags.sLanSwitchEnabled)
            return;
        if (browseView != null) {
            this.browseView.setText(ThemeUtils.getLocalizedText("newtuneIn_Browse"));
            this.browseView.setTextColor(ThemeColors.whiteIcon);
        }
        if (searchView != null)
            this.searchView.setText(ThemeUtils.getLocalizedText("search_Search"));
        if (recentlyPlayedView != null)
            this.recentlyPlayedView.setText(ThemeUtils.getLocalizedText("NewFavorite_Recently_played"));
        if (likedSongsView != null)
            this.likedSongsView.setText(ThemeUtils.getLocalizedText("NewFavorite_Liked_Songs"));
        if (playlistsView != null)
            this.playlistsView.setText(ThemeUtils.getLocalizedText("NewFavorite_Playlists"));
        if (stationsView != null)
            this.stationsView.setText(ThemeUtils.getLocalizedText("NewFavorite_Stations"));
        if (albumsView != null)
            this.albumsView.setText(ThemeUtils.getLocalizedText("search_Albums"));
        if (artistsView != null)
            this.artistsView.setText(ThemeUtils.getLocalizedText("search_Artists"));
        // 刷新音源列表的语言
        sourceAdapter.refreshLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout chosen by coreA with no parent; later calls reuse
        // rootView and detach it from its old parent first, because a view already inside a parent
        // cannot be added to another one.
        if (rootView == null) {
            if (FeatureFlags.coreA) {
                rootView = inflater.inflate(R.layout.frag_menu_content_left_muzo2, null);
            } else {
                rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
            }
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        // Order matters: initView looks up the views and creates the adapters, bindSlots attaches
        // handlers to those views, initUtils themes them, and refreshMenuView then needs the
        // adapters and sourceFrame.
        initView();
        bindSlots();
        initUtils();

        if (FeatureFlags.coreA) {
            refreshMenuView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every observer added in onCreate, checked against the same flags.
        NotificationManager2.getInstance().removeObserver(this);
        MenuSlideManager.getInstance().deleteObserver(this);
        if (FeatureFlags.albumMessagesEnabled)
            AlarmContextStore.getInstance().deleteObserver(this);
        if (FeatureFlags.moreObservableEnabled)
            MoreObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means tablet events are only handled while the fragment is resumed;
        // onResume registers again.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void update(Observable observable, Object data) {

        // Menu messages are handed to the main thread before touching views. Album messages are
        // handled inline, a skin change calls the empty updateThemeWisound, and a more-object
        // message switches back to the list when that observable is enabled.
        if (data instanceof MessageMenuObject) {
            UiUtils.postToMainThread(() -> handleMenuObject(data));
        } else if (data instanceof AlbumMessage) {
            onAlbumMessage((AlbumMessage) data);
        } else if (data instanceof SkinChangeEvent) {
            this.updateThemeWisound();
        } else if (data instanceof MessageMoreObject) {
            if( FeatureFlags.moreObservableEnabled )
                setContentVisible(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent tabletEvent) {

        // Runs on the main thread because of the subscribe mode; any tablet event redraws whatever
        // adapter the list currently holds.
        if (recyclerView != null
                && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private MenuSlideAdapter buildMenuAdapterDefault(List<MenuSlideItem> items) {
        return buildMenuAdapter(items, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    private MenuSlideAdapter buildMenuAdapter(List<MenuSlideItem> items, boolean containBar) {
        CoreUtils.logMessage("FragMenuContentLT.updateByMessageObject.initMenuBarWithAdapter");

        this.menuItems = items;
        setContentVisible(false);
        if (containBar) {
            FragmentUtils.popAllFragments(getParentFragment());
        }
        menuAdapter.setItems(items);
        listAdapter.notifyDataSetChanged();

        // Taps from this path go through onMenuItemClick, which drops negative positions and null
        // items before dispatch.
        menuAdapter.setItemClickListener(this::onMenuItemClick);
        menuAdapter.setDeviceSourceListener(this::handleModeClick);
        menuAdapter.setOnManageListener(this::onSettingsClick2);
        // The see-all action on the menu and on the preset adapter both open the preset page for
        // the current device.
        menuAdapter.setSeeAllListener(type -> openPreset());
        // The preset queue is used only with play-queue support on, simple list mode off and a
        // preset adapter created in initView.
        if (FeatureFlags.playQueueEnabled && !FeatureFlags.simpleListMode && this.playQueueAdapter != null) {
            this.playQueueAdapter.fetchKeyMapping();
            this.playQueueAdapter.browseQueue(this::notifyAdapterChanged);
            this.playQueueAdapter.setSeeAllListener(this::openPreset);
        }

        // handleMenuMessage sets selectedIndex to -1 before building a new list, so a fresh list
        // starts with no highlight; other callers keep the previous one.
        if (this.selectedIndex != -1) {
            menuAdapter.setSelectedPosition(this.selectedIndex);
            listAdapter.notifyDataSetChanged();
        }

        menuAdapter.setMenuListener(
                new MenuSlideAdapter.OnMenuSlideListener() {
                });
        menuAdapter.setLibraryClickListener(item -> {
            handleFavoriteMenu(item);
        });
        return menuAdapter;
    }

    /**
     * Returns true when no device is selected, so every gated source opens without a device.
     * Otherwise the code is tested against the device's capability, plm_support and streams, with
     * streamAll used instead of streams whenever it is not -1; for example streamAll -1 tests
     * streams.
     */
    public boolean supportsCapability(int capability) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;

        if (currentDevice == null) {
            return true;
        }

        /**
         * 判读设备是否支持该功能
         */
        DeviceProperty devStatus = currentDevice.devStatus;
        // The test itself is done by MenuBarUtils.isSupported; this method only chooses which
        // stream mask goes into the MenuBarState.
        boolean bSuppport = false;

        MenuBarState deviceState = new MenuBarState(devStatus.capability, devStatus.plm_support, devStatus.streams);

        if (devStatus.streamAll == -1) {
            bSuppport = MenuBarUtils.isSupported(deviceState, capability);
        } else {
            MenuBarState extDeviceState = new MenuBarState(devStatus.capability, devStatus.plm_support, devStatus.streamAll);
            bSuppport = MenuBarUtils.isSupported(extDeviceState, capability);
        }

        if (bSuppport) {
            return true;
        } else {
            return false;
        }
    }

    final void setSelectedIndex(int index) {
        // The index is stored even when menuAdapter is null, so refreshMenuView or
        // buildMenuAdapter can apply it later; -1 clears the highlight.
        this.selectedIndex = index;
        if (menuAdapter == null) {
            return;
        }
        menuAdapter.setSelectedPosition(index);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 音源选项点击
     *
     * @param mode 选中音源名称
     */
    private void handleModeClick(final String mode) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;

        // Without a current device nothing is sent and nothing is recorded.
        if (currentDevice == null) {
            return;
        }

        Logger.e("MUZO-UI", "click mode: " + mode);
        // selectSource is the medium name written back locally at the end, and it often differs
        // from the string sent to the device: plm_coaxial sends co-axial but records CO_AXIAL.
        String selectSource = null;
        // The separator row, like any mode not matched below, leaves selectSource null, so no
        // command is sent and the stored medium is left unchanged.
        if (mode.equals("plm_sperator")) {
            selectSource = null;
        } else if (mode.equals("plm_line-in")) {
            selectSource = "line-in";
            DeviceSettingAction.switchPlayMode(currentDevice, selectSource, "browse");
        } else if (mode.equals("plm_line-in2")) {
            selectSource = "secord_linein";
            DeviceSettingAction.switchPlayMode(currentDevice, "line-in2", "browse");
        } else if (mode.equals("plm_radio")) {
            selectSource = "fm";
            DeviceSettingAction.switchPlayMode(currentDevice, "FM", "browse");
        } else if (mode.equals("plm_bluetooth")) {

            // With PLM status on, feature 14 of the device's plm support chooses extern_bluetooth
            // over bluetooth; the chosen name is both sent and recorded.
            if (FeatureFlags.plmStatusEnabled) {
                boolean omni = MenuBarUtils.hasPlmFeature(new MenuBarState(currentDevice.devStatus.capability, currentDevice.devStatus.plm_support, currentDevice.devStatus.streams),
                        14);
                if (omni) {
                    selectSource = "extern_bluetooth";
                } else {
                    selectSource = "bluetooth";
                }
            } else {
                selectSource = "bluetooth";
            }
            DeviceSettingAction.switchPlayMode(currentDevice, selectSource, "browse");
        } else if (mode.equals("plm_udisk")) {

            // Tapping the USB row while the device already plays songlist-local returns at once,
            // so no switch and no delayed check is started. devInfoExt must be non-null here,
            // since it is read before the null check at the end.
            if (currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local")) {
                return;
            }

            DeviceSettingAction.switchPlayMode(currentDevice, "udisk", "browse");
            // Starts the one-second check described at scheduleUsbCheck, with the USB flag set.
            scheduleUsbCheck(true, false);

            selectSource = "songlist-local";

        } else if (mode.equals("plm_tfcard")) {
            // Same early return as the USB row, for the card medium songlist-local_tf.
            if (currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local_tf")) {
                return;
            }

            DeviceSettingAction.switchPlayMode(currentDevice, "TFcard", "browse");
            scheduleUsbCheck(false, true);

            selectSource = "songlist-local_tf";
        } else if (mode.equals("plm_optical")) {
            selectSource = "optical";
            DeviceSettingAction.switchPlayMode(currentDevice, "optical", "browse");
        } else if (mode.equals("plm_rca")) {
            selectSource = "RCA";
            DeviceSettingAction.switchPlayMode(currentDevice, "RCA", "browse");
        } else if (mode.equals("plm_ext_usb") || mode.equals("plm_pc_usb")) {
            // Both USB rows share this branch: with PLM status on, feature 15 chooses PCUSB,
            // otherwise external_usb is both sent and recorded.
            if (FeatureFlags.plmStatusEnabled) {
                boolean omni = MenuBarUtils.hasPlmFeature(new MenuBarState(currentDevice.devStatus.capability, currentDevice.devStatus.plm_support, currentDevice.devStatus.streams),
                        15);
                if (omni) {
                    selectSource = "PCUSB";
                } else {
                    selectSource = "external_usb";
                }
            } else {
                selectSource = "external_usb";
            }
            DeviceSettingAction.switchPlayMode(currentDevice, selectSource, "browse");
        } else if (mode.equals("plm_coaxial")) {
            selectSource = "CO_AXIAL";
            DeviceSettingAction.switchPlayMode(currentDevice, "co-axial", "browse");
        } else if (mode.equals("plm_xlr")) {
            selectSource = "XLR";
            DeviceSettingAction.switchPlayMode(currentDevice, "XLR", "browse");
        } else if (mode.equals("PLM_HDMI")) {
            selectSource = "HDMI";
            DeviceSettingAction.switchPlayMode(currentDevice, "HDMI", "browse");
        } else if (mode.equals("PLM_CLOUD_PLAY")) {
            // Cloud play sends wifi to the device but records none locally.
            selectSource = "none";
            DeviceSettingAction.switchPlayMode(currentDevice, "wifi", "browse");
        } else if (mode.equals("PLM_CD")) {
            selectSource = "CD";
            // The device receives cd in lower case while the local record keeps CD.
            DeviceSettingAction.switchPlayMode(currentDevice, "CD".toLowerCase(), "browse");
        } else if (mode.equals("plm_phono")) {
            selectSource = "phono";
            DeviceSettingAction.switchPlayMode(currentDevice, "phono", "browse");
        } else if (mode.equals("plm_optical2")) {
            selectSource = "SECOND_OPTICAL";
            DeviceSettingAction.switchPlayMode(currentDevice, "optical2", "browse");
        } else if (mode.equals("plm_coaxial2")) {
            selectSource = "SECOND_CO_AXIAL";
            DeviceSettingAction.switchPlayMode(currentDevice, "co-axial2", "browse");
        } else if (mode.equals("plm_arc")) {
            selectSource = "ARC";
            DeviceSettingAction.switchPlayMode(currentDevice, "ARC", "browse");
        } else if (mode.equals("DAB")) {
            selectSource = "DAB";
            DeviceSettingAction.switchPlayMode(currentDevice, "DAB", "browse");
        } else if (mode.equals("plm_index_usb")) {
            // The USB index row opens the USB library in the parent fragment instead of switching
            // inputs, so nothing is recorded.
            UsbClient.openUsbLibrary(getParentFragment(), DeviceUtils.getCurrentDevice());
            selectSource = null;
        }
        // The recorded name is upper-cased first: songlist-local becomes SONGLIST-LOCAL and fm
        // becomes FM.
        if (selectSource != null && currentDevice.devInfoExt != null) {
            currentDevice.devInfoExt.setDlnaPlayMediumByLocal(selectSource.toUpperCase(), false);
        }
    }

    private void scheduleUsbCheck(boolean checkUsb, boolean checkTf) {
        // After one second the current device is read again, since it may have changed. If it is
        // in usb mode and the check was not for USB, or in tf mode and the check was not for the
        // card, tfResult gets a fixed string; when both apply the card string is written last.
        // Example: the card row passes false, true, so a device in usb mode gets the USB string
        // and the tf test is skipped. The local music bars are refreshed in every case.
        getUiHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                if (currentDevice != null) {
                    if (currentDevice.usbMode && !checkUsb) {
                        currentDevice.tfResult = "AXX+USB+FFF";
                    }

                    if (currentDevice.tfMode && !checkTf) {
                        currentDevice.tfResult = "AXX+MMC+FFF";
                    }

                }
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
        }, 1000);
    }

    private void onMenuItemClick(int position, MenuSlideItem item) {
        // Drops taps with a negative position or a null item before marking the tap as
        // user-driven.
        if (position < 0)
            return;
        if (item == null)
            return;
        this.fromUserClick = true;
        handleMenuItemClick(position, item);

    }

    /**
     * Set true for taps and false for clicks replayed from a TYPE_SOURCE_LOGIN message.
     */
    private boolean fromUserClick = false;

    /**
     * Dispatches on the row's type string, compared case-sensitively. A branch either returns
     * after starting an activity or an asynchronous opener, or sets frag (shown in the host's
     * vfrag view with the source frame visible) or muzoFrag (put in the parent fragment with the
     * list visible), or sets neither and falls through to handleModeClick with the same type.
     * Position -1 comes from login messages and clears the highlight wherever it reaches
     * setSelectedIndex.
     */
    private void handleMenuItemClick(int position, MenuSlideItem menuslide) {
        // The header is hidden and sourceSelected set before the null check, so even a null item
        // changes both.
        FragMenuContentCT.setHeaderVisible(false);
        sourceSelected = true;
        if (menuslide == null)
            return;
        String type = menuslide.type;
        Logger.d("FragMenuContentLT onclick:" + type);

        // The first five types return right after starting their own flows, so they skip both the
        // shared fragment handling and handleModeClick.
        if (type.equals("Amazon")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Alexa");
            this.handleAccessPin(menuslide, position);
            return;
        }
        if (type.equals("tencent tvs")) {
            this.loadTencentTvs(position);
            return;
        }
        if (type.equals("baiduvoice")) {
            this.openBaiduVoice(position);
            return;
        }
        if (type.equals("duerosskillsstore")) {
            this.openDueros(position);
            return;
        }
        if (type.equals("things_to_try")) {
            this.openThingsToTry(position);
            return;
        }

        FragTabBackBase frag = null;
        Fragment muzoFrag = null;

        if (type.equals("favorite")) {
            muzoFrag = new FragTabFavorite();
        } else if (type.equals("music")) {
            DeviceItem item = WAApplication.sInstance.currentDevice;
            if (item == null) {
                return;
            }


            // Before the music home opens, the two concatenated command strings are sent through
            // the device's command sender; a missing provider or sender only skips the send.
            DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
            if (ds != null) {
                DeviceCommandSender dc = ds.getCommandSender();

                if (null != dc)
                    dc.send("MCU+USB+GET&"
                            + "MCU+MMC+GET&");
            }

            muzoFrag = MyMusicHomeFragment.Companion.getFragment();
        } else if (type.equals("recentPlay")) {
            // Opens the music history in manage mode with the recently-played title.
            muzoFrag = new FragTabMusicHistory();
            ((FragTabMusicHistory) muzoFrag).setListTitle(ThemeUtils.getLocalizedText("mymusic_Recently_Played"));
            ((FragTabMusicHistory) muzoFrag).setManageMode(true);
        } else if (type.equals("HymShop")) {

            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The address is read from the localized text table under hym_shop_url and opened with
            // ACTION_VIEW; the branch sets no fragment, so it then falls through to
            // handleModeClick, which matches nothing.
            Uri content_url = Uri.parse(ThemeUtils.getLocalizedText("hym_shop_url"));
            intent.setData(content_url);
            startActivity(intent);

        } else if (type.equals("HymMusic")) {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(ThemeUtils.getLocalizedText("hym_music_url"));
            intent.setData(content_url);
            startActivity(intent);
        } else if (type.equals("search")) {
            // The search page class depends on the new-search flag, and each class gets its own
            // from-caller setter.
            if( FeatureFlags.newSearchEnabled ) {
                frag = new FragNewNormalLocalPhoneMusicMainSearch();
                ((FragNewNormalLocalPhoneMusicMainSearch) frag).setFromContentPager(true);
            } else  {
                frag = new FragNormalLocalPhoneMusicMainSearch();
                ((FragNormalLocalPhoneMusicMainSearch) frag).setFromActivity(true);
            }
        } else if (type.equals("douban")) {

            // Gated sources test a capability code with supportsCapability and show the firmware
            // toast on failure; with no device selected the test passes.
            boolean bSuppport = supportsCapability(11);
            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }
            // This branch selects the row itself because openDouban takes no position; it sets no
            // fragment, so it also reaches handleModeClick, which matches nothing for this type.
            this.setSelectedIndex(position);
            this.openDouban();

        } else if (type.equals("pandora")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Pandora");
            boolean bSuppport = supportsCapability(21);
            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }

            // Opening continues asynchronously in openPandora; like the other openers without a
            // return, it falls through to handleModeClick.
            this.openPandora(position, menuslide);

        } else if (type.equals("pandora2")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Pandora2");
            this.openPandora2(position, menuslide);

        } else if (type.equals("TuneIn")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("TuneIn");
            boolean bSuppport = supportsCapability(16);

            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }

            frag = new FragTabRadioTuneMain();
        } else if (type.equals("newTuneIn")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("TuneIn");
            // Location permission is handled first; the page opens from
            // onRequestPermissionsResult, or at once when already granted.
            this.requestLocationAndOpenTuneIn(position);
        } else if (type.equals("Internet Radio")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("BBCRadio");
            this.openInternetRadio(position);
        } else if (type.equals("Ximalaya")) {
            boolean bSuppport = true;
            // The capability is tested only when the SDK flag is off; with the flag on, the page
            // is loaded through loadXimalaya and any exception from it is printed and swallowed.
            if (!FeatureFlags.ximalayaSdkEnabled) {
                bSuppport = supportsCapability(15);
            }


            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }
            if (!FeatureFlags.ximalayaSdkEnabled) {
                frag = new FragTabXmlyNewMain();
            } else {
                try {
                    this.loadXimalaya(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (type.equals("spotify")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Spotify");
            boolean bSupport = supportsCapability(22);
            if (!bSupport) {
                showOutdatedFirmwareToast();
                return;
            }
            this.openSpotifyInstructions(position);
            return;
        } else if (type.equals("RoonReady")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Roon");
            this.launchRoon(position);
            return;
        } else if (type.equals("Soundtrack")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Soundtrack");
            this.openSoundtrack(position);
            return;
        } else if (type.equals("Zentalia Spotify")) {
            this.openZentaliaSpotify(position);
        } else if (type.equals("IxsaVex")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("IxsaVex");
            this.loadIxsaVex(position, menuslide);

        } else if (type.equals("Calm Radio")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("CalmRadio");
            this.loadCalmRadio(position, menuslide);

        } else if (type.equals("Sound Cloud")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("SoundCloud");
            this.loadSoundCloud(position);
        } else if (type.equals("RadioParadise")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("RadioParadise");
            this.postRadioParadise(position);
        } else if (type.equals("light_ctrl")) {
            return;
        } else if (type.equals("JalsaLin")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("jalsaLin");
            boolean bSuppport = supportsCapability(17);

            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }
            this.openJalsaLin(position, menuslide);
            return;
        } else if (type.equals("Qingtingfm")) {
            boolean bSuppport = supportsCapability(14);

            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }
            frag = new FragQingTingFMMain();
        } else if (type.equals("tfcard") || type.equals("downloaded")) {

        } else if (type.equals("QQPlayer")) {
            boolean supports = supportsCapability(3);
            if (!supports) {
                this.showOutdatedFirmwareToast();
                return;
            }
            Context appContext = WAApplication.sInstance.getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();
            Intent intent = new Intent();
            intent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
            if (intent == null) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Find_no_QQMusic__would_like_to_download_"));
                return;
            }
            // When the external package has no launch intent a toast is shown; otherwise
            // showQQPlayReady chooses between QQplayReadyActivity and the package's own launch
            // intent.
            if (showQQPlayReady) {
                intent = new Intent(getActivity(), QQplayReadyActivity.class);
            }
            startActivity(intent);
        } else if ("NetEase".equals(type)) {
            Context appContext = WAApplication.sInstance.getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();
            // Launches the installed package, or opens its store page by URL when the package has
            // no launch intent.
            Intent intent = packageManager.getLaunchIntentForPackage("com.netease.cloudmusic");
            if (intent == null) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.netease.cloudmusic");
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } else {
                startActivity(intent);
            }
        } else if (type.equals("TiDal")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Tidal");
            boolean bSuppport = supportsCapability(18);
            if (!bSuppport) {
                showOutdatedFirmwareToast();
                LogUtils.info("LPMSAlbeRia", "device not support tidal...");
                return;
            }

            // Newer device versions go through openTidal and TidalCallback; older ones show
            // FragTidalInit in vfrag with its static pendingLoad flag set first.
            if (TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, true)) {
                LogUtils.info("LPMSAlbeRia", "click new TIDAL...");
                this.openTidal(position, menuslide);
            } else {
                frag = new FragTidalInit();
                FragTidalInit.pendingLoad = true;
            }

        } else if (type.equals("radiode")) {

            frag = new FragMain();

        } else if (type.equals("add_musice_service")) {
            getActivity().startActivity(new Intent(getActivity(), AddMoreServicesActivity.class));
            return;
        } else if (type.equals("about_us")) {
            getActivity().startActivity(new Intent(getActivity(), LocalSettingActivity.class));
            return;
        } else if (type.equals("bralaVio")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("bralaVio");
            muzoFrag = new FragTabBralaVioMain();
        } else if (type.equals("Rhapsody")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Torraria");
            boolean bSuppport = supportsCapability(23);
            if (!bSuppport) {
                showOutdatedFirmwareToast();
                return;
            }
            // This branch and the catalog variant below share one login helper and page pair; the
            // static query suffix and the two mode switches are set before opening, and the
            // variant passes its own source name to the helper.
            ApiUrls.query = "";
            FragRhapsodyBase.setRhapsodyMode(true);
            RhapsodyBaseAdapter.setUseRhapsody(true);
            this.openRhapsody(position, type, menuslide);
            return;
        } else if ("QQFM".equals(type)) {
            boolean bSuppport = supportsCapability(24);
            if (!bSuppport) {
                this.showOutdatedFirmwareToast();
                return;
            }
            this.setSelectedIndex(position);
            this.openQqFm();
        } else if ("Aldi Life Muisk".equals(type)) {
            supportsCapability(31);
            ApiUrls.query = "&catalog=DE_ALDI_BOLT";
            FragRhapsodyBase.setRhapsodyMode(false);
            RhapsodyBaseAdapter.setUseRhapsody(false);
            this.openRhapsody(position, "AldiLife", menuslide);
            return;
        } else if (type.equals("deezer")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Deezer");
            boolean bSupport = supportsCapability(28);
            if (!bSupport) {
                this.showOutdatedFirmwareToast();
                return;
            }
            this.openDeezer(position, menuslide);
            return;
        } else if (type.equals("deezer2")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Deezer");
            this.openDeezer2(position, menuslide);
            return;
        } else if (type.equals("brivalor")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("BRIVALOR");
            this.openBRIVALOR(position, menuslide);
            return;
        } else if (type.equals("plex")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Plex");
            this.openPlex(position, menuslide);
            return;
        } else if (type.equals("Veltabex")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Veltabex");
            boolean bSupport = supportsCapability(27);
            if (!bSupport) {
                this.showOutdatedFirmwareToast();
                return;
            }
            this.openVeltabex(position, menuslide);
            return;
        } else if (type.equals("help")) {

            Intent intent = new Intent(getHostFragmentActivity(), HelpMainActivity.class);
            startActivity(intent);
        } else if (type.equals("Settings")) {
            Activity activity = getActivity();
            Intent i = new Intent(activity, LocalSettingActivity.class);
            startActivity(i);
            return;
        } else if (type.equals("IOTAccount")) {
            Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
            intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
            intent.putExtra("IOT_CURRENT_DEVICE", WAApplication.sInstance.currentDevice);
            String tag;
            // The page tag is IOT SETTING when that flag is on; otherwise SIGN IN when no login
            // token is stored and SWITCH ACCOUNT when one is.
            if (FeatureFlags.iotSettingEnabled) {
                tag = "IOT SETTING";
            } else {
                if (StringUtils2.isBlank(IOTLocalPreference.Companion.getLoginToken())) {
                    tag = "SIGN IN";
                } else {
                    tag = "SWITCH ACCOUNT";
                }
            }
            intent.putExtra("FRAGMENT_TAG", tag);
            startActivity(intent);
        } else if (type.equals("SourceControl")) {

        } else if (type.equals("Prime")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("AmazonMusic");
            this.openPrime(position, menuslide);
        } else if (type.equals("preset")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("Preset");
            // openPreset does nothing without a device; the branch then reaches handleModeClick,
            // which matches nothing.
            this.openPreset();
        } else if (type.equals("recently")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("RecentlyPlayed");
            this.openFavoriteMix("Recently played");
        } else if (type.equals("homeshareMusic")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("UPnPServer");
            muzoFrag = HomeMusicClient.createFragment(true);
        } else if (type.equals("usbMediaLibrary")) {
            StatisticReporter.getInstance().reportUserBrowseChecked("USB");
            muzoFrag = NasHomeFragment.createFragment(DeviceUtils.getCurrentDevice());
        } else if ("OpenStream".equals(type)) {
            StatisticReporter.getInstance().reportUserBrowseChecked("OpenStream");
            muzoFrag = new FragOpenNetWorkStream();
        } else if ("ChromeCast".equals(type)) {
            this.openChromecast();
        }

        // Shared tail for frag and muzoFrag: highlight the row, post showPagerRunnable, clear the
        // navigator state and every stack, then show the new page. muzoFrag replaces the parent
        // fragment's content and keeps the list visible; frag goes into the host's vfrag view only
        // if that view exists, and the source frame is shown either way.
        if (frag != null || muzoFrag != null) {

            this.setSelectedIndex(position);

            getUiHandler().postDelayed(this.showPagerRunnable, 0);
            FragmentNavigator.resetState();
            FragmentNavigator.popAllFragments(getActivity());
            FragmentNavigator.popMenuContent(getActivity());

            this.resetPager();

            if (muzoFrag != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), muzoFrag, true);
                setContentVisible(false);
            } else {
                if (getHostFragmentActivity() != null && getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
                    FragmentNavigator.replaceFragmentAnimated(getHostFragmentActivity(), R.id.vfrag, frag, false, false);
                }
                setContentVisible(true);
            }

            if (type.equals("JalsaLin")) {
            } else if (type.equals("Rhapsody") || type.equals("Amazon")) {
            } else if (type.equals("SourceControl")) {
            }

        } else {
            // No page was chosen, so with a device the type string is tried as an input mode: a
            // row of type plm_optical switches the device to optical, and an unmatched type does
            // nothing.
            if (WAApplication.sInstance.currentDevice == null)
                return;
            Logger.e("MUZO-UI", "click mode: " + type);
            handleModeClick(type);
        }
    }

    public FragmentActivity getHostFragmentActivity() {
        return (FragmentActivity)hostActivity;
    }

    private void handleMenuObject(Object arg) {
        // Runs on the main thread, posted from update; the cast holds because update routes only
        // MessageMenuObject instances here.
        MessageMenuObject m = (MessageMenuObject) arg;
        this.handleMenuMessage(m);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void handleMenuMessage(MessageMenuObject m) {
        if (m.getType() == MessageMenuType.TYPE_INTERNET_CHANGED) {
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            if (currentDevice == null)
                return;

            // A device is required before the header box is hidden; the message carries no further
            // state that this branch reads.
            this.headerBox.setVisibility(View.GONE);
        }
        else if (m.getType() == MessageMenuType.TYPE_SOURCE_LOGIN) {
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            if (currentDevice == null)
                return;

            // The message holds a row Key; the matching row is replayed as a click with position
            // -1, which clears the highlight. With no match the item is null and the dispatcher
            // returns after hiding the header. menuAdapter must exist, since findMenuItemByKey
            // reads its items.
            int menuType = (int) m.getMessage();
            this.fromUserClick = false;
            MenuSlideItem menuItem = findMenuItemByKey(menuType);
            this.handleMenuItemClick(-1, menuItem);
        } else if(m.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            CoreUtils.logMessage("FragMenuContentLT.updateByMessageObject.TYPE_SUPPORT_MENU");
            List<MenuSlideItem> items = (List<MenuSlideItem>) m.getMessage();
            // A new row list: the highlight is reset to -1, and the message's boolean extra
            // decides whether the parent's stack is emptied.
            this.selectedIndex = -1;
            this.menuAdapter = this.buildMenuAdapter(items, m.getBooleanExtras());
        } else if(m.getType() == MessageMenuType.TYPE_UUID_CHANGED) {
            // A device change clears the highlight, since the previous selection belonged to the
            // old device.
            if( this.menuAdapter != null ) {
                this.selectedIndex = -1;
                this.menuAdapter.setSelectedPosition(-1);
                this.listAdapter.notifyDataSetChanged();
            }
        } else if(m.getType() == MessageMenuType.TYPE_SUPPORT_PLM_CHANGED) {
            if( this.menuAdapter != null ) {
                // The highlight is kept by position across the new rows, so if rows were inserted
                // or removed before it, the same index may now mark a different row. Without an
                // adapter the rows are only stored for refreshMenuView.
                this.selectedIndex = this.menuAdapter.getSelectedPosition();
                List<MenuSlideItem> items = (List<MenuSlideItem>) m.getMessage();
                this.menuAdapter.setItems(items);
                this.menuAdapter.setSelectedPosition(this.selectedIndex);
                this.listAdapter.notifyDataSetChanged();
            } else {
                List<MenuSlideItem> items = (List<MenuSlideItem>) m.getMessage();
                this.selectedIndex = -1;
                this.menuItems = items;
            }

        } else if(m.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            // Re-reads the preset queue and posts the redraw to the main thread, under the same
            // conditions as the other play-queue paths.
            if( FeatureFlags.playQueueEnabled && !FeatureFlags.simpleListMode && this.playQueueAdapter != null ) {
                this.playQueueAdapter.browseQueue(adapter -> notifyAdapterPosted(adapter));
            }
        }
    }

    private MenuSlideItem findMenuItemByKey(int type) {
        // Linear search by Key: the first matching row wins and null comes back when none matches;
        // for example Key 5 in a list without a Key 5 row returns null.
        List<MenuSlideItem> list = this.menuAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            MenuSlideItem temp = list.get(i);
            if (list.get(i).Key == type) {
                return temp;
            }
        }
        return null;
    }

    private void onAlbumMessage(AlbumMessage message) {
        // Only the search message type pops the stacks; every other album message is ignored.
        if (!FeatureFlags.albumMessagesEnabled)
            return;
        if (message.getType() == MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
            resetPager();
        }
    }

    /**
     * Only the coreA layout has two panes, so other layouts ignore the call. The swap is posted,
     * so it happens after the current message and the last call posted wins. Showing the frame
     * paints the status bar with the header colour; showing the list resets the status bar only
     * after a row has been tapped.
     */
    final void setContentVisible(boolean show) {
        if (FeatureFlags.coreA) {
            getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        ViewUtils.updateStatusBar(getHostFragmentActivity(), true, ThemeColors.headerBgColor);
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.GONE);
                        if (sourceFrame != null)
                            sourceFrame.setVisibility(View.VISIBLE);
                    } else {
                        if (sourceSelected) {
                            ViewUtils.updateStatusBar(getHostFragmentActivity(), false, -1);
                        }
                        if (recyclerView != null)
                            recyclerView.setVisibility(View.VISIBLE);
                        if (sourceFrame != null)
                            sourceFrame.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Row to highlight in the menu; -1 means none.
     */
    int selectedIndex = -1;


    @SuppressLint("NotifyDataSetChanged")
    private void notifyAdapter() {
        // An exception thrown by the redraw is printed and swallowed, so one bad redraw does not
        // crash the notification path.
        if (listAdapter != null) {
            try {
                listAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a preset-adapter redraw to the main thread; a null adapter is skipped.
     */
    private static void notifyAdapterAsync(PresetAdapter adapter) {
        if (adapter != null) {
            UiUtils.postToMainThread(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * Runs inline and expects a non-null adapter; notifyAdapterPosted checks for null before
     * posting it.
     */
    private static void notifyAdapterNow(PresetAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    private static void notifyAdapterPosted(PresetAdapter adapter) {
        if (adapter != null) {
            UiUtils.postToMainThread(() -> notifyAdapterNow(adapter));
        }
    }

    /**
     * Like notifyAdapterAsync, but also drops the redraw once the fragment is detached.
     */
    private void notifyAdapterChanged(PresetAdapter adapter) {
        if (adapter == null || getActivity() == null)
            return;
        UiUtils.postToMainThread(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Empties the parent fragment's stack, then, while attached, the host activity's own stack;
     * the cast requires the host to be a MusicContentPagersActivity.
     */
    final synchronized void resetPager() {
        FragmentUtils.popAllFragments(this.getParentFragment());
        if (getActivity() == null) return;
        ((MusicContentPagersActivity) getActivity()).popAllFragments();
    }

    public void showOutdatedFirmwareToast() {
        // The toast uses the application context, so it can be shown even when no activity is
        // attached.
        String text = ThemeUtils.getLocalizedText("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_");
        {
            Context appContext = WAApplication.sInstance.getApplicationContext();
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void launchRoon(int position) {
        // Returns while detached; otherwise highlights the row, then launches the external app or
        // opens its store page when the app has no launch intent.
        if (getActivity() == null) {
            return;
        }

        this.setSelectedIndex(position);

        Context appContext = WAApplication.sInstance.getApplicationContext();
        PackageManager packageManager = appContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.roon.mobile");
        if (intent == null) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.roon.mobile");
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    private void openSpotifyInstructions(int position) {
        if (getActivity() == null) {
            return;
        }
        // Opens the instructions page in ContainerActivity under the spotify_instructions tag
        // after highlighting the row.
        this.setSelectedIndex(position);
        startActivity(new Intent(getHostFragmentActivity(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "spotify_instructions"));
    }

    private void openSoundtrack(int position) {
        // Same reset sequence as the other direct openers, but the index page goes into this
        // fragment's own children rather than the parent's, with the list pane kept.
        this.setSelectedIndex(position);

        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());

        this.resetPager();

        this.setContentVisible(false);
        FragmentUtils.replaceFragment(this, new FragSoundtrackIndex(), true);

        FragMenuContentCT.setHeaderVisible(false);
    }

    private void openThingsToTry(int position) {
        // Only resetPager clears stacks here; the navigator state is not reset, and the page goes
        // into vfrag with the source frame shown.
        this.setSelectedIndex(position);
        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        resetPager();
        FragThingsToTry fragment = new FragThingsToTry();
        FragmentNavigator.replaceFragmentAnimated(getHostFragmentActivity(), R.id.vfrag, fragment, false, false);
        this.setContentVisible(true);
    }


    private void openBaiduVoice(int position) {
        // Shows the loader and hands the result, with this fragment and the row position, to
        // LoginCallback, which is left to hide the loader.
        this.showLoadingView();
        DuerosLogin.fetchUserInfo(WAApplication.sInstance.currentDevice, "ALEXA", new LoginCallback(this, position));
    }


    /**
     * Builds the skill web page for the current device in vfrag; the login flag is true only when
     * msg equals login, so msg must be non-null. If the host lacks vfrag, the highlight and stack
     * resets still happen but no page is shown.
     */
    private void openSkillCenter(final DuerosLoginInfo loginInfo, final int position) {
        FragDuerosSkillWebView fragment = new FragDuerosSkillWebView();
        DuerosDataInfo data = new DuerosDataInfo(0);
        data.deviceItem = WAApplication.sInstance.currentDevice;
        data.frameId = R.id.vfrag;
        fragment.setDataInfo(data);
        fragment.setLoginStatus(loginInfo.msg.equals("login"));
        this.setSelectedIndex(position);
        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        this.resetPager();
        FragMenuContentCT.setHeaderVisible(false);
        FragmentActivity activity = getHostFragmentActivity();
        if (activity != null && activity.findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragmentAnimated(activity, R.id.vfrag, fragment, false, false);
            setContentVisible(true);
        }
    }

    private void openDueros(final int position) {
        this.showLoadingView();
        // Errors hide the loader and show a failure toast; success posts openSkillCenter to the
        // main thread, since it changes views and fragments.
        DuerosLogin.fetchUserInfo(WAApplication.sInstance.currentDevice, "ALEXA", new DuerosLogin.DuerosLoginCallback() {

            @Override
            public void onError(int retry, final Exception exception) {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("dueros_Fail"));
            }

            @Override
            public void onSuccess(final DuerosLoginInfo loginInfo) {
                dismissLoadingView();
                getUiHandler().post(() -> openSkillCenter(loginInfo, position));
            }
        });
    }


    private void openTidal(final int position, final MenuSlideItem menuItem) {
        // TidalCallback receives the fragment, the row position and the item, and is left to hide
        // the loader and open a page.
        this.showLoadingView();

        TidalLoginHelper.updateTidalUserInfo(WAApplication.sInstance.currentDevice, new TidalCallback(this, position, menuItem));
    }

    private void postOpenSource(final int position, final String soundService, final boolean expired) {
        // Every login-checking opener ends here, so the page is always opened on the main thread
        // whatever thread the helper answers on.
        getUiHandler().post(() -> openSourceByType(position, soundService, expired));
    }

    /**
     * soundService is the name from LocalMusicRepository.getSourceName and must match one of the
     * literals below. An unmatched name ("BRIVALOR" included) still pops every stack and hides the
     * source frame, leaving only the menu. expired true opens the login page; false opens the
     * index.
     */
    private void openSourceByType(int position, String soundService, boolean expired) {
        // The full reset runs before choosing the page, so the new page starts on empty stacks and
        // with the list pane visible.
        this.setSelectedIndex(position);
        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());
        this.resetPager();
        this.setContentVisible(false);
        // Pages that extend FragTabBackBase are stored in fragment and added to the parent
        // fragment at the end; the others are placed inside this fragment straight away.
        FragTabBackBase fragment = null;
        if ("IxsaVex".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragIxsaVexLogin(), true);
            } else {
                FragmentUtils.replaceFragment(this, new FragIxsaVexIndex(), true);
            }
        } else if ("CalmRadio".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragCalmRadioLogin(), true);
            } else {
                FragCalmRadioIndex frag = new FragCalmRadioIndex();
                frag.setSettingsVisible(true);
                FragmentUtils.replaceFragment(this, frag, true);
            }
        } else if ("Deezer2".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragDeezerLogin(), true);
            } else {
                FragmentUtils.replaceFragment(this, new FragDeezerIndex(), true);
            }
        } else if ("BRIVALOR".equals(soundService)) {

        } else if ("Plex".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragPlexLogin(), true);
            } else {
                PlexSourceUtil.openHome(this);
            }
        } else if ("Pandora".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragPandoraLogin(), true);
            } else {
                FragmentUtils.replaceFragment(this, new FragPandoraIndex(), true);
            }
        } else if ("Pandora2".equals(soundService)) {
            if (expired) {
                FragmentUtils.replaceFragment(this, new FragmentPandoraLogin(), true);
            } else {
                FragmentUtils.replaceFragment(this, new FragmentPandoraIndex(), true);
            }
        } else if ("Veltabex".equals(soundService)) {
            if (!expired)
                fragment = new FragVeltabexMainContent();
            else {
                // With the newer helper version the web login replaces the parent's page at once;
                // otherwise the native login goes through fragment.
                if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
                    FragmentUtils.replaceFragment(this.getParentFragment(), new FragVeltabexLoginWeb(), true);
                } else {
                    fragment = new FragVeltabexLogin();
                }
            }
        } else if ("jalsaLin".equals(soundService)) {
            // expired true gives NFragTabIndexPage and false gives NFragPrivateMainContent.
            if (expired)
                fragment = new NFragTabIndexPage();
            else
                fragment = new NFragPrivateMainContent();

        } else if ("AldiLife".equals(soundService)
                || "Rhapsody".equals(soundService)) {
            if (expired) {
                fragment = new FragRhapsodyLogin();
            } else {
                fragment = new FragRhapsodyMainContent();
            }
        } else if ("Deezer".equals(soundService)) {
            if (expired) {
                // The fully qualified name is needed because FragDeezerLogin is already imported
                // from another package for the Deezer2 pages.
                fragment = new com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin();
            } else
                fragment = new FragDeezerMainContent();
        } else if ("Prime".equals(soundService)) {

            if (expired) {
                FragmentUtils.replaceFragment(this, new FragAMLogin(), true);
            } else {
                FragmentUtils.replaceFragment(this, new FragAMIndex(), true);
            }
        }
        if (fragment != null)
            FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
        FragMenuContentCT.setHeaderVisible(false);
    }

    private void onSpotifyLoginDone(final int position) {
        // Runs when the login activity reports completion: the loader always goes away, but the
        // home opens only if user info was saved, leaving the menu as it was otherwise.
        this.dismissLoadingView();
        if (SpotifyAuthManager.getSavedUserInfo() != null) {
            this.postSpotifyHome(position);
        }
    }
    private void handleAccessPin(MenuSlideItem menuslide, int position) {
        // With the access PIN feature on, a device whose checkAccessPin is false gets a toast and
        // nothing opens; with no device the check is skipped. The user-info result goes to
        // AlexaCallback.
        if( FeatureFlags.accessPinEnabled ) {
            DeviceItem device = WAApplication.sInstance.currentDevice;
            if( device != null && !device.checkAccessPin ) {
                ToastUtils.showShort(ToastMessages.pinRequired);
                return;
            }
        }
        this.showLoadingView();
        AlexaManager.getUserInfo(WAApplication.sInstance.currentDevice, new AlexaCallback(this, position));
    }

    private void loadIxsaVex(final int position, final MenuSlideItem item) {
        this.showLoadingView();
        // Asks the helper for the account state on the device: success opens the index,
        // login-required opens the login page, and an error only hides the loader. The service
        // name comes from the row's Key and must equal a literal in openSourceByType for a page to
        // open.
        IxsaVexHelper.instance.getUserInfo(WAApplication.sInstance.currentDevice, false, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }
        });
    }

    private void loadCalmRadio(final int position, final MenuSlideItem item) {
        this.showLoadingView();
        // Same three-way handling as loadIxsaVex; the index opens with its settings entry visible.
        QualityPolicy.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, false, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }
        });
    }


    private void loadSoundCloud(final int position) {
        this.showLoadingView();
        // Opens its pages through the two local helpers in this callback rather than
        // openSourceByType; both run the usual reset sequence and differ only in the page placed
        // under this fragment.
        SoundCloudLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, false, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                getUiHandler().post(() -> openLogin(position));
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                getUiHandler().post(() -> openIndex(position));
            }

            private void openLogin(final int position) {
                setSelectedIndex(position);

                getUiHandler().postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());

                resetPager();

                setContentVisible(false);
                FragmentUtils.replaceFragment(FragMenuContentLT.this, new FragSoundCloudLogin(), true);

                FragMenuContentCT.setHeaderVisible(false);
            }

            private void openIndex(final int position) {
                setSelectedIndex(position);

                getUiHandler().postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());

                resetPager();

                setContentVisible(false);
                FragmentUtils.replaceFragment(FragMenuContentLT.this, new FragSoundCloudIndex(), true);
                FragMenuContentCT.setHeaderVisible(false);
            }
        });
    }

    private void requestLocationAndOpenTuneIn(final int position) {
        this.setSelectedIndex(position);
        {
            // From API 23 both coarse and fine location must be granted; if either is missing,
            // both are requested with code 1 and the page opens from onRequestPermissionsResult.
            // Below API 23 permissions are granted at install, so it opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "FragMenuContentLT:requestLocationPermison: notDetermined");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    Logger.e("Location", "FragMenuContentLT:requestLocationPermison: authorized");
                    this.openTuneIn();
                }
            } else {
                this.openTuneIn();
            }
        }
    }

    /**
     * 显示 TuneIn
     */
    private void openTuneIn() {
        // Only success opens the index; login-required and errors just hide the loader, leaving
        // the menu unchanged.
        this.showLoadingView();
        TuneInLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            private void openIndex() {
                getUiHandler().postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());
                resetPager();
                setContentVisible(false);
                FragTuneInIndex.startFromFragment(FragMenuContentLT.this);
                FragMenuContentCT.setHeaderVisible(false);
            }

            @Override
            public void onError(Exception exception) {
                dismissLoadingView();
            }

            @Override
            public void onLoginRequired(String state) {
                dismissLoadingView();
            }

            @Override
            public void onSuccess(String state) {
                dismissLoadingView();
                getUiHandler().post(() -> openIndex());
            }
        });
    }

    private void openFavoriteMix(String favoriteType) {
        // Recently played goes to FragRecentlyPlayed in the parent fragment. Any other name goes
        // to FragFavoriteMix under this fragment with a list type: Liked songs 5, Playlists 1,
        // Albums 2, Artists 3, Station 4, and 0 with no title for an unknown name. The only name
        // passed in this class is Recently played.
        getUiHandler().postDelayed(showPagerRunnable, 0);
        setContentVisible(false);
        FragmentNavigator.resetState();
        this.resetPager();

        if ("Recently played".equals(favoriteType)) {
            FragRecentlyPlayed fragment = new FragRecentlyPlayed();
            FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
        } else {
            FragFavoriteMix fragment = new FragFavoriteMix();
            int listType = 0;
            if ("Liked songs".equals(favoriteType)) {
                fragment.setTitle(ThemeUtils.getLocalizedText("NewFavorite_Liked_Songs"));
                listType = 5;
            } else if ("Playlists".equals(favoriteType)) {
                fragment.setTitle(ThemeUtils.getLocalizedText("NewFavorite_Playlists"));
                listType = 1;
            } else if ("Station".equals(favoriteType)) {
                fragment.setTitle(ThemeUtils.getLocalizedText("NewFavorite_Stations"));
                listType = 4;
            } else if ("Albums".equals(favoriteType)) {
                fragment.setTitle(ThemeUtils.getLocalizedText("search_Albums"));
                listType = 2;
            } else if ("Artists".equals(favoriteType)) {
                fragment.setTitle(ThemeUtils.getLocalizedText("search_Artists"));
                listType = 3;
            }
            fragment.setListType(listType);
            FragmentUtils.replaceFragment( this , fragment, true);
        }
    }

    /**
     * 进入iheartRadio
     */
    private void openJalsaLin(final int position, MenuSlideItem item) {
        // Login-required and success go through openSourceByType; an error shows the localized
        // failure toast. The trailing true is passed to the helper as given.
        this.showLoadingView();
        JalsaLinHelper.instance.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("jalsalin_Fail"));
            }
        }, true);
    }

    private void postSpotifyHome(final int position) {
        // Posted so the home page is built on the main thread after the login callback returns.
        getUiHandler().post(() -> openSpotifyHome(position));
    }

    private void postRadioParadise(final int position) {
        getUiHandler().post(() -> openRadioParadise(position));
    }

    private void openQqFm() {
        // resetPager runs both before and after the navigator pops; the page goes into the parent
        // fragment with the list pane kept visible.
        resetPager();
        getUiHandler().postDelayed(showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());
        this.resetPager();
        FragQQFMMain fragment = new FragQQFMMain();
        FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
        this.setContentVisible(false);
    }

    private void openPrime(final int position, MenuSlideItem item) {
        // Same three-way handling as loadIxsaVex, with the pages picked by the Prime branch of
        // openSourceByType.
        this.showLoadingView();
        PrimeLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }


        });
    }

    private void openZentaliaRadio(final int position) {
        // Reached through openInternetRadio; the usual reset sequence, with the radio index placed
        // under this fragment.
        this.setSelectedIndex(position);

        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());

        this.resetPager();

        this.setContentVisible(false);
        FragmentUtils.replaceFragment(this, new FragZentaliaRadioIndex(), true);

        FragMenuContentCT.setHeaderVisible(false);
    }

    private void openRadioParadise(final int position) {
        this.setSelectedIndex(position);

        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());

        this.resetPager();

        this.setContentVisible(false);
        FragmentUtils.replaceFragment(this, new FragRadioParadiseIndex(), true);

        FragMenuContentCT.setHeaderVisible(false);
    }

    private void openSpotifyHome(final int position) {
        this.setSelectedIndex(position);

        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());

        this.resetPager();

        this.setContentVisible(false);
        FragmentUtils.replaceFragment(this, new FragSpotifyHome(null), true);

        FragMenuContentCT.setHeaderVisible(false);
    }

    private void loadTencentTvs(final int position) {
        this.showLoadingView();
        ThirdPartyManager.getInstance().showDialog(getActivity(), new ThirdPartyManager.ThirdPartyCallback() {
        });
    }

    private void loadXimalaya(final int position) {
        // Clears the stacks first and, under coreA, switches to the source frame before loading.
        // On success the stacks are cleared again on the main thread and ActivityManager2 is
        // initialised with the host activity; an error prints and hides the loader.
        this.setSelectedIndex(position);

        getUiHandler().postDelayed(this.showPagerRunnable, 0);
        FragmentNavigator.popAllFragments(getActivity());
        FragmentNavigator.popMenuContent(getActivity());

        this.resetPager();
        if( FeatureFlags.coreA ) {
            this.setContentVisible(true);
            FragmentNavigator.resetState();
        }

        this.showLoadingView();
        ActivityManager2.getInstance().loadActivity(this.getActivity(), new NoOpCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingView();
                getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        resetPager();

                        ActivityManager2.getInstance().init(getActivity());

                        FragMenuContentCT.setHeaderVisible(false);
                    }
                });
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                dismissLoadingView();
            }
        });
    }

    private void openPreset() {
        // Without a device nothing opens; otherwise selectedDevice is set and the coreA preset
        // activity or the general device content activity starts.
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null)
            return;
        WAApplication.sInstance.selectedDevice = currentDevice;
        if( FeatureFlags.coreA ) {
            getHostFragmentActivity().startActivity(new Intent(getHostFragmentActivity(), DeviceMuzo2PresetContentActivity.class));
        } else {
            getHostFragmentActivity().startActivity(new Intent(getHostFragmentActivity(), DeviceContentActivity.class));
        }
    }


    private void openDouban() {
        if (doubanManager == null)
            doubanManager = new DoubanPlaylistSync();
        resetPager();
        getUiHandler().postDelayed(showPagerRunnable, 0);
        showLoadingView();
        // On success the returned source's login state chooses the channel list or the login page,
        // both shown in vfrag with the source frame. On failure stored credentials are cleared and
        // the login page shown. The loader is hidden right after posting, before the page appears.
        doubanManager.fetchBrowseTotal(WAApplication.sInstance.currentDevice, new DeviceService.BrowseTotalCallback() {

            @Override
            public void onSuccess(final SourceItemDouban sourceItem) {
                getUiHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        FragmentNavigator.resetState();
                        FragmentNavigator.popAllFragments(getActivity());
                        FragmentNavigator.popMenuContent(getActivity());
                        resetPager();

                        if (sourceItem.isLoginOK()) {
                            FragTabDoubanAppChls frag = new FragTabDoubanAppChls();
                            frag.setSelectedSource(sourceItem);
                            FragmentNavigator.replaceFragmentAnimated(getHostFragmentActivity(), R.id.vfrag, frag, false, false);
                            setContentVisible(true);
                        } else {
                            FragTabDoubanLogin frag = new FragTabDoubanLogin();
                            if (getActivity() == null)
                                return;
                            FragmentNavigator.replaceFragmentAnimated(getActivity(), R.id.vfrag, frag, false, false);
                            setContentVisible(true);
                        }
                    }
                });
                dismissLoadingView();
            }

            @Override
            public void onFailure(Throwable error) {
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());
                resetPager();

                getUiHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        DoubanPrefs.clearCredentials();
                        FragTabDoubanLogin frag = new FragTabDoubanLogin();
                        if (getActivity() == null)
                            return;
                        FragmentNavigator.replaceFragmentAnimated(getActivity(), R.id.vfrag, frag, false, false);
                        setContentVisible(true);
                    }
                });
                dismissLoadingView();
            }
        });

    }


    private void openBRIVALOR(final int position, MenuSlideItem item) {

    }

    private void openPlex(final int position, final MenuSlideItem item) {
        this.showLoadingView();
        // Unlike the other openers, an error also opens the login page, so any failed config fetch
        // leads to sign-in.
        PlexServerConfig.INSTANCE.fetchServerConfig(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }
        });
    }

    private void openPandora(final int position, MenuSlideItem item) {
        this.showLoadingView();
        // Same three-way handling as loadIxsaVex; an error only hides the loader.
        PandoraLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }
            @Override
            public void onError(Exception err) {
                dismissLoadingView();
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }
        });
    }

    private void openPandora2(final int position, MenuSlideItem item) {
        this.showLoadingView();
        // Same handling as openPandora through a different helper, with the pages picked by the
        // Pandora2 branch of openSourceByType.
        PandoraManager.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }

            @Override
            public void onError(Exception err) {
                dismissLoadingView();

            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }
        });
    }

    private void openVeltabex(final int position, final MenuSlideItem item) {
        this.showLoadingView();
        // An error shows a short debug message with the localized failure text before hiding the
        // loader.
        VeltabexHelper.INSTANCE.getUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onError(Exception error) {
                DebugLog.show(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Fail"));
                dismissLoadingView();
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }
        });
    }

    /**
     * sourceName is sent only to the login helper; the page is still chosen from the row's Key by
     * openSourceByType.
     */
    private void openRhapsody(final int position, final String sourceName, final MenuSlideItem item) {
        this.showLoadingView();
        RhapsodyLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, sourceName, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("torraria_Fail"));
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }
        });
    }

    private void openInternetRadio(final int position) {
        // Posted so the radio index is built on the main thread.
        getUiHandler().post(() -> openZentaliaRadio(position));
    }

    private void openDeezer(final int position, final MenuSlideItem item) {
        showLoadingView();
        // Success with msg equal to Auto_Define saves the user info and opens the main page; any
        // other msg opens the login page, and deezerUserInfoItem must be non-null for the msg
        // read. A failure shows the failure toast.
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem deezerUserInfoItem) {
                LogUtils.debug("MUZO-UI", "Deezer getUserInfo result = " + JsonUtils.toJson(deezerUserInfoItem));
                if ("Auto_Define".equals(deezerUserInfoItem.msg)) {
                    dismissLoadingView();
                    UserInfoStore.getInstance().saveUserInfo(deezerUserInfoItem);
                    postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
                } else {
                    dismissLoadingView();
                    postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("torraria_Fail"));
            }
        });
    }

    private void openDeezer2(final int position, final MenuSlideItem item) {
        this.showLoadingView();
        // Same three-way handling as loadIxsaVex, with the pages picked by the Deezer2 branch of
        // openSourceByType.
        DeezerService.INSTANCE.getUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), false);
            }

            @Override
            public void onLoginRequired(String msg) {
                dismissLoadingView();
                postOpenSource(position, LocalMusicRepository.getServiceName(item.Key), true);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }
        });
    }

    private void openChromecast() {
        // Opens ContainerActivity under the Chromecast enable manager tag; no row highlight or
        // stack reset happens.
        Intent appIntent       = new Intent(getHostFragmentActivity(), ContainerActivity.class);
        appIntent.putExtra("FRAGMENT_TAG", "Chromecast enable manager");
        startActivity(appIntent);
    }

    private void openZentaliaSpotify(final int position) {
        // Starts a prefetch, then opens the home at once if user info is saved; otherwise shows
        // the loader and starts the login activity, whose completion hands over to
        // onSpotifyLoginDone.
        SpotifyPrefetch.INSTANCE.prefetch();
        if (SpotifyAuthManager.getSavedUserInfo() != null)
            this.postSpotifyHome(position);
        else {
            this.showLoadingView();
            SpotifyLoginActivity.startLogin(new login.LoginCallback() {
                @Override
                public void onComplete() {
                    onSpotifyLoginDone(position);
                }
            });
        }
    }


    /**
     * Handles only three types and ignores the rest. The page goes into the parent fragment with
     * the list kept visible, after the same reset as the main dispatcher; unlike
     * handleMenuItemClick it leaves the highlight and the header alone.
     */
    private void handleFavoriteMenu(MenuSlideItem menuslide) {
        if (menuslide == null)
            return;

        String type = menuslide.type;
        Fragment fragment = null;

        if (type.equals("favorite")) {
            fragment = new FragTabFavorite();
        } else if (type.equals("music")) {
            DeviceItem item = WAApplication.sInstance.currentDevice;
            if (item == null) {
                return;
            }

            // Sends the same two concatenated commands as the music branch of handleMenuItemClick
            // before the music home opens.
            DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
            if (ds != null) {
                DeviceCommandSender dc = ds.getCommandSender();
                if (null != dc)
                    dc.send("MCU+USB+GET&"
                            + "MCU+MMC+GET&");
            }

            fragment = MyMusicHomeFragment.Companion.getFragment();
        } else if ("homeshareMusic".equals(type)) {
            StatisticReporter.getInstance().reportUserBrowseChecked("UPnPServer");
            fragment =  HomeMusicClient.createFragment(true);
        }


        if (fragment != null) {
            getUiHandler().postDelayed(showPagerRunnable, 0);
            FragmentNavigator.resetState();
            FragmentNavigator.popAllFragments(getActivity());
            FragmentNavigator.popMenuContent(getActivity());
            this.resetPager();
            FragmentUtils.replaceFragment( this.getParentFragment(), fragment, true);
            setContentVisible(false);
        }


    }


}
