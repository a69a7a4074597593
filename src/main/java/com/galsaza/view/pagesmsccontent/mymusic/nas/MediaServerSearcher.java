/*
 * Runs keyword searches against a UPnP media server's ContentDirectory service and turns the
 * matches into LPPlayItem lists. searchContent checks the device, its ContentDirectory service and
 * the application's UPnP service in turn. It then builds a search criteria string for the
 * requested item type and runs a ContentSearchCallback through the control point. Results and
 * errors both come back asynchronously on the given listener, which may be null. The single shared
 * instance comes from getInstance and keeps no search state between calls.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas;

import android.annotation.SuppressLint;

import org.teleal.cling.model.action.ActionInvocation;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;

import app.nas.NasSourceUtil;

import java.util.ArrayList;
import java.util.List;

import kt.ContentSearchCallback;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

import callback.SearchResultListener;
import logging.Logger;

public class MediaServerSearcher {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static MediaServerSearcher INSTANCE;

    private MediaServerSearcher() {
    }

    /**
     * The lock is taken only while INSTANCE is still null, and the second check inside it stops
     * two racing threads from each creating an instance.
     */
    public static MediaServerSearcher getInstance() {
        if (INSTANCE == null) {
            synchronized (MediaServerSearcher.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MediaServerSearcher();
                }
            }
        }
        return INSTANCE;
    }

    // UPnP ContentDirectory search criteria for the given item type
    private String buildSearchCriteria(int itemSearchType, String keyword) {
        if (keyword != null) {
            // quotes and backslashes must be escaped inside a quoted criteria string
            keyword = keyword.replace("\\", "\\\\").replace("\"", "\\\"");
        }
        // Type codes: 3 is artists, 2 is albums, 5 is audio items of any subclass through
        // derivedfrom, and 1 is playlists; any other code gives an empty criteria string.
        if (itemSearchType == 3) {
            return "upnp:class = \"object.container.person.musicArtist\" and (upnp:artist contains \"" + keyword + "\" or dc:title contains \"" + keyword + "\")";
        } else if (itemSearchType == 2) {
            return "upnp:class = \"object.container.album.musicAlbum\" and (upnp:album contains \"" + keyword + "\" or dc:title contains \"" + keyword + "\" or upnp:artist contains \"" + keyword + "\")";
        } else if (itemSearchType == 5) {
            return "upnp:class derivedfrom \"object.item.audioItem\" and (dc:title contains \"" + keyword + "\" or upnp:artist contains \"" + keyword + "\" or dc:creator contains \"" + keyword + "\")";
        } else if (itemSearchType == 1) {
            return "upnp:class = \"object.container.playlistContainer\" and dc:title contains \"" + keyword + "\"";
        }
        return "";
    }

    public void searchContent(
            Device mediaServerDevice,
            String keyword,
            int type,
            int startIndex,
            int count,
            SearchResultListener listener) {
        // Each missing prerequisite is logged and reported to the listener as an error, and the
        // search stops before any request is sent.
        if (mediaServerDevice == null) {
            Logger.e("MediaServer", "Music Remote Media Server Null.");
            if (listener != null) {
                listener.onError(new Exception("Music Remote Media Server Null."));
            }
            return;
        }
        // Looks up the ContentDirectory service by its UDA type; a device without one cannot be
        // searched.
        Service service = mediaServerDevice.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (service == null) {
            Logger.e("MediaServer", "Music Remote service Null.");
            if (listener != null) {
                listener.onError(new Exception("Music Remote service Null."));
            }
            return;
        }
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService == null) {
            Logger.e("MediaServer", "Music Remote upnpService Null.");
            if (listener != null) {
                listener.onError(new Exception("Music Remote upnpService Null."));
            }
            return;
        }

        // Object ID "0" is the ContentDirectory root, so the search covers the whole server.
        // Filter "*" asks for all properties, and the empty sort criteria leaves the order to the
        // server. startIndex and count page through the matches.
        String objectID = "0";
        String filter = "*";
        String sortCriteria = "";
        String searchCriteria = buildSearchCriteria(type, keyword);
        // execute returns at once; the overrides below run later, when the server answers or the
        // action fails.
        upnpService.getControlPoint().execute(new ContentSearchCallback(service, objectID, searchCriteria, filter, startIndex, count, sortCriteria) {
            @Override
            public void onItemsReceived(ArrayList<ContentItem> contentItems) {
                // A null or empty answer is reported through onError rather than as an empty
                // success, but onSuccess can still get an empty list when every entry is filtered
                // out below.
                if (contentItems == null || contentItems.isEmpty()) {
                    Logger.e("MediaServer", "contentItems empty");
                    if (listener != null) {
                        listener.onError(new Exception("empty contentItems"));
                    }
                    return;
                }

                List<LPPlayItem> items = new ArrayList<>();
                for (ContentItem contentItem : contentItems) {
                    // Plain items are always converted; containers go through the media-type check
                    // below.
                    if (!contentItem.isContainer()) {
                        items.add(NasSourceUtil.toPlayItem(contentItem));
                    } else {
                        Container container = contentItem.getContainer();
                        // A container entry without a Container object is dropped.
                        if (container != null) {
                            boolean audioRelatedContent = DIDLContentScanner.isAudioContainer(container);
                            boolean imageRelatedContent = DIDLContentScanner.isImageContainer(container);
                            boolean videoRelatedContent = DIDLContentScanner.isVideoContainer(container);
                            // audio containers are always kept, other non-audio media containers are skipped
                            if (audioRelatedContent || (!imageRelatedContent && !videoRelatedContent)) {
                                items.add(NasSourceUtil.toPlayItem(contentItem));
                            }
                        }
                    }
                }
                if (listener != null) {
                    listener.onSuccess(items);
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // Lets the base callback handle the failure first, then logs it and passes
                // defaultMsg to the listener as the error message.
                super.failure(invocation, operation, defaultMsg);
                Logger.e("MediaServer", "ContentSearchActionCallbackImpl failure:" + (operation != null ? operation.toString() : "" + defaultMsg));
                if (listener != null) {
                    listener.onError(new Exception(defaultMsg));
                }
            }
        });
    }
}
