/*
 * Sets up a Douban playlist on a device and waits for it to become usable. createPlaylist looks up
 * the device's service by uuid and sends an XML command built from the account, password and
 * options. Once the device accepts it, a PlaylistSyncThread starts. That thread calls browseTotal
 * every two seconds until a reply carries a MarkSearch value other than "0" or blank, a query
 * fails, or sixty seconds pass, and it reports at most one outcome to the caller's callback.
 * fetchBrowseTotal is a single query with no polling.
 */
package douban.ui;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import gh.ResultCallback;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class DoubanPlaylistSync {

    /**
     * Written as the ListName of the playlist XML.
     */
    final String providerName = "Douban";

    /**
     * 创建声音列表
     */
    public void createPlaylist(
            final DeviceItem deviceItem, String account, String password, int autoGenerate, int stationLimit,
            final DeviceService.BrowseTotalCallback callback) {
        String command = buildPlaylistXml(account, password, autoGenerate, stationLimit);
        final DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (service == null) {
            if (callback != null) callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        // Success here only means the device accepted the command. The polling thread then
        // decides, from MarkSearch, whether the login went through.
        service.sendCommand(command, new ResultCallback() {
            @Override
            public void onSuccess(Map msg) {
                new PlaylistSyncThread(service, callback).start();
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /**
     * The numeric options are written in decimal, and the account and password pass through
     * escapeXml. Every other field is fixed; for example, TrackNumber, Quality and UpdateTime are
     * always 0.
     */
    private String buildPlaylistXml(String account, String password, int autoGenerate, int stationLimit) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<?xml version=\"1.0\"?>");
        buffer.append("<PlayList>");
        buffer.append("<ListName>" + providerName + "</ListName>");
        buffer.append("<ListInfo>");
        buffer.append("<SearchUrl>" + "http://www.douban.com" + "</SearchUrl>");
        buffer.append("<TrackNumber>0</TrackNumber>");
        buffer.append("<Quality>0</Quality>");
        buffer.append("<UpdateTime>0</UpdateTime>");
        buffer.append("<AutoGenerate>" + autoGenerate + "</AutoGenerate>");
        buffer.append("<StationLimit>" + stationLimit + "</StationLimit>");
        buffer.append("<Login_username>" + escapeXml(account) + "</Login_username>");
        buffer.append("<Login_password>" + escapeXml(password) + "</Login_password>");
        buffer.append("</ListInfo>");
        buffer.append("</PlayList>");
        return buffer.toString();
    }

    /**
     * Replaces the five XML special characters with entities, so a password such as a<b becomes
     * a&lt;b. String.valueOf turns a null argument into the text "null".
     */
    private static String escapeXml(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * One direct browseTotal call, and the caller's callback receives the service's reply as is.
     */
    public void fetchBrowseTotal(final DeviceItem deviceItem, final DeviceService.BrowseTotalCallback callback) {
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (service == null) {
            if (callback != null) callback.onFailure(new IllegalArgumentException(" dlna service provider is null"));
            return;
        }

        service.browseTotal(callback);
    }

    private class PlaylistSyncThread extends Thread {

        private DeviceService.BrowseTotalCallback callback;
        private DeviceService service = null;

        public PlaylistSyncThread(DeviceService service, DeviceService.BrowseTotalCallback callback) {
            this.callback = callback;
            this.service = service;
        }

        /**
         * Cleared by stopPolling from the reply callbacks and read by the loop, hence volatile.
         */
        private volatile boolean running = true;
        /**
         * Replies arrive asynchronously and may come after the loop has stopped or at the same
         * time as the timeout. compareAndSet lets only the first of success, failure or timeout
         * reach the callback.
         */
        private final AtomicBoolean reported = new AtomicBoolean(false);

        private void pollBrowseTotal(DeviceService service) {
            if (service == null) {
                if (callback != null) callback.onFailure(new Exception("dlna service is null"));
                stopPolling();
                return;
            }
            service.browseTotal(new DeviceService.BrowseTotalCallback() {
                @Override
                public void onSuccess(SourceItemDouban douban) {
                    //调用browseTotal方法，刷新当前播放电台频道需要的xml值 字段MarkSearch
                    //如果MarkSearch有值，即登录成功，关闭轮询线程（使用的是boolean变量）
                    String CHANNE = douban.MarkSearch;
                    // Success needs MarkSearch, trimmed, to be non-empty and not "0". A "0" reply
                    // just lets the loop poll again.
                    if (!CHANNE.trim().equals("0") && CHANNE.trim().length() > 0) {
                        stopPolling();
                        if (reported.compareAndSet(false, true) && callback != null) callback.onSuccess(douban);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    //查询失败，关闭轮询线程，回调失败。
                    stopPolling();
                    if (reported.compareAndSet(false, true) && callback != null)
                        callback.onFailure(new Exception("browseTotalExpired"));
                }
            });
        }

        public void stopPolling() {
            running = false;
        }

        private long startTime = 0;
        private long timeoutMs = 60000;
        private long currentTime = 0;

        @Override
        public void run() {
            super.run();
            startTime = System.currentTimeMillis();
            // Each round polls, sleeps two seconds and then checks running. So a result is noticed
            // up to two seconds late, and about thirty-one polls fit into the sixty-second window.
            while ((currentTime = System.currentTimeMillis()) - startTime <= timeoutMs) {
                pollBrowseTotal(service);
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!running) {
                    return;
                }
            }
            //轮询超时，关闭轮询线程，回调失败。
            stopPolling();
            // Reached only when time runs out while running is still true.
            if (reported.compareAndSet(false, true) && callback != null) callback.onFailure(new Exception("time out"));
        }
    }
}
