/*
 * Keeps one shared registry of NAS servers, built from discovered UPnP devices and keyed by device
 * UDN in a ConcurrentHashMap. put turns a Device into a NasServer and skips devices that already
 * have an unexpired entry. For servers that are not amps it may first look up a stored music track
 * and resolve a host and port from it, in which case the entry is stored later from a callback.
 * Stores and removals other than clear go through internalPut and internalRemove, which post a
 * NasEvent on the default EventBus and notify the USB menu when the server is an amp.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse;

import app.homemusic.HomeMusicClient;
import appcore.CoreUtils;
import xa.ResultCallback;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.UsbApi;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.MusicTrackHostUtils;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.UpnpDeviceUtils;
import com.galsaza.view.pagesmsccontent.mymusic.nas.NASUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.model.meta.Device;

/**
 * 仓库
 */
public class NasServerRepository {

    // UDN -> NasServer
    private final Map<String, NasServer> serverMap = new ConcurrentHashMap<>();

    // 查找与服务器对应的设备
    public static DeviceItem findDeviceItem(NasServer server) {
        // Matches the server's UUID case-insensitively against the UUID derived from each device
        // in the device manager's list, and returns the first match. Returns null when the server
        // is null or the list is null or empty.
        if (server == null) return null;
        List<DeviceItem> deviceItems = UpnpDeviceManager.getInstance().getDeviceItems();
        if (CoreUtils.isNullOrEmptyObject(deviceItems)) return null;
        return deviceItems.stream().filter(device -> matchesDevice(server, device))
                .findFirst()
                .orElse(null);
    }

    // 仓库实例
    public static NasServerRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Static shortcut that looks the item up in the singleton's map by device UUID.
     */
    public static NasServer getServerFor(DeviceItem item) {
        return getInstance().getByDevice(item);
    }

    // 是否有服务器
    private boolean hasUnexpiredServer(String udn) {
        // An empty UDN is never used as a key. An expired entry counts as absent, so put rebuilds
        // it.
        boolean hasUdn = CoreUtils.isNotEmptyObject(udn);
        NasServer nasServer = hasUdn ? serverMap.getOrDefault(udn, null) : null;
        return nasServer != null && !nasServer.isExpired();
    }

    private void internalPut(NasServer server) {
        if (server == null) return;
        // The key is checked before writing, so the first store of a UUID posts ADD and any later
        // store of the same UUID posts UPDATE.
        boolean exists = serverMap.containsKey(server.getUuid());
        serverMap.put(server.getUuid(), server);
        // Runs for every store, including UPDATE after a host and port are resolved.
        tryNotifyPortal(server);

        NasEvent.post(exists ? NasEvent.Type.UPDATE : NasEvent.Type.ADD, server);
        HomeMusicClient.logMessage("NasServerRepository.internalPut: " + server);
    }

    private void internalRemove(NasServer server) {
        if (server == null) return;
        serverMap.remove(server.getUuid());
        // The USB menu is notified on removal as well, with the same true argument used on add.
        tryNotifyPortal(server);

        NasEvent.post(NasEvent.Type.REMOVE, server);
        HomeMusicClient.logMessage("NasServerRepository.internalRemove: " + server);
    }

    // 匹配设备
    private static boolean matchesDevice(NasServer server, DeviceItem item) {
        // Needs a non-null UUID on the server. A null device UUID compares as not equal, because
        // equalsIgnoreCase returns false for null.
        return server.getUuid().equalsIgnoreCase(NasServer.uuidFromDevice(item));
    }

    public static void logCall(String message) {
        HomeMusicClient.logMessage("NasServerRepository." + message);
    }

    private void tryNotifyPortal(NasServer server) {
        if (server.isAmp()) {
            HomeMusicClient.logMessage("NasServerRepository.tryNotifyPortal");
            UsbApi.notifySupportMenu(true);
        }
    }

    //------------------------公共方法---------------------------------------

    public static void searchNasServers() {
        CoreUtils.logMessage("NasServerRepository.trySearchNasServer");
        // Only starts the search on a background thread. Any servers found reach this repository
        // later through put.
        CoreUtils.runOnBackground(NASUtil::searchServers);
    }

    public boolean contains(DeviceItem item) {
        return getByDevice(item) != null;
    }

