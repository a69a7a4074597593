/*
 * Drives the music-source menu: a grid of content sources and a list of the device's play-mode
 * inputs, rebuilt when MenuSlideManager publishes a menu message through update. A tap reaches
 * onMenuItemClick, which opens a page at once, switches the device's input through
 * DeviceSettingAction, or starts a request whose callback later posts a page swap onto uiHandler.
 * Most swaps run in one order: mark the selection, post showPagerRunnable, reset and pop the
 * navigator stacks, clearFragments, replace the fragment, then toggleSourceFrame. The package's
 * callback and runnable classes use the package-private fields and methods for these steps.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import alexa.AlexaManager;

import amazonmusic.AmazonMusicHelper;

import callback.ErrorCallback;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.MenuSlideAdapter2;
import com.galsaza.adapter.MenuSlideAdapter3;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicHistory;
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.MyMusicHomeFragment;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragQingTingFMMain;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLogin;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLoginWeb;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexMainContent;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanAppChls;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanLogin;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.bralavio.FragTabBralaVioMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;

import app.settings.FeatureFlags;


import app.deezer.DeezerUserManager;

import douban.ui.DoubanPlaylistSync;
import douban.ui.DoubanPrefs;

import app.lang.ThemeUtils;

import jalsalin.helper.JalsaLinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import logging.Logger;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import app.pandora3.PandoraLogin;

import app.playback2.MusicPlaybackHandler;

import app.pandora2.PandoraPlaylistLoader;

import app.veltabex.VeltabexHelper;

import app.rhapsody.RhapsodyPlaybackHelper;

import rhapsody.ApiUrls;

import app.rhapsody.adapters.RhapsodyBaseAdapter;

import app.tidal.login2.TidalLoginHelper;

import tunein.DeviceStatusChecker;

import app.ui.UiUtils;

/**
 * Registered as an observer of MenuSlideManager, and under feature flags of AlarmContextStore and
 * MoreObservable, from onCreate until onDestroy; messages arrive through update.
 */
public class FragMenuContentAudioproLT extends RUDY_BaseFragment {
    /**
     * Inflated once in onCreateView and reused on later view creations.
     */
    View rootView;
    ListView listView;
    GridView gridView;
    TextView internetTextView;
    TextView selectTipView;
    /**
     * Items from the last menu message; filterUnique overwrites this field with each non-empty
     * list it deduplicates, including the play-mode list from TYPE_SUPPORT_PLM_CHANGED.
     */
    List<MenuSlideItem> menuItems;
    /**
     * Grid adapter that holds the selection highlight; null until a populate method runs, which
     * setSelectedIndex tolerates.
     */
    MenuSlideAdapter2 menuAdapter;
    /**
     * List adapter for play-mode inputs; redrawn after each input switch in onMenuItemClick.
     */
    MenuSlideAdapter3 sourceAdapter;
    PandoraPlaylistLoader playlistLoader;
    /**
     * Set in onAttach and read through getHostActivity, also by the callback classes after their
     * requests return.
     */
    Activity hostActivity;
    Button settingsButton;
    /**
     * Looked up only for the V2 layout; otherwise it stays null, which toggleSourceFrame checks
     * for.
     */
    private FrameLayout sourceFrame = null;
    private DoubanPlaylistSync doubanSync = null;
    /**
     * Created with the fragment object and bound to the Looper of the constructing thread; page
     * swaps from request callbacks are posted here and run in post order.
     */
    Handler uiHandler = new Handler();
    /**
     * Assigned in onCreate; null before that.
     */
    Runnable showPagerRunnable = null;
    /**
     * -1 means no entry is highlighted; the populate methods reapply any other value to a fresh
     * grid adapter.
     */
    int selectedIndex = -1;
    Resources resources = null;

