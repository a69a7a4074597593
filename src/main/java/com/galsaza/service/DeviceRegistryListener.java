package com.galsaza.service;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.lpmdpkit.bean.StreamServicesCapability;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.mrm.MrmStatusHelper;
import com.zentalia.ixbenix.common.utils.JsonMap;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.HwErrorInfo;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.StaticIPConfig;
import com.galsaza.model.UpdateDeviceOtaInfo;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.presenter.mcu.McuMessageHandler;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.utils.DeviceItemUtils;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.SpotifyConnectManager;
import com.galsaza.utils.device.UdpClientThread;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.FeatureListFromCapbility;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventDevOnlineMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventRebootMessage;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.newgroup.PersistentGroupManager;
import assist.OnlineAssist;
import app.statistics.StatisticReporter;
import audioinput.AudioInputHelper;
import app.audiooutput.AudioOutputHelper;
import gh.ResultCallback;
import app.device.command.CommandBuilder;
import app.settings.FeatureFlags;
import org.greenrobot.eventbus.EventBus;
import firmware3.FirmwareUpdater;
import app.homemusic.UsbClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.ipscan.IpScanUtil;
import logging.Logger;
import events.DeviceAddedEvent;
import org.teleal.cling.registry.DefaultRegistryListener;
import rxbus.RxBus;
import rxbus.RxBusEvent;
import command.DeviceCommandSender;
import upnp.DeviceTypeUtil;
import upnp.UpnpUuidConverter;
import version.VersionComparator;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.registry.Registry;

public class DeviceRegistryListener extends DefaultRegistryListener {
    /**
     * One DeviceInfoTask per UDN. handleDeviceAdded stops and replaces the task of a UDN seen
     * again, and updateDevice looks a task up to restart or skip it. Only clearDevice removes
     * entries; stopAllTasks stops tasks but leaves them mapped. It is a plain HashMap, and every
     * access in this class happens inside the instance monitor.
     */
    private Map<String, DeviceInfoTask> infoTasks;
    /**
     * Held for the whole of handleDeviceOffline, so offline cleanups coming from registry
     * callbacks, task callbacks and the public remove methods run one at a time and never
     * interleave their list and record removals.
     */
    private ReentrantLock lock;
    /**
     * Monitor taken by remoteDeviceAdded, remoteDeviceUpdated and remoteDeviceDiscoveryFailed; the
     * two removal callbacks run without it. The add and update paths take it before the instance
     * monitor (via handleDeviceAdded and updateDevice), so both acquire the two locks in the same
     * order.
     */
    private final Object registryLock;
    /**
     * Text searched for in an identity's toString. The descriptor URL is parsed from one character
     * past the end of the marker; if the marker is missing, indexOf returns -1 and parsing starts
     * at index -1 + 10 + 1 = 10 of that string.
     */
    final String descriptorMarker;
    /**
     * Time in ms of the latest getStatusEx failure of any device, shared by all requestStatusEx
     * callbacks. Starting at 0 puts the first failure far enough from it to be reported.
     */
    private Long lastErrorTime;

    public DeviceRegistryListener(final Application application) {
        this.lock = new ReentrantLock();
        this.lastErrorTime = 0L;
        this.registryLock = new Object();
        this.descriptorMarker = "Descriptor";
        this.infoTasks = new HashMap<String, DeviceInfoTask>();
    }

    /**
     * Records a UPnP media server in the IP cache. UDN, host and port come from the identity's
     * descriptor URL; if parsing fails they stay null, null and 0, and the method goes on with
     * those values. URL.getPort returns -1 when the URL has no explicit port, and that -1 is what
     * gets cached. A cache item is built only when none exists for the UDN; an existing item is
     * left alone except that an empty location gets filled.
     */
    private void registerMediaServer(final Device device) {
        if (device == null) {
            return;
        }
        int port = 0;
        String host = null;
        String udn = null;
        try {
            final DeviceIdentity identity = device.getIdentity();
            udn = identity.getUdn().toString();
            host = identity.toString();
            // the identity string holds the descriptor URL after the marker
            host = host.substring(host.indexOf(descriptorMarker) + descriptorMarker.length() + 1);
            final URL url = new URL(host);
            host = url.getHost();
            port = url.getPort();
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: Exception : " + exception);
        }
        final DeviceDetails details = device.getDetails();
        // The model name is stored and reported only while nothing is stored for this UDN. A later
        // announcement of the same server finds the stored name and skips the report.
        if (FeatureFlags.mediaServerModelReport) {
            final DeviceIdentity identity = device.getIdentity();
            if (identity != null) {
                final String identityUdn = identity.getUdn().toString();
                if (TextUtils.isEmpty(LocalSharedPreferenceUtil.MediaServerInfo.getModelName(identityUdn))) {
                    final String modelName = details.getModelDetails().getModelName();
                    LocalSharedPreferenceUtil.MediaServerInfo.saveModelName(identityUdn, modelName);
                    StatisticReporter.getInstance().reportNasModel(modelName);
                }
            }
        }
        if (details != null) {
            Logger.info("UPnP", "UpnpRegistryListener:deviceAdded:friendlyName=" + details.getFriendlyName() + ": add MediaServer ");
        }
        final IPCacheUtil cacheUtil = IPCacheUtil.INSTANCE;
        IPCacheItem cacheItem = cacheUtil.findCacheItem(udn);
        // Location from the UDN records, read once here and used both for a new item and to fill
        // an existing item's empty location.
        final String location = org.teleal.cling.protocol.UdnRecords.getInstance().getLocation(udn);
        if (cacheItem == null) {
            final String cachedLocation = org.teleal.cling.protocol.UdnRecords.getInstance().getLocation(udn);
            final String security = org.teleal.cling.protocol.UdnRecords.getInstance().getSecurity(udn);
            final String usn = org.teleal.cling.protocol.UdnRecords.getInstance().getUsn(udn);
            final String st = org.teleal.cling.protocol.UdnRecords.getInstance().getSt(udn);
            final String friendlyName = details.getFriendlyName();
            // The UDN fills both UUID slots of the new item. Security, USN and ST come from the
            // UDN records, and the name comes from the device's friendly name. The media-server
            // marker "1" sets it apart from renderer entries, which updateDlna writes without it.
            cacheItem = new IPCacheItem(host, udn, udn, security, cachedLocation, friendlyName);
            cacheItem.setLocation(location);
            cacheItem.setMediaServer("1");
            cacheItem.setPort(port);
            cacheItem.setUsn(usn);
            cacheItem.setSt(st);
            cacheUtil.saveCacheItem(cacheItem);
            final StringBuilder sb = new StringBuilder();
            sb.append("UpnpRegistryListener:mediaServerAdded: serverItem=");
            sb.append(cacheItem);
            sb.append(": server online");
            Logger.info("UPnP", sb.toString());
        } else if (TextUtils.isEmpty(cacheItem.getLocation())) {
            cacheItem.setLocation(location);
            cacheUtil.saveCacheItem(cacheItem);
        }
    }

    /**
     * Takes a device out of the Cling registry through the overload matching its concrete class; a
     * device that is neither LocalDevice nor RemoteDevice is left alone. Any exception is logged
     * and swallowed, so the cleanup that follows in handleDeviceOffline still runs.
     */
    private void removeRegistryDevice(final Device device) {
        final Registry registry = WAApplication.sInstance.deviceManager.getRegistry();
        // Without a registry there is nothing to remove from, and nothing is logged.
        if (registry == null) {
            return;
        }
        try {
            if (device instanceof LocalDevice) {
                final StringBuilder sb = new StringBuilder();
                sb.append("UpnpRegistryListener:removeDeviceByRegister: Remove LocalDevice");
                sb.append(device.getIdentity().getUdn().toString());
                Logger.info("UPnP", sb.toString());
                registry.removeDevice((LocalDevice) device);
            } else if (device instanceof RemoteDevice) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("UpnpRegistryListener:removeDeviceByRegister: Remove RemoteDevice: ");
                sb2.append(((RemoteDevice) device).getIdentity().getUdn().toString());
                Logger.debug("UPnP", sb2.toString());
                registry.removeDevice((RemoteDevice) device);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            final StringBuilder sb3 = new StringBuilder();
            sb3.append("UpnpRegistryListener:removeDeviceByRegister: remove device error: ");
            sb3.append(ex);
            Logger.warn("UPnP", sb3.toString());
        }
    }

    /**
     * Clears older entries for a device just before updateDlna publishes it again. The list is
     * scanned in order and the scan stops at the first hit. An entry with the same UDN is removed
     * quietly together with its DLNA provider. An entry with another UDN but the same status UUID
     * is taken fully offline through handleDeviceOffline. An empty or null list leaves everything
     * unchanged.
     */
    private void removeDuplicateDevice(final DeviceItem deviceItem) {
        final List<DeviceItem> devices = UpnpDeviceManager.getInstance().getDeviceItems();
        if (devices == null) {
            return;
        }
        if (devices.isEmpty()) {
            return;
        }
        // For each entry the UDN comparison is tried before the status UUID comparison, so a
        // same-UDN entry is never sent through the offline path.
        for (int i = 0; i < devices.size(); ++i) {
            if (deviceItem.uuid.equals(devices.get(i).uuid)) {
                UpnpDeviceManager.getInstance().removeDeviceItemQuietly(deviceItem.uuid);
                DlnaServiceProviderPool.getInstance().removeProvider(deviceItem.uuid);
                return;
            }
            if (deviceItem.devStatus.uuid.equals(devices.get(i).devStatus.uuid)) {
                handleDeviceOffline(devices.get(i).uuid);
                return;
            }
        }
    }

    /**
     * Refreshes a device's player status and then, per feature flag, schedules the silence-upgrade
     * request and the access-pin check. The status callback adds nothing beyond NoOpCallback's own
     * handling. Called from the info task's success path and from refreshDevice.
     */
    private void requestDeviceInfo(final DeviceItem devItem) {
        this.requestDeviceStatus(devItem, false, new NoOpCallback() {
            @Override
            public void onSuccess2(final Object o) {
                super.onSuccess2(o);
            }

            @Override
            public void onError2(final Exception e) {
                super.onError2(e);
            }
        });
        if (FeatureFlags.silenceUpgrade) {
            // scheduleSilenceUpgrade checks the same flag again, so it also holds when called on
            // its own.
            this.scheduleSilenceUpgrade(devItem);
        }
        if (FeatureFlags.accessPinCheck) {
            this.checkAccessPin(devItem);
        }
    }

