package com.galsaza.model.rightfrag_obervable;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

import java.util.Observable;

/**
 * Tells the device list page (and the other observers) that devices were found, lost or changed.
 * Each call hands the observers a MessageMenuRightFragObject with the kind of update and its
 * payload. Observers are called on the calling thread.
 */
public class RightFragObservable extends Observable {

    private static final RightFragObservable INSTANCE = new RightFragObservable();

    private RightFragObservable() {
    }

    public static RightFragObservable getInstance() {
        return INSTANCE;
    }

    /** setChanged and notifyObservers as one step, so concurrent senders don't lose a message. */
    private synchronized void send(RightFragMessageType type, Object message) {
        setChanged();
        notifyObservers(new MessageMenuRightFragObject(type, message));
    }

    // --- the device list as a whole: the page rebuilds it ---

    public void notifyDeviceAdded() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    public void notifyDeviceRemoved() {
        send(RightFragMessageType.DEVICE_REMOVED, null);
    }

    /** A device went away (released, or its slave entry dropped). */
    public void notifyChanged() {
        send(RightFragMessageType.DEVICE_REMOVED, null);
    }

    public void notifyDeviceListChanged() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    public void notifyDevicesChanged() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    /** After a group change or a new device set-up. */
    public void notifyUpdate() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    /** After a group change timed out. */
    public void notifyReset() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    public void notifyRefresh() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    public void refresh() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    /** Without a payload an Observable tells nothing; here it asks for a list rebuild. */
    @Override
    public void notifyObservers() {
        send(RightFragMessageType.DEVICE_ADDED, null);
    }

    /** Drops a pending change mark. */
    public void clear() {
        clearChanged();
    }

    /** A device left the error/offline device list. */
    public void remove(String uuid) {
        send(RightFragMessageType.ERROR_DEVICE_REMOVED, uuid);
    }

    // --- one device ---

    /** A device's state changed: its row is redrawn, or all rows when device is null. */
    public void notifyChanged(DeviceItem device) {
        send(RightFragMessageType.DEVICE_UPDATE_STATUS, device);
    }

    /** A device's state changed (all rows are redrawn). */
    public void notifyDeviceChanged(String uuid) {
        send(RightFragMessageType.DEVICE_UPDATE_STATUS, uuid);
    }

    public void updateStatus(MessageDataItem item) {
        send(RightFragMessageType.DEVICE_UPDATE_STATUS, item);
    }

    /** A slave joined the device's group (also: a master's mask changed). */
    public void addItem(MessageDataItem item) {
        send(RightFragMessageType.SLAVE_ADDED, item);
    }

    public void removeItem(MessageDataItem item) {
        send(RightFragMessageType.SLAVE_REMOVED, item);
    }

    /** item.obj = the new volume (Integer). */
    public void updateVolume(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_VOLUME, item);
    }

    public void updateGroupVolume(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_GROUP_VOLUME, item);
    }

    public void updateChannel(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_CHANNEL, item);
    }

    public void updateVersion(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_VERSION, item);
    }

    public void updateAlbumInfo(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALBUM_INFO, item);
    }

    public void updateCover(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALBUM_INFO, item);
    }

    /** A slave's row is redrawn completely. */
    public void updateSlave(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALL, item);
    }

    /** A repair state of an error device (item.obj = "start", "success" or "failed"). */
    public void notifyMessage(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALL, item);
    }

    /** The device's login state (e.g. Alexa) changed. */
    public void publish(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALL, item);
    }

    /** Another panel changed the device (e.g. its volume): its row is redrawn. */
    public void postMessage(MessageDataItem item) {
        send(RightFragMessageType.UPDATE_ALL, item);
    }

    /**
     * The device has a firmware update: observers get the DeviceItem itself (the music page opens
     * the upgrade screen for it). Nothing is sent for a device no longer in the list.
     */
    public void updateFirmware(MessageDataItem item) {
        if (item == null) {
            return;
        }
        DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(item.strDevUUID);
        if (device != null) {
            send(RightFragMessageType.UPDATE_FIRMWARE, device);
        }
    }
}