    @Override
    public void bindSlots() {
        // settingsButton comes from initView, which onCreateView runs before this.
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragMenuContentAudioproLT.this.getActivity().startActivity(new Intent(FragMenuContentAudioproLT.this.getActivity(), AddMoreServicesActivity.class));
            }
        });
    }

    /**
     * Menu build for the V2 layout, called from onCreateView. Unlike populateMenu, the grid shows
     * every cached item rather than only the content group. It also neither pops fragments nor
     * calls toggleSourceFrame, and hides the source frame directly instead.
     */
    public void populateMenuFromCache() {
        // With nothing cached, a reload is requested from MenuSlideManager and nothing is built
        // now.
        if (this.menuItems == null || this.menuItems.isEmpty()) {
            MenuSlideManager.getInstance().reloadMenu(false);
            return;
        }
        // sourceFrame must be non-null here; it is only looked up under useLayoutV2, the same flag
        // that gates the call.
        this.gridView.setVisibility(View.VISIBLE);
        this.sourceFrame.setVisibility(View.GONE);
        MenuSlideAdapter2 menuSlideAdapter2 = new MenuSlideAdapter2(getHostActivity());
        final List<MenuSlideItem> gridItems = this.menuItems;
        menuSlideAdapter2.setItems(gridItems);
        this.gridView.setAdapter(menuSlideAdapter2);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Reads the same list that was handed to the adapter.
                FragMenuContentAudioproLT.this.onMenuItemClick(i, null, gridItems.get(i));
            }
        });
        this.menuAdapter = menuSlideAdapter2;
        final MenuSlideAdapter3 menuSlideAdapter3 = new MenuSlideAdapter3(getHostActivity());
        // filterUnique also stores the deduplicated list back into menuItems before the
        // switch-mode items are picked out.
        final List<MenuSlideItem> list = this.filterSwitchModeGroup(this.filterUnique(this.menuItems));
        // The select tip appears only when at least one play-mode input exists.
        if (list.size() == 0) {
            this.selectTipView.setVisibility(View.GONE);
        } else {
            this.selectTipView.setVisibility(View.VISIBLE);
        }
        menuSlideAdapter3.setItems(list);
        this.listView.setAdapter(menuSlideAdapter3);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                FragMenuContentAudioproLT.this.onMenuItemClick(i, FragMenuContentAudioproLT.this.listView, list.get(i));
            }
        });
        this.sourceAdapter = menuSlideAdapter3;
        // Restores the highlight kept from before a view rebuild.
        if (this.selectedIndex != -1) {
            menuSlideAdapter2.setSelectedPosition(this.selectedIndex);
            menuSlideAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.listView = (ListView) this.rootView.findViewById(R.id.vlist);
        this.gridView = (GridView) this.rootView.findViewById(R.id.gview);
        if (FeatureFlags.useLayoutV2) {
            this.sourceFrame = (FrameLayout) this.rootView.findViewById(R.id.vsource_frame);
        }
        this.settingsButton = (Button) this.rootView.findViewById(R.id.vset_local);
        this.internetTextView = (TextView) this.rootView.findViewById(R.id.vmenu_internet);
        this.selectTipView = (TextView) this.rootView.findViewById(R.id.select_tip);
        this.selectTipView.setText(ThemeUtils.getLocalizedText("content_Select_source_on_speaker"));
        this.internetTextView.setText(ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // Without a current device the internet notice keeps the visibility set in the layout.
        if (deviceItem == null) {
            return;
        }
        if (deviceItem.devStatus.isInternetAccessed()) {
            this.internetTextView.setVisibility(View.GONE);
        } else {
            this.internetTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Answers whether the device supports a menu feature code. onMenuItemClick passes fixed codes,
     * such as 11 for "douban" and 21 for "pandora", and shows the version toast on false. With no
     * current device it returns true, so no tap is blocked then.
     */
    public boolean isMenuAvailable(int menuItem) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return true;
        }
        DeviceProperty devStatus = deviceItem.devStatus;
        int streams = devStatus.streams;
        int plm_support = devStatus.plm_support;
        int capability = devStatus.capability;
        int streamAll = devStatus.streamAll;
        // streamAll takes precedence over streams when the device reports it
        if (streamAll != -1) {
            // Any value other than -1 is used as the stream mask; with streamAll = -1 the check
            // uses streams instead.
            return MenuBarUtils.isSupported(new MenuBarState(capability, plm_support, streamAll), menuItem);
        }
        return MenuBarUtils.isSupported(new MenuBarState(capability, plm_support, streams), menuItem);
    }

    /**
     * Uses the application context, so it still shows after the fragment has detached.
     */
    public void showVersionToast() {
        Toast.makeText(WAApplication.sInstance.getApplicationContext(), ThemeUtils.getLocalizedText("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Menu build for the older layout; under useLayoutV2 onCreateView has already done it. An
     * empty cache only requests a reload. Otherwise populateMenu runs with popping enabled, which
     * clears the parent fragment's stack.
     */
    @Override
    public void onActivityCreated(Bundle arg5) {
        super.onActivityCreated(arg5);
        if (FeatureFlags.useLayoutV2) {
            return;
        }
        if (this.menuItems == null || this.menuItems.isEmpty()) {
            MenuSlideManager.getInstance().reloadMenu(false);
            return;
        }
        this.populateMenu(this.menuItems, true);
    }

    @Override
    public void onAttach(Activity arg1) {
        // Stores the activity for getHostActivity, which the callbacks use after their requests
        // return.
        super.onAttach(arg1);
        this.hostActivity = arg1;
    }

    @Override
    public void onCreate(Bundle arg13) {
        super.onCreate(arg13);
        if ((this.getParentFragment() instanceof RootFragment)) {
            // A RootFragment parent becomes MusicPlaybackHandler's play fragment.
            MusicPlaybackHandler.getInstance().setPlayFragment(((RootFragment) this.getParentFragment()));
        }
        MenuSlideManager.getInstance().addObserver(this);
        if (FeatureFlags.hasAlbumMessages) {
            AlarmContextStore.getInstance().addObserver(this);
        }
        if (FeatureFlags.observeMoreMenu) {
            MoreObservable.getInstance().addObserver(this);
        }
        this.playlistLoader = new PandoraPlaylistLoader();
        this.doubanSync = new DoubanPlaylistSync();
        // Posted before page swaps. It acts only when the host is a MusicContentPagersActivity,
        // where it shows the left tab and hides the center page; in any other activity it does
        // nothing.
        this.showPagerRunnable = new Runnable() {
            @Override
            public void run() {
                if ((FragMenuContentAudioproLT.this.getHostActivity() instanceof MusicContentPagersActivity)) {
                    ((MusicContentPagersActivity) FragMenuContentAudioproLT.this.getHostActivity()).showLeftTab(true);
                    ((MusicContentPagersActivity) FragMenuContentAudioproLT.this.getHostActivity()).showCenterPage(false);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup arg9, Bundle arg10) {
        if (this.rootView == null) {
            if (FeatureFlags.useLayoutV2) {
                this.rootView = layoutInflater.inflate(R.layout.frag_menu_content_left_audiopro_2, null);
            } else {
                this.rootView = layoutInflater.inflate(R.layout.frag_menu_content_left_audiopro, null);
            }
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // initView must run first, because bindSlots uses settingsButton, which initView assigns,
        // and updateTheme searches the rootView inflated above.
        this.initView();
        this.bindSlots();
        this.initUtils();
        // V2 builds the menu here from the cache; the older layout waits for onActivityCreated.
        if (FeatureFlags.useLayoutV2) {
            this.populateMenuFromCache();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MenuSlideManager.getInstance().deleteObserver(this);
        if (FeatureFlags.hasAlbumMessages) {
            AlarmContextStore.getInstance().deleteObserver(this);
        }
        if (FeatureFlags.observeMoreMenu) {
            MoreObservable.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int arg4, String[] permissions, int[] arg6) {
        super.onRequestPermissionsResult(arg4, permissions, arg6);
        if (arg4 == 1) {
            this.openTuneIn();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (this.uiHandler == null) {
            return;
        }
        if ((o instanceof MessageMenuObject)) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    FragMenuContentAudioproLT.this.onMenuMessage(((MessageMenuObject) o));
                }
            });
        } else if ((o instanceof AlbumMessage)) {
            this.onAlbumMessage(((AlbumMessage) o));
        } else if ((o instanceof SkinChangeEvent)) {
            this.updateThemeWisound();
        } else if (((o instanceof MessageMoreObject) && FeatureFlags.observeMoreMenu)) {
            // A more-menu message brings the grid back in place of the source frame.
            this.toggleSourceFrame(false);
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * Null before onAttach; the cast assumes the host is a FragmentActivity.
     */
    public FragmentActivity getHostActivity() {
        return (FragmentActivity) this.hostActivity;
    }

    /**
     * Pops the parent fragment's stack, then the activity's own stack. The second step needs the
     * activity to be a MusicContentPagersActivity and is skipped once detached. The method is
     * synchronized on the fragment, so two callers never pop at the same time.
     */
    final synchronized void clearFragments() {
        FragmentUtils.popAllFragments(this.getParentFragment());
        if (this.getActivity() == null) {
            return;
        }
        ((MusicContentPagersActivity) this.getActivity()).popAllFragments();
    }

    /**
     * Needs a current device; the loading view shown here is hidden by whichever
     * AmazonLoginCallback method fires.
     */
    private void openAmazon(final MenuSlideItem menuSlideItem, final int selectedItem) {
        final DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        this.showLoadingView();
        AlexaManager.getUserInfo(deviceItem, new AmazonLoginCallback(this, selectedItem, deviceItem));
    }

    private void openDeezer(final int selectedItem) {
        this.showLoadingView();
        // The callback keeps the tapped position, so DeezerUserRunnable can highlight it once the
        // fetch returns.
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserCallback(this, selectedItem));
    }

    /**
     * Unlike the other sources, fragments are cleared and the pager shown before the request
     * starts; the caller sets the selection.
     */
    private void openDouban() {
        this.clearFragments();
        this.uiHandler.postDelayed(this.showPagerRunnable, 0);
        this.showLoadingView();
        this.doubanSync.fetchBrowseTotal(WAApplication.sInstance.currentDevice, new DeviceService.DoubanSourceCallback() {
            @Override
            public void onSuccess(final SourceItemDouban sourceItemDouban) {
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-in source opens the channel page seeded with this
                        // SourceItemDouban; otherwise the login page opens, but only while the
                        // fragment still has an activity.
                        if (sourceItemDouban.isLoginOK()) {
                            final FragTabDoubanAppChls fragTabDoubanAppChls = new FragTabDoubanAppChls();
                            fragTabDoubanAppChls.setSelectedSource(sourceItemDouban);
                            FragmentNavigator.replaceFragment(FragMenuContentAudioproLT.this.getHostActivity(), R.id.vfrag, fragTabDoubanAppChls, false);
                            FragMenuContentAudioproLT.this.toggleSourceFrame(true);
                            return;
                        }
                        final FragTabDoubanLogin fragTabDoubanLogin = new FragTabDoubanLogin();
                        if (FragMenuContentAudioproLT.this.getActivity() == null) {
                            return;
                        }
                        FragmentNavigator.replaceFragment(FragMenuContentAudioproLT.this.getActivity(), R.id.vfrag, fragTabDoubanLogin, false);
                        FragMenuContentAudioproLT.this.toggleSourceFrame(true);
                    }
                });
                // The loading view is dismissed right after the swap is posted, not inside the
                // posted runnable.
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }

            @Override
            public void onFailure(final Throwable t) {
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure clears stored credentials through DoubanPrefs before showing the
                        // login page.
                        DoubanPrefs.clearCredentials();
                        final FragTabDoubanLogin fragTabDoubanLogin = new FragTabDoubanLogin();
                        if (FragMenuContentAudioproLT.this.getActivity() == null) {
                            return;
                        }
                        FragmentNavigator.replaceFragment(FragMenuContentAudioproLT.this.getActivity(), R.id.vfrag, fragTabDoubanLogin, false);
                        FragMenuContentAudioproLT.this.toggleSourceFrame(true);
                    }
                });
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }
        });
    }

    /**
     * Opens the app from getChromecastIntent, or, when that is null, sends a VIEW intent for the
     * store page of the same package.
     */
    private void openGoogleHome() {
        Intent launchIntentForPackage = this.getChromecastIntent();
        if (launchIntentForPackage != null) {
            this.startActivity(launchIntentForPackage);
        } else {
            launchIntentForPackage = new Intent();
            launchIntentForPackage.setAction("android.intent.action.VIEW");
            launchIntentForPackage.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"));
            this.startActivity(launchIntentForPackage);
        }
    }

    /**
     * Login check with three outcomes. Success posts the private main content page, login-required
     * posts the tab index page, and failure prints the stack trace and shows a localized toast.
     * Both pages go into the parent fragment with the grid shown again.
     */
    private void openJalsaLin(final int selectedIndex) {
        this.showLoadingView();
        JalsaLinHelper.instance.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            private void openPrivateContent(final int selectedIndex) {
                final NFragPrivateMainContent nFragPrivateMainContent = new NFragPrivateMainContent();
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                // The navigator is reset and its stacks popped before clearFragments and the
                // replace; the same order recurs in openZentaliaRadio, openAmazonMusic,
                // openPandora, openVeltabex, openTuneIn and the Tidal runnables.
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), nFragPrivateMainContent, true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            private void openTabIndex(final int selectedIndex) {
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), new NFragTabIndexPage(), true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            @Override
            public void onFailure(final Exception ex) {
                ex.printStackTrace();
                // Failure changes no page; only the loading view goes away and a toast appears.
                FragMenuContentAudioproLT.this.dismissLoadingView();
                WAApplication.sInstance.showToast(FragMenuContentAudioproLT.this.getActivity(), true, ThemeUtils.getLocalizedText("jalsalin_Fail"));
            }

            @Override
            public void onLoginRequired(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                // A null handler drops the result after hiding the loading view.
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openTabIndex(selectedIndex);
                    }
                });
            }

            @Override
            public void onSuccess(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openPrivateContent(selectedIndex);
                    }
                });
            }
        }, true);
    }

    /**
     * No login check here: the whole swap is posted to uiHandler, and FragZentaliaRadioIndex is
     * placed through this fragment itself rather than its parent.
     */
    private void openZentaliaRadio(final int selectedIndex) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setSelectedIndex(selectedIndex);
                uiHandler.postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());
                clearFragments();
                FragZentaliaRadioIndex index = new FragZentaliaRadioIndex();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, index, true);
                toggleSourceFrame(false);
            }
        });
    }

    /**
     * Login-required opens FragAMLogin and success FragAMIndex, both placed through this fragment
     * itself; failure only hides the loading view and shows no message.
     */
    private void openAmazonMusic(final int selectedIndex) {
        this.showLoadingView();
        AmazonMusicHelper.INSTANCE.getUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {

            private void openAmazonIndex(final int selectedIndex) {
                setSelectedIndex(selectedIndex);
                uiHandler.postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());
                clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, new FragAMIndex(), true);
                toggleSourceFrame(false);
            }

            private void openAmazonLogin(final int selectedIndex) {
                setSelectedIndex(selectedIndex);
                uiHandler.postDelayed(showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(getActivity());
                FragmentNavigator.popMenuContent(getActivity());
                clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, new FragAMLogin(), true);
                toggleSourceFrame(false);
            }

            @Override  
            public void onFailure(final Exception exception) {
                dismissLoadingView();
            }

            @Override  
            public void onLoginRequired(final String s) {
                dismissLoadingView();
                if (uiHandler == null) {
                    return;
                }
                // Swaps are posted to uiHandler; a null handler drops them after the loading view
                // is hidden.
                uiHandler.post(() -> openAmazonLogin(selectedIndex));
            }

            @Override  
            public void onSuccess(final String token) {
                dismissLoadingView();
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(() -> openAmazonIndex(selectedIndex));
            }
        });
    }

    /**
     * TidalLoginCallback carries this fragment and the index to its runnables, which perform the
     * swap.
     */
    private void openTidal(int index) {
        showLoadingView();
        TidalLoginHelper.updateTidalUserInfo(WAApplication.sInstance.currentDevice, new TidalLoginCallback(this, index));
    }

    /**
     * Login-required posts FragPandoraLogin and success FragPandoraIndex, both placed through this
     * fragment itself; failure only hides the loading view.
     */
    private void openPandora(final int selectedIndex) {
        this.showLoadingView();
        PandoraLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            private void openPandoraIndex(final int selectedIndex) {
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, new FragPandoraIndex(), true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            private void openPandoraLogin(final int selectedIndex) {
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, new FragPandoraLogin(), true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            @Override
            public void onFailure(final Exception ex) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }

            @Override
            public void onLoginRequired(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openPandoraLogin(selectedIndex);
                    }
                });
            }

            @Override
            public void onSuccess(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openPandoraIndex(selectedIndex);
                    }
                });
            }
        });
    }

    /**
     * Success posts the main content page into the parent fragment with the grid shown.
     * Login-required posts the login entry, which leaves the source frame showing. Failure shows a
     * DebugLog message.
     */
    private void openVeltabex(final int selectedIndex) {
        this.showLoadingView();
        VeltabexHelper.INSTANCE.getUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            private void openVeltabexEntry(final int selectedIndex) {
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                // The login page is placed only when the activity has a vfrag view, yet the source
                // frame is shown either way. isVersion14Supported picks the web login over the
                // native one.
                if (getHostActivity() != null && getHostActivity().findViewById(R.id.vfrag) != null) {
                    if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
                        FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), new FragVeltabexLoginWeb(), true);
                    } else {
                        final FragVeltabexLogin fragVeltabexLogin = new FragVeltabexLogin();
                        FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), fragVeltabexLogin, true);
                    }
                }
                FragMenuContentAudioproLT.this.toggleSourceFrame(true);
            }

            private void openVeltabexMain(final int selectedIndex) {
                final FragVeltabexMainContent fragVeltabexMainContent = new FragVeltabexMainContent();
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), fragVeltabexMainContent, true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            @Override
            public void onFailure(final Exception ex) {
                DebugLog.showMessage(WAApplication.sInstance, ThemeUtils.getLocalizedText("content_Fail"));
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }

            @Override
            public void onLoginRequired(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openVeltabexEntry(selectedIndex);
                    }
                });
            }

            @Override
            public void onSuccess(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openVeltabexMain(selectedIndex);
                    }
                });
            }
        });
    }

    /**
     * str names the catalog passed to the helper, either "Rhapsody" or "AldiLife" from
     * onMenuItemClick. These callbacks swap pages directly on the thread the helper calls back on,
     * without posting to uiHandler. They also skip the navigator reset used by the other sources.
     */
    private void openRhapsody(final int selectedIndex, final String str) {
        this.showLoadingView();
        RhapsodyPlaybackHelper.instance.fetchUserInfoForDevice(WAApplication.sInstance.currentDevice, str, new ErrorCallback() {
            @Override
            public void onFailure(final Exception ex) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                WAApplication.sInstance.showToast(FragMenuContentAudioproLT.this.getActivity(), true, ThemeUtils.getLocalizedText("torraria_Fail"));
            }

            @Override
            public void onLoginRequired(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), new FragRhapsodyLogin(), true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }

            @Override
            public void onSuccess(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                FragMenuContentAudioproLT.this.setSelectedIndex(selectedIndex);
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragMenuContentAudioproLT.this.clearFragments();
                FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this.getParentFragment(), new FragRhapsodyMainContent(), true);
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
            }
        });
    }

    /**
     * Opens ContainerActivity with FRAGMENT_TAG "spotify_instructions"; nothing happens while
     * detached.
     */
    private void openSpotify() {
        if (this.getActivity() == null) {
            return;
        }
        this.startActivity(new Intent(getHostActivity(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "spotify_instructions"));
    }

    /**
     * Reached from requestLocationAndOpenTuneIn or the permission result, and
     * requestLocationAndOpenTuneIn has already set the selection. Only success opens a page;
     * failure and login-required just hide the loading view.
     */
    private void openTuneIn() {
        this.showLoadingView();
        DeviceStatusChecker.INSTANCE.check(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            private void openTuneInIndex() {
                FragMenuContentAudioproLT.this.uiHandler.postDelayed(FragMenuContentAudioproLT.this.showPagerRunnable, 0);
                FragmentNavigator.resetState();
                FragmentNavigator.popAllFragments(FragMenuContentAudioproLT.this.getActivity());
                FragmentNavigator.popMenuContent(FragMenuContentAudioproLT.this.getActivity());
                FragMenuContentAudioproLT.this.clearFragments();
                // The grid is shown again before FragTuneInIndex starts from the parent fragment.
                FragMenuContentAudioproLT.this.toggleSourceFrame(false);
                FragTuneInIndex.startFromFragment(FragMenuContentAudioproLT.this.getParentFragment());
            }

            @Override
            public void onFailure(final Exception ex) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }

            @Override
            public void onLoginRequired(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
            }

            @Override
            public void onSuccess(final String s) {
                FragMenuContentAudioproLT.this.dismissLoadingView();
                if (FragMenuContentAudioproLT.this.uiHandler == null) {
                    return;
                }
                FragMenuContentAudioproLT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openTuneInIndex();
                    }
                });
            }
        });
    }

    /**
     * The field is kept even without an adapter, so the next populate call can reapply it.
     */
    void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (this.menuAdapter == null) {
            return;
        }
        this.menuAdapter.setSelectedPosition(selectedIndex);
        this.menuAdapter.notifyDataSetChanged();
    }

    // Drops items whose type already occurred and stores the result as the current menu items
    private List<MenuSlideItem> filterUnique(final List<MenuSlideItem> list) {
        // Keeps the first item of each type in list order and skips null items, so types [a, b, a,
        // null item, c] give [a, b, c]. TextUtils.equals treats two null types as equal. A null or
        // empty list comes back as is, and menuItems keeps its old value.
        if (list != null && list.size() > 0) {
            final ArrayList<MenuSlideItem> menuItems = new ArrayList<MenuSlideItem>();
            for (int size = list.size(), i = 0; i < size; ++i) {
                final MenuSlideItem menuSlideItem = list.get(i);
                if (menuSlideItem != null) {
                    boolean b = false;
                    int n = 0;
                    // Scans all kept items; b turns true on any type match, and the item is added
                    // only when the scan ends with b still false.
                    while (true) {
                        int j = 0;
                        if (n < menuItems.size()) {
                            final MenuSlideItem menuSlideItem2 = menuItems.get(n);
                            if (menuSlideItem2 != null) {
                                if (TextUtils.equals(menuSlideItem.type, menuSlideItem2.type)) {
                                    j = 1;
                                }
                                if (j != 0) {
                                    b = true;
                                }
                            }
                            ++n;
                        }
                        else {
                            if (!b) {
                                menuItems.add(menuSlideItem);
                                break;
                            }
                            break;
                        }
                    }
                }
            }
            this.menuItems = menuItems;
            return menuItems;
        }
        return list;
    }

    private List<MenuSlideItem> filterContentGroup(final List<MenuSlideItem> list) {
        // Keeps TYPE_CONTENT_GROUP items in order. The items must be non-null, which filterUnique
        // ensures upstream. A null or empty list is returned unchanged.
        if (list != null && list.size() > 0) {
            final ArrayList<MenuSlideItem> list2 = new ArrayList<MenuSlideItem>();
            for (int size = list.size(), i = 0; i < size; ++i) {
                final MenuSlideItem menuSlideItem = list.get(i);
                if (menuSlideItem.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_CONTENT_GROUP) {
                    list2.add(menuSlideItem);
                }
            }
            return list2;
        }
        return list;
    }

    private List<MenuSlideItem> filterSwitchModeGroup(final List<MenuSlideItem> list) {
        // Keeps TYPE_PLM_SWITCHMODE_GROUP items in order, so [content, plm, plm] yields the two
        // plm items. An empty result hides the select tip in the populate methods.
        if (list != null && list.size() > 0) {
            final ArrayList<MenuSlideItem> list2 = new ArrayList<MenuSlideItem>();
            for (int size = list.size(), i = 0; i < size; ++i) {
                final MenuSlideItem menuSlideItem = list.get(i);
                if (menuSlideItem.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
                    list2.add(menuSlideItem);
                }
            }
            return list2;
        }
        return list;
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed.
     */
    private Intent getChromecastIntent() {
        return WAApplication.sInstance.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.chromecast.app");
    }

    /**
     * Both adapters are built from the menuItems field; applyMenuObject first stores the new
     * message list there through filterUnique. The grid gets the content-group items and the list
     * gets the play-mode items.
     */
    private void populateMenu(final List<MenuSlideItem> list, final boolean b) {
        // Shows the grid first; b additionally pops the parent fragment's stack.
        this.toggleSourceFrame(false);
        if (b) {
            FragmentUtils.popAllFragments(this.getParentFragment());
        }
        final MenuSlideAdapter2 menuAdapter = new MenuSlideAdapter2(this.getHostActivity());
        final List<MenuSlideItem> contentGroup = this.filterContentGroup(this.filterUnique(this.menuItems));
        menuAdapter.setItems(contentGroup);
        this.gridView.setAdapter(menuAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                // contentGroup is captured, so position n indexes the same list the adapter shows.
                FragMenuContentAudioproLT.this.onMenuItemClick(n, null, contentGroup.get(n));
            }
        });
        this.menuAdapter = menuAdapter;
        final MenuSlideAdapter3 sourceAdapter = new MenuSlideAdapter3(this.getHostActivity());
        final List<MenuSlideItem> switchModeGroup = this.filterSwitchModeGroup(this.filterUnique(this.menuItems));
        if (switchModeGroup.size() == 0) {
            this.selectTipView.setVisibility(View.GONE);
        }
        else {
            this.selectTipView.setVisibility(View.VISIBLE);
        }
        sourceAdapter.setItems(switchModeGroup);
        this.listView.setAdapter(sourceAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                FragMenuContentAudioproLT.this.onMenuItemClick(n, FragMenuContentAudioproLT.this.listView, switchModeGroup.get(n));
            }
        });
        this.sourceAdapter = sourceAdapter;
        // Reapplies a kept highlight; applyMenuObject resets it to -1 beforehand, so a new menu
        // starts without one.
        if (this.selectedIndex != -1) {
            menuAdapter.setSelectedPosition(this.selectedIndex);
            menuAdapter.notifyDataSetChanged();
        }
    }

    private void applyMenuObject(final MessageMenuObject m) {
        // Deduplicating also stores the list in menuItems, where populateMenu reads it; the
        // boolean extra decides whether fragments are popped.
        final List<MenuSlideItem> filterUnique = this.filterUnique((List) m.getMessage());
        this.selectedIndex = -1;
        this.populateMenu(filterUnique, m.getBooleanExtras());
    }

    // Marks USB / TF card results as absent unless that medium was just selected, then refreshes the menu
    private void scheduleUsbCheck(final boolean b, final boolean b2) {
        // Runs 1000 ms later on uiHandler. b is true for a udisk selection, and b2 for a TF card
        // or RCA selection. For example, plm_udisk on a device with both usbMode and tfMode set
        // leaves the USB case alone but writes the tfMode literal into tfResult. Both cases write
        // the same field, so when both apply the second wins. The menu bars are notified even when
        // there is no device.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                if (deviceItem != null) {
                    if (deviceItem.usbMode && !b) {
                        deviceItem.tfResult = "AXX+USB+FFF";
                    }
                    if (deviceItem.tfMode && !b2) {
                        deviceItem.tfResult = "AXX+MMC+FFF";
                    }
                }
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
        }, 1000L);
    }

    /**
     * selectedItem is the position in the adapter list that was tapped and becomes the highlight.
     * Source types pick a page or start a request flow in the labelled block. When neither
     * fragment nor fragTabBackBase is set, the tap falls through to the play-mode section at the
     * end.
     */
    private void onMenuItemClick(final int selectedItem, final ListView listView, final MenuSlideItem menuSlideItem) {
        final String type = menuSlideItem.type;
        Logger.d("FragMenuContentLT onclick:" + type);
        // "Amazon" returns at once; its page appears later through AmazonLoginCallback.
        if (type.equals("Amazon")) {
            this.openAmazon(menuSlideItem, selectedItem);
            return;
        }
        Fragment fragment;
        // A fragment goes into the parent fragment with the grid kept; a fragTabBackBase goes into
        // the activity's vfrag view with the source frame shown.
        FragTabBackBase fragTabBackBase;
        // Every path that falls out of the else-chain sets fragment to null at the end. The bralaVio
        // branch uses break selection to keep its fragment.
        selection: {
            if (type.equals("favorite")) {
                fragment = new FragTabFavorite();
                fragTabBackBase = null;
            }
            else if (type.equals("music")) {
                fragment = MyMusicHomeFragment.Companion.getFragment();
                fragTabBackBase = null;
            }
            else if (type.equals("recentPlay")) {
                final FragTabMusicHistory fragTabMusicHistory = new FragTabMusicHistory();
                fragment = fragTabMusicHistory;
                fragTabMusicHistory.setListTitle(ThemeUtils.getLocalizedText("mymusic_Recently_Played"));
                fragTabMusicHistory.setManageMode(true);
                fragTabBackBase = null;
            }
            else if (!type.equals("search")) {
                if (type.equals("douban")) {
                    // Each gated source checks a fixed feature code and shows the version toast
                    // when the device lacks it.
                    if (!this.isMenuAvailable(11)) {
                        this.showVersionToast();
                        return;
                    }
                    // The selection is set here because openDouban does not set it itself.
                    this.setSelectedIndex(selectedItem);
                    this.openDouban();
                    fragTabBackBase = null;
                }
                else if (type.equals("pandora")) {
                    if (!this.isMenuAvailable(21)) {
                        this.showVersionToast();
                        return;
                    }
                    this.openPandora(selectedItem);
                    fragTabBackBase = null;
                }
                else if (type.equals("TuneIn")) {
                    if (!this.isMenuAvailable(16)) {
                        this.showVersionToast();
                        return;
                    }
                    fragTabBackBase = new FragTabRadioTuneMain();
                }
                else if (type.equals("newTuneIn")) {
                    // Goes through the location permission flow before openTuneIn.
                    this.requestLocationAndOpenTuneIn(selectedItem);
                    fragTabBackBase = null;
                }
                else if (type.equals("Internet Radio")) {
                    this.openZentaliaRadio(selectedItem);
                    fragTabBackBase = null;
                }
                else if (type.equals("Ximalaya")) {
                    if (!this.isMenuAvailable(15)) {
                        this.showVersionToast();
                        return;
                    }
                    // Devices below SDK version 14 get no page.
                    if (Integer.parseInt("" + Build.VERSION.SDK) < 14) {
                        return;
                    }
                    fragTabBackBase = new FragTabXmlyNewMain();
                }
                else if (type.equals("spotify")) {
                    if (!this.isMenuAvailable(22)) {
                        this.showVersionToast();
                        return;
                    }
                    // Needs an attached activity to start the new activity.
                    if (this.getActivity() == null) {
                        return;
                    }
                    this.setSelectedIndex(selectedItem);
                    this.openSpotify();
                    fragTabBackBase = null;
                }
                else if (type.equals("Google_Home")) {
                    if (this.getActivity() == null) {
                        return;
                    }
                    this.setSelectedIndex(selectedItem);
                    this.openGoogleHome();
                    fragTabBackBase = null;
                }
                else {
                    // "light_ctrl" taps are ignored.
                    if (type.equals("light_ctrl")) {
                        return;
                    }
                    if (type.equals("JalsaLin")) {
                        if (!this.isMenuAvailable(17)) {
                            this.showVersionToast();
                            return;
                        }
                        this.openJalsaLin(selectedItem);
                        return;
                    }
                    if (type.equals("Qingtingfm")) {
                        if (!this.isMenuAvailable(14)) {
                            this.showVersionToast();
                            return;
                        }
                        fragTabBackBase = new FragQingTingFMMain();
                    }
                    else if (!type.equals("tfcard") && !type.equals("downloaded")) {
                        if (type.equals("QQPlayer")) {
                            if (!this.isMenuAvailable(3)) {
                                this.showVersionToast();
                                return;
                            }
                            // Launches the external app by its package name; when the app is not
                            // installed, a localized toast appears instead.
                            final PackageManager packageManager = WAApplication.sInstance.getApplicationContext().getPackageManager();
                            Intent intent = new Intent();
                            intent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
                            if (intent == null) {
                                WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("content_Find_no_QQMusic__would_like_to_download_"));
                                return;
                            }
                            this.startActivity(intent);
                            fragTabBackBase = null;
                        }
                        else if (type.equals("TiDal")) {
                            if (!this.isMenuAvailable(18)) {
                                LogUtils.log("LPMSAlbeRia", "device not support tidal...");
                                this.showVersionToast();
                                return;
                            }
                            // Devices on the older protocol get FragTidalInit as a tab page with
                            // its static pendingLoad set; version 2 devices go through the async
                            // openTidal flow.
                            if (!TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, true)) {
                                fragTabBackBase = new FragTidalInit();
                                FragTidalInit.pendingLoad = true;
                            }
                            else {
                                LogUtils.log("LPMSAlbeRia", "click new TIDAL...");
                                this.openTidal(selectedItem);
                                fragTabBackBase = null;
                            }
                        }
                        else {
                            if (type.equals("add_musice_service")) {
                                // Opens the same screen as the settings button.
                                this.getActivity().startActivity(new Intent(this.getActivity(), AddMoreServicesActivity.class));
                                return;
                            }
                            if (type.equals("bralaVio")) {
                                fragment = new FragTabBralaVioMain();
                                fragTabBackBase = null;
                                // break selection leaves the block with fragment set, skipping the
                                // fragment = null at the block's end.
                                break selection;
                            }
                            if (type.equals("Rhapsody")) {
                                if (!this.isMenuAvailable(23)) {
                                    this.showVersionToast();
                                    return;
                                }
                                // Both catalog branches set all three static switches (query
                                // suffix, mode flag, adapter flag), so each tap replaces the
                                // previous choice before openRhapsody runs.
                                ApiUrls.query = "";
                                FragRhapsodyBase.setRhapsodyMode(true);
                                RhapsodyBaseAdapter.setUseRhapsody(true);
                                this.openRhapsody(selectedItem, "Rhapsody");
                                return;
                            }
                            if (type.equals("Aldi Life Muisk")) {
                                this.isMenuAvailable(31);
                                ApiUrls.query = "&catalog=DE_ALDI_BOLT";
                                FragRhapsodyBase.setRhapsodyMode(false);
                                RhapsodyBaseAdapter.setUseRhapsody(false);
                                // This branch does not return; it falls through with both targets
                                // null, and the play-mode section then matches nothing.
                                this.openRhapsody(selectedItem, "AldiLife");
                            }
                            else {
                                if (type.equals("deezer")) {
                                    if (!this.isMenuAvailable(28)) {
                                        this.showVersionToast();
                                        return;
                                    }
                                    this.openDeezer(selectedItem);
                                    return;
                                }
                                if (type.equals("Veltabex")) {
                                    if (!this.isMenuAvailable(27)) {
                                        this.showVersionToast();
                                        return;
                                    }
                                    this.openVeltabex(selectedItem);
                                    return;
                                }
                                if (type.equals("deezer") || type.equals("Rhapsody")) {
                                    WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("To be released soon"));
                                    return;
                                }
                                if (type.equals("Prime")) {
                                    // "Prime" and "preset" also fall through with both targets
                                    // null, as do unmatched types.
                                    this.openAmazonMusic(selectedItem);
                                }
                                else if (type.equals("preset")) {
                                    this.openPreset();
                                }
                            }
                            fragTabBackBase = null;
                        }
                    }
                    else {
                        fragTabBackBase = null;
                    }
                }
                fragment = null;
            }
            else {
                final FragNormalLocalPhoneMusicMainSearch fragNormalLocalPhoneMusicMainSearch = new FragNormalLocalPhoneMusicMainSearch();
                fragment = fragNormalLocalPhoneMusicMainSearch;
                fragNormalLocalPhoneMusicMainSearch.setFromActivity(true);
                fragTabBackBase = null;
            }
        }
        // Reached only when the labelled block picked a page; every stack is emptied before the
        // new page goes in.
        if (fragTabBackBase != null || fragment != null) {
            this.setSelectedIndex(selectedItem);
            // A zero delay still queues the pager update behind this click handling.
            this.uiHandler.postDelayed(this.showPagerRunnable, 0);
            FragmentNavigator.resetState();
            FragmentNavigator.popAllFragments(this.getActivity());
            FragmentNavigator.popMenuContent(this.getActivity());
            this.clearFragments();
            if (fragment != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
                // The grid is shown again, because this page sits in the parent fragment and not
                // in vfrag.
                this.toggleSourceFrame(false);
            }
            else {
                // Without a vfrag view the page is not placed, but the source frame is still
                // shown.
                if (this.getHostActivity() != null && this.getHostActivity().findViewById(R.id.vfrag) != null) {
                    FragmentNavigator.replaceFragment(this.getHostActivity(), R.id.vfrag, fragTabBackBase, false);
                }
                this.toggleSourceFrame(true);
            }
            if (type.equals("JalsaLin") || type.equals("Rhapsody") || type.equals("Amazon")) {}
            return;
        }
        // Play-mode section, reached only when no page was picked. Each plm type sends a mode
        // command and records a medium name locally.
        final DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        String dlnaPlayMedium;
        // "plm_sperator" records nothing.
        if (type.equals("plm_sperator")) {
            dlnaPlayMedium = null;
        }
        else if (type.equals("plm_aux-in")) {
            DeviceSettingAction.switchPlayModeSimple(deviceItem, "auxIn");
            dlnaPlayMedium = "auxIn";
        }
        else if (type.equals("plm_line-in")) {
            DeviceSettingAction.switchPlayModeSimple(deviceItem, "line-in");
            dlnaPlayMedium = "line-in";
        }
        else if (type.equals("plm_bluetooth")) {
            DeviceSettingAction.switchPlayModeSimple(deviceItem, "bluetooth");
            dlnaPlayMedium = "bluetooth";
        }
        else if (type.equals("plm_udisk")) {
            // When the medium is already "songlist-local" (ignoring case), no command is sent and
            // nothing is recorded or redrawn.
            if (deviceItem.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local")) {
                return;
            }
            DeviceSettingAction.switchPlayModeSimple(deviceItem, "udisk");
            // (true, false) marks the USB side as just selected for the delayed check.
            this.scheduleUsbCheck(true, false);
            dlnaPlayMedium = "songlist-local";
        }
        else if (!type.equals("plm_ext_usb") && !type.equals("plm_pc_usb")) {
            if (type.equals("plm_tfcard")) {
                // Same early exit for "songlist-local_tf" as for the udisk case.
                if (deviceItem.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local_tf")) {
                    return;
                }
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "TFcard");
                this.scheduleUsbCheck(false, true);
                dlnaPlayMedium = "songlist-local_tf";
            }
            else if (type.equals("plm_rca")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "RCA");
                // RCA schedules the check as a TF-side selection, (false, true).
                this.scheduleUsbCheck(false, true);
                dlnaPlayMedium = "RCA";
            }
            else if (type.equals("plm_optical")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "optical");
                dlnaPlayMedium = "optical";
            }
            else if (type.equals("plm_coaxial")) {
                // The recorded name can differ from the command: "co-axial" records "CO_AXIAL",
                // and "wifi" below records "none".
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "co-axial");
                dlnaPlayMedium = "CO_AXIAL";
            }
            else if (type.equals("plm_xlr")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "XLR");
                dlnaPlayMedium = "XLR";
            }
            else if (type.equals("PLM_HDMI")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "HDMI");
                dlnaPlayMedium = "HDMI";
            }
            else if (type.equals("PLM_CLOUD_PLAY")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "wifi");
                dlnaPlayMedium = "none";
            }
            else if (type.equals("plm_phono")) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "phono");
                dlnaPlayMedium = "phono";
            }
            else {
                dlnaPlayMedium = null;
            }
        }
        else {
            DeviceSettingAction.switchPlayModeSimple(deviceItem, "udisk");
            dlnaPlayMedium = "external_usb";
        }
        // The record is upper-cased, so "line-in" becomes "LINE-IN" and "songlist-local_tf"
        // becomes "SONGLIST-LOCAL_TF"; then the play-mode list is redrawn. Nothing is recorded
        // when devInfoExt is null.
        if (dlnaPlayMedium != null) {
            final DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            if (devInfoExt != null) {
                devInfoExt.setDlnaPlayMediumByLocal(dlnaPlayMedium.toUpperCase());
                this.sourceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The current device becomes WAApplication's selectedDevice before the preset activity starts;
     * V2 layouts use DeviceMuzo2PresetContentActivity and others DeviceContentActivity.
     */
    private void openPreset() {
        WAApplication.sInstance.selectedDevice = WAApplication.sInstance.currentDevice;
        if (FeatureFlags.useLayoutV2) {
            this.getHostActivity().startActivity(new Intent(this.getHostActivity(), DeviceMuzo2PresetContentActivity.class));
        } else {
            this.getHostActivity().startActivity(new Intent(this.getHostActivity(), DeviceContentActivity.class));
        }
    }

    /**
     * Highlights the entry first. From API level M on, openTuneIn runs at once only when both
     * coarse and fine location are granted. Otherwise both are requested with code 1, and
     * onRequestPermissionsResult continues the flow. Older versions open directly. getActivity
     * must be non-null for the permission check.
     */
    private void requestLocationAndOpenTuneIn(final int selectedIndex) {
        this.setSelectedIndex(selectedIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragMenuAudioproLT:requestLocationPermison: authorized");
                this.openTuneIn();
                return;
            }
            Logger.e("Location", "FragMenuAudioproLT:requestLocationPermison: notDetermined");
            // Code 1 must match the check in onRequestPermissionsResult.
            this.requestPermissions(new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" }, 1);
        } else {
            this.openTuneIn();
        }
    }

    private void onAlbumMessage(final AlbumMessage albumMessage) {
        // The flag is checked again because update passes album messages on without checking it.
        if (!FeatureFlags.hasAlbumMessages) {
            return;
        }
        // Only TYPE_SEARCH_DOSSTINGBA_MUSICS clears the fragment stacks, on the thread that
        // delivered the message.
        if (albumMessage.getAlbumType() == MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
            this.clearFragments();
        }
    }

    /**
     * Posted to uiHandler, so background callbacks can call it and it stays ordered after earlier
     * posted swaps. true hides the grid and shows the source frame, and false does the reverse.
     * The null checks cover the older layout, which has no source frame, and calls made before
     * initView.
     */
    final void toggleSourceFrame(final boolean b) {
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    if (FragMenuContentAudioproLT.this.gridView != null) {
                        FragMenuContentAudioproLT.this.gridView.setVisibility(View.GONE);
                    }
                    if (FragMenuContentAudioproLT.this.sourceFrame != null) {
                        FragMenuContentAudioproLT.this.sourceFrame.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (FragMenuContentAudioproLT.this.gridView != null) {
                        FragMenuContentAudioproLT.this.gridView.setVisibility(View.VISIBLE);
                    }
                    if (FragMenuContentAudioproLT.this.sourceFrame != null) {
                        FragMenuContentAudioproLT.this.sourceFrame.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void onMenuMessage(final MessageMenuObject messageMenuObject) {
        if (messageMenuObject == null) {
            return;
        }
        if (messageMenuObject.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // Posted once more to the main thread, so the rebuild runs on a later pass than this
            // message.
            UiUtils.postToMainThread(() -> applyMenuObject(messageMenuObject));
        }
        else if (messageMenuObject.getType() == MessageMenuType.TYPE_UUID_CHANGED) {
            // Without a grid adapter, selectedIndex keeps its old value.
            if (this.menuAdapter != null) {
                this.selectedIndex = -1;
                this.menuAdapter.setSelectedPosition(-1);
                this.menuAdapter.notifyDataSetChanged();
            }
        }
        else if (messageMenuObject.getType() == MessageMenuType.TYPE_SUPPORT_PLM_CHANGED) {
            if (this.sourceAdapter != null) {
                // The selection is copied from the grid adapter, which is set in the same populate
                // call as sourceAdapter. The new list is deduplicated, which also stores it in
                // menuItems, but it is not filtered by group.
                this.selectedIndex = this.menuAdapter.getSelectedPosition();
                final List<MenuSlideItem> filterUnique = this.filterUnique((List) messageMenuObject.getMessage());
                this.sourceAdapter.setItems(filterUnique);
                this.sourceAdapter.setSelectedPosition(this.selectedIndex);
                this.sourceAdapter.notifyDataSetChanged();
            }
        }
        else if (messageMenuObject.getType() == MessageMenuType.TYPE_INTERNET_CHANGED) {
            if (this.uiHandler == null) {
                return;
            }
            final DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            if (deviceItem == null) {
                return;
            }
            // Internet state is read now and applied in the posted runnable.
            final boolean b = deviceItem.devStatus.isInternetAccessed();
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (b) {
                        FragMenuContentAudioproLT.this.internetTextView.setVisibility(View.GONE);
                    }
                    else {
                        FragMenuContentAudioproLT.this.internetTextView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * V2 layouts hide the settings bar when the layout has one.
     */
    private void updateTheme() {
        if (FeatureFlags.useLayoutV2) {
            final RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.vsettings_bar);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }
}
