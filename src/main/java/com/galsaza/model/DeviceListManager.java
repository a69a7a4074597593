/*
 * Keeps the app's two device lists, plain UPnP devices and NAS media servers, as ArrayAdapters in
 * one process-wide singleton so list views can bind to them directly. init builds both adapters
 * and must run before any add, remove, find or count call, since those methods use the adapters
 * without creating them. Every NAS add, clear or removal also updates NasServerRepository and
 * tells MenuSlideManager, so the cached server list and the menu follow the adapter. Each NAS add
 * also runs a search-capability check that fills the device's custom attribute. Methods that
 * change a list take the shared ReentrantLock, and several are also synchronized on the instance.
 */
package com.galsaza.model;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import appcore.CoreUtils;
import org.teleal.cling.model.action.ActionInvocation;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository;
import logging.Logger;
import upnp.UpnpUuidConverter;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceCustomAttribute;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.contentdirectory.GetSearchCapabilities;

/**
 * device list manager
 * - always use {@link DeviceListManager#lock} to update device list.
 */
public class DeviceListManager {

    /**
     * Created eagerly when the class loads; the private constructor means this is the only
     * instance.
     */
    private static DeviceListManager instance = new DeviceListManager();

    /**
     * Currently selected device
     */
    public Device selectedDevice;
    public String selectedDeviceId;
    /**
     * Starts at -1; init clears selectedDevice and selectedDeviceId but leaves this value as it
     * is.
     */
    public int selectedIndex = -1;
    public int statusIdle = 0;
    public int statusBusy = 1;

    /**
     * upnp device list
     */
    private ArrayAdapter<Device> upnpDeviceAdapter;
    /**
     * nas device list
     */
    private ArrayAdapter<Device> nasDeviceAdapter;

    /**
     * Package-private lock shared by every method that reads or changes the adapters.
     */
    ReentrantLock lock = new ReentrantLock();

    private DeviceListManager() {

    }

    public static DeviceListManager getInstance() {
        return instance;
    }