    /**
     * Needs both the item and its devStatus; without them no request is made and the callback, if
     * given, receives an error with the message "device item null". playerRestart is passed on
     * unchanged; requestDeviceInfo always passes false.
     */
    private void requestDeviceStatus(final DeviceItem devItem, final boolean playerRestart, final NoOpCallback noOpCallback) {
        if (devItem != null && devItem.devStatus != null) {
            DeviceSettingAction.playerStatus(devItem, playerRestart, noOpCallback);
            return;
        }
        if (noOpCallback != null) {
            noOpCallback.onError2(new Exception("device item null"));
        }
    }

    /**
     * Sets checkAccessPin from the device-info reply. It becomes true only when the response text,
     * held in HttpResult.url, is exactly "OK", and false for any other text or an error. A null
     * result returns early and leaves the flag as it was.
     */
    private void checkAccessPin(final DeviceItem devItem) {
        DeviceSettingAction.getDeviceInfo(devItem, new NoOpCallback() {
            @Override
            public void onSuccess2(final Object o) {
                final HttpResult result = (HttpResult) o;
                if (result == null) {
                    return;
                }
                Logger.debug("UPnP", "checkAccessPin: onSuccess " + result.url);
                devItem.checkAccessPin = TextUtils.equals(result.url, "OK");
            }

            @Override
            public void onError2(final Exception ex) {
                Logger.debug("UPnP", "checkAccessPin:onFailure:e= " + ex);
                devItem.checkAccessPin = false;
            }
        });
    }


    /**
     * Sends the silence-upgrade setting only to devices whose hardware string is "AmlogicA113" or
     * "ALLWINNER-R328"; other hardware, a null item or a missing status sends nothing. hardware is
     * compared with equals, so it must be set whenever devStatus is. The reply is only logged, so
     * neither outcome changes the item.
     */
    private void setSilenceUpgrade(final DeviceItem devItem) {
        if (devItem == null) {
            return;
        } else if (devItem.devStatus == null) {
            return;
        }
        if (devItem.devStatus.hardware.equals("AmlogicA113") || devItem.devStatus.hardware.equals("ALLWINNER-R328")) {
            FirmwareUpdater.sendSilenceUpgrade(devItem, "2:0", "5:0", new RequestParams.ResponseCallback() {
                @Override
                public void onSuccess2(final Object o) {
                    Logger.debug("SAMPLE-UI", "onSetSilenceUpgrade: onSuccess");
                }

                @Override
                public void onError2(final Exception ex) {
                    Logger.debug("SAMPLE-UI", "onSetSilenceUpgrade: onFailure");
                }
            });
        }
    }