    // 根据uuid获取服务器
    public NasServer getByUuid(String uuid) {
        if (CoreUtils.isNullOrEmptyObject(uuid)) return null;
        return serverMap.get(uuid);
    }

    // 获取全部服务器
    public Collection<NasServer> getAll() {
        // Returns the map's live values view, so later puts and removes show through it. Iterating
        // it while the map changes does not throw, because ConcurrentHashMap views are weakly
        // consistent.
        return serverMap.values();
    }

    // 根据设备获取服务器信息
    public NasServer getByDevice(DeviceItem item) {
        String uuid = NasServer.uuidFromDevice(item);
        // The lookup is exact-case, unlike findDeviceItem, so a UUID stored in another case is not
        // found here.
        return !CoreUtils.isNullOrEmptyObject(uuid) ? serverMap.getOrDefault(uuid, null) : null;
    }

    // 是否是空的
    public boolean isEmpty() {
        return serverMap.isEmpty();
    }

    // 更新NAS服务器信息
    public void updateHostPort(final NasServer nasServer, HostPort hostPort) {
        if (nasServer == null || hostPort == null) return;
        // Whatever instance setHostPort returns is what gets stored, replacing the map entry for
        // that UUID.
        NasServer server = nasServer.setHostPort(hostPort);
        internalPut(server);
    }

    public void put(final Device device) {
        // Already known and not expired: nothing to do, and no event is posted.
        if (hasUnexpiredServer(UpnpDeviceUtils.getUdn(device))) {
            return;
        }

        final NasServer nasServer = NasServer.createOrNull(device);
        if (nasServer == null) return;

        // Amps never get a track lookup. Other servers may still get null here, and then they are
        // stored at once.
        final MusicTrackEntity musicTrack = nasServer.isAmp() ? null : MusicTrackHostUtils.fetchMusicTrack(nasServer);
        logCall("put.musicTrackId = " + MusicTrackHostUtils.getContainerId(nasServer, musicTrack));

        // Without a track the server is visible right away. With one, the entry appears only after
        // the host-port request calls back, with either outcome.
        if (musicTrack == null) {
            internalPut(nasServer);
        } else {
            MusicTrackHostUtils.requestMusicTrackHostPort(
                    nasServer,
                    musicTrack,
                    new ResultCallback<HostPort>() {
                        @Override
                        public void onSuccess(HostPort hostPort) {
                            HomeMusicClient.logMessage("NasServerRepository.put.onSuccess.hostPort = " + hostPort.toString());
                            // On success the server is stored with the resolved host and port,
                            // posting ADD or UPDATE.
                            updateHostPort(nasServer, hostPort);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            HomeMusicClient.logMessage("NasServerRepository.put.onFailure: " + throwable.getMessage());
                            final IndexManager indexManager = IndexManager.getInstance();
                            // On failure the index data held for this server is cleared first, and
                            // then the server is still stored without a host and port.
                            indexManager.clearServerData(nasServer);

                            internalPut(nasServer);
                        }
                    }
            );
        }
    }

    public void remove(DeviceItem item) {
        // An unknown device yields null, which internalRemove ignores.
        internalRemove(getServerFor(item));
    }

    public void removeByDevice(Device device) {
        // Looks up the raw UDN directly, without the empty check used by getByDevice.
        internalRemove(serverMap.get(UpnpDeviceUtils.getUdn(device)));
    }

    public void clear() {
        // Empties the map without posting REMOVE events or notifying the USB menu.
        serverMap.clear();
    }

    /**
     * Event posted on the default EventBus for each add, update or removal. Subscribers get the
     * affected server along with the change type.
     */
    public static class NasEvent {
        public Type type;
        public NasServer server;

        public NasEvent(Type type, NasServer server) {
            this.type = type;
            this.server = server;
        }

        public static void post(Type type, NasServer server) {
            EventBus.getDefault().post(new NasEvent(type, server));
        }

        public enum Type {
            ADD,
            REMOVE,
            UPDATE,
        }
    }

    //-----------------------单例模式-----------------------------------------------

    // 只能在此类中实例化此类，其他类禁止实例化
    private NasServerRepository() {
    }

    // 使用静态内部类的方式编写单例模式，避免外部类加载时就初始化此类
    static class InstanceHolder {
        // 可以保证线程安全，而且static的类只能被创建一次，多个线程同时访问也只能有一个拿到锁
        static NasServerRepository instance = new NasServerRepository();
    }
}
