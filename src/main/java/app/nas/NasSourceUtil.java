/*
 * Opens, plays and classifies content from UPnP media servers listed by the device manager.
 * openList and onItemClick find the server by matching the account's user id against device UDNs,
 * then openItem starts a ContentDirectory browse of the selected container. browseContent and
 * handleBrowseResult call each other, fetching pages of up to 2000 items and adding them to one
 * shared list until a page comes back empty or fails. The collected items then open on the main
 * thread, in a detail page if any item is a track, otherwise in a multi-tab page. Track clicks
 * instead go to playback, and the track order setting is stored on its own.
 */
package app.nas;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.teleal.cling.model.action.ActionInvocation;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ContentItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicRemoteDetailsMultiX;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASDetail;

import app.playback2.MusicPlaybackHandler;
import app.playback2.VersionChecker;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kt.ContentBrowseCallback;

import logging.Logger;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class NasSourceUtil {
    // Keeps browsing while pages return items, then opens the matching detail page.
    private static void handleBrowseResult(final AndroidUpnpService androidUpnpService, final org.teleal.cling.model.meta.Service service, final Container container, final Device device, final LPPlayItem loadingItem, final Fragment fragment, final FragmentActivity activity, final int i, final ArrayList<ContentItem> arrayList, final List<ContentItem> list) {
        // z records whether at least one non-container item was collected.
        boolean z = false;
        if (list != null && !list.isEmpty()) {
            arrayList.addAll(list);
        }
        // A non-empty page may not be the last, so another request starts at the new list size.
        // Pages of 2000, 2000 and 350 followed by an empty page give requests at offsets 0, 2000,
        // 4000 and 4350. The fourth result ends the loop.
        if (list != null && !list.isEmpty()) {
            browseContent(androidUpnpService, service, container, device, loadingItem, fragment, activity, i, arrayList);
            return;
        }
        // If nothing was collected at all, no page opens; only the loading view is dismissed.
        if (!arrayList.isEmpty()) {
            Iterator<ContentItem> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ContentItem next = it.next();
                if (next != null && !next.isContainer()) {
                    z = true;
                    break;
                }
            }
            // One track among many containers is enough to choose the detail page; the multi-tab
            // page is used only when every collected item is a container or null.
            if (z) {
                UiUtils.postToMainThread(new Runnable() {
                    public void run() {
                        NasSourceUtil.showDetailFragment(arrayList, device, loadingItem, fragment, activity, i);
                    }
                });
            } else {
                UiUtils.postToMainThread(new Runnable() {
                    public void run() {
                        NasSourceUtil.showMultiXFragment(device, arrayList, loadingItem, fragment, activity, i);
                    }
                });
            }
        }
        // This point is reached only on the final empty page or after a failure, because non-empty
        // pages return above. So the loading view from openItem is dismissed once, when browsing
        // ends.
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).dismissLoadingView();
        }
    }

    public static NasPlayItem toPlayItem(ContentItem contentItem) {
        return NasPlayItem.from(contentItem);
    }

    public static LPPlayMusicList buildPlayMusicList(Device device, LPPlayItem loadingItem) {
        // Only remote devices can be described. The UDN becomes the account's user id, which
        // findDevice later uses to find the same server again.
        if (!(device instanceof RemoteDevice) || loadingItem == null) {
            return null;
        }
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        LPAccount account = new LPAccount();
        account.setSource("UPnPServer");
        account.setUserId(getDeviceUdn(device));
        if (device.getDetails() != null) {
            account.setUserName(device.getDetails().getFriendlyName());
        }
        LPPlayHeader header = new LPPlayHeader();
        header.setMediaSource("UPnPServer");
        header.setMediaType("SONGLIST-NETWORK");
        // The header takes its type, id and title from the selected item, and the list holds only
        // that item.
        header.setHeadType(loadingItem.getItemType());
        header.setHeadId(loadingItem.getTrackId());
        header.setHeadTitle(loadingItem.getTrackName());
        List<LPPlayItem> list = new ArrayList<>();
        list.add(loadingItem);
        playMusicList.setAccount(account);
        playMusicList.setHeader(header);
        playMusicList.setList(list);
        return playMusicList;
    }

    private static void browseContent(final AndroidUpnpService androidUpnpService, final org.teleal.cling.model.meta.Service service, final Container container, final Device device, final LPPlayItem loadingItem, final Fragment fragment, final FragmentActivity activity, final int i, final ArrayList<ContentItem> arrayList) {
        // Start the next request right after the items received so far. Each request asks for at
        // most 2000 items.
        androidUpnpService.getControlPoint().execute(new ContentBrowseCallback(service, arrayList.size(), 2000, container) {
            @Override
            public void failure(ActionInvocation actionCall, UpnpResponse upnpResponse, String str) {
                // After logging the response, or the message if there is none, null is passed on.
                // handleBrowseResult treats that as the end of browsing and shows whatever was
                // collected before the failure.
                super.failure(actionCall, upnpResponse, str);
                String detail;
                StringBuilder sb = new StringBuilder();
                sb.append("NASSourceUtil:ContentBrowseActionCallbackImpl failure:");
                if (upnpResponse != null) {
                    detail = upnpResponse.toString();
                } else {
                    detail = str;
                }
                sb.append(detail);
                Logger.log("MediaServer", sb.toString());
                NasSourceUtil.handleBrowseResult(androidUpnpService, service, container, device, loadingItem, fragment, activity, i, arrayList, null);
            }

            @Override
            public void onItemsReceived(ArrayList<ContentItem> items) {
                StringBuilder sb = new StringBuilder();
                sb.append("NASSourceUtil:ContentBrowseActionCallbackImpl receive callback size:");
                sb.append(items != null ? items.size() : 0);
                Logger.log("MediaServer", sb.toString());
                NasSourceUtil.handleBrowseResult(androidUpnpService, service, container, device, loadingItem, fragment, activity, i, arrayList, items);
            }
        });
    }

    /**
     * Scans the NAS adapter in order and returns the first device whose UDN equals str. An empty
     * or unmatched id gives null. Devices without a UDN never match, because an empty str returns
     * early.
     */
    public static Device findDevice(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayAdapter<Device> nasDeviceAdapter = DeviceListManager.getInstance().getNasDeviceAdapter();
        Device device = null;
        if (nasDeviceAdapter != null && !nasDeviceAdapter.isEmpty()) {
            int i = 0;
            while (true) {
                if (i >= nasDeviceAdapter.getCount()) {
                    break;
                }
                Device item = nasDeviceAdapter.getItem(i);
                if (item != null) {
                    if (str.equals(getDeviceUdn(item))) {
                        device = item;
                        break;
                    }
                }
                i++;
            }
        }
        return device;
    }

    /**
     * Returns an empty string rather than null when the device is not remote or has no identity or
     * UDN, so callers can compare the result with equals safely.
     */
    public static String getDeviceUdn(Device device) {
        if ((device instanceof RemoteDevice) && ((RemoteDevice) device).getIdentity() != null && ((RemoteDevice) device).getIdentity().getUdn() != null) {
            return ((RemoteDevice) device).getIdentity().getUdn().toString();
        }
        return "";
    }

    /**
     * Maps an item to the numeric type codes used elsewhere: 0 for null or an unrecognised
     * container, and 5 for any non-container. Recognised container classes give 2 for music album,
     * 1 for playlist and 3 for music artist. The class name is lowercased first, so
     * "Object.Container.Album.MusicAlbum" also gives 2.
     */
    public static int getItemType(ContentItem contentItem) {
        String str;
        if (contentItem == null) {
            return 0;
        }
        if (!contentItem.isContainer()) {
            return 5;
        }
        try {
            str = contentItem.getDidlObject().getClazz().getValue();
        } catch (Exception unused) {
            str = "";
        }
        // i is never reassigned, so all unmatched container classes fall through to 0.
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            String lowerCase = str.toLowerCase();
            if (lowerCase.equals("object.container.album.musicalbum")) {
                return 2;
            }
            if (lowerCase.equals("object.container.playlistcontainer")) {
                return 1;
            }
            if (lowerCase.equals("object.container.person.musicartist")) {
                return 3;
            }
        }
        return i;
    }

    /**
     * Keeps every non-container item. Containers are kept when they are audio, or when they are
     * neither image nor video. Image or video containers that are not also audio are dropped, as
     * are items whose getContainer returns null.
     */
    public static <T extends LPPlayItem> List<T> toPlayItems(List<ContentItem> list) {
        List arrayList = new ArrayList<>();
        for (ContentItem next : list) {
            if (next.isContainer()) {
                Container d = next.getContainer();
                if (d != null) {
                    boolean e = DIDLContentScanner.isAudioContainer(d);
                    boolean f = DIDLContentScanner.isImageContainer(d);
                    boolean g = DIDLContentScanner.isVideoContainer(d);
                    if (e) {
                        arrayList.add(toPlayItem(next));
                    } else if (f || g) {
                    } else {
                        arrayList.add(toPlayItem(next));
                    }
                }
            } else {
                arrayList.add(toPlayItem(next));
            }
        }
        return arrayList;
    }

    public static int getTracksOrder() {
        SharedPreferences sp = WAApplication.sInstance.getSharedPreferences("NAS_Data", Context.MODE_PRIVATE);
        int order = PrefsUtils.getPrefInt(sp, "nas_tracks_order");
        // Negative stored values are clamped to 0 when read; saveTracksOrder itself does not check
        // the range.
        if (order < 0)
            order = 0;
        return order;
    }

    /**
     * The same items are passed three times: in received order, then after the primary sort, then
     * after the secondary sort. Each sort changes arrayList in place. So each toPlayItems call
     * captures the order at that moment, and moving a call past a sort would change which order
     * the page receives.
     */
    private static void showDetailFragment(ArrayList<ContentItem> arrayList, Device device, LPPlayItem selectedItem, Fragment fragment, FragmentActivity activity, int i) {
        FragNASDetail fragNASDetail = new FragNASDetail();
        fragNASDetail.setItems(toPlayItems(arrayList));
        arrayList.sort(ContentBrowseCallback.primaryComparator());
        fragNASDetail.setSecondaryItems(toPlayItems(arrayList));
        arrayList.sort(ContentBrowseCallback.secondaryComparator());
        fragNASDetail.setTertiaryItems(toPlayItems(arrayList));
        fragNASDetail.setDevice(device);
        fragNASDetail.setSourceItem(selectedItem);
        fragNASDetail.setDetailTitle(selectedItem.getTrackName());
        // Inside a root fragment, the page replaces that fragment and is added to the back stack.
        // Otherwise it is added to container i of the activity.
        Fragment rootFragment = FragmentUtils.findRootFragment(fragment);
        if (rootFragment != null) {
            FragmentUtils.replaceFragment(rootFragment, fragNASDetail, true);
        } else {
            FragmentNavigator.addFragment(activity, i, fragNASDetail, true);
        }
    }

    private static void showMultiXFragment(Device device, ArrayList<ContentItem> arrayList, LPPlayItem selectedItem, Fragment fragment, FragmentActivity activity, int i) {
        FragTabMusicRemoteDetailsMultiX fragMultiX = new FragTabMusicRemoteDetailsMultiX();
        fragMultiX.setDevice(device);
        // The multi-tab page receives the raw content items rather than play items, together with
        // the selected item's track id as its container id.
        fragMultiX.setInitialItems(arrayList);
        fragMultiX.setContainerId(selectedItem.getTrackId());
        fragMultiX.setDetailTitle(selectedItem.getTrackName());
        Fragment rootFragment = FragmentUtils.findRootFragment(fragment);
        if (rootFragment != null) {
            FragmentUtils.replaceFragment(rootFragment, fragMultiX, true);
        } else {
            FragmentNavigator.addFragment(activity, i, fragMultiX, true);
        }
    }

    /**
     * The list needs an account whose user id is a known server UDN, or nothing happens. Items of
     * type 5 are tracks and start playback. Any other type is browsed as a container; openItem
     * gets -1 as the container id.
     */
    public static void onItemClick(LPPlayMusicList musicList, LPPlayItem item, Fragment fragment) {
        if (musicList == null
                || musicList.getAccount() == null
                || musicList.getList() == null
                || musicList.getList().isEmpty())
            return;
        final Device device = findDevice(musicList.getAccount().getUserId());
        if (device == null || item == null)
            return;
        if (item.getItemType() == 5) {
            // When VersionChecker reports support for "1.2", only the clicked track is sent, as a
            // one-item playlist that reuses the account and header. Otherwise every track in the
            // list is queued, starting at the clicked one.
            var isFlowDevice = VersionChecker.INSTANCE.supportsVersion("1.2");
            if (isFlowDevice) {
                var musicList0 = new LPPlayMusicList();
                musicList0.setAccount(musicList.getAccount());
                musicList0.setHeader(musicList.getHeader());
                musicList0.setList(Collections.singletonList(item));
                MusicPlaybackHandler.getInstance().openPlaylist(fragment.getActivity(), musicList0, item.getTrackId());
            } else {
                playAlbumList(device, musicList.getList(), item);
            }
        } else {
            if (fragment != null) {
                openItem(device, item, fragment, fragment.getActivity(), -1);
            }
        }
    }

    /**
     * Only the first item of the list is opened, and the account's user id must match a listed
     * server's UDN.
     */
    public static void openList(LPPlayMusicList musicList, Fragment fragment, FragmentActivity activity, int i) {
        if (musicList == null
                || musicList.getAccount() == null
                || musicList.getList() == null
                || musicList.getList().isEmpty()
                || musicList.getList().get(0) == null)
            return;
        Device device = findDevice(musicList.getAccount().getUserId());
        if (device == null)
            return;
        openItem(device, musicList.getList().get(0), fragment, activity, i);
    }

    public static void openItem(Device device, LPPlayItem selectedItem, Fragment fragment, FragmentActivity activity, int i) {
        if (device == null || selectedItem == null)
            return;
        // Browsing needs the server's ContentDirectory service. Without it, or without the
        // application's UPnP service, the call only logs and shows no loading view.
        Service contentService = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (contentService == null) {
            Logger.log("MediaServer", "Music Remote service Null.");
        } else {
            AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
            if (upnpService == null) {
                Logger.log("MediaServer", "Music Remote upnpService Null.");
            } else {
                Container container = new Container();
                // The selected item's track id is used as the object id of the container to
                // browse, and its name as the title.
                container.setId(selectedItem.getTrackId());
                container.setTitle(selectedItem.getTrackName());
                StringBuilder sb = new StringBuilder();
                sb.append("NASSourceUtil:onItemClick:objectId=");
                sb.append(container.getId());
                sb.append(",title=");
                sb.append(container.getTitle());
                Logger.debug("MediaServer", sb.toString());
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).showLoadingView(30000L);
                }
                // A new empty list makes the first request start at offset 0 and holds every page
                // for this browse.
                browseContent(upnpService, contentService, container, device, selectedItem, fragment, activity, i, new ArrayList<>());
            }
        }
    }

    /**
     * Builds a queue from only the type-5 items in list. i is the position of the selected item
     * within that filtered queue, matched by reference rather than equality. For [container,
     * trackA, trackB] with trackB selected, the queue is [trackA, trackB] and i is 1. If the
     * selected item is not in list, playback starts at 0.
     */
    private static void playAlbumList(Device device, List<LPPlayItem> list, LPPlayItem selectedItem) {
        List<AlbumInfo> arrayList = new ArrayList<>();
        int i = 0;
        for (LPPlayItem lpPlayItem : list) {
            if (lpPlayItem != null && lpPlayItem.getItemType() == 5) {
                if (selectedItem == lpPlayItem) {
                    i = arrayList.size();
                }
                arrayList.add(AlbumInfo.convertFromItem(lpPlayItem));
            }
        }
        if (device != null) {
            String str = device.getDetails().getFriendlyName();
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = str;
            // The model name is optional: any exception while reading it leaves the field unset
            // and is only printed.
            try {
                sourceItemBase.modelName = device.getDetails().getModelDetails().getModelName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sourceItemBase.Source = "UPnPServer";
            sourceItemBase.SearchUrl = "";
            sourceItemBase.isRadio = false;
            sourceItemBase.userID = "";
            QueuePlaybackHelper.playAlbumList(sourceItemBase, arrayList, i);
        }
    }

    /**
     * The value is stored as given; negative values are clamped to 0 only when getTracksOrder
     * reads them.
     */
    public static void saveTracksOrder(int tracksOrder) {
        SharedPreferences sp = WAApplication.sInstance.getSharedPreferences("NAS_Data", Context.MODE_PRIVATE);
        PrefsUtils.putPrefInt(sp, "nas_tracks_order", tracksOrder);
    }
}
