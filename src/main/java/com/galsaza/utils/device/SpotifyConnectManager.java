/*
 * Keeps a process-wide list of Spotify Connect endpoints, added and removed by exact uuid, and
 * lets a speaker find its endpoint through a looser uuid match. getSpotifyAppInfo looks the
 * endpoint up under the class lock, then sends the HTTP request outside the lock and writes the
 * outcome onto the listed item before reporting it.
 */
package com.galsaza.utils.device;

import android.text.TextUtils;

import com.galsaza.presenter.autotrack.SpotifyInfoTrackItem;

import java.util.ArrayList;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.RequestParams;
import app.statistics.StatisticReporter;

/**
 * The Spotify Connect endpoints found by mDNS (one per speaker, named by the service). When a
 * speaker is found over UPnP, getSpotifyAppInfo asks its endpoint for the Connect info and
 * reports whether it answered.
 */
public class SpotifyConnectManager {

    public static final SpotifyConnectManager INSTANCE = new SpotifyConnectManager();

    /**
     * Shared by all callers; every read and write of it goes through the class lock, either in the
     * synchronized methods or in the block in getSpotifyAppInfo.
     */
    private static final List<SpotifyInfoTrackItem> items = new ArrayList<>();

    private SpotifyConnectManager() {
    }

    public static synchronized boolean isExist(String uuid) {
        return find(uuid) != null;
    }

    public static synchronized void addSpotifyItem(SpotifyInfoTrackItem item) {
        // Duplicates are judged by exact, case-sensitive uuid, so a later item with the same uuid
        // is ignored and the first one stays.
        if (item != null && find(item.getUuid()) == null) {
            items.add(item);
        }
    }

    public static synchronized void removeSpotifyItem(String uuid) {
        SpotifyInfoTrackItem item = find(uuid);
        if (item != null) {
            items.remove(item);
        }
    }

    /**
     * Requests the Connect info of the endpoint whose name holds the speaker's uuid; the result
     * (1 answered, 0 not) goes to the statistics.
     */
    public static void getSpotifyAppInfo(String deviceUuid) {
        final SpotifyInfoTrackItem item;
        synchronized (SpotifyConnectManager.class) {
            item = findForDevice(deviceUuid);
        }
        // Without an address and a positive port there is nothing to ask, so no report is sent
        // either.
        if (item == null || TextUtils.isEmpty(item.getIp()) || item.getPort() <= 0) {
            return;
        }
        String url = "http://" + item.getIp() + ":" + item.getPort() + "/zc?action=getInfo";
        DefaultHttpClient.getInstance().get(url, new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The result is set on the listed item itself, so a later request for the same
                // speaker overwrites it.
                item.setResult(1);
                StatisticReporter.getInstance().reportSpotifyConnect(item);
            }

            @Override
            public void onFailure(Exception e) {
                item.setResult(0);
                StatisticReporter.getInstance().reportSpotifyConnect(item);
            }
        });
    }

    private static SpotifyInfoTrackItem find(String uuid) {
        for (SpotifyInfoTrackItem item : items) {
            if (TextUtils.equals(item.getUuid(), uuid)) {
                return item;
            }
        }
        return null;
    }

    private static SpotifyInfoTrackItem findForDevice(String deviceUuid) {
        if (TextUtils.isEmpty(deviceUuid)) {
            return null;
        }
        // Both sides are lowercased and stripped of dashes before the substring test; e.g.
        // "uuid:AB12-CD34" becomes "ab12cd34" and matches an item named "Speaker-AB12CD34"
        // ("speakerab12cd34"). The first match in insertion order wins.
        String key = deviceUuid.toLowerCase().replace("uuid:", "").replace("-", "");
        for (SpotifyInfoTrackItem item : items) {
            String name = item.getUuid() == null ? "" : item.getUuid().toLowerCase().replace("-", "");
            if (name.contains(key)) {
                return item;
            }
        }
        return null;
    }
}