    /**
     * Publishes a fully queried device and binds its services. Depending on flags, the item goes
     * to the online device list, the slave list or UpnpDeviceManager. Then its DLNA provider is
     * rebuilt and its IP cache entry rewritten. An MCU command channel is opened when the status
     * names a pass-through port, and Spotify app info is requested. devStatus fields are read
     * without a check, so the item must carry a status. Called from the info task for both
     * MultiType values.
     */
    public void updateDlna(DeviceItem devItem) {
        if (devItem == null) {
            return;
        } else {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("UpnpRegistryListener:updateDlna: ");
            stringBuilder.append(devItem.ssidName);
            stringBuilder.append(" updateDlna");
            Logger.debug("UPnP", stringBuilder.toString());
            devItem.devInfoExt.setDeviceUUID(devItem.uuid);
            // With the online device list, every device goes there and UpnpDeviceManager is not
            // touched at this step.
            if (FeatureFlags.onlineDeviceList) {
                OnlineDeviceListManager.getInstance().addDeviceItemByUuid(devItem.uuid, devItem);
            } else {
                // A UDN not yet known is added. With groupStatusFromDevice, a device reporting
                // group 1 becomes a slave whose Router is its master_uuid, and any other group
                // value is added as a normal device. A UDN already present is replaced in place
                // with putDeviceItem.
                if (UpnpDeviceManager.getInstance().findByUuid(devItem.uuid) == null) {
                    if (FeatureFlags.groupStatusFromDevice) {
                        if (devItem.devStatus.group == 1) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("UpnpRegistryListener:updateDlna: slave device master uuid = ");
                            builder.append(devItem.devStatus.master_uuid);
                            Logger.info("UPnP", builder.toString());
                            devItem.Router = devItem.devStatus.master_uuid;
                            addSlaveDevice(devItem);
                        } else {
                            UpnpDeviceManager.getInstance().addDeviceItem(devItem.uuid, devItem);
                        }
                    } else {
                        UpnpDeviceManager.getInstance().addDeviceItem(devItem.uuid, devItem);
                    }
                } else {
                    UpnpDeviceManager.getInstance().putDeviceItem(devItem);
                }
            }
            // Any earlier provider for the UDN is removed first, so the pool ends up with exactly
            // one DeviceService for it. The new provider is added to the pool before initServices
            // and subscribeEvents run.
            if (DlnaServiceProviderPool.getInstance().getProvider(devItem.uuid) != null) {
                DlnaServiceProviderPool.getInstance().removeProvider(devItem.uuid);
            }
            DeviceService dlnaProvider = new DeviceService(devItem);
            DlnaServiceProviderPool.getInstance().addProvider(devItem.uuid, dlnaProvider);
            dlnaProvider.initServices();
            dlnaProvider.subscribeEvents();
            DeviceProperty curStatus = devItem.devStatus;
            String location = org.teleal.cling.protocol.UdnRecords.getInstance().getLocation(devItem.uuid);
            String serviceName = devItem.Name;
            IPCacheUtil cacheUtil = IPCacheUtil.INSTANCE;
            // Whichever branch runs, serviceName ends equal to devItem.Name, so the cache stores
            // the device's current name. A cached "Kitchen" with a device named "Den" stores
            // "Den", and a cached "null" stores "Den" as well.
            IPCacheItem cacheItem = cacheUtil.findCacheItem(devItem.uuid);
            if (cacheItem != null) {
                serviceName = cacheItem.getServiceName();
                if (!TextUtils.isEmpty(serviceName)
                        && !TextUtils.equals(serviceName, "null")) {
                    if (!TextUtils.equals(serviceName, devItem.Name)) {
                        serviceName = devItem.Name;
                    }
                } else {
                    serviceName = devItem.Name;
                }
            }
            // The new cache entry holds the current IP, the status UUID and UPnP UUID, the
            // security value, the UDN record's location and the name. The gc4a version flag is
            // copied from the status before saving.
            IPCacheItem newCacheItem = new IPCacheItem(devItem.IP,
                    curStatus.uuid,
                    curStatus.upnp_uuid,
                    curStatus.security,
                    location,
                    serviceName);
            newCacheItem.setHasGc4aVer(curStatus.bHasgc4aVer);
            cacheUtil.saveCacheItem(newCacheItem);

            // With offline devices enabled, the offline manager is given the published item as
            // well.
            if (FeatureFlags.offlineDevices) {
                OfflineDeviceManager.INSTANCE.updateDevice(devItem);
            }
            if (devItem.devStatus != null) {
                // This is an Integer field: null or a port of 0 or less means no pass-through
                // channel. The sender is started before it is attached to the provider, and its
                // message handler is keyed by the item's UDN.
                if (devItem.devStatus.uart_pass_port != null && devItem.devStatus.uart_pass_port > 0) {
                    DeviceCommandSender sender = new DeviceCommandSender(devItem.Name, devItem.IP, devItem.devStatus.uart_pass_port, new McuMessageHandler(devItem.uuid));
                    sender.start();
                    dlnaProvider.setCommandSender(sender);
                    Logger.info("Device", "UpnpBrowseRegistryListener:updateDlna:deviceName=" + devItem.ssidName + ": 8819 TCP connect");
                }
            }

            // Spotify app info is fetched by UDN for every published device, whatever its role.
            SpotifyConnectManager.INSTANCE.getSpotifyAppInfo(devItem.uuid);
        }
    }


    /**
     * Registers a device in the slave list keyed by its UDN, first copying the UDN into devInfoExt
     * the same way updateDlna does. A null item is ignored.
     */
    public void addSlaveDevice(final DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
        SlaveListDeviceManager.getInstance().addDeviceItem(deviceItem.uuid, deviceItem);
    }

    /**
     * A failed discovery is handled as a removal, inside registryLock like the add and update
     * callbacks.
     */
    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice remoteDevice, Exception exception) {
        synchronized (this.registryLock) {
            this.handleDeviceRemoved(remoteDevice);
        }
    }


    /**
     * The base class handles the registry event first; the offline cleanup runs without
     * registryLock.
     */
    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice localDevice) {
        super.localDeviceRemoved(registry, localDevice);
        handleDeviceRemoved(localDevice);
        Logger.info("UPnP", "UpnpRegistryListener:localDeviceRemoved");
    }

    /**
     * Left empty: nothing happens until Cling reports the device as added.
     */
    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice remoteDevice) {
    }

    /**
     * Base handling runs first, then the app-side add runs under registryLock. handleDeviceAdded
     * is itself synchronized, so the instance monitor is taken second.
     */
    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice remoteDevice) {
        super.remoteDeviceAdded(registry, remoteDevice);
        synchronized (this.registryLock) {
            handleDeviceAdded(remoteDevice, true);
            return;
        }
    }


    /**
     * Runs the same removal path as a failed discovery, but without registryLock.
     */
    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice remoteDevice) {
        super.remoteDeviceRemoved(registry, remoteDevice);
        handleDeviceRemoved(remoteDevice);
    }


    /**
     * Handles re-announcements of known devices. A renderer whose UDN starts with uuid:FF, in any
     * case, goes to updateDevice with the freshly parsed IP; other renderers are ignored. A device
     * that is not a renderer is handled only if it is a media server, which is added or updated in
     * the NAS list and registered in the IP cache. Embedded devices are not scanned here, unlike
     * in handleDeviceAdded.
     */
    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice remoteDevice) {
        synchronized (this.registryLock) {
            String udn = null;
            String remoteIP = null;
            String devtypeInfo = null;

            // A null device or identity leaves nothing to do; the whole body sits inside this
            // check.
            if (remoteDevice != null && remoteDevice.getIdentity() != null) {
                udn = remoteDevice.getIdentity().getUdn().toString();
                remoteIP = getIpFromDevice(remoteDevice);

                final StringBuilder sb = new StringBuilder();
                devtypeInfo = remoteDevice.getType().toString();

                sb.append("UpnpRegistryListener:remoteDeviceUpdated:uuid=");
                sb.append(udn);
                sb.append(",IP=");
                sb.append(remoteIP);
                sb.append(", devtypeInfo=");
                sb.append(devtypeInfo);
                Logger.info("UPnP", sb.toString());
                if (DeviceTypeUtil.isMediaRenderer(devtypeInfo)) {
                    // Locale.ENGLISH keeps the case conversion the same on every device locale. A
                    // Turkish locale, for example, would map the letter i in "uuid" to a different
                    // capital.
                    if (!udn.toUpperCase(Locale.ENGLISH).startsWith("UUID:FF".toUpperCase(Locale.ENGLISH))) {
                        return;
                    }
                    Logger.info("UPnP", "UpnpRegistryListener:remoteDeviceUpdated:MediaRenderer");
                    updateDevice(udn, remoteIP, remoteDevice);
                } else {
                    if (remoteDevice.isMediaServer()) {
                        DeviceListManager.getInstance().addOrUpdateNasDevice(remoteDevice);
                        registerMediaServer(remoteDevice);
                    }
                }
            }
        }
    }

    /**
     * Entry point for a newly added device. Media renderers with the uuid:FF prefix get a fresh
     * DeviceItem and a new info task. Media servers go to the NAS list and IP cache. Anything else
     * is searched one level deep for embedded media servers. The method is synchronized on the
     * instance, so it never overlaps updateDevice, stopAllTasks or the task-map step of
     * clearDevice.
     */
    public synchronized void handleDeviceAdded(Device device, boolean discovered) {
        if (device == null) {
            return;
        }
        String devtypeInfo = device.getType().toString();
        String ip = null;
        String udn = null;
        // Same parse as getIpFromDevice: the UDN first, then the host of the descriptor URL; the
        // port is read and discarded. On failure ip stays null, and udn also stays null when the
        // failure comes before it.
        try {
            DeviceIdentity identity = device.getIdentity();
            udn = identity.getUdn().toString();
            ip = identity.toString();
            ip = ip.substring(ip.indexOf(descriptorMarker) + descriptorMarker.length() + 1);
            URL url = new URL(ip);
            ip = url.getHost();
            url.getPort();
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: Exception : " + exception);
        }
        boolean isRenderer = DeviceTypeUtil.isMediaRenderer(devtypeInfo);
        int i = 0;
        if (isRenderer) {
            Locale locale = Locale.ENGLISH;
            // Renderers outside the prefix are dropped before any list is touched.
            if (!udn.toUpperCase(locale).startsWith("UUID:FF".toUpperCase(locale))) {
                return;
            }
            // The Cling device is recorded in DeviceListManager before the IP check, so even a
            // renderer without a parsable IP is recorded there.
            DeviceListManager.getInstance().addOrUpdateUpnpDevice(device);
            Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: IP=" + ip + ",devtypeInfo:" + devtypeInfo + ": device online");
            // Without an IP, no DeviceItem or task is made.
            if (ip == null) {
                return;
            }
            // Every add builds a new DeviceItem with only the IP, the UDN and the SSDP-online
            // flag, so details from an earlier add are not carried over; the info task fills in
            // the rest.
            DeviceItem deviceItem = new DeviceItem();
            deviceItem.IP = ip;
            deviceItem.uuid = udn;
            deviceItem.bSSDPOnline = true;
            IPCacheItem cacheItem = IPCacheUtil.INSTANCE.findCacheItem(udn);
            // The cached service name becomes the initial Name; an empty value or the literal text
            // "null" gives "". For example, a cache holding "null" leaves the name empty until the
            // query returns DeviceName.
            if (cacheItem != null) {
                String serviceName = cacheItem.getServiceName();
                deviceItem.Name = TextUtils.isEmpty(serviceName) || TextUtils.equals(serviceName, "null") ? "" : serviceName;
            }
            Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: source=" + org.teleal.cling.protocol.UdnRecords.getInstance().getSource(udn));
            // While a group operation targets this UDN as its slave, the UDN's reappearance sets
            // the single-room flag on FragMenuContentRT.
            if (FragMenuContentRT.groupOperating && udn.equals(FragMenuContentRT.slaveGroupUuid)) {
                FragMenuContentRT.singleRoomOperating = true;
            }
            // The item is visible in itemsByUuid straight away, before its status has been
            // queried.
            UpnpDeviceManager.itemsByUuid.put(udn, deviceItem);
            if (FeatureFlags.onlineAssist) {
                OnlineAssist.addDevice(ip, udn);
            }
            // active is false for a fresh add. updateDevice sets it true when it re-runs a task,
            // and the task's success path reads it before deciding on redirectUpdateServer and
            // resets it at the end.
            DeviceStatusManager.setActive(udn, false);
            // A task already running for this UDN is stopped so that its late reply is discarded,
            // and the new task then replaces it in the map, leaving at most one live task per UDN.
            DeviceInfoTask oldTask = infoTasks.remove(udn);
            if (oldTask != null) {
                oldTask.stop();
            }
            DeviceInfoTask infoTask = new DeviceInfoTask(device, deviceItem);
            // Each task runs on its own thread, which sleeps a random 20 to 299 ms before
            // querying.
            new Thread(infoTask).start();
            infoTasks.put(udn, infoTask);
            return;
        }
        // A device that is itself a media server is not searched for embedded servers.
        if (device.isMediaServer()) {
            DeviceListManager.getInstance().addOrUpdateNasDevice(device);
            registerMediaServer(device);
            return;
        }
        // Only direct children are checked, so servers nested deeper are not found. A null child,
        // or one whose type is not a media server, is skipped.
        Device[] embeddedDevices = device.getEmbeddedDevices();
        if (embeddedDevices != null) {
            for (; i < embeddedDevices.length; i++) {
                Device embedded = embeddedDevices[i];
                if (embedded != null && DeviceTypeUtil.isMediaServer(embedded.getType().toString())) {
                    DeviceListManager.getInstance().addOrUpdateNasDevice(embedded);
                    registerMediaServer(embedded);
                }
            }
        }
    }

    /**
     * Stops every info task after first clearing all UDN records. Tasks stay in the map, so a
     * later updateDevice for a UDN can still find one and start it again, because queryControlInfo
     * resets the stopped flag. With the records gone, handleDeviceOffline runs only its first
     * phase until devices are recorded again, and a failing task does not retry because its record
     * is missing.
     */
    public synchronized void stopAllTasks() {
        org.teleal.cling.protocol.UdnRecords.getInstance().clear();
        Map<String, DeviceInfoTask> tasks = infoTasks;
        if (tasks != null && tasks.size() > 0) {
            Set<Map.Entry<String, DeviceInfoTask>> entries = infoTasks.entrySet();
            if (entries == null) {
                return;
            }
            Iterator<Map.Entry<String, DeviceInfoTask>> iterator = entries.iterator();
            if (iterator == null) {
                return;
            }
            while (iterator.hasNext()) {
                Map.Entry<String, DeviceInfoTask> entry = iterator.next();
                if (entry != null) {
                    DeviceInfoTask task = entry.getValue();
                    if (task != null) {
                        task.stop();
                    }
                }
            }
        }
    }

    /**
     * Requests the device's feature capability list. On success the list is attached to the item
     * under its class. On failure the item keeps whatever it had, and only a log line is written.
     * The info task calls this only when DeviceCapbilityApi reports device settings as supported.
     */
    public void loadFeatureCapability(final DeviceItem devItem) {
        DeviceCapbilityApi.fetchFeatureCapbility(devItem, new xa.ResultCallback<FeatureListFromCapbility>() {
            @Override
            public void onSuccess(final FeatureListFromCapbility featureListFromCapbility) {
                Logger.info("UI", "getFeatureCapbility success:" + featureListFromCapbility);
                devItem.addInfo(FeatureListFromCapbility.class, featureListFromCapbility);
            }

            @Override
            public void onFailure(final Throwable t) {
                Logger.info("UI", "getFeatureCapbility error:" + t);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Reads the audio output mode JSON and stores it as devStatus.audio_output_type. A source of
     * "1" overrides the hardware value with "3": {"source":"1","hardware":"2"} stores "3", while
     * {"source":"0","hardware":"2"} stores "2". A null reply, a missing key or bad JSON ends in
     * onError2, which only logs and leaves the old value.
     */
    private void loadAudioOutputMode(final DeviceItem item) {
        if (item == null)
            return;
        DeviceSettingAction.getNewAudioOutputHardwareMode(item, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                if (o == null) {
                    onError2(new Exception("err"));
                    return;
                }
                String r = ((HttpResult) o).url;
                Logger.info("UI", "getNewAudioOutputHardwareMode success:" + r);
                try {
                    JSONObject j = new JSONObject(r);
                    String source = j.getString("source");
                    String hardware = j.getString("hardware");
                    if (source.equals("1")) {
                        hardware = "3";
                    }
                    // devStatus must be non-null by the time the reply arrives.
                    item.devStatus.audio_output_type = hardware;
                } catch (JSONException e) {
                    onError2(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.info("UI", "getNewAudioOutputHardwareMode e:" + e);
            }
        });


    }

    /**
     * Asks the persistent group manager for the device's named group list; a null item is ignored.
     */
    private void refreshGroupState(final DeviceItem item) {
        if (item == null) {
            return;
        }
        PersistentGroupManager.INSTANCE.requestNameGroupList(item);
    }

    /**
     * Decides whether a queried device may be published. A device is removed through
     * handleDeviceRemoved, and false is returned, when IpScanUtil blocks its project, or when its
     * status UUID is restricted while keepRestrictedDevices is off; the caller then stops
     * processing. Otherwise it returns true with no side effect.
     */
    private boolean checkDeviceEligible(final DeviceProperty deviceProperty, final Device device) {
        if (!IpScanUtil.isBlockedProject(deviceProperty.project)) {
            if (!FeatureFlags.keepRestrictedDevices &&
                    Util.isRestrictedUuid(deviceProperty.uuid)) {
                handleDeviceRemoved(device);
                return false;
            } else {
                return true;
            }
        } else {
            handleDeviceRemoved(device);
            return false;
        }
    }

    /**
     * Handles a renderer re-announcement for a UDN that has an info task. No task means the device
     * never got through handleDeviceAdded, and the call does nothing. A task whose query is still
     * outstanding or re-scheduled (inRetry) is left to finish. Otherwise a non-empty IP is copied
     * to the task's item. A device already in UpnpDeviceManager is refreshed in place, and an
     * unknown one gets its task re-run on a new thread.
     */
    public void updateDevice(final String udn, final String IP, final RemoteDevice device) {
        synchronized (this) {
            DeviceInfoTask infoTask = this.infoTasks.get(udn);
            if (infoTask == null) {
                return;
            } else {
                boolean inRetry = infoTask.inRetry;
                Logger.debug("UPnP", "UpnpRegistryListener:deviceUpdate: IP=" + infoTask.item.IP + " infoTask inRetry:" + inRetry);
                if (inRetry) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(IP)) {
                        infoTask.item.IP = IP;
                    }
                    DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(udn);
                    // A known device is refreshed in place. The IP is overwritten only when the
                    // new value is not empty.
                    if (deviceItem != null) {
                        if (!TextUtils.isEmpty(IP)) {
                            deviceItem.IP = IP;
                        }
                        // The property fetch is asynchronous; the item is put back into
                        // UpnpDeviceManager right away, not after the reply.
                        DeviceSettingAction.getDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
                            @Override
                            public void onSuccess(String result, final DeviceProperty deviceProperty) {
                                // Only devices whose property has version control are asked for
                                // stream capabilities.
                                if (deviceProperty.hasVersionControl()) {
                                    DeviceService.getStreamServicesCapability(deviceItem, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Map map) {
                                            if (map != null && map.containsKey("StreamCapability")) {
                                                Object obj = map.get("StreamCapability");
                                                if (obj != null) {
                                                    Logger.debug("UPnP", "deviceName = " + deviceItem.Name + " StreamCapability : " + obj);
                                                    StreamServicesCapability streamCapability = JsonUtils.fromJson(obj.toString(), StreamServicesCapability.class);
                                                    if (streamCapability != null && !TextUtils.isEmpty(streamCapability.getVersion())) {
                                                        // Capabilities are compared by their toString text,
                                                        // so the menu is reloaded only when something
                                                        // changed.
                                                        if (!TextUtils.equals(streamCapability.toString(), deviceItem.getServicesCapability().toString())) {
                                                            deviceItem.setServicesCapability(streamCapability);
                                                            Logger.debug("UPnP", "UpnpRegistryListenerupdate music service:" + infoTask.item.IP);
                                                            MenuSlideManager.getInstance().reloadMenu(false);
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                            // A missing key, a null value or a capability without
                                            // a version falls through to onFailure, which only
                                            // prints the stack trace.
                                            onFailure(new Exception("getStreamServicesCapability error"));
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }

                            // A failed property fetch changes nothing.
                            @Override
                            public void onFailure(Throwable e) {

                            }
                        });
                        UpnpDeviceManager.getInstance().putDeviceItem(deviceItem);
                        final StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("UpnpRegistryListener:deviceUpdate: IP=");
                        stringBuilder.append(infoTask.item.IP);
                        stringBuilder.append(" exist in devices.");
                        Logger.debug("UPnP", stringBuilder.toString());
                        return;
                    } else {
                        // active set to true tells the re-run task to skip redirectUpdateServer
                        // for this pass; the task resets it to false when it succeeds.
                        DeviceStatusManager.setActive(udn, true);
                        new Thread(infoTask).start();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reads the device's static IP settings and writes the static flag and address into its IP
     * cache entry. It needs the staticIpConfig flag, a non-null item, a reply other than "unknown
     * command" that parses into StaticIPConfig, and an existing cache entry; if any of these is
     * missing, nothing is saved.
     */
    private void loadStaticIpConfig(final DeviceItem devItem) {
        if (!FeatureFlags.staticIpConfig)
            return;
        if (devItem == null) {
            return;
        }
        DeviceSettingAction.getStaticIpInfo(devItem, new NoOpCallback() {
            @Override
            public void onSuccess2(final Object o) {
                super.onSuccess2(o);
                if (o == null) {
                    return;
                } else if (o instanceof HttpResult) {
                    final String s = ((HttpResult) o).url;
                    final StringBuilder sb = new StringBuilder();
                    sb.append(devItem.IP);
                    sb.append(" getStaticConfig:success:");
                    sb.append(s);
                    Logger.info("UI", sb.toString());
                    if (s.equalsIgnoreCase("unknown command")) {
                        return;
                    }
                    final StaticIPConfig staticIpConfig = JsonParser.Companion.getInstance().fromJson(s, StaticIPConfig.class);
                    if (staticIpConfig == null) {
                        return;
                    }
                    final IPCacheUtil cacheUtil = IPCacheUtil.INSTANCE;
                    final IPCacheItem cacheItem = cacheUtil.findCacheItem(devItem.uuid);
                    if (cacheItem == null) {
                        return;
                    }
                    final String apcli0 = devItem.devStatus.apcli0;
                    // without a wireless client address the device is on ethernet
                    if (TextUtils.equals(apcli0, "0.0.0.0") || TextUtils.isEmpty(apcli0)) {
                        if (staticIpConfig.getEthStaticIpEnable() == 1) {
                            cacheItem.setBDeviceStaticIP(true);
                            final String ip = cacheItem.getIp();
                            final String ethStaticIp = staticIpConfig.getEthStaticIp();
                            final int lastIndex = ethStaticIp.lastIndexOf("/");
                            String substring = ethStaticIp;
                            // lastIndex > 0 keeps a value without "/" as it is, and also a value
                            // whose only "/" is its first character.
                            if (lastIndex > 0) {
                                substring = ethStaticIp.substring(0, lastIndex);
                            }
                            if (!TextUtils.isEmpty(substring) && !TextUtils.equals(ip, substring)) {
                                cacheItem.setIp(substring);
                            }
                        } else {
                            cacheItem.setBDeviceStaticIP(false);
                        }
                    } else if (staticIpConfig.getWlanStaticIpEnable() == 1) {
                        // The wireless branch applies the same rule to the WLAN static settings
                        // when the device has a wireless client address.
                        cacheItem.setBDeviceStaticIP(true);
                        final String ip2 = cacheItem.getIp();
                        final String wlanStaticIp = staticIpConfig.getWlanStaticIp();
                        final int lastIndex2 = wlanStaticIp.lastIndexOf("/");
                        String substring2 = wlanStaticIp;
                        if (lastIndex2 > 0) {
                            substring2 = wlanStaticIp.substring(0, lastIndex2);
                        }
                        if (!TextUtils.isEmpty(substring2) && !TextUtils.equals(ip2, substring2)) {
                            cacheItem.setIp(substring2);
                        }
                    } else {
                        cacheItem.setBDeviceStaticIP(false);
                    }
                    // The entry is saved after every parsed reply, even when only the static flag
                    // changed.
                    cacheUtil.saveCacheItem(cacheItem);
                }
            }

            @Override
            public void onError2(Exception ex) {
                super.onError2(ex);
                Logger.info("UI", devItem.IP + " getStaticConfig:failed:" + ex.getLocalizedMessage());
                IPCacheUtil.INSTANCE.findCacheItem(devItem.uuid);
            }
        });
    }

    /**
     * Reads which digital input audio types the device supports and stores the mask in
     * devStatus.audio_type_support. Only replies starting with "0x", in any case, are parsed; for
     * example, "0x0003" stores 3. An empty or other reply leaves the value unchanged, and so does
     * a parse error, which is swallowed. The cast keeps the low 32 bits of the parsed value.
     */
    private void loadDigitalInputSupport(final DeviceItem devItem) {
        if (devItem == null) {
            return;
        }
        DeviceSettingAction.requestWithCallback(devItem, "getDigitalInputAudioTypeSupport", new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(final String s) {
                final StringBuilder sb = new StringBuilder();
                sb.append(devItem.IP);
                sb.append(" getDigitalInputAudioTypeSupport success:");
                sb.append(s);
                Logger.info("UI", sb.toString());
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (!s.toLowerCase().startsWith("0x")) {
                    return;
                }
                try {
                    final long supportMask = MenuBarUtils.parseHex(s);
                    devItem.devStatus.audio_type_support = (int) supportMask;
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                Logger.info("UI", devItem.IP + " getDigitalInputAudioTypeSupport failed:" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reads hardware error info and replaces devItem.hwErrorInfo with the parsed object. The reply
     * "unknown command" is routed to onFailure, which only logs. When the text mentions
     * soundCardHwError, the sound card flag is derived from that list: ["0","1"] sets it true,
     * ["0","0"] sets it false, and a null list gives false.
     */
    private void loadHwErrorInfo(final DeviceItem devItem) {
        if (devItem == null) {
            return;
        }
        DeviceSettingAction.requestWithCallback(devItem, "getHwErrorInfo", new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(final String s) {
                final StringBuilder sb = new StringBuilder();
                sb.append(devItem.IP);
                sb.append(" getHwErrorInfo success:");
                sb.append(s);
                Logger.info("UI", sb.toString());
                if (s.equalsIgnoreCase("unknown command")) {
                    this.onFailure(new Throwable("content is error"));
                    return;
                } else {
                    final JsonParser.Companion parser = JsonParser.Companion;
                    final HwErrorInfo hwErrorInfo = parser.getInstance().fromJson(s, HwErrorInfo.class);
                    if (hwErrorInfo != null) {
                        devItem.hwErrorInfo = hwErrorInfo;
                        // Without the key, the parsed object is kept exactly as the parser
                        // produced it.
                        if (!TextUtils.isEmpty(s) && s.contains("soundCardHwError")) {
                            final List values = parser.getInstance().getStringList(s, "soundCardHwError");
                            // any entry of "1" marks a sound card hardware error
                            boolean hasError = false;
                            if (values != null) {
                                final Iterator iterator = values.iterator();
                                while (iterator.hasNext()) {
                                    if (TextUtils.equals((String) iterator.next(), "1")) {
                                        hasError = true;
                                        break;
                                    }
                                }
                            }
                            if (hasError) {
                                devItem.hwErrorInfo.setBSoundCardHwError(true);
                            } else {
                                devItem.hwErrorInfo.setBSoundCardHwError(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                final StringBuilder sb = new StringBuilder();
                sb.append(devItem.IP);
                sb.append(" getHwErrorInfo failed:");
                sb.append(t.getLocalizedMessage());
                Logger.info("UI", sb.toString());
            }
        });
    }

    /**
     * Posts setSilenceUpgrade to the main thread 2000 ms later. The item is captured, so the
     * request uses the item's state at that later time. Does nothing when the flag is off.
     */
    private void scheduleSilenceUpgrade(final DeviceItem devItem) {
        if (!FeatureFlags.silenceUpgrade) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                setSilenceUpgrade(devItem), 2000L);
    }

    /**
     * Reads networkHealth.disconnectedCount from the device and stores it in devStatus, so
     * {"networkHealth":{"disconnectedCount":4}} stores 4. A reply missing either key leaves the
     * old value; a null reply or bad JSON goes to onError2, which logs.
     */
    public void loadNetworkHealth(final DeviceItem devItem) {
        DeviceSettingAction.getNetworkHealth(devItem, new NoOpCallback() {
            @Override
            public void onSuccess2(final Object o) {
                super.onSuccess2(o);
                if (o == null) {
                    this.onError2(new Exception("response is null"));
                    return;
                }
                final String response = ((HttpResult) o).url;
                final StringBuilder sb = new StringBuilder();
                sb.append("getNetworkHealth success:");
                sb.append(response);
                Logger.info("UI", sb.toString());
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("networkHealth")) {
                        final JSONObject healthJson = jsonObject.getJSONObject("networkHealth");
                        if (healthJson.has("disconnectedCount")) {
                            devItem.devStatus.disconnectedCount = healthJson.getInt("disconnectedCount");
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    this.onError2(new Exception(ex));
                }
            }

            @Override
            public void onError2(final Exception ex) {
                super.onError2(ex);
                Logger.info("UI", "getNetworkHealth e:" + ex);
            }
        });
    }

    /**
     * Sends getStatusEx to the device at ip with the given security. Success only logs the reply.
     * Failure marks the UDN disconnected in DeviceStatusManager and may report the HTTP error,
     * with failType 0 when the message contains "refused" and 1 otherwise, including a null
     * message. The info task calls it after its first failed query when onlineAssist is on.
     */
    private void requestStatusEx(final String ip, final String security, final String uuid) {
        final RequestParams requestParams = RequestParams.withSecurity(security);
        final DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = ip;
        deviceInfoParam.security = security;
        final String url = CommandBuilder.getStatusExUrl(deviceInfoParam);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UpnpRegistryListener:getStatusEx: getStatusEx url:");
        stringBuilder.append(url);
        Logger.info("UPnP", stringBuilder.toString());
        requestParams.request(url, new NoOpCallback() {
            @Override
            public void onSuccess2(final Object o) {
                super.onSuccess2(o);
                if (o == null) {
                    this.onError2(new Exception("error"));
                } else {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UpnpRegistryListener:getStatusEx: onSuccess result:");
                    sb.append(((HttpResult) o).url);
                    Logger.info("UPnP", sb.toString());
                }
            }

            @Override
            public void onError2(final Exception ex) {
                super.onError2(ex);
                final StringBuilder sb = new StringBuilder();
                sb.append("UpnpRegistryListener:getStatusEx: onFailure--->");
                sb.append(ex);
                Logger.info("UPnP", sb.toString());
                DeviceStatusManager.instance.markDisconnected(uuid);
                // Every failure moves lastErrorTime, so a report needs 10 s without any failure
                // from any device. With failures at 100000, 105000 and 116000 ms, the first is
                // reported, the second is not, and the third is, after an 11000 ms gap.
                final long currentTimeMillis = System.currentTimeMillis();
                // report at most once per 10 seconds
                if (currentTimeMillis - DeviceRegistryListener.this.lastErrorTime < 10000L) {
                    DeviceRegistryListener.this.lastErrorTime = currentTimeMillis;
                } else {
                    DeviceRegistryListener.this.lastErrorTime = currentTimeMillis;
                    if (ex != null) {
                        int failType;
                        if (ex.getMessage() == null || !ex.getMessage().contains("refused")) {
                            failType = 1;
                        } else {
                            failType = 0;
                        }
                        StatisticReporter.getInstance().reportHttpRequest(uuid, failType, "GetStatusEx", ex.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Runnable that queries one renderer's control info and, when the reply arrives, fills and
     * publishes its DeviceItem, retrying on failure. One instance per UDN lives in infoTasks, and
     * updateDevice can re-run it on a new thread after a stop or a finished query. Its callbacks
     * run on other threads, which read stopped and inRetry, so those two fields are volatile.
     */
    private class DeviceInfoTask implements Runnable {
        Device device;
        DeviceItem item;
        /**
         * Counts failures since the last stop. The error-device entry and the getStatusEx probe
         * fire on the first failure, and the statistics report fires on the third.
         */
        int failCount;
        /**
         * Selects the back-off delay and stops growing at 3. stop does not reset it, so a
         * restarted task keeps the longest delay it reached.
         */
        int retryCount;
        long createdTime;
        /**
         * Set by stop and cleared when a query starts; callbacks that see it true discard their
         * result.
         */
        private volatile boolean stopped;
        boolean firstAttempt;
        /**
         * True from the start of a query until its reply is handled, and again while a retry is
         * scheduled; updateDevice does not restart a task while it is set.
         */
        volatile boolean inRetry;

        public DeviceInfoTask(final Device device, final DeviceItem deviceItem) {
            this.stopped = false;
            this.failCount = 0;
            this.retryCount = 0;
            this.createdTime = 0L;
            this.firstAttempt = true;
            this.inRetry = false;
            this.device = device;
            this.item = deviceItem;
            this.createdTime = System.currentTimeMillis();
        }

        /**
         * Waits a random 20 to 299 ms (nextInt(280) plus 20) so that devices found together are
         * queried at staggered times, then starts the query. Any exception, including an interrupt
         * during the sleep, ends the run silently.
         */
        @Override
        public void run() {
            try {
                final int sleepTime = new Random().nextInt(300 - 20) + 20;
                final StringBuilder sb = new StringBuilder();
                sb.append("UpnpRegistryListener:getControlDeviceInfo: IP=");
                sb.append(this.item.IP);
                sb.append(" :sleepTime=");
                sb.append(sleepTime);
                Logger.info("UPnP", sb.toString());
                Thread.sleep(sleepTime);
                this.queryControlInfo();
            } catch (Exception ex) {
            }
        }

        /**
         * Starts one asynchronous control-info query. Clearing stopped here lets a stopped task
         * run again, and setting inRetry before the request makes updateDevice see the task as
         * busy at once.
         */
        private void queryControlInfo() {
            final StringBuilder sb = new StringBuilder();
            sb.append("UpnpRegistryListener:getControlDeviceInfo: IP=");
            sb.append(this.item.IP);
            sb.append(": getControlDeviceInfo ++++");
            Logger.info("UPnP", sb.toString());
            this.stopped = false;
            this.inRetry = true;
            DeviceService.getControlDeviceInfo(this.device, new ResultCallback() {
                @Override
                public void onSuccess(final Map map) {
                    // inRetry is cleared before the stop check, so a stopped task is also seen as
                    // idle.
                    DeviceInfoTask.this.inRetry = false;
                    // A stopped or replaced task drops its reply, so it cannot overwrite or
                    // republish a device that was cleared or re-added.
                    if (DeviceInfoTask.this.stopped) {
                        Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onSuccess but task is stop");
                        return;
                    }
                    if (FeatureFlags.onlineAssist) {
                        OnlineAssist.removeDevice(DeviceInfoTask.this.item.uuid);
                    }
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UpnpRegistryListener:getControlDeviceInfo: IP=");
                    sb.append(DeviceInfoTask.this.item.IP);
                    sb.append(": getControlDeviceInfo Success ----");
                    Logger.info("UPnP", sb.toString());
                    Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: " + map);
                    // MultiType drives everything below; SlaveMask is read together with it and
                    // must be present as well.
                    if (map != null && map.containsKey("MultiType")) {
                        final String multiType = map.get("MultiType").toString();
                        final String slaveMask = map.get("SlaveMask").toString();
                        if (!FeatureFlags.onlineDeviceList) {
                            if (multiType.equals("1")) {
                                if (WAApplication.sInstance.isOffline) {
                                    DeviceInfoTask.this.item.pendSlave = "master";
                                } else if (DeviceInfoTask.this.item.IP.equals("10.10.10.254")) {
                                    DeviceInfoTask.this.item.pendSlave = "master";
                                } else {
                                    DeviceInfoTask.this.item.pendSlave = "slave";
                                }
                            } else {
                                if (string_equalsZero(multiType)) {
                                    DeviceInfoTask.this.item.pendSlave = "slave";
                                } else {
                                    Logger.warn("UPnP", "UpnpRegistryListener:getControlDeviceInfo: multiType not 0 || 1");
                                    return;
                                }
                            }
                        }
                        if (map.containsKey("Status")) {
                            final String status = map.get("Status").toString();
                            // An empty Status removes the UDN record, reports failure type 2 and
                            // publishes nothing.
                            if (TextUtils.isEmpty(status)) {
                                final StringBuilder sb2 = new StringBuilder();
                                sb2.append("Status JSON Error, GetControlDeviceInfo:statusData=");
                                sb2.append(status);
                                Logger.info("UPnP", sb2.toString());
                                org.teleal.cling.protocol.UdnRecords.getInstance().remove(DeviceInfoTask.this.item.uuid);
                                StatisticReporter.getInstance().reportHttpRequest(DeviceInfoTask.this.item.uuid, 2, "GetControlDeviceInfo", "Status is empty");
                                return;
                            }
                            // The status JSON is parsed with the item's current devStatus as its
                            // base, and the raw key-value form is kept in devStatusKv.
                            final DeviceProperty property = DeviceProperty.withJsonConvert(DeviceInfoTask.this.item.devStatus, status);
                            DeviceInfoTask.this.item.devStatusKv = new JsonMap(status);
                            // When the status names a different UPnP UUID than the queried UDN,
                            // the reply belongs to another device: the UDN's IP cache entry, UDN
                            // record and error-device entry are dropped, and nothing is published.
                            if (!UpnpUuidConverter.getInstance().isSameDevice(DeviceInfoTask.this.item.uuid, property.upnp_uuid)) {
                                if (FeatureFlags.offlineDevices) {
                                    OfflineDeviceManager.INSTANCE.updateDevice(DeviceInfoTask.this.item);
                                }
                                IPCacheUtil.INSTANCE.removeCacheItem(DeviceInfoTask.this.item.uuid);
                                org.teleal.cling.protocol.UdnRecords.getInstance().remove(DeviceInfoTask.this.item.uuid);
                                ErrorDeviceManager.getInstance().removeDevice(DeviceInfoTask.this.item.uuid);
                                return;
                            }
                            // Stream capabilities arrive asynchronously and may land after the
                            // item is published. They are stored, and the menu reloaded, only for
                            // a reply that has a version.
                            if (property.hasVersionControl()) {
                                DeviceService.getStreamServicesCapability(DeviceInfoTask.this.device, new ResultCallback() {
                                    @Override
                                    public void onSuccess(final Map map) {
                                        if (map != null && map.containsKey("StreamCapability")) {
                                            final Object value = map.get("StreamCapability");
                                            if (value != null) {
                                                final StringBuilder sb = new StringBuilder();
                                                sb.append("deviceName = ");
                                                sb.append(DeviceInfoTask.this.item.Name);
                                                sb.append(" StreamCapability : ");
                                                sb.append(value);
                                                Logger.debug("UPnP", sb.toString());
                                                final StreamServicesCapability streamServicesCapability = JsonUtils.fromJson(value.toString(), StreamServicesCapability.class);
                                                if (streamServicesCapability != null && !TextUtils.isEmpty(streamServicesCapability.getVersion())) {
                                                    DeviceInfoTask.this.item.setServicesCapability(streamServicesCapability);
                                                    MenuSlideManager.getInstance().reloadMenu(false);
                                                    return;
                                                }
                                            }
                                        }
                                        this.onFailure(new Exception("getStreamServicesCapability error"));
                                    }

                                    @Override
                                    public void onFailure(final Throwable t) {
                                        final StringBuilder sb = new StringBuilder();
                                        sb.append("deviceName = ");
                                        sb.append(DeviceInfoTask.this.item.Name);
                                        sb.append(" StreamCapability : ");
                                        sb.append(t.getLocalizedMessage());
                                        Logger.debug("UPnP", sb.toString());
                                        t.printStackTrace();
                                    }
                                });
                            }
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append("UpnpRegistryListener:getControlDeviceInfo: Device status: ");
                            sb3.append(status);
                            Logger.info("UPnP", sb3.toString());
                            if (TextUtils.isEmpty(status)) {
                                final org.teleal.cling.protocol.UdnRecords.Record udnInfo = org.teleal.cling.protocol.UdnRecords.getInstance().getRecord(DeviceInfoTask.this.item.uuid);
                                if (udnInfo != null) {
                                    DeviceRegistryListener.this.requestStatusEx(DeviceInfoTask.this.item.IP, udnInfo.getSecurity(), DeviceInfoTask.this.item.uuid);
                                }
                            }
                            // An ineligible device has already been removed inside
                            // checkDeviceEligible, so this pass just ends.
                            if (!DeviceRegistryListener.this.checkDeviceEligible(property, DeviceInfoTask.this.device)) {
                                return;
                            }
                            DeviceStatusManager.instance.markConnected(DeviceInfoTask.this.item.uuid);
                            // From here the item carries the new status. Internet is forced to 1,
                            // and pendMask becomes "mask" for SlaveMask "1" and "unmask" for
                            // anything else.
                            DeviceInfoTask.this.item.devStatus = property;
                            property.setInternet(1);
                            DeviceInfoTask.this.item.pendMask = (slaveMask.equals("1") ? "mask" : "unmask");
                            final DeviceItem deviceItem = DeviceInfoTask.this.item;
                            deviceItem.ssidName = property.ssid;
                            deviceItem.Name = property.DeviceName;
                            deviceItem.groupName = property.GroupName;
                            deviceItem.project = property.project;
                            // upnp_version must be a decimal integer string; Integer.parseInt
                            // throws for anything else.
                            deviceItem.devInfoExt.upnp_version = Integer.parseInt(property.upnp_version);
                            // The update flag is 1 when the status reports a newer version, and 0
                            // otherwise.
                            deviceItem.devInfoExt.setVerUpdateFlag(property.hasNewVersion() ? 1 : 0);
                            final boolean active = DeviceStatusManager.isActive(DeviceInfoTask.this.item.uuid);
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("UpnpRegistryListener:getControlDeviceInfo: IP=");
                            sb4.append(DeviceInfoTask.this.item.IP);
                            sb4.append(": inDeviceUpdate= ");
                            sb4.append(active);
                            Logger.debug("UPnP", sb4.toString());
                            // The update-server redirect happens only outside an updateDevice
                            // re-run, and never for A98 devices.
                            if (!active && !DeviceInfoTask.this.item.devStatus.isA98()) {
                                DeviceSettingAction.redirectUpdateServer(DeviceInfoTask.this.item);
                            }
                            DeviceItemUtils.checkDevice(DeviceInfoTask.this.item);
                            // The player status refresh and the flag-driven extra checks start
                            // here, before the group role is settled.
                            DeviceRegistryListener.this.requestDeviceInfo(DeviceInfoTask.this.item);
                            if (!FeatureFlags.onlineDeviceList && FeatureFlags.groupStatusFromDevice) {
                                if (DeviceInfoTask.this.item.devStatus.group == 0) {
                                    if (WAApplication.sInstance.isOffline) {
                                        DeviceInfoTask.this.item.pendSlave = "master";
                                    } else {
                                        if (DeviceInfoTask.this.item.IP.equals("10.10.10.254")) {
                                            DeviceInfoTask.this.item.pendSlave = "master";
                                        } else {
                                            DeviceInfoTask.this.item.pendSlave = "slave";
                                        }
                                    }
                                } else if (DeviceInfoTask.this.item.devStatus.group == 1) {
                                    DeviceInfoTask.this.item.pendSlave = "slave";
                                }
                            }
                            // The loaders that follow all run asynchronously and write into the
                            // item when their replies arrive, which can be after the item has been
                            // published below.
                            if (FeatureFlags.networkHealth) {
                                DeviceRegistryListener.this.loadNetworkHealth(DeviceInfoTask.this.item);
                            }
                            if (FeatureFlags.audioOutputMode) {
                                DeviceRegistryListener.this.loadAudioOutputMode(DeviceInfoTask.this.item);
                            }
                            // A BLE active status of "0" is switched on with a fire-and-forget
                            // request that carries no callback.
                            if (TextUtils.equals(DeviceInfoTask.this.item.devStatus.bleActiveStatus, "0")) {
                                DeviceSettingAction.requestWithCallback(DeviceInfoTask.this.item, "setBleActiveStatus:1", null);
                            }
                            DeviceRegistryListener.this.loadHwErrorInfo(DeviceInfoTask.this.item);
                            DeviceRegistryListener.this.loadDigitalInputSupport(DeviceInfoTask.this.item);
                            AudioInputHelper.getRenameModelInternal(DeviceInfoTask.this.item, true);
                            UsbClient.findUsbEntity(DeviceInfoTask.this.item, true);
                            AirplayHelper.logDeviceInfo(DeviceInfoTask.this.item);
                            AudioInputHelper.startLoadingSource(DeviceInfoTask.this.item);
                            AudioOutputHelper.loadOutputList(DeviceInfoTask.this.item);
                            DeviceRegistryListener.this.loadStaticIpConfig(DeviceInfoTask.this.item);
                            DeviceRegistryListener.this.loadOtaInfo(DeviceInfoTask.this.item);
                            final StringBuilder sb6 = new StringBuilder();
                            sb6.append("AudioCapbilityApi.support(devItem)=");
                            sb6.append(DeviceCapbilityApi.isDeviceSettingSupported(DeviceInfoTask.this.item));
                            Logger.info("Device-Setting", sb6.toString());
                            if (DeviceCapbilityApi.isDeviceSettingSupported(DeviceInfoTask.this.item)) {
                                DeviceRegistryListener.this.loadFeatureCapability(DeviceInfoTask.this.item);
                            }
                            if (FeatureFlags.persistentGroup) {
                                DeviceRegistryListener.this.refreshGroupState(DeviceInfoTask.this.item);
                            }
                            // An entry already in UpnpDeviceManager for this UDN gets the same
                            // property object, so both items share it.
                            final DeviceItem existingItem = UpnpDeviceManager.getInstance().findByUuid(DeviceInfoTask.this.item.uuid);
                            if (existingItem != null) {
                                existingItem.devStatus = property;
                            }
                            // If this device is the current device, its menu is rebuilt with the
                            // new status.
                            final DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                            if (currentDevice != null && currentDevice.uuid.equals(DeviceInfoTask.this.item.uuid)) {
                                MenuSlideManager.getInstance().reloadMenu(false);
                            }
                        }
                        // MultiType "1" takes the path that removes the UDN from the slave list,
                        // clears older duplicates and publishes the item before its slave list is
                        // read.
                        if (multiType.equals("1")) {
                            SlaveListDeviceManager.getInstance().removeDevice(DeviceInfoTask.this.item.uuid);
                            DeviceRegistryListener.this.removeDuplicateDevice(DeviceInfoTask.this.item);
                            DeviceRegistryListener.this.updateDlna(DeviceInfoTask.this.item);
                            // skipSlaveList starts as groupStatusFromDevice and is replaced by the
                            // MRM capability when that check is on. The online device list forces
                            // it to true and keeps the raw slave JSON on the item instead. For
                            // example, with groupStatusFromDevice off and mrmCapabilityCheck on,
                            // the list is parsed for a device that is not MRM-capable.
                            boolean skipSlaveList = FeatureFlags.groupStatusFromDevice;
                            if (FeatureFlags.mrmCapabilityCheck) {
                                skipSlaveList = MrmStatusHelper.INSTANCE.isMrmCapable(DeviceInfoTask.this.item);
                            }
                            if (map.containsKey("SlaveList")) {
                                final String slaveListJson = map.get("SlaveList").toString();
                                if (FeatureFlags.onlineDeviceList) {
                                    DeviceInfoTask.this.item.slaveListJson = slaveListJson;
                                    skipSlaveList = true;
                                }
                                if (!skipSlaveList) {
                                    try {
                                        final JSONObject jsonObject = new JSONObject(slaveListJson);
                                        int slaveCount;
                                        // A missing "slaves" count is treated as 0, and a count of
                                        // 0 or less skips the array even when it is present.
                                        if (jsonObject.has("slaves")) {
                                            slaveCount = jsonObject.getInt("slaves");
                                        } else {
                                            slaveCount = 0;
                                        }
                                        if (slaveCount > 0) {
                                            final JSONArray jsonArray = jsonObject.getJSONArray("slave_list");
                                            for (int i = 0; i < jsonArray.length(); ++i) {
                                                // Each slave gets the master as Router and
                                                // RouterAlias and joins the slave list at once. Its
                                                // status is fetched asynchronously and replaces
                                                // slave.devStatus when a non-null reply comes.
                                                final DeviceItem slave = DeviceItem.withJsonConvert(jsonArray.getJSONObject(i));
                                                slave.Router = DeviceInfoTask.this.item.uuid;
                                                DeviceCommands.requestSlaveInfo(DeviceInfoTask.this.item, slave, new NoOpCallback() {
                                                    @Override
                                                    public void onSuccess2(final Object o) {
                                                        if (o == null) {
                                                            return;
                                                        }
                                                        final HttpResult httpResult = (HttpResult) o;
                                                        final DeviceProperty slaveStatus = DeviceProperty.withJsonConvert(slave.devStatus, httpResult.url);
                                                        slave.devStatus = slaveStatus;
                                                    }

                                                    @Override
                                                    public void onError2(final Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                });
                                                slave.RouterAlias = DeviceInfoTask.this.item.Name;
                                                DeviceRegistryListener.this.addSlaveDevice(slave);
                                                // When online, the master's entry in
                                                // UpnpDeviceManager gets its own UDN as Router and
                                                // its name as RouterAlias; this is repeated for
                                                // every slave.
                                                if (WAApplication.sInstance.isOffline) {
                                                    continue;
                                                }
                                                final DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(DeviceInfoTask.this.item.uuid);
                                                if (masterItem == null) {
                                                    continue;
                                                }
                                                masterItem.Router = DeviceInfoTask.this.item.uuid;
                                                masterItem.RouterAlias = DeviceInfoTask.this.item.Name;
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // A JSON error ends the loop; slaves added before it stay
                                        // in the slave list.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } else if (multiType.equals("0")) {
                            // MultiType "0": offline, the item is published as it is. Online, it
                            // is given the first device in UpnpDeviceManager as Router, and it is
                            // published without setting a Router when that list is empty.
                            if (WAApplication.sInstance.isOffline) {
                                DeviceRegistryListener.this.updateDlna(DeviceInfoTask.this.item);
                            } else {
                                final List<DeviceItem> masterList = UpnpDeviceManager.getInstance().getDeviceItems();
                                if (masterList.size() > 0) {
                                    final DeviceItem master = masterList.get(0);
                                    DeviceInfoTask.this.item.Router = master.uuid;
                                    DeviceInfoTask.this.item.RouterAlias = master.Name;
                                    DeviceRegistryListener.this.updateDlna(DeviceInfoTask.this.item);
                                } else {
                                    DeviceRegistryListener.this.updateDlna(DeviceInfoTask.this.item);
                                }
                            }
                        }
                        // In online-list mode, the list is synced after each successful reply.
                        if (FeatureFlags.onlineDeviceList) {
                            OnlineDeviceListManager.getInstance().syncDeviceList();
                        }
                        // If the current device is the same unit according to UpnpUuidConverter,
                        // the fresh item replaces it, so later reads see the new status.
                        final DeviceItem currentDevice2 = WAApplication.sInstance.currentDevice;
                        if (currentDevice2 != null && UpnpUuidConverter.getInstance().isSameDevice(currentDevice2.uuid, DeviceInfoTask.this.item.uuid)) {
                            WAApplication.sInstance.currentDevice = DeviceInfoTask.this.item;
                        }
                        // A DeviceAddedEvent with this UUID is posted once, 10000 ms after each
                        // successful query.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new DeviceAddedEvent(DeviceInfoTask.this.item.uuid));
                            }
                        }, 10000L);
                        // Final publish steps for any reply that got this far, with or without a
                        // Status key. The alias entry is removed, the pending-scan flag cleared,
                        // and the item put into UpnpDeviceManager and announced on RxBus. Finally,
                        // active is reset to false.
                        UpnpDeviceManager.aliasMap.remove(DeviceInfoTask.this.item.uuid);
                        UpnpDeviceManager.pendingScan = false;
                        UpnpDeviceManager.getInstance().putDeviceItem(DeviceInfoTask.this.item);
                        RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.DEVICE_ADD, DeviceInfoTask.this.item));
                        DeviceStatusManager.setActive(DeviceInfoTask.this.item.uuid, false);
                    } else {
                        // Without a map or without MultiType, nothing is published and the task
                        // stays idle until something runs it again.
                        Logger.warn("UPnP", "UpnpRegistryListener:getControlDeviceInfo: data == null || no MultiType ");
                    }
                }

                // Exact match only, so " 0" or "00" is not treated as zero.
                private boolean string_equalsZero(final String value) {
                    return value.equals("0");
                }

                // Failure path of a query. A stopped task ignores it. Otherwise the app is told
                // the device changed, and failCount grows. When the errorDevices flag is on, the
                // first failure of a recorded UDN that is not in the slave list is registered as
                // an error device.
                @Override
                public void onFailure(final Throwable t) {
                    if (DeviceInfoTask.this.stopped) {
                        Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure but task is stop");
                        return;
                    }
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UpnpRegistryListener:getControlDeviceInfo: IP=");
                    sb.append(DeviceInfoTask.this.item.IP);
                    sb.append(": getControlDeviceInfo Fail ---- ");
                    sb.append(t);
                    Logger.warn("UPnP", sb.toString());
                    WAApplication.sInstance.notifyDeviceChanged(DeviceInfoTask.this.item.uuid);
                    ++DeviceInfoTask.this.failCount;
                    if (FeatureFlags.errorDevices && DeviceInfoTask.this.item != null && org.teleal.cling.protocol.UdnRecords.getInstance().getRecord(DeviceInfoTask.this.item.uuid) != null && DeviceInfoTask.this.failCount == 1
                            && !SlaveListDeviceManager.getInstance().containsDevice(DeviceInfoTask.this.item.uuid)) {
                        DeviceInfoTask.this.item.multicastFindSource = org.teleal.cling.protocol.UdnRecords.getInstance().getSource(DeviceInfoTask.this.item.uuid);
                        ErrorDeviceManager.getInstance().addDevice(DeviceInfoTask.this.item.uuid, DeviceInfoTask.this.item);
                    }
                    // A UDN found through the IP cache is not retried: its record is dropped and
                    // the task stopped.
                    if (TextUtils.equals(org.teleal.cling.protocol.UdnRecords.getInstance().getSource(DeviceInfoTask.this.item.uuid), "IP-Cache")) {
                        Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure ip cache get failed.");
                        org.teleal.cling.protocol.UdnRecords.getInstance().remove(DeviceInfoTask.this.item.uuid);
                        DeviceInfoTask.this.stop();
                        return;
                    }
                    // A UDP client thread is started toward the device's IP on each failure that
                    // gets past the IP-cache check.
                    new UdpClientThread(DeviceInfoTask.this.item.IP, 8822, "examplevendor").start();
                    // On the first failure, with online assist on, getStatusEx probes the device
                    // using the recorded security value.
                    if (FeatureFlags.onlineAssist) {
                        final org.teleal.cling.protocol.UdnRecords.Record udnInfo = org.teleal.cling.protocol.UdnRecords.getInstance().getRecord(DeviceInfoTask.this.item.uuid);
                        if (udnInfo != null && DeviceInfoTask.this.failCount == 1) {
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append("UpnpRegistryListener OnlineAssist getStatusEx UND : ");
                            sb2.append(udnInfo);
                            Logger.info("UPnP", sb2.toString());
                            DeviceRegistryListener.this.requestStatusEx(DeviceInfoTask.this.item.IP, udnInfo.getSecurity(), DeviceInfoTask.this.item.uuid);
                        }
                    }
                    final boolean appForeground = AppUtils.isAppForeground();
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("UpnpRegistryListener:getControlDeviceInfo: onFailure, appForeground:");
                    sb3.append(appForeground);
                    Logger.debug("UPnP", sb3.toString());
                    // In the background there is no retry: the record is dropped and the task
                    // stopped.
                    if (!appForeground) {
                        org.teleal.cling.protocol.UdnRecords.getInstance().remove(DeviceInfoTask.this.item.uuid);
                        DeviceInfoTask.this.stop();
                        return;
                    }
                    // exponential backoff: 1s, 2s, 4s, then 8s
                    int delay = 0;
                    if (DeviceInfoTask.this.retryCount >= 0) {
                        delay = (int) (1000.0 * Math.pow(2.0, DeviceInfoTask.this.retryCount));
                    }
                    if (DeviceInfoTask.this.retryCount < 3) {
                        ++DeviceInfoTask.this.retryCount;
                    }
                    // The sleep runs on the thread that delivered the failure callback, so that
                    // thread is held for the whole delay.
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ex2) {
                        ex2.printStackTrace();
                    }
                    // The retry runs only while the UDN record still exists, the item has an IP
                    // and the recorded location contains that IP. A device that moved to a new
                    // address or lost its record is not queried again, and inRetry is cleared.
                    final org.teleal.cling.protocol.UdnRecords.Record retryUdnInfo = org.teleal.cling.protocol.UdnRecords.getInstance().getRecord(DeviceInfoTask.this.item.uuid);
                    if (retryUdnInfo != null && !TextUtils.isEmpty(DeviceInfoTask.this.item.IP) && retryUdnInfo.getLocation().contains(DeviceInfoTask.this.item.IP)) {
                        DeviceInfoTask.this.inRetry = true;
                        queryControlInfo();
                    } else {
                        Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, udn = null");
                        DeviceInfoTask.this.inRetry = false;
                    }
                    // The code below runs after the retry request has been sent, because
                    // queryControlInfo only starts an asynchronous call.
                    boolean networkAvailable;
                    if (FeatureFlags.altNetworkCheck) {
                        networkAvailable = (NetworkUtils.isConnected() || WifiUtils.isWifiOrEthernetConnected());
                    } else {
                        networkAvailable = NetworkUtils.isConnected();
                    }
                    // Processing continues when the network is connected, or when apModeCheck is
                    // on and the phone is on the device hotspot with the local link ready;
                    // otherwise this failure ends here.
                    if (!networkAvailable && (!FeatureFlags.apModeCheck || !WifiUtils.isConnectedToDeviceHotspot() || !WifiUtils.isLocalLinkReady())) {
                        return;
                    }
                    final boolean reachable = OnlineAssist.ping(DeviceInfoTask.this.item.IP);
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append("UpnpRegistryListener:getControlDeviceInfo: onFailure, pingDevice: ");
                    sb4.append(reachable);
                    Logger.info("UPnP", sb4.toString());
                    // The ping result is stored through setUpgrading: true for a device that
                    // answers ping but not the query, false for an unreachable one.
                    DeviceStatusManager.instance.setUpgrading(DeviceInfoTask.this.item.uuid, reachable);
                    if (!reachable) {
                        return;
                    }
                    // The statistics report fires only on exactly the third failure since the last
                    // stop, with failType 0 for a "refused" message and 1 otherwise.
                    if (DeviceInfoTask.this.failCount == 3 && t != null) {
                        Logger.warn("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure \u5931\u8d25\u4e09\u6b21 ");
                        final String message = t.getMessage();
                        int failType;
                        if (message == null || !message.contains("refused")) {
                            failType = 1;
                        } else {
                            failType = 0;
                        }
                        StatisticReporter.getInstance().reportHttpRequest(DeviceInfoTask.this.item.uuid, failType, "getControlDeviceInfo", message);
                    }
                }
            });
        }

        /**
         * Marks the task stopped so that pending callbacks drop their results, and resets
         * failCount so the counted thresholds start over after a restart; retryCount is kept.
         */
        public void stop() {
            Logger.info("UPnP", "UpnpRegistryListenergetControlDeviceInfo:stop");
            this.inRetry = false;
            this.stopped = true;
            this.failCount = 0;
        }
    }

    /**
     * Returns the host of the device's descriptor URL, or null when the identity has no parsable
     * URL; updateDevice treats null like an empty IP and keeps the old address.
     */
    public String getIpFromDevice(RemoteDevice remoteDevice) {
        String ip = null;
        try {
            final String identity = remoteDevice.getIdentity().toString();
            ip = identity.substring(identity.indexOf(descriptorMarker) + descriptorMarker.length() + 1);
            ip = new URL(ip).getHost();
        } catch (Exception ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("UpnpRegistryListener:getIPFromDevice: Exception : ");
            sb.append(ex);
            Logger.debug("UPnP", sb.toString());
        }
        return ip;
    }

    /**
     * Fetches OTA info for devices whose ota_api_ver is at least "3.0", so "2.5" is skipped and
     * "3.1" is queried. An empty reply is ignored and "unknown command" is logged as a failure;
     * any other reply is parsed into updateDeviceOtaInfo.
     */
    private void loadOtaInfo(final DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        if (!new VersionComparator(deviceItem.devStatus.ota_api_ver).isAtLeast("3.0")) {
            return;
        }
        Logger.info("UI", deviceItem.IP + " getMvRemoteUpdateDeviceOtaInfo++");
        DeviceSettingAction.requestWithCallback(deviceItem, "getMvRemoteUpdateDeviceOtaInfo", new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(final String deviceOtaInfo) {
                if (TextUtils.isEmpty(deviceOtaInfo)) {
                    return;
                }
                if (deviceOtaInfo.equalsIgnoreCase("unknown command")) {
                    this.onFailure(new Exception("unknown command"));
                    return;
                }
                Logger.info("UI", deviceItem.IP + " getMvRemoteUpdateDeviceOtaInfo:success:" + deviceOtaInfo);
                deviceItem.updateDeviceOtaInfo = JsonParser.Companion.getInstance().fromJson(deviceOtaInfo, UpdateDeviceOtaInfo.class);
            }

            @Override
            public void onFailure(final Throwable t) {
                final StringBuilder sb = new StringBuilder();
                sb.append(deviceItem.IP);
                sb.append(" getMvRemoteUpdateDeviceOtaInfo:failed:");
                sb.append((t != null) ? t.getLocalizedMessage() : "");
                Logger.info("UI", sb.toString());
            }
        });
    }

    /**
     * Common removal path for Cling devices. Test builds may first post reboot and online-state
     * events. Then the UDN goes through handleDeviceOffline, and media servers are also taken out
     * of the NAS list. A null device is ignored.
     */
    public void handleDeviceRemoved(Device device) {
        if (device == null) {
            return;
        } else {
            final String udn = device.getIdentity().getUdn().toString();
            if (FeatureFlags.rebootUnitTest) {
                Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved: RebootUnitTest Device Removed");
                final String identity = device.getIdentity().toString();
                // Both test events carry the identity text, the UDN and status 5.
                final EventRebootMessage rebootMessage = new EventRebootMessage(identity, 5);
                rebootMessage.setUpnp_uuid(udn);
                EventBus.getDefault().post(rebootMessage);
            }
            if (FeatureFlags.onOffLineUnitTest) {
                Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved: OnOffLineUnitTest Device Removed");
                final EventDevOnlineMessage onlineMessage = new EventDevOnlineMessage();
                onlineMessage.setDevIP(device.getIdentity().toString());
                onlineMessage.setStatus(5);
                onlineMessage.setUuid(udn);
                EventBus.getDefault().post(onlineMessage);
            }
            // udn comes from device.getIdentity().getUdn() and must be present. The null check only guards the
            // offline step.
            if (udn != null) {
                this.handleDeviceOffline(udn);
            }
            // A missing type or type name skips only the NAS step; the offline cleanup has already
            // run.
            final DeviceType type = device.getType();
            if (type == null) {
                return;
            }
            final String typeName = type.toString();
            if (typeName == null) {
                return;
            }
            if (DeviceTypeUtil.isMediaServer(typeName)) {
                DeviceListManager.getInstance().removeNasDevice(device);
            }
        }
    }

    /** Drops a device the app knows is gone (lost, reset, updating) from every device list. */
    public void removeDevice(String udn) {
        // Unlike clearDevice, this neither removes nor stops the device's info task, so a later
        // successful reply can publish the device again.
        if (udn == null) {
            return;
        }
        handleDeviceOffline(udn);
    }

    /** Stops the device's info task, so its late answers are dropped, and removes the device. */
    public void clearDevice(String udn) {
        if (udn == null) {
            return;
        }
        DeviceInfoTask task;
        // The map step uses the same monitor as handleDeviceAdded and updateDevice. The task is
        // stopped, and the offline cleanup run, after the monitor is released.
        synchronized (this) {
            task = infoTasks.remove(udn);
        }
        if (task != null) {
            task.stop();
        }
        handleDeviceOffline(udn);
    }

    /** Reads a known device's player status again after one of its settings changed. */
    public void refreshDevice(String udn) {
        // Only devices present in UpnpDeviceManager are refreshed; an unknown UDN does nothing.
        DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(udn);
        if (deviceItem != null) {
            requestDeviceInfo(deviceItem);
        }
    }

    /**
     * Removes a UDN from the app in two phases under lock. The first phase always runs. A listed
     * device is taken out of UpnpDeviceManager; when it is the current device, or no device is
     * current, the current device is cleared and a "device losed" broadcast is sent. Then
     * DeviceStatusManager forgets the UDN. The second phase runs only while the UDN is still in
     * the UDN records and does the full cleanup.
     */
    public void handleDeviceOffline(String udn) {

        lock.lock();
        try {
        DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(udn);
        if (deviceItem != null) {
            boolean isCurrentDev = false;
            DeviceItem currentDeviceItem = WAApplication.sInstance.currentDevice;
            if (currentDeviceItem != null &&
                    UpnpUuidConverter.getInstance().isSameDevice(currentDeviceItem.uuid, udn)) {
                isCurrentDev = true;
            }

            // With no current device selected, the broadcast still goes out for every listed
            // device that goes offline.
            if (currentDeviceItem == null ||
                    isCurrentDev) {
                WAApplication.sInstance.currentDevice = null;
                WAApplication.sInstance.label = "";
                Intent intent = new Intent("device losed");
                WAApplication.sInstance.sendBroadcast(intent);
            }

            UpnpDeviceManager.getInstance().removeDeviceItemByUuid(udn);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("UpnpRegistryListener:deviceRemoved:deviceName=");
            stringBuilder.append(deviceItem.ssidName);
            stringBuilder.append(":device offline ++++");
            Logger.info("UPnP", stringBuilder.toString());
        }
        DeviceStatusManager.instance.removeDevice(udn);
        // The UDN records gate the second phase. That phase removes the record itself, so a second
        // call for the same UDN stops here after phase one.
        boolean isUDNDev = org.teleal.cling.protocol.UdnRecords.getInstance().contains(udn);
        if (!isUDNDev) {
            return;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("UpnpRegistryListener:deviceRemoved:existUDN=");
            sb.append(isUDNDev);
            sb.append(": exist in UDN");
            Logger.debug("UPnP", sb.toString());
            Device device = DeviceListManager.getInstance().findDeviceByUdn(udn);
            // Cling registry removal needs the device in DeviceListManager and an initialized
            // deviceManager.
            if (device != null &&
                    WAApplication.sInstance.deviceManager != null) {
                removeRegistryDevice(device);
            }

            DlnaServiceProviderPool.getInstance().removeProvider(udn);

            DeviceListManager.getInstance().removeUpnpDeviceByUdn(udn);

            org.teleal.cling.protocol.UdnRecords.getInstance().remove(udn);

            if (FeatureFlags.onlineDeviceList) {
                OnlineDeviceListManager.getInstance().removeDeviceItem(udn);
                OnlineDeviceListManager.getInstance().syncDeviceList();
            }
            // The device is removed from UpnpDeviceManager again after the records step, because
            // the first removal ran only if the device was listed at the start.
            UpnpDeviceManager.getInstance().removeDeviceItemByUuid(udn);

            // Slave-list entries are dropped only for A98 devices; all others stay in the slave
            // list.
            final DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(udn);
            if (slaveItem != null &&
                    slaveItem.devStatus.isA98()) {
                SlaveListDeviceManager.getInstance().removeDevice(udn);
            }

            RightFragObservable.getInstance().notifyChanged();

            // Posts a DeviceStatusEventMessage with event status 1 for this UDN on the EventBus.
            DeviceStatusEventMessage message = new DeviceStatusEventMessage();
            message.setUuid(udn);
            message.setEvent_dev_status(1);
            EventBus.getDefault().post(message);

            if (FeatureFlags.onlineAssist) {
                OnlineAssist.removeDevice(udn);
            }

            // Cache removal uses the status UUID of the item fetched at the start, so it happens
            // only if the device was listed then.
            if (deviceItem != null) {
                IPCacheUtil.INSTANCE.removeSaveDevice(deviceItem.devStatus.uuid);

                StringBuilder sb2 = new StringBuilder();
                sb2.append("UpnpRegistryListener:deviceRemoved:deviceName=");
                sb2.append(deviceItem.ssidName);
                sb2.append(":device offline ----");
                Logger.info("UPnP", sb2.toString());
            }

            if (FeatureFlags.offlineDevices) {
                if (deviceItem != null) {
                    OfflineDeviceManager.INSTANCE.updateDevice(deviceItem);
                }
            }

            return;
        }
        } finally {
            // The lock is released in finally, so both the early return for an unrecorded UDN and
            // any exception free it.
            lock.unlock();
        }
    }
}
