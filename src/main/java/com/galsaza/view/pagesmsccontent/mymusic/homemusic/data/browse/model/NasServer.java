/*
 * Represents one media library that the UI can browse: a discovered UPnP device with its content
 * directory service, the built-in USB library, or a shared Samba folder. The factories fill either
 * the device and service or the descriptive fields directly. Most getters then fill a still-empty
 * field from the device on first use and keep it. Identity is the uuid, so equals and hashCode
 * follow getUuid. Fields marked transient are skipped both by Java serialization and by Gson,
 * which writes the rest under their SerializedName keys in toString.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model;

import com.google.gson.annotations.SerializedName;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;
import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.galsaza.model.ContentItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasServerModels;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.UpnpDeviceUtils;

import appcore.CoreUtils;

import app.homemusic.UsbClient;

import app.nas.NasSourceUtil;

import java.io.IOException;
import java.io.Serializable;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceCustomAttribute;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class NasServer implements Serializable {
    /**
     * Lifetime in milliseconds added to the creation time; isExpired turns true once the clock
     * passes that point.
     */
    protected static final long DEFAULT_EXPIRES = 3000;
    /**
     * Fixed 8-character marker that uuidFromDevice writes over the end of a uuid.
     */
    private static final String MAGIC_AMP_NAS_UUID = "6C696E6B";
    private static final int MAGIC_LENGTH = MAGIC_AMP_NAS_UUID.length();
    /**
     * Shared by every instance; getPortalName returns it whatever kind of server this is.
     */
    private static final String PORTAL_NAME = IndexClient.IndexStrings.usbLibraryTitle;
    @SerializedName("avatarUrl")
    private String mAvatarUrl;
    @SerializedName("descriptionUrl")
    private String mDescriptionUrl;

    @SerializedName("friendlyName")
    private String mFriendlyName;
    @SerializedName("hostPort")
    private HostPort mHostPort;
    @SerializedName("modelName")
    private String mModelName;
    /**
     * Null means not yet computed. supportIndex and supportSearch fill these once and reuse them,
     * while the USB and Samba factories preset them.
     */
    private transient Boolean mSupportIndex;
    private transient Boolean mSupportSearch;
    @SerializedName("uuid")
    private String mUuid;
    /**
     * Null for servers built by createForUsb and createForSamba, so the lazy getters rely on the
     * fields those factories set.
     */
    private final transient Device device;
    private final transient Service service;
    /**
     * Final but transient, so a Java-deserialized copy holds 0 here, which isExpired reports as
     * expired.
     */
    private final transient long expiryTimeMills;

    protected NasServer(Device device, Service service) {
        this.device = device;
        this.service = service;
        this.expiryTimeMills = System.currentTimeMillis() + DEFAULT_EXPIRES;
    }

    public static NasServer create(Device device) throws IOException {
        // A null device, or a device without a content directory service, stops creation here
        // instead of yielding a half-built server.
        device = ObjectUtils.requireNonNull(device, "device can't be null");
        Service service = ObjectUtils.requireNonNull(UpnpDeviceUtils.getContentDirectoryService(device), "service can't be null");
        return new NasServer(device, service);
    }

    public static NasServer createForUsb(DeviceItem usbDevice) {
        // There is no device or service, so every field the getters would otherwise read from a
        // device is set below.
        NasServer library = new NasServer(null, null);
        library.mUuid = uuidFromDevice(usbDevice);
        library.mFriendlyName = UsbClient.getLibraryTitle();
        library.mModelName = NasServerModels.builtInModelNames.get(0);
        library.mDescriptionUrl = UsbClient.buildRootDescUrl(usbDevice);
        // Host and port are parsed from the description URL assigned just above, so this must
        // follow that assignment.
        library.setHostPort(HostPort.parse(library.mDescriptionUrl));

        // Fixed flags: the USB library is indexed but never searched, so supportSearch never
        // reaches its device lookup.
        library.mSupportSearch = false;
        library.mSupportIndex = true;
        return library;
    }

    /**
     * A shared folder (SMB) as a server with no UPnP device: it neither searches nor indexes.
     */
    public static NasServer createForSamba(String uuid, String name) {
        NasServer folder = new NasServer(null, null);
        folder.mUuid = uuid;
        folder.mFriendlyName = name;
        folder.mModelName = "Samba";
        folder.mSupportSearch = false;
        folder.mSupportIndex = false;
        return folder;
    }

    /**
     * Returns null in place of an IOException from create, so callers must check for null.
     */
    public static NasServer createOrNull(Device device) {
        try {
            return create(device);
        } catch (IOException e) {
            return null;
        }
    }

    public static String uuidFromDevice(DeviceItem device) {
        // A null item gives the empty uuid rather than an error.
        return device == null ? "" : uuidFromDevice(device.uuid);
    }

    // Replaces the tail of the uuid with the NAS marker; empty for uuids too short to carry it.
    public static String uuidFromDevice(String uuid) {
        // Example: a 12-character uuid keeps its first 4 characters and gains the 8-character
        // marker. A null or empty uuid, or one of 8 characters or fewer, gives "".
        if (CoreUtils.isNullOrEmptyObject(uuid) || uuid.length() <= MAGIC_LENGTH) {
            return "";
        }
        return uuid.substring(0, uuid.length() - MAGIC_LENGTH)
                .concat(MAGIC_AMP_NAS_UUID);
    }

    @Override
    public boolean equals(Object o) {
        // Tested before identity, so a null argument returns false here.
        if (!(o instanceof NasServer)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Servers are equal when isEqualText holds for their uuids, whatever their device or kind;
        // hashCode uses the same uuid and gives 0 for null.
        return CoreUtils.isEqualText(this.getUuid(), ((NasServer) o).getUuid());
    }

    @Override
    public int hashCode() {
        final String uuid = getUuid();
        return uuid == null ? 0 : uuid.hashCode();
    }

    public String getAvatarUrl() {
        // Computed once, as the device icon URL resolved against this server's host and port;
        // setAvatarUrl can preset or replace it.
        if (mAvatarUrl == null) {
            mAvatarUrl = getHostPort().resolveUrl(UpnpDeviceUtils.getIconUrl(device));
        }
        return mAvatarUrl;
    }

    public String getDescriptionUrl() {
        // A null or empty value is refilled from the device on each call until one is found; the
        // friendly name, model name and uuid getters below follow the same pattern.
        if (CoreUtils.isNullOrEmptyObject(mDescriptionUrl)) {
            mDescriptionUrl = UpnpDeviceUtils.getDescriptorUrlString(device);
        }
        return mDescriptionUrl;
    }

    public Device getDevice() {
        return device;
    }

    public long getExpiryTimeMills() {
        return expiryTimeMills;
    }

    public String getFriendlyName() {
        if (CoreUtils.isNullOrEmptyObject(mFriendlyName)) {
            mFriendlyName = UpnpDeviceUtils.getFriendlyName(device);
        }
        return mFriendlyName;
    }

    public HostPort getHostPort() {
        // Without a device the field stays as setHostPort left it, so a Samba server returns null
        // here.
        if (mHostPort == null && device != null) {
            mHostPort = UpnpDeviceUtils.getHostPort(device);
        }
        return mHostPort;
    }

    public String getModelName() {
        if (CoreUtils.isNullOrEmptyObject(mModelName)) {
            mModelName = UpnpDeviceUtils.getModelName(device);
        }
        return mModelName;
    }

    public String getPortalName() {
        return PORTAL_NAME;
    }

    public Service getService() {
        return service;
    }

    public String getUuid() {
        if (CoreUtils.isNullOrEmptyObject(mUuid)) {
            mUuid = UpnpDeviceUtils.getUdn(device);
        }
        return mUuid;
    }

    public boolean isAmp() {
        return NasServerModels.isAmpModel(getModelName());
    }

    public boolean isExpired() {
        // Zero or a negative expiry counts as expired at once.
        return expiryTimeMills <= 0 || System.currentTimeMillis() > expiryTimeMills;
    }

    public void setAvatarUrl(String url) {
        mAvatarUrl = url;
    }

    public NasServer setHostPort(HostPort hostPort) {
        mHostPort = hostPort;
        return this;
    }

    /**
     * Folder browsing is offered only to servers whose model isAmp recognizes.
     */
    public boolean supportFolder() {
        return isAmp();
    }

    public boolean supportIndex() {
        if (mSupportIndex == null) {
            final String modelName = getModelName();
            // Decided by model name alone and cached; the USB and Samba factories preset it, so
            // this branch does not run for them.
            mSupportIndex = NasServerModels.mediaServerNames.contains(modelName);
        }
        return mSupportIndex;
    }

    public boolean supportSearch() {
        if (mSupportSearch == null) {
            final String modelName = getModelName();
            // Models in the media center list never search. Other models follow the bSupportSearch
            // flag of the device's custom attribute, which is false when the attribute is missing.
            if (NasServerModels.mediaCenterNames.contains(modelName)) {
                mSupportSearch = false;
            } else {
                final DeviceCustomAttribute customAttribute = device.customAttribute;
                mSupportSearch = customAttribute != null && customAttribute.bSupportSearch;
            }
        }
        return mSupportSearch;
    }

    public ContainerItem toContainerItem() {
        ContainerItem containerItem = new ContainerItem();
        containerItem.setParent(null);
        // Root container with id "0" and no parent, titled with the friendly name read from the
        // device on this call rather than from the cached field.
        containerItem.setId("0");
        containerItem.setTitle(UpnpDeviceUtils.getFriendlyName(device));
        containerItem.setItemType(NasSourceUtil.getItemType(null));
        containerItem.setDeviceUuid(getUuid());
        return containerItem;
    }

    public ContentItem toContentItem() {
        return toContainerItem().toContent(service);
    }

    public SourceItemBase toSourceItemBase() {
        return toSourceItemBase("UPnPServer");
    }

    @Override
    public String toString() {
        // These calls run for their side effect: each lazy getter fills its field, so Gson writes
        // the filled values. Device, service and the support flags are transient and are left out.
        getUuid();
        getFriendlyName();
        getModelName();
        getDescriptionUrl();
        getHostPort();
        return GsonUtil.toJson(this);
    }

    public String updateHostPort(String text) {
        // The text is returned unchanged when there is no host port, the text is empty, or it
        // already points at this server's host and port. Otherwise its host and port are replaced
        // by this server's.
        if (getHostPort() != null && CoreUtils.isNotEmptyObject(text)) {
            if (!getHostPort().equals(HostPort.parse(text))) {
                return getHostPort().replaceHostPort(text);
            }
        }
        return text;
    }

    public SourceItemBase toSourceItemBase(String sourceName) {
        // A null or empty name falls back to "UPnPServer", the same value that toSourceItemBase()
        // passes.
        if (CoreUtils.isNullOrEmptyObject(sourceName))
            sourceName = "UPnPServer";
        final SourceItemBase base = new SourceItemBase();
        base.Name = getFriendlyName();
        base.modelName = getModelName();
        base.Source = sourceName;
        // Search URL and user id are left empty, and the source is never marked as radio.
        base.SearchUrl = "";
        base.isRadio = false;
        base.userID = "";
        return base;
    }
}
