package com.galsaza.model;

import android.text.TextUtils;

import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStateV2;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.view.pagesdevconfig.UpdateInfo;
import com.galsaza.view.pagesmsccontent.remote.RemoteBleHIDStatus;
import com.zentalia.lpmdpkit.bean.StreamServicesCapability;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One speaker as the app knows it: where it is (IP, UPnP uuid), its name and role in a multiroom
 * group (pendSlave "master"/"slave", Router = the master's uuid), the parsed status (devStatus,
 * from getStatusEx), the playback state (devInfoExt) and a few per-device caches.
 */
public class DeviceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String IP = "";
    /** UPnP UDN, e.g. "uuid:FF31F09E-...". */
    public String uuid = "";
    public String Name = "";
    public String ssidName = "";
    public String project = "";
    public String groupName = "";
    /** Firmware version as reported in a master's slave list. */
    public String Version = "";

    /** "master" or "slave". */
    public String pendSlave = "master";
    /** "mask" or "unmask" (a slave hidden from the device list is masked). */
    public String pendMask = "unmask";
    /** uuid of the master this device plays with, "" when none. */
    public String Router = "";
    /** Name of the master this device plays with. */
    public String RouterAlias = "";
    /** The master's raw "SlaveList" JSON, kept when the online device list is used. */
    public String slaveListJson = "";

    public DeviceProperty devStatus = new DeviceProperty();
    public DeviceInfoExt devInfoExt = new DeviceInfoExt();
    /** The raw status JSON (getStatusEx) as a key/value map; read by getStatus/getStatusAsString. */
    public Map<String, Object> devStatusKv;

    /** Found by SSDP (UPnP search answer). */
    public boolean bSSDPOnline = false;
    public boolean bOfflineDevice = false;
    public boolean bOnlineDevice = true;
    public boolean bAlexaLogin = false;
    public boolean checkAccessPin = false;
    public boolean isOutdoorDevice = false;
    public boolean isFixing = false;
    public boolean needLoading = false;
    /** 1 while a slave-list refresh has not seen this slave again. */
    public int needremoved = 0;
    /** 0 = not repaired / idle, 1 = repair done. */
    public int repairStatus = 0;
    /** 1 when the speaker's volume is fixed (controlled by the connected amplifier). */
    public int volum_control = 0;
    /** Last bass/treble (MCU+PAS) level set on this device. */
    public int mValue = 0;

    public boolean usbMode = false;
    public boolean tfMode = false;
    /** Last MCU answer for the USB disk ("AXX+USB+001" = present). */
    public String usbResult = "";
    /** Last MCU answer for the TF card ("AXX+MMC+001" = present). */
    public String tfResult = "";

    /** How the device was found ("IP-Cache", "SSDP", ...). */
    public String multicastFindSource = "";
    public String casecode = "";
    public String serialNum = "";
    /** In the error device list: -1 = not checked, 1 = first device on another network, 2 = a later one. */
    public int otherNetwork = -1;

    public HwErrorInfo hwErrorInfo = new HwErrorInfo();
    public UpdateDeviceOtaInfo updateDeviceOtaInfo;
    public JalsaLinUserInfo jalsaLinUserInfo;
    public StreamServicesCapability servicesCapability;
    /** The cloud's view of this device (error device list), replaced by each cloud query. */
    public CloudDeviceStates cloudDeviceStates = new CloudDeviceStates();
    public CloudDeviceStateV2 cloudDeviceStateV2 = new CloudDeviceStateV2();
    /** Firmware update state shown in the upgrade list. */
    public UpdateInfo updateInfo = new UpdateInfo();
    /** Last status of the BLE remote control paired with this speaker, null until queried. */
    public RemoteBleHIDStatus remoteBleHIDStatus;

    /** Radio.net play log state of the station playing on this device. */
    public String radiodePlayingInfo = "";
    public boolean radiodeStartToPlay_PlaylogSent = false;
    public boolean Radiode_Played = false;
    public int reconnect = 0;
    public String streamid = "";
    public String streamTitle = "";
    public String streamPlayUri = "";
    public long Radiode_Latest_Stream_PushTime = 0;

    /** Per-device cache of parsed answers, one object per class (audio input/output lists, ...). */
    private transient Map<Class<?>, Object> infos;

    public DeviceItem() {
    }

    /**
     * Builds a slave from one entry of a master's "slave_list" (getSlaveList / getStatusEx
     * "SlaveList"): name, uuid, ip, version, ssid, mask, volume, channel, mute.
     */
    public static DeviceItem withJsonConvert(JSONObject json) {
        DeviceItem item = new DeviceItem();
        if (json == null) {
            return item;
        }
        item.pendSlave = "slave";
        item.IP = json.optString("ip", "");
        item.uuid = json.optString("uuid", "");
        item.Name = json.optString("name", "");
        item.Version = json.optString("version", "");
        item.ssidName = json.optString("ssid", "");
        // only an explicit "0" means unmasked
        item.pendMask = "0".equals(json.optString("mask", "")) ? "unmask" : "mask";
        item.devStatus.uuid = item.uuid;
        item.devStatus.DeviceName = item.Name;
        item.devStatus.firmware = item.Version;
        item.devInfoExt.setDeviceUUID(item.uuid);
        item.devInfoExt.setDlnaChannel(json.optInt("channel", 0));
        item.devInfoExt.setDlnaCurrentVolume(json.optInt("volume", 0));
        item.devInfoExt.setDlnaDesireMute(json.optString("mute", "0"));
        return item;
    }

    public StreamServicesCapability getServicesCapability() {
        return servicesCapability;
    }

    public void setServicesCapability(StreamServicesCapability servicesCapability) {
        this.servicesCapability = servicesCapability;
    }

    /** The name shown for the speaker: its own name, else its SSID; never null. */
    public String getSpeakerName() {
        if (!TextUtils.isEmpty(Name)) {
            return Name;
        }
        if (devStatus != null && !TextUtils.isEmpty(devStatus.DeviceName)) {
            return devStatus.DeviceName;
        }
        return ssidName == null ? "" : ssidName;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public String firmwareVersion() {
        if (devStatus != null && !TextUtils.isEmpty(devStatus.firmware)) {
            return devStatus.firmware;
        }
        return Version == null ? "" : Version;
    }

    /** uuid without its "uuid:" prefix. */
    public String shortUuid() {
        if (uuid == null) {
            return "";
        }
        return uuid.regionMatches(true, 0, "uuid:", 0, 5) ? uuid.substring(5) : uuid;
    }

    /** A status value as text, "" when the status lacks the key. */
    public String getStatusAsString(String key) {
        Object value = devStatusKv == null ? null : devStatusKv.get(key);
        return value == null ? "" : value.toString();
    }

    /** A numeric status value, defValue when missing or not a number. */
    public int getStatus(String key, int defValue) {
        Object value = devStatusKv == null ? null : devStatusKv.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    /**
     * True when the status reports a version for key (e.g. "audioOutputModeVer") that is at
     * least minVersion (dot-separated numbers).
     */
    public boolean supportVersion(String key, String minVersion) {
        String version = getStatusAsString(key);
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        return compareVersions(version, minVersion) >= 0;
    }

    public static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? leadingNumber(pa[i]) : 0;
            long vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Long.parseLong(part.substring(0, end));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getInfo(Class<T> type) {
        return infos == null ? null : (T) infos.get(type);
    }

    public synchronized <T> void addInfo(Class<T> type, T info) {
        if (infos == null) {
            infos = new HashMap<>();
        }
        if (info == null) {
            infos.remove(type);
        } else {
            infos.put(type, info);
        }
    }

    /**
     * A detached copy: the copy's fields, status and playback state can be changed without
     * touching this device. The per-device caches are not copied.
     */
    public DeviceItem cloneVal() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (DeviceItem) in.readObject();
        } catch (Exception e) {
            // a member that cannot be serialised: fall back to a copy of the plain fields
            return copyFields();
        }
    }

    private DeviceItem copyFields() {
        DeviceItem copy = new DeviceItem();
        copy.IP = IP;
        copy.uuid = uuid;
        copy.Name = Name;
        copy.ssidName = ssidName;
        copy.project = project;
        copy.groupName = groupName;
        copy.Version = Version;
        copy.pendSlave = pendSlave;
        copy.pendMask = pendMask;
        copy.Router = Router;
        copy.RouterAlias = RouterAlias;
        copy.slaveListJson = slaveListJson;
        copy.devStatusKv = devStatusKv == null ? null : new HashMap<>(devStatusKv);
        copy.bSSDPOnline = bSSDPOnline;
        copy.bOfflineDevice = bOfflineDevice;
        copy.bOnlineDevice = bOnlineDevice;
        copy.bAlexaLogin = bAlexaLogin;
        copy.checkAccessPin = checkAccessPin;
        copy.isOutdoorDevice = isOutdoorDevice;
        copy.isFixing = isFixing;
        copy.needLoading = needLoading;
        copy.needremoved = needremoved;
        copy.repairStatus = repairStatus;
        copy.volum_control = volum_control;
        copy.mValue = mValue;
        copy.usbMode = usbMode;
        copy.tfMode = tfMode;
        copy.usbResult = usbResult;
        copy.tfResult = tfResult;
        copy.multicastFindSource = multicastFindSource;
        copy.casecode = casecode;
        copy.serialNum = serialNum;
        copy.otherNetwork = otherNetwork;
        copy.hwErrorInfo = hwErrorInfo;
        copy.updateDeviceOtaInfo = updateDeviceOtaInfo;
        copy.jalsaLinUserInfo = jalsaLinUserInfo;
        copy.servicesCapability = servicesCapability;
        copy.cloudDeviceStates = cloudDeviceStates;
        copy.cloudDeviceStateV2 = cloudDeviceStateV2;
        copy.updateInfo = updateInfo;
        copy.remoteBleHIDStatus = remoteBleHIDStatus;
        copy.radiodePlayingInfo = radiodePlayingInfo;
        copy.radiodeStartToPlay_PlaylogSent = radiodeStartToPlay_PlaylogSent;
        copy.Radiode_Played = Radiode_Played;
        copy.reconnect = reconnect;
        copy.streamid = streamid;
        copy.streamTitle = streamTitle;
        copy.streamPlayUri = streamPlayUri;
        copy.Radiode_Latest_Stream_PushTime = Radiode_Latest_Stream_PushTime;
        if (devStatus != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(devStatus);
                out.close();
                copy.devStatus = (DeviceProperty) new ObjectInputStream(
                        new ByteArrayInputStream(bytes.toByteArray())).readObject();
            } catch (Exception e) {
                copy.devStatus = devStatus;
            }
        }
        copy.devInfoExt.setDeviceUUID(uuid);
        if (devInfoExt != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(devInfoExt);
                out.close();
                copy.devInfoExt = (DeviceInfoExt) new ObjectInputStream(
                        new ByteArrayInputStream(bytes.toByteArray())).readObject();
            } catch (Exception e) {
                copy.devInfoExt.setDlnaChannel(devInfoExt.getDlnaChannel());
                copy.devInfoExt.setDlnaCurrentVolume(devInfoExt.getDlnaCurrentVolume());
                copy.devInfoExt.setDlnaDesireMute(devInfoExt.getDlnaDesireMute());
            }
        }
        return copy;
    }

    @Override
    public String toString() {
        return "DeviceItem{IP=" + IP + ", uuid=" + uuid + ", Name=" + Name + ", pendSlave=" + pendSlave
                + ", Router=" + Router + ", project=" + project + "}";
    }
}
