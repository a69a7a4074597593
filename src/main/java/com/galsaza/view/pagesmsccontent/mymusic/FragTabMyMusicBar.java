/*
 * Builds the list of music source bars (phone library, USB disk or TF card, home music share, user
 * playlists, recently played) and opens a child fragment when a bar is tapped. onCreate registers
 * the fragment as a menu-slide observer and as a network callback, then starts device polling.
 * onResume rebuilds the bars through buildBarItems, which refills barItems, sets each item's
 * capacity and validity, and asks the adapter to filter valid items. When the current device is in
 * USB or TF mode, the storage bar gets its tracks later from the device's current queue through
 * fetchDeviceQueue. Menu messages trigger a full rebuild or an in-place WLAN bar update, two
 * RxJava timers ask the UPnP control point to refresh devices, and onDestroy disposes the timers
 * and unregisters both listeners.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.AlbumAction;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.MyMusicBarAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.MyMusicBarItem;
import com.galsaza.model.MyMusicBarType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;
import com.galsaza.view.pagesmsccontent.mymusic.usb.FragTabMusicUSBDiskRoot;

import app.homemusic.HomeMusicClient;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.statistics.StatisticReporter;
import ui.ViewUtils;
import usb.UsbContentCache;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.lanvalia.mediaserver.MediaLibrary;

public class FragTabMyMusicBar extends FragTabLocBase {

    View rootView;

    ListView listView;

    TextView titleView;

    Button backButton;

    Button moreButton;

    /**
     * This list is passed to MyMusicBarAdapter in initView; buildBarItems clears and refills this
     * same instance instead of assigning a new list.
     */
    List<MyMusicBarItem> barItems = new ArrayList<>();
    MyMusicBarAdapter barAdapter = null;

    View headerView;

    FolderAction localListManager;

    AlbumAction recentManager;

    AlbumInfoDatabase playlistCache;

    private Resources resources = null;

    /**
     * True between onResume and onPause or goBack; the 15 second polling stream reads it through
     * isResumedVisible.
     */
    private boolean isVisibleToUser = false;
    /**
     * Holds both polling subscriptions. startPolling clears it before adding, so calls from
     * onCreate and from onAvailable do not stack timers; onDestroy disposes it for good.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * onAvailable restarts polling and onLost drops the UPnP devices. This callback must stay registered
     * in onCreate and unregistered in onDestroy as a pair.
     */
    final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(final Network network) {
            startPolling();
        }

        @Override
        public void onLost(final Network network) {
            WAApplication.resetDevices();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three helpers must exist before onResume runs buildBarItems, which reads folder
        // names, playlist counts and the recent count from them.
        localListManager = new FolderAction();
        recentManager = new AlbumAction();
        playlistCache = new AlbumInfoDatabase();
        // Paired with deleteObserver in onDestroy; while registered, menu-slide notifications
        // reach update.
        MenuSlideManager.getInstance().addObserver(this);


        if (!AppState.hasPermission()) {
            // Request code 10; onRequestPermissionsResult only delegates to super, so nothing here
            // reacts to the answer.
            AppState.requestPermission(getActivity(), 10);
        }

        // Polling starts at once rather than waiting for the first onAvailable; when onAvailable
        // does call startPolling, the clear inside it replaces these subscriptions.
        startPolling();
        final NetworkRequest networkRequest;
        // With the Ethernet flag, only Ethernet networks fire the callback; otherwise only Wi-Fi
        // networks do.
        if (FeatureFlags.ethernetSupported) {
            networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build();
        } else {
            networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
        }

        WAApplication.sInstance.connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }


    // UI Create
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent. initView must run before bindSlots, because bindSlots uses
        // backButton and barAdapter created there, and initUtils themes the rootView set here.
        rootView = inflater.inflate(R.layout.frag_menu_mymusic_bar, null);
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, a CompositeDisposable immediately disposes anything added later, so a
        // late startPolling call cannot revive the timers.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        WAApplication.sInstance.connectivityManager.unregisterNetworkCallback(networkCallback);
        MenuSlideManager.getInstance().deleteObserver(this);

        InputMethodUtils.clearInputMethodViews(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before rebuilding, so the 15 second poll can pass its visibility filter from now
        // until onPause or goBack.
        this.isVisibleToUser = true;

        buildBarItems();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisibleToUser = false;
    }

    /**
     * Callbacks and observer notifications post adapter work through this handler. It is created
     * with no Looper argument, so it binds to the Looper of the thread that initialised the class.
     */
    static Handler handler = new Handler();

    /**
     * Maps each bar type to the fragment it opens, replacing content inside the parent fragment
     * through FragmentUtils.
     */
    private class BarItemClickListener implements MyMusicBarAdapter.MusicBarClickListener {
        @Override
        public void onDefinedAllClicked(MyMusicBarItem musicBar) {
            String title = ThemeUtils.getLocalizedText("mymusic_My_Playlists");
            FragTabMyLocalFolder fragDefined = new FragTabMyLocalFolder();
            // The fragment is built first, but nothing is configured or shown once this fragment
            // has no Activity.
            if (getActivity() == null) {
                return;
            }
            fragDefined.setFolderTitle(title);
            FragmentUtils.replaceFragment(getParentFragment(), fragDefined, true);
        }

        @Override
        public void onLocalPhoneClicked(MyMusicBarItem musicBar) {
            StatisticReporter.getInstance().reportUserBrowseChecked("LocalMusic");
            FragNormalLocalPhoneMusicMain fragMain = new FragNormalLocalPhoneMusicMain();
            fragMain.setFolderEnabled(true);
            // Folder browsing is on by default and turned off only by the feature flag.
            if (FeatureFlags.disableLocalPhoneFolders) {
                fragMain.setFolderEnabled(false);
            }
            if (getActivity() == null) {
                return;
            }
            FragmentUtils.replaceFragment(getParentFragment(), fragMain, true);
        }

        @Override
        public void onUsbOrTfCardClicked(MyMusicBarItem musicBar) {
            // With root browsing, the item's albums go through the UsbContentCache singleton and
            // the root fragment gets null content items. Without it, a tap only navigates when
            // barCapacity is positive; the -1 set in buildBarItems and the 0 set after exhausted
            // retries both fail this test.
            if (FeatureFlags.usbDiskRootBrowse) {
                // 回调 根据列表数据本地缓存 展示目录浏览
                FragTabMusicUSBDiskRoot usbFrag = new FragTabMusicUSBDiskRoot();
                if (getActivity() == null) {
                    return;
                }
                // 传list数据到FragTabMusicUSBDiskRoot在使用
                UsbContentCache.getInstance().setAlbums(musicBar.albumInfos);
                usbFrag.setContentItems(null);
                FragmentUtils.replaceFragment(getParentFragment(), usbFrag, true);
            } else {
                if (musicBar.barCapacity > 0) {
                    FragTabMusicUSBFolder usbFrag = new FragTabMusicUSBFolder();
                    if (getActivity() == null) {
                        return;
                    }
                    usbFrag.setTrackList(musicBar.albumInfos);
                    FragmentUtils.replaceFragment(getParentFragment(), usbFrag, true);
                }
            }
        }

        @Override
        public void onOtherClicked(MyMusicBarItem musicBar) {
            // The other and last-played bars both lead to the same history page.
            openRecentlyPlayed();
        }

        @Override
        public void onWlanClicked(MyMusicBarItem musicBar) {
            FragmentUtils.replaceFragment(getParentFragment(), HomeMusicClient.createDefaultFragment(), true);
        }

        @Override
        public void onDefinedSongListClicked(MyMusicBarItem musicBar) {
            // buildBarItems fills barName from the user's folder names; a null name makes the tap
            // do nothing. The one name serves as queue name, title and folder name.
            String folderName = musicBar.barName;
            if (folderName != null) {
                FragTabMusicFolderList fragDetail = new FragTabMusicFolderList();
                if (getActivity() == null) {
                    return;
                }
                fragDetail.setQueueName(folderName);
                fragDetail.setDetailTitle(folderName);
                fragDetail.setFolderName(folderName);
                FragmentUtils.replaceFragment(getParentFragment(), fragDetail, true);
            }
        }

        @Override
        public void onLastPlayedClicked(MyMusicBarItem musicBar) {
            openRecentlyPlayed();
        }


    }

    private void openRecentlyPlayed() {
        // Uses ThemeUtils.getText rather than getLocalizedText, the same call buildBarItems uses
        // for the last-played bar title.
        String title = ThemeUtils.getText(WAApplication.sInstance, 0, "mymusic_Recently_Played");

        FragTabMusicHistory fragHistory = new FragTabMusicHistory();
        if (getActivity() == null) {
            return;
        }
        fragHistory.setListTitle(title);
        FragmentUtils.replaceFragment(getParentFragment(), fragHistory, true);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        {
            String title = ThemeUtils.getLocalizedText("mymusic_My_Music");
            titleView.setText(title);
        }

        initPageView(rootView);

        // The Edit label is set but the button is hidden with INVISIBLE, so it still takes up its
        // space in the header.
        moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        moreButton.setVisibility(View.INVISIBLE);

        // The adapter must be created here before bindSlots attaches the click listener to it.
        barAdapter = new MyMusicBarAdapter(getActivity(), barItems);
        listView.setAdapter(barAdapter);

    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                goBack();
            }
        });
        if (barAdapter != null) {
            // One listener instance handles every bar type; see BarItemClickListener for each
            // mapping.
            barAdapter.setListener(new BarItemClickListener());
        }
    }

    private final int maxRetryCount = 5;
    private int retryCount = 0;
    /**
     * Loads the device's current play queue into the given bar item, retrying on failure.
     * retryCount is one field shared by every call and reset on success and before each new fetch, so with
     * maxRetryCount 5 there are at most 5 attempts with four 1 second waits between them before
     * the item is given up.
     */
    private void fetchDeviceQueue(final MyMusicBarItem item) {
        // With no active service provider, nothing is fetched and no retry is scheduled, so the
        // item keeps the validity buildBarItems gave it.
        final DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
        if (ds == null) {
            return;
        }

        ds.loadCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem queue) {
                // Success resets the shared counter, so a later failure starts counting from zero
                // again.
                retryCount = 0;
                List<AlbumInfo> theTracksList = queue.tracksList;
                if (theTracksList != null) {
                    // Only a non-empty queue marks the item valid; an empty list is still attached
                    // but leaves validity as it was. Each track is tagged with source type
                    // USBDiskQueue before the list is attached.
                    if (theTracksList.size() > 0) {
                        item.setValid(true);
                    }
                    for (AlbumInfo info : theTracksList) {
                        info.sourceType = "USBDiskQueue";
                    }

                    item.setAlbumInfos(theTracksList);
                }
                // The filter is posted to the handler, so the adapter is changed on the handler's
                // thread rather than inside the queue callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (barAdapter != null) {
                            barAdapter.filterValidItems();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                // Example: failures 1 to 4 each wait one second and call fetchDeviceQueue again;
                // on failure 5 the count reaches maxRetryCount, capacity becomes 0, the item turns
                // invalid, and the re-filter drops it.
                retryCount++;
                if (retryCount >= maxRetryCount) {
                    item.setBarCapacity(0);
                    item.valid = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (barAdapter != null) {
                                barAdapter.filterValidItems();
                            }
                        }
                    });
                } else {
                    try {
                        // The sleep blocks whichever thread delivered onFailure for one second
                        // before the next attempt.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    fetchDeviceQueue(item);
                }
            }
        });
    }

    /**
     * Creates fresh items on every call and adds them in a fixed order: phone, storage, WLAN
     * unless hidden, spacer, zero to two playlists, all playlists plus spacer, last played unless
     * hidden plus spacer. Capacities and validity are set after the adds; this works because the
     * list holds the same item objects. Then filterValidItems runs and the device queue fetch may
     * start.
     */
    private void buildBarItems() {
        final MyMusicBarItem moreItem, definedAllMoreItem, lastPlayedMoreItem;
        final MyMusicBarItem localPhoneItem;
        MyMusicBarItem usbDiskItem;
        final MyMusicBarItem definedSongListItem1, definedSongListItem2, definedAllItem;
        final MyMusicBarItem lastPlayedItem;
        {
            String title = ThemeUtils.getLocalizedText("content_Phone");
            // Each item gets a localized title, a drawable and that drawable's name as a string.
            localPhoneItem = new MyMusicBarItem(MyMusicBarType.TYPE_LOCAL_PHONE, title, R.drawable.icon_mymusic_phone, "icon_mymusic_phone");
        }

        {
            String title = ThemeUtils.getLocalizedText("mymusic_USB_Disk");
            usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, title, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
        }

        MyMusicBarItem wlanItem;
        {
            String title = ThemeUtils.getLocalizedText("mymusic_Home_Music_Share");
            wlanItem = new MyMusicBarItem(MyMusicBarType.TYPE_WLAN, title, R.drawable.icon_mymusic_wlan, "icon_mymusic_wlan");
        }

        {
            String title = "";
            // Spacer items have an empty title, the more icon and the TYPE_EMPTY type; each is
            // marked valid before it is added.
            moreItem = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, title, R.drawable.icon_local_more_n, "icon_local_more_n");
        }

        {
            String title = ThemeUtils.getLocalizedText("mymusic_My_Playlists");
            definedSongListItem1 = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_SONG_LIST, title, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        }

        {
            String title = ThemeUtils.getLocalizedText("mymusic_My_Playlists");
            definedSongListItem2 = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_SONG_LIST, title, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        }

        {
            String title = ThemeUtils.getLocalizedText("mymusic_My_Playlists");
            definedAllItem = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_ALL, title, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        }

        {
            String title = "";
            definedAllMoreItem = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, title, R.drawable.icon_local_more_n, "icon_local_more_n");
        }

        {
            String title = ThemeUtils.getText(WAApplication.sInstance, 0, "mymusic_Recently_Played");
            lastPlayedItem = new MyMusicBarItem(MyMusicBarType.TYPE_LAST_PLAYED, title, R.drawable.icon_mymusic_lastplayed, "icon_mymusic_lastplayed");
        }

        {
            String title = "";
            lastPlayedMoreItem = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, title, R.drawable.icon_local_more_n, "icon_local_more_n");
        }

        barItems.clear();
        if (barAdapter != null) {
            // The adapter is told the list is empty before it is refilled below.
            barAdapter.notifyDataSetChanged();
        }
        barItems.add(localPhoneItem);

        DeviceItem devcie = WAApplication.sInstance.currentDevice;
        // With no current device, the default USB item is added with its default validity and no
        // queue is fetched.
        if (devcie != null) {
            String usbDiskName = ThemeUtils.getLocalizedText("mymusic_USB_Disk");
            // When both modes are on, a USB marker in usbResult gives a valid USB item, and a TF
            // marker in tfResult then replaces it with a valid TF item, so TF wins when both are
            // found. If neither marker is found, the default item stays with its default validity.
            if (devcie.usbMode && devcie.tfMode) {
                if (devcie.usbResult.contains("AXX+USB+001")) {
                    usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbDiskName, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
                    usbDiskItem.valid = true;
                }

                if (devcie.tfResult.contains("AXX+MMC+001")) {
                    String title = ThemeUtils.getLocalizedText("mymusic_TF_Card");
                    usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, title, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
                    usbDiskItem.valid = true;
                }

            } else if (!devcie.usbMode && devcie.tfMode) {
                usbDiskName = ThemeUtils.getLocalizedText("mymusic_TF_Card");
                usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, usbDiskName, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
                usbDiskItem.valid = true;
            } else if (devcie.usbMode && !devcie.tfMode) {
                usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbDiskName, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
                usbDiskItem.valid = true;
            } else {
                usbDiskItem.valid = false;
            }
            // the play medium reported by the device decides between USB disk and TF card
            if (devcie.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local")) {
                usbDiskName = ThemeUtils.getLocalizedText("mymusic_USB_Disk");
                usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbDiskName, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
                usbDiskItem.valid = true;
            }
            if (devcie.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local_tf")) {
                usbDiskName = ThemeUtils.getLocalizedText("mymusic_TF_Card");
                usbDiskItem = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, usbDiskName, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
                usbDiskItem.valid = true;
            }
            // Every device-derived storage item, valid or not, ends with capacity -1. In the
            // non-root-browse path this stops onUsbOrTfCardClicked from navigating unless a later
            // step raises it.
            usbDiskItem.barCapacity = -1;
        }

        // add usbDiskItem into barItems
        barItems.add(usbDiskItem);

        //Wlan
        if (!FeatureFlags.hideWlanBar) {
            // The WLAN item's capacity and validity are set further down, under the same hide
            // flag.
            barItems.add(wlanItem);
        }

        // more
        moreItem.setValid(true);
        barItems.add(moreItem);

        // defined song list
        List<String> customSongListNames = localListManager.getFolderNames();
        // Only exactly one or two folder names produce playlist bars. Example: names A, B and C
        // give size 3, so no playlist bar is added and only the all-playlists bar remains.
        int size = customSongListNames.size();
        if (size == 1) {
            String listName1 = customSongListNames.get(0);
            definedSongListItem1.barName = listName1;
            // The bar count comes from the playlist cache for that folder name, not from the
            // folder list itself.
            int count = playlistCache.countAvailableItems(listName1);
            definedSongListItem1.setBarCapacity(count);
            definedSongListItem1.setValid(true);
            barItems.add(definedSongListItem1);
        } else if (size == 2) {
            String listName1 = customSongListNames.get(0);
            String listName2 = customSongListNames.get(1);
            definedSongListItem1.barName = listName1;
            definedSongListItem2.barName = listName2;

            int count = playlistCache.countAvailableItems(definedSongListItem1.barName);
            definedSongListItem1.setBarCapacity(count);
            count = playlistCache.countAvailableItems(definedSongListItem2.barName);
            definedSongListItem2.setBarCapacity(count);

            definedSongListItem1.setValid(true);
            definedSongListItem2.setValid(true);

            barItems.add(definedSongListItem1);
            barItems.add(definedSongListItem2);
        }

        // defined all
        definedAllItem.setValid(true);
        definedAllMoreItem.setValid(true);
        // The all-playlists bar and its spacer are always added and valid, even with no folders.
        barItems.add(definedAllItem);
        barItems.add(definedAllMoreItem);

        // last played
        {
            lastPlayedItem.setValid(true);
            lastPlayedMoreItem.setValid(true);
            // The hide flag removes only the last-played bar; its spacer is still added.
            if (!FeatureFlags.hideLastPlayed) {
                barItems.add(lastPlayedItem);
            }
            barItems.add(lastPlayedMoreItem);
        }

        {
            //update number of medias
            int locCount = MediaLibrary.countItems();
            // The phone bar shows the media library item count and is always valid.
            localPhoneItem.setBarCapacity(locCount);
            localPhoneItem.setValid(true);
        }

        {
            // The all-playlists capacity is the number of folder items from FolderAction.
            int dlistMaxCount = localListManager.getFolderItems().size();
            definedAllItem.setBarCapacity(dlistMaxCount);
        }

        {
            lastPlayedItem.setBarCapacity(recentManager.getRecentCount());
        }

        if (!FeatureFlags.hideWlanBar) {
            // The disable flag takes priority over always-enable; with neither flag, the bar is
            // valid only when at least one NAS device is known. Example: a count of 0 marks it
            // invalid, so filterValidItems leaves it out.
            int devCount = DeviceListManager.getInstance().getNasDeviceCount();
            wlanItem.setBarCapacity(devCount);
            if (FeatureFlags.disableWlanBar) {
                wlanItem.setValid(false);
            } else if (FeatureFlags.alwaysEnableWlanBar) {
                wlanItem.setValid(true);
            } else {
                if (devCount == 0) {
                    wlanItem.setValid(false);
                } else {
                    wlanItem.setValid(true);
                }
            }
        }

        if (barAdapter != null) {
            // Applies the validity flags set above to what the adapter shows.
            barAdapter.filterValidItems();
        }

        if (devcie != null) {
            // The queue fetch needs USB or TF mode as well as a valid storage item, so an item
            // made valid only by the play-medium override gets no fetch while both modes are off.
            // The counter is reset so this fetch gets the full five attempts.
            if (devcie.usbMode || devcie.tfMode) {
                if (usbDiskItem.isValid()) {
                    retryCount = 0;
                    fetchDeviceQueue(usbDiskItem);
                }
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // A media-device change updates the WLAN bar in place, a local-music-bars message posts a
        // full rebuild to the handler, and a skin change calls updateThemeWisound.
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            final MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_MDS_CHANGED) {
                updateWlanBar();
            } else if (obj.getType() == MessageMenuType.TYPE_LOC_MUSIC_BARS) {
                if (handler != null) {
                    handler.post(() -> buildBarItems());
                }
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    /**
     * Updates only the first WLAN item in the adapter's list and then returns, without rebuilding
     * the other bars. With the hide flag set, the capacity is still updated but validity is left
     * as it was. Exceptions are printed and swallowed.
     */
    private void updateWlanBar() {
        try {

            if (barAdapter == null) {
                return;
            }
            List<MyMusicBarItem> tmpBarItems = barAdapter.getItems();
            for (MyMusicBarItem item : tmpBarItems) {
                if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    int count = DeviceListManager.getInstance().getNasDeviceCount();
                    item.setBarCapacity(count);

                    if (!FeatureFlags.hideWlanBar) {
                        if (FeatureFlags.disableWlanBar) {
                            item.setValid(false);
                        } else if (FeatureFlags.alwaysEnableWlanBar) {
                            item.setValid(true);
                        } else {
                            // Same rule as in buildBarItems: valid only when the NAS device count
                            // is above zero.
                            item.setValid(count > 0 ? true : false);
                        }
                    }

                    if (handler != null) {
                        // The re-filter is posted to the handler rather than run inside the
                        // observer call.
                        handler.post(() -> refreshAdapter());
                    }
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        if (barAdapter != null) {
            barAdapter.filterValidItems();
        }
    }

    @Override
    public void initUtils() {
        // The theme is applied to the whole root view before updateTheme runs.
        ViewUtils.applyTheme(rootView, true);
        updateTheme();
    }

    @Override
    public void updateThemeWisound() {
    }

    private void updateTheme() {
        RelativeLayout expandableLayout_is = (RelativeLayout) rootView.findViewById(R.id.vcontent);
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Clearing the flag here stops the 15 second poll at once rather than waiting for onPause.
        this.isVisibleToUser = false;
    }

    public void startPolling() {
        // When the WLAN bar is always enabled, no device polling runs at all.
        if (FeatureFlags.alwaysEnableWlanBar) {
            return;
        }
        disposables.clear();
        // intervalRange(0, 5, 0, 1 s) emits 0 to 4 at 0, 1, 2, 3 and 4 seconds, giving up to five
        // quick device refreshes on the io scheduler; each tick must pass the foreground, network
        // and UPnP checks.
        disposables.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter(FragTabMyMusicBar::isAppActive)
                .filter(this::checkNetwork)
                .filter(FragTabMyMusicBar::isPlayerReady)
                .subscribe(FragTabMyMusicBar::refreshDevicePlayer));

        // A refresh every 15 seconds, first at 15 s, which also needs the fragment to be visible
        // and resumed.
        disposables.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter(FragTabMyMusicBar::isAppForeground)
                .filter(this::isNetworkReachable)
                .filter(FragTabMyMusicBar::isPlayerAvailable)
                .filter(this::isResumedVisible)
                .subscribe(FragTabMyMusicBar::pollDevicePlayer));
    }

    /**
     * The tick value is ignored; each filter and subscriber takes a Long only to fit the Flowable
     * signatures.
     */
    private static boolean isAppActive(Long aLong) {
        return AppUtils.isAppForeground();
    }

    private boolean checkNetwork(Long aLong) {
        return isNetworkAvailable();
    }

    private static boolean isPlayerReady(Long aLong) {
        // A refresh needs upnpService to exist, since refreshDevicePlayer calls into it directly.
        return WAApplication.sInstance.upnpService != null;
    }

    private static void refreshDevicePlayer(Long aLong) {
        WAApplication.sInstance.upnpService.getControlPoint().refreshDevices();
    }

    private static boolean isAppForeground(Long aLong) {
        return AppUtils.isAppForeground();
    }

    private boolean isNetworkReachable(Long aLong) {
        return isNetworkAvailable();
    }

    private static boolean isPlayerAvailable(Long aLong) {
        return WAApplication.sInstance.upnpService != null;
    }

    private boolean isResumedVisible(Long aLong) {
        // Combines the framework's isVisible with the flag kept by onResume, onPause and goBack.
        return isVisible() && isVisibleToUser;
    }

    private static void pollDevicePlayer(Long aLong) {
        WAApplication.sInstance.upnpService.getControlPoint().refreshDevices();
    }

    private boolean isNetworkAvailable() {
        if (FeatureFlags.ethernetSupported) {
            // With Ethernet support, either Wi-Fi or Ethernet counts as connected; otherwise only
            // Wi-Fi does.
            return NetworkUtils.isWifiConnected() || WifiUtils.isEthernetConnected();
        } else {
            return NetworkUtils.isWifiConnected();
        }
    }
}
