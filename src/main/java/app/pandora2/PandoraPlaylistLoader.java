/*
 * Sends the device a PlayList XML that carries login and proxy fields, then polls until the device
 * reports a result. loadPlaylist builds the XML, hands it to the active DeviceService, and starts
 * a BrowseWaiter thread once the service accepts it. That thread calls browseTotal every two
 * seconds until a reply carries a MarkSearch that is neither blank nor "0", a browse fails, or 60
 * seconds pass, and it reports the outcome through PlaylistLoadCallback. The timeout failure is
 * reported on the waiter thread, and the other results on whatever thread DeviceService calls back
 * on.
 */
package app.pandora2;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceService;

import gh.ResultCallback;

import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

import util.QueueNames;

public class PandoraPlaylistLoader {
    /**
     * Sent as the ListName of the request.
     */
    final String listName = "Pandora";

    /**
     * Username, password and proxy pass through QueueNames.encode before they are placed in the
     * XML; every other ListInfo field is a fixed value.
     */
    public String buildPlaylistXml(String username, String password, String proxy) {
        //  <ListInfo>
        //        <TrackNumber>0</TrackNumber>
        //        <SearchUrl>tuner.pandora.com</SearchUrl>
        //        <Quality>0</Quality>
        //        <UpdateTime>0</UpdateTime>
        //        <Http_proxy>{proxyUrl}</Http_proxy>
        //        <Login_username>{username}</Login_username>
        //        <Login_password>{password}</Login_password>
        //      </ListInfo>

        String req =
                "<?xml version=\"1.0\"?>"
                        + "<PlayList>" +
                        "<ListName>" + listName + "</ListName>" +
                        "<ListInfo>" +
                        "<TrackNumber>0</TrackNumber>" +
                        "<SearchUrl>tuner.pandora.com</SearchUrl>" +
                        "<Quality>0</Quality>" +
                        "<UpdateTime>0</UpdateTime>" +
                        "<Http_proxy>" + QueueNames.encode(proxy) + "</Http_proxy>" +
                        "<Login_username>" + QueueNames.encode(username) + "</Login_username>" +
                        "<Login_password>" + QueueNames.encode(password) + "</Login_password>" +

                        "</ListInfo>" +
                        "</PlayList>";

        return req;
    }

    public void loadPlaylist(String username, String password, String proxy, final PlaylistLoadCallback callback) {
        // Without an active service, the callback fails at once and no XML is sent.
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        String playlistXml = buildPlaylistXml(username, password, proxy);
        service.sendPlaylistXml(playlistXml, new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Map map) {
                // Acceptance of the XML only starts the wait; the callback's onSuccess comes later
                // from the waiter, carrying the browsed track.
                BrowseWaiter waiter = new BrowseWaiter(callback);
                waiter.start();
            }
        });
    }

    private class BrowseWaiter extends Thread {
        /**
         * Cleared by cancel from either the waiter thread or a browse callback; the loop checks it
         * only after each sleep.
         */
        private boolean isRunning = true;

        private long startTime = 0;
        /**
         * In milliseconds; with the 2000 ms pause between requests, roughly 30 browse requests go
         * out before the timeout fires.
         */
        private long timeout = 60000;
        private long now = 0;

        PlaylistLoadCallback callback;

        public BrowseWaiter(PlaylistLoadCallback callback) {
            this.callback = callback;
        }

        private void requestBrowse() {
            DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
            if (service == null) {
                if (callback != null) {
                    callback.onFailure(new Exception("dlna service is null"));
                }

                cancel();
                return;
            }

            service.browseTotal(new DeviceService.BrowseCallback() {
                @Override
                public void onBrowsed(SourceItemPandora track) {
                    String markNow = track.MarkSearch;

                    // A blank MarkSearch or "0" is treated as not ready, and polling continues.
                    // Example: " 0 " trims to "0" and is ignored, while "1" ends the wait.
                    if (markNow.trim().equals("0") || markNow.trim().length() <= 0) {
                        return;
                    }

                    // Cancelled before the callback runs, so the loop stops at its next check
                    // after the current sleep.
                    cancel();

                    if (callback != null) {
                        callback.onSuccess(track);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // Any browse error ends the wait and is reported as browseTotalExpired, which
                    // drops the original error.
                    cancel();

                    if (callback != null) {
                        callback.onFailure(new Exception("browseTotalExpired"));
                    }
                }
            });
        }

        public void cancel() {
            isRunning = false;
        }

        @Override
        public void run() {
            // Thread.run with no Runnable does nothing, so the work is the loop below.
            super.run();

            startTime = System.currentTimeMillis();

            while (true) {
                now = System.currentTimeMillis();
                // Checked before each request, so no request is sent once 60 s have passed since
                // the thread started.
                if (now - startTime > timeout) {
                    cancel();

                    if (callback != null) {
                        callback.onFailure(new Exception("time out"));
                    }
                    return;
                }

                requestBrowse();

                try {
                    // An interrupt only cuts the current pause short; it does not stop the loop.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked after the sleep, so a cancel that arrives during the pause ends the loop
                // without another request.
                if (!isRunning) {
                    break;
                }
            }
        }
    }

    public interface PlaylistLoadCallback {
        void onFailure(Throwable t);

        void onSuccess(Object result);
    }
}