    /**
     * Sets search flags on dev.customAttribute. A null dev returns at once. A device without a ContentDirectory
     * service, or a null upnpService, returns with dev.customAttribute created but its flags untouched. A
     * service without a Search action is marked not searchable. Only a "Serviio Media Server" that
     * offers GetSearchCapabilities is asked asynchronously. Every other device is marked
     * searchable.
     */
    private synchronized void checkSearchSupport(final Device dev) {
        if (null == dev) {
            return;
        }
        String devModel = "";
        DeviceDetails deviceDetails = dev.getDetails();
        if (null != deviceDetails) {
            ModelDetails modelDetails = deviceDetails.getModelDetails();
            if (null != modelDetails) {
                devModel = modelDetails.getModelName();
            }
        }
        // Created before the early returns below, so dev.customAttribute is non-null after any call with a
        // non-null dev.
        if (null == dev.customAttribute) {
            dev.customAttribute = new DeviceCustomAttribute();
        }

        // Search support is judged only from the actions of this ContentDirectory service; other
        // services on the device are not consulted.
        Service contentService = dev.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));

        if (null == contentService) {
            return;
        }
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (null == upnpService) {
            return;
        }
        if (null == contentService.getAction("Search")) {
            dev.customAttribute.bRemoteService = true;
            dev.customAttribute.bSupportSearch = false;
            return;
        }
        // TextUtils.equals is null-safe, so a device whose model name is null or was never read
        // simply fails the model test and falls to the else branch.
        if (null != contentService.getAction("GetSearchCapabilities") && TextUtils.equals(devModel, "Serviio Media Server")) {
            // A final copy lets the anonymous callback capture the model name, because devModel is
            // reassigned above and so is not effectively final.
            final String tmodel = devModel;
            // execute returns before any reply, so until failure or received runs the flags keep
            // whatever values they held before this call.
            upnpService.getControlPoint().execute(new GetSearchCapabilities(contentService) {
                @Override
                protected void failure(ActionInvocation acin, UpnpResponse uresp) {
                    super.failure(acin, uresp);
                    Logger.log("UPNP-SEARCH", tmodel + " GetSearchCapabilities:failure:" + (null == uresp ? "" : uresp.toString()));
                    // dev is a final, non-null capture, but customAttribute is a public field and
                    // is checked again because the reply comes after this method has returned.
                    if (null != dev && null != dev.customAttribute) {
                        dev.customAttribute.bRemoteService = true;
                        dev.customAttribute.bSupportSearch = false;
                    }
                }

                @Override
                public void received(String supportTypes) {
                    if (null != dev && null != dev.customAttribute) {
                        dev.customAttribute.bRemoteService = true;
                        // Any non-empty capability string counts as searchable; both null and ""
                        // mark the device as not searchable.
                        if (null != supportTypes && supportTypes.length() > 0) {
                            dev.customAttribute.bSupportSearch = true;
                        } else {
                            dev.customAttribute.bSupportSearch = false;
                        }
                    }
                }
            });

        } else {
            dev.customAttribute.bRemoteService = true;
            dev.customAttribute.bSupportSearch = true;
        }
    }

    public synchronized void addOrUpdateUpnpDevice(final Device upnpDevice) {
        lock.lock();
        try {
            // upnp Device
            final int findPos = upnpDeviceAdapter.getPosition(upnpDevice);
            if (findPos >= 0) {
                upnpDeviceAdapter.remove(upnpDevice);
                upnpDeviceAdapter.insert(upnpDevice, findPos);
            } else {
                upnpDeviceAdapter.add(upnpDevice);
            }
            upnpDeviceAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Add Nas Device:
     * 1. cache in NasServerRepository
     * 2. add to nasDeviceAdapter
     * 3. notify the changes of nasDeviceAdapter
     *
     * @param nasDevice：nas device cannot be NULL!!!
     */
    public synchronized void addOrUpdateNasDevice(final Device nasDevice) {
        lock.lock();
        try {
            // cache nas data
            NasServerRepository.getInstance().put(nasDevice);

            // nas Device
            final int findPos = findNasIndex(nasDevice);
            if (findPos >= 0) {
                // Removes the stored object fetched by index, not nasDevice, because the stored
                // object may not be equal to the new one even when their UDNs match.
                nasDeviceAdapter.remove(nasDeviceAdapter.getItem(findPos));
                nasDeviceAdapter.insert(nasDevice, findPos);
            } else {
                nasDeviceAdapter.add(nasDevice);
            }
            // Search flags are set only on the NAS path. If the check needs a network reply, the
            // flags are still pending when the notifications below go out.
            checkSearchSupport(nasDevice);
            MenuSlideManager.getInstance().notifyMdsChanged();
            nasDeviceAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }

    }

    public void clearUpnpDevices() {
        lock.lock();
        try {
            // ArrayAdapter.clear notifies bound views itself while the adapter's notify-on-change
            // setting is on, which is its default.
            upnpDeviceAdapter.clear();
        } finally {
            lock.unlock();
        }
    }

    public void clearNasDevices() {
        lock.lock();
        try {
            nasDeviceAdapter.clear();
            // empty nas repository
            NasServerRepository.getInstance().clear();
            MenuSlideManager.getInstance().notifyMdsChanged();
            nasDeviceAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Find Device by udn
     */
    public Device findDeviceByUdn(final String udn) {
        // An empty or null UDN returns null before the lock is taken.
        if (StringUtils2.isEmpty(udn)) {
            return null;
        }

        lock.lock();
        // This early exit unlocks by hand because it sits before the try/finally. Any other exit
        // added above the try must do the same.
        if (upnpDeviceAdapter == null || upnpDeviceAdapter.getCount() == 0) {
            lock.unlock();
            return null;
        }
        try {
            Device foundDevice = null;
            int total = upnpDeviceAdapter.getCount();
            Device upnpDevice = null;
            String upnpDeviceUdn = null;
            for (int i = 0; i < total; i++) {
                upnpDevice = upnpDeviceAdapter.getItem(i);
                if (upnpDevice == null || upnpDevice.getIdentity() == null) {
                    continue;
                }
                upnpDeviceUdn = upnpDevice.getIdentity().getUdn().toString();
                // Matching follows UpnpUuidConverter.isSameUdn rather than the exact string
                // equality used in removeUpnpDeviceByUdn. The first match in adapter order is
                // returned, or null if none matches.
                boolean isGot = UpnpUuidConverter.getInstance().isSameUdn(upnpDeviceUdn, udn);
                if (isGot) {
                    foundDevice = upnpDevice;
                    break;
                }
            }
            return foundDevice;
        } finally {
            lock.unlock();
        }
    }

    public int getNasDeviceCount() {
        lock.lock();
        try {
            return nasDeviceAdapter.getCount();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the live adapter, not a copy, so later changes reach any view bound to it. The lock
     * covers only the read of the field.
     */
    public ArrayAdapter<Device> getNasDeviceAdapter() {
        lock.lock();
        try {
            return nasDeviceAdapter;
        } finally {
            lock.unlock();
        }

    }

    public String getDeviceUdn(Device device) {
        // Only a RemoteDevice yields a UDN. A null device, any other Device type, or a missing
        // identity or UDN all give "", which findNasIndex treats as no match.
        if (!(device instanceof RemoteDevice)) {
            return "";
        }
        RemoteDevice rmDev = (RemoteDevice) device;
        if (rmDev.getIdentity() != null && rmDev.getIdentity().getUdn() != null) {
            return rmDev.getIdentity().getUdn().toString();
        }
        return "";
    }

    /**
     * Remove device by UDN
     */
    public Device removeUpnpDeviceByUdn(String udn) {
        lock.lock();
        try {
            Device deviceToRemove = null;
            for (int i = 0; i < upnpDeviceAdapter.getCount(); i++) {
                Device device = upnpDeviceAdapter.getItem(i);
                // Compares with exact String.equals, so a null udn matches nothing. Only the first
                // match is removed, and the removed device is returned, or null when nothing
                // matched.
                String deviceUdn = device.getIdentity().getUdn().toString();
                if (deviceUdn != null && deviceUdn.equals(udn)) {
                    deviceToRemove = device;
                    break;
                }
            }

            if (deviceToRemove != null) {
                upnpDeviceAdapter.remove(deviceToRemove);
            }
            return deviceToRemove;
        } finally {
            lock.unlock();
        }
    }

    public synchronized void removeNasDevice(Device device) {
        lock.lock();
        try {
            // remove device in cache
            NasServerRepository.getInstance().removeByDevice(device);
            final int findPos = nasDeviceAdapter.getPosition(device);
            if (findPos >= 0) {
                nasDeviceAdapter.remove(device);
            }
            MenuSlideManager.getInstance().notifyMdsChanged();
            nasDeviceAdapter.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 寻找nas的索引位置, 判断变换后的devce 是否位于 nas devce Adapter中
     */
    private synchronized int findNasIndex(Device nasDevice) {
        // Returns the first index whose stored device has the same UDN as nasDevice, or -1 for an
        // empty list or a device with no UDN. For example, stored UDNs [a, b] and a new device
        // with UDN b give 1.
        if (nasDeviceAdapter.getCount() == 0) {
            return -1;
        }

        String udn = getDeviceUdn(nasDevice);
        if (CoreUtils.isNullOrEmptyObject(udn)) {
            return -1;
        }

        int size = nasDeviceAdapter.getCount();
        for (int i = 0; i < size; i++) {
            Device dev = nasDeviceAdapter.getItem(i);
            String nasUdn = getDeviceUdn(dev);
            if (udn.equals(nasUdn)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates the device adapters and clears the selection.
     */
    public void init(Application thisContext) {
        // Replaces both adapters, so devices listed before are dropped and views still bound to
        // the old adapters stop receiving updates. The NAS repository is not cleared here.
        lock.lock();
        try {
            upnpDeviceAdapter = new ArrayAdapter<Device>(thisContext,
                    android.R.layout.simple_list_item_1);
            nasDeviceAdapter = new ArrayAdapter<Device>(thisContext,
                    android.R.layout.simple_list_item_1);

            selectedDevice = null;
            selectedDeviceId = null;
        } finally {
            lock.unlock();
        }
    }

}
