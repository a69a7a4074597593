/*
 * Turns a DeviceItem into command strings or URLs for a networked player's HTTP API. Most methods
 * copy the device IP and devStatus.security into a fresh DeviceInfoParam and pass it, with their
 * own argument, to the matching CommandBuilder method, which produces the returned text. The last
 * group instead calls String.format and puts RequestParams.getCommandPrefix(deviceInfo) in front
 * of a literal command name and its arguments. Two URL helpers choose scheme and port themselves,
 * looking the IP up in UpnpDeviceManager's device registry. getSecureCommand alone changes its
 * payload, encoding and encrypting it for devices flagged isSecurity3. Callers must fill in
 * deviceInfo.devStatus before calling, since almost every method reads it at once.
 */
package app.device.command;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.SsidUtils;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoUtils;
import app.net.RequestParams;

/**
 * Has only static methods and no fields, so no state is shared between calls here. Each call
 * builds its own DeviceInfoParam, so concurrent callers never share a parameter object through
 * this class.
 */
public class DeviceCommands {


    /**
     * Needs a non-null deviceInfo with a non-null devStatus, because both are read before
     * CommandBuilder is reached. A null throws NullPointerException here, not inside the builder.
     * The same precondition holds for every wrapper below except getChannelInfo and getMediaInfo.
     */
    public static String getSystemInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        // Only IP and security are copied. Any other DeviceInfoParam field keeps whatever the
        // constructor gives it, so CommandBuilder cannot see the rest of devStatus.
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSystemInfo(param);
    }


    /**
     * Works like getSystemInfo, but the mode string is passed to the builder unchanged, with no
     * check or trimming here.
     */
    public static String getSystemInfoWithArg(DeviceItem deviceInfo, String mode) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSystemInfoWithArg(param, mode);
    }


    /**
     * Builds a full URL instead of a prefixed command, so it needs only the IP string and no
     * DeviceItem from the caller. For HTTPS with a registered device whose bHasgc4aVer is set, the
     * result uses explicit port 4443. An HTTPS lookup that finds nothing, or finds a device
     * without the flag, uses the default HTTPS port. The HTTP form never has a port.
     */
    public static String getDebugInfoUrl(String deviceIP, boolean isHttps) {
        if (isHttps) {
            // The registry is consulted only in the HTTPS branch, so plain HTTP URLs can be built
            // for IPs the manager has not discovered.
            DeviceItem dev = UpnpDeviceManager.getInstance().findByIp(deviceIP);
            // The null check comes first, so an unknown IP takes the default-port branch instead
            // of throwing when devStatus is read.
            if (dev != null && dev.devStatus.bHasgc4aVer) {
                return "https://" + deviceIP + ":4443/httpapi.asp?command=getDebugInfo";
            } else {
                return "https://" + deviceIP + "/httpapi.asp?command=getDebugInfo";
            }
        } else {
            return "http://" + deviceIP + "/httpapi.asp?command=getDebugInfo";
        }
    }


    /**
     * Same wrapper pattern as getSystemInfo; the builder alone decides the command text.
     */
    public static String getNetworkInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getNetworkInfo(param);
    }


    /**
     * cmdGet is forwarded as is; which sub-query it selects is decided in
     * CommandBuilder.getPlayStatus.
     */
    public static String getPlayStatus(DeviceItem deviceInfo, String cmdGet) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getPlayStatus(param, cmdGet);
    }


    /**
     * The int is forwarded without a range check, so any limit on volume values must come from the
     * caller or the builder.
     */
    public static String getVolumeLevel(DeviceItem deviceInfo, int volumeLevel) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getVolumeLevel(param, volumeLevel);
    }


    public static String getSourceInfo(DeviceItem deviceInfo, String cmdGet) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSourceInfo(param, cmdGet);
    }

    /**
     * Setter counterpart of getSourceInfo; cmd reaches the builder unchanged.
     */
    public static String setSourceInfo(DeviceItem deviceInfo, String cmd) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSourceInfo(param, cmd);
    }

    public static String getRepeatMode(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getRepeatMode(param);
    }

    public static String setRepeatMode(DeviceItem deviceInfo, String cmd) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setRepeatMode(param, cmd);
    }


    /**
     * One of only two wrappers that accept a null deviceInfo. In that case IP and security are
     * left as the DeviceInfoParam constructor set them, and the builder still gets called. A
     * non-null deviceInfo still needs a non-null devStatus.
     */
    public static String getChannelInfo(DeviceItem deviceInfo, String cmdGet) {
        DeviceInfoParam param = new DeviceInfoParam();
        if (deviceInfo != null) {
            param.IP = deviceInfo.IP;
            param.security = deviceInfo.devStatus.security;
        }
        return CommandBuilder.getChannelInfo(param, cmdGet);
    }

    /**
     * Unlike getChannelInfo, this setter dereferences deviceInfo with no null check, so a null
     * device throws here.
     */
    public static String setChannelInfo(DeviceItem deviceInfo, String cmd) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setChannelInfo(param, cmd);
    }


    public static String getTrackInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getTrackInfo(param);
    }


    public static String getAlarmInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getAlarmInfo(param);
    }


    public static String getClockInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getClockInfo(param);
    }


    public static String getLanguageInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getLanguageInfo(param);
    }


    /**
     * Argument order is reversed compared with the other wrappers: the boolean comes first and the
     * device second. Callers that swap them get a compile error, not a silent mix-up.
     */
    public static String setMuteState(boolean muted, DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setMuteState(param, muted);
    }


    public static String getEqualizerInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getEqualizerInfo(param);
    }

    /**
     * The preset string reaches CommandBuilder.setEqualizerPreset as given.
     */
    public static String setEqualizerPreset(DeviceItem deviceInfo, String cmd) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setEqualizerPreset(param, cmd);
    }

    public static String getNightMode(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getNightMode(param);
    }

    /**
     * mode is forwarded unchanged, like in getSystemInfoWithArg, but goes to a different builder
     * method.
     */
    public static String setPlaybackMode(DeviceItem deviceInfo, String mode) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setPlaybackMode(param, mode);
    }

    /**
     * Separate from getVolumeLevel even though both take an int volume, so the two may yield
     * different command text; pick by the builder method needed.
     */
    public static String setPlaybackVolume(DeviceItem deviceInfo, int volumeLevel) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setPlaybackVolume(param, volumeLevel);
    }

    public static String getBatteryInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getBatteryInfo(param);
    }

    /**
     * batteryId is an int, so the builder receives a numeric id and formats it itself.
     */
    public static String getBatteryInfoById(DeviceItem deviceInfo, int batteryId) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getBatteryInfoById(param, batteryId);
    }

    public static String getWifiStatus(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getWifiStatus(param);
    }


    /**
     * Uses the same scheme and port decision as getDebugInfoUrl, changing only the command name. A
     * change to the port rule has to be made in both methods to keep them consistent.
     */
    public static String getStatusExUrl(String deviceIP, boolean isHttps) {
        if (isHttps) {
            DeviceItem dev = UpnpDeviceManager.getInstance().findByIp(deviceIP);
            // As in getDebugInfoUrl, the null check protects the field read when the IP is not in
            // the registry.
            if (dev != null && dev.devStatus.bHasgc4aVer) {
                return "https://" + deviceIP + ":4443/httpapi.asp?command=getStatusEx";
            } else {
                return "https://" + deviceIP + "/httpapi.asp?command=getStatusEx";
            }
        } else {
            return "http://" + deviceIP + "/httpapi.asp?command=getStatusEx";
        }
    }


    public static String getUpdateStatus(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getUpdateStatus(param);
    }


    /**
     * index goes to the builder as an int with no bounds check here.
     */
    public static String getInputAtIndex(DeviceItem deviceInfo, int index) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getInputAtIndex(param, index);
    }


    public static String getTimeInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getTimeInfo(param);
    }


    /**
     * Returns the text of a one-key JSON object; key "name" with value "A" gives {"name":"A"}. A
     * null value gives {} because put then removes the key. If put throws JSONException, the stack
     * trace is printed and the still-empty object is returned as {}. Does not touch any device.
     */
    public static String buildJsonPair(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // The exception is not rethrown, so callers cannot tell a failed put from one that
            // stored nothing except by checking for {}.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getDeviceName(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getDeviceName(param);
    }

    /**
     * The json argument is passed as already-built text; nothing here checks that it is valid
     * JSON.
     */
    public static String setDeviceName(DeviceItem deviceInfo, String json) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setDeviceName(param, json);
    }

    /**
     * The url string is forwarded unencoded; any escaping is left to
     * CommandBuilder.setUpdateSource.
     */
    public static String setUpdateSource(DeviceItem deviceInfo, String url) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setUpdateSource(param, url);
    }

    /**
     * Like setDeviceName, takes JSON text the caller has already built.
     */
    public static String setAlarmTime(DeviceItem deviceInfo, String json) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setAlarmTime(param, json);
    }

    public static String getCountryCode(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getCountryCode(param);
    }

    public static String getUuidInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getUuidInfo(param);
    }

    /**
     * volume is a String here, unlike the int volumes of getVolumeLevel and setPlaybackVolume, so
     * the caller formats the number.
     */
    public static String setAlarmVolume(DeviceItem deviceInfo, String volume) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setAlarmVolume(param, volume);
    }

    public static String getFirmwareVersion(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getFirmwareVersion(param);
    }

    public static String setLanguage(DeviceItem deviceInfo, String language) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setLanguage(param, language);
    }

    /**
     * format is passed through as is to the builder.
     */
    public static String setClockFormat(DeviceItem deviceInfo, String format) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setClockFormat(param, format);
    }

    public static String getSleepTimer(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSleepTimer(param);
    }

    /**
     * timer is an int forwarded without range checks; what zero or negative values mean is up to
     * the device.
     */
    public static String setSleepTimer(DeviceItem deviceInfo, int timer) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSleepTimer(param, timer);
    }

    public static String getAudioOutput(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getAudioOutput(param);
    }

    public static String getAudioInput(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getAudioInput(param);
    }

    public static String setAudioOutput(DeviceItem deviceInfo, String audio) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setAudioOutput(param, audio);
    }

    public static String setAudioInput(DeviceItem deviceInfo, String audio) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setAudioInput(param, audio);
    }

    /**
     * The boolean is handed over as is; CommandBuilder.setNightModeEnabled turns it into text.
     */
    public static String setNightModeEnabled(DeviceItem deviceInfo, boolean enabled) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setNightModeEnabled(param, enabled);
    }

    public static String setCoverArt(DeviceItem deviceInfo, String coverArt) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setCoverArt(param, coverArt);
    }

    public static String getPlayerInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getPlayerInfo(param);
    }

    public static String setPlayerName(DeviceItem deviceInfo, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setPlayerName(param, name);
    }

    /**
     * The SSID is turned into UTF-8 bytes explicitly, so non-ASCII names give the same bytes on
     * every platform. SsidUtils.encodeBytes then encodes them and the result is upper-cased before
     * the builder sees it. A null ssid throws NullPointerException at getBytes.
     */
    public static String setSsid(DeviceItem deviceInfo, String ssid) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSsid(param, SsidUtils.encodeBytes(ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase());
    }

    public static String getRouterInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getRouterInfo(param);
    }

    /**
     * Chooses the payload form from devStatus.isSecurity3. Flagged devices get data encoded,
     * encrypted with a UUID-derived key, encoded again and sent through getEncryptedSecureCommand.
     * All other devices get data unchanged through getSecureCommand. Both paths use the same param
     * with IP and security copied.
     */
    public static String getSecureCommand(DeviceItem deviceInfo, int cmd, String data) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;

        String result;
        if (deviceInfo.devStatus.isSecurity3) {
            // Security 3 devices get the data encrypted with the first 16 characters of the device UUID
            result = SsidUtils.encode(data.getBytes());
            // substring(0, 16) needs a uuid at least 16 characters long; a shorter one throws
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException. Only
            // these 16 characters reach encrypt.
            String uuid = deviceInfo.devStatus.uuid.substring(0, 16);
            try {
                // Any newline characters in the encrypt output are removed so the value stays on
                // one line before it is encoded again.
                result = CryptoUtils.encrypt(result, "", uuid, "").replace("\n", "");
            } catch (Exception e) {
                // If encrypt throws, the trace is printed and result still holds the encoded,
                // unencrypted text from the step above, which then goes through the final encoding
                // and is returned.
                e.printStackTrace();
            }
            // The encrypted text is encoded a second time and upper-cased, like the SSID in
            // setSsid, so only this transformed string reaches the builder.
            return CommandBuilder.getEncryptedSecureCommand(param, cmd, SsidUtils.encode(result.getBytes()).toUpperCase());
        } else {
            // The non-security-3 path does no encoding: data reaches
            // CommandBuilder.getSecureCommand exactly as given.
            return CommandBuilder.getSecureCommand(param, cmd, data);
        }
    }

    /**
     * Unlike setSsid, this method does no encoding of ssid or password here; both go to
     * CommandBuilder.setWifiCredentials as plain strings.
     */
    public static String setWifiCredentials(DeviceItem deviceInfo, String ssid, String password) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setWifiCredentials(param, ssid, password);
    }

    public static String setVolumeMode(DeviceItem deviceInfo, String mode) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setVolumeMode(param, mode);
    }

    public static String setPresetName(DeviceItem deviceInfo, String preset) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setPresetName(param, preset);
    }

    /**
     * mode is an int here, while setVolumeMode and setPlaybackMode take strings; the builder
     * formats it.
     */
    public static String setLoopMode(DeviceItem deviceInfo, int mode) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setLoopMode(param, mode);
    }

    public static String setRadioStation(DeviceItem deviceInfo, String station) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setRadioStation(param, station);
    }

    public static String setRepeatIndex(DeviceItem deviceInfo, int index) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setRepeatIndex(param, index);
    }

    /**
     * The URL is forwarded without escaping, like in setUpdateSource.
     */
    public static String setUpnpUrl(DeviceItem deviceInfo, String url) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setUpnpUrl(param, url);
    }

    public static String setSubtitle(DeviceItem deviceInfo, String subtitle) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSubtitle(param, subtitle);
    }

    /**
     * Like getChannelInfo, tolerates a null deviceInfo and still calls the builder with IP and
     * security left at their constructor values.
     */
    public static String getMediaInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        if (deviceInfo != null) {
            param.IP = deviceInfo.IP;
            param.security = deviceInfo.devStatus.security;
        }
        return CommandBuilder.getMediaInfo(param);
    }

    /**
     * Wrappers for a remote-update flow: start, update status and download status. Each builds an
     * independent command, and no order between them is enforced here.
     */
    public static String getMvRemoteUpdateStart(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getMvRemoteUpdateStart(param);
    }

    public static String getMvRemoteUpdateStatus(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getMvRemoteUpdateStatus(param);
    }

    public static String getMvRomDownloadStatus(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getMvRomDownloadStatus(param);
    }

    public static String setShuffle(DeviceItem deviceInfo, String shuffleOn) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setShuffle(param, shuffleOn);
    }

    public static String getSpeakerInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSpeakerInfo(param);
    }

    public static String setSpeakerName(DeviceItem deviceInfo, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSpeakerName(param, name);
    }

    /**
     * preset is an int index forwarded without bounds checking.
     */
    public static String getPresetByIndex(DeviceItem deviceInfo, int preset) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getPresetByIndex(param, preset);
    }

    public static String setInputIndex(DeviceItem deviceInfo, int index) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setInputIndex(param, index);
    }

    public static String getDiskInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getDiskInfo(param);
    }

    public static String setTimeServer(DeviceItem deviceInfo, String server) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setTimeServer(param, server);
    }

    public static String getCurrentSong(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getCurrentSong(param);
    }

    /**
     * key and value reach the builder as separate arguments; joining them into a command is done
     * there.
     */
    public static String setDisplayMode(DeviceItem deviceInfo, String key, int value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setDisplayMode(param, key, value);
    }

    public static String getAppVersion(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getAppVersion(param);
    }

    /**
     * Same key and int value shape as setDisplayMode, but it calls a different builder method.
     */
    public static String setDisplayBrightness(DeviceItem deviceInfo, String key, int value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setDisplayBrightness(param, key, value);
    }

    public static String getVendorInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getVendorInfo(param);
    }

    /**
     * The password is passed through unencoded and unencrypted here, unlike the isSecurity3 path
     * of getSecureCommand.
     */
    public static String setPasswordCommand(DeviceItem deviceInfo, String key, String password) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setPasswordCommand(param, key, password);
    }

    public static String getModelInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getModelInfo(param);
    }

    /**
     * Third method with the same key and int value shape; only the builder method differs.
     */
    public static String setSubtitleMode(DeviceItem deviceInfo, String key, int value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setSubtitleMode(param, key, value);
    }

    public static String getSsidInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSsidInfo(param);
    }

    /**
     * Skips CommandBuilder and formats directly after the command prefix. Timezone "A", offset
     * "+8" and region "R" give prefix + "setTimezoneEx:A:+8:R". Arguments are not escaped, so a
     * value containing ':' adds an extra field to the command.
     */
    public static String setTimezoneEx(DeviceItem deviceInfo, String timezone, String offset,
                                       String region) {
        return String.format("%ssetTimezoneEx:%s:%s:%s", RequestParams.getCommandPrefix(deviceInfo),
                timezone, offset, region);
    }

    public static String getSerialInfo(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getSerialInfo(param);
    }

    /**
     * value stays a float all the way to the builder, which decides its text form.
     */
    public static String setVolumeFloat(DeviceItem deviceInfo, float value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setVolumeFloat(param, value);
    }

    public static String getMacAddress(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getMacAddress(param);
    }

    public static String getLanguageList(DeviceItem deviceInfo) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.getLanguageList(param);
    }

    public static String setTrackName(DeviceItem deviceInfo, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setTrackName(param, name);
    }

    public static String setGroupName(DeviceItem deviceInfo, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceInfo.IP;
        param.security = deviceInfo.devStatus.security;
        return CommandBuilder.setGroupName(param, name);
    }

    /**
     * Appends param right after the prefix with no command name of its own, which gives the same
     * result as setStringParam. The caller must supply the whole command text.
     */
    public static String getAuxVoltageSupport(DeviceItem deviceInfo, String param) {
        return String.format("%s%s", RequestParams.getCommandPrefix(deviceInfo), param);
    }

    /**
     * ip is added as the colon-separated argument of getWifiStatus; it is not the IP of deviceInfo
     * unless the caller passes that.
     */
    public static String getWifiStatusWithIp(DeviceItem deviceInfo, String ip) {
        return String.format("%sgetWifiStatus:%s", RequestParams.getCommandPrefix(deviceInfo), ip);
    }

    /**
     * Gives the prefixed getStatusEx command. getStatusExUrl instead builds a full URL from a bare
     * IP and chooses the port itself.
     */
    public static String headerRequestUrl(DeviceItem deviceInfo) {
        return String.format("%sgetStatusEx", RequestParams.getCommandPrefix(deviceInfo));
    }

    /**
     * %d formats the int in decimal, so index 3 gives prefix + "playPreset:3".
     */
    public static String playPreset(DeviceItem deviceInfo, int index) {
        return String.format("%splayPreset:%d", RequestParams.getCommandPrefix(deviceInfo), index);
    }

    /**
     * mode is added after the fixed switchmode sub-command with no validation.
     */
    public static String setDeviceProfile(DeviceItem deviceInfo, String mode) {
        return String.format("%ssetPlayerCmd:switchmode:%s", RequestParams.getCommandPrefix(deviceInfo), mode);
    }

    /**
     * param is added as is after the command name; its format is set by the caller.
     */
    public static String setMvRemoteSilenceUpdateTime(DeviceItem deviceInfo, String param) {
        return String.format("%ssetMvRemoteSilenceUpdateTime:%s", RequestParams.getCommandPrefix(deviceInfo), param);
    }

    /**
     * Generic escape hatch: any command text the caller provides gets the prefix and nothing else.
     */
    public static String setStringParam(DeviceItem deviceInfo, String param) {
        return String.format("%s%s", RequestParams.getCommandPrefix(deviceInfo), param);
    }

    /**
     * %s on a float uses Float.toString, so 5.5f gives "setTimezone:5.5" and 8f gives
     * "setTimezone:8.0", always with a decimal point.
     */
    public static String setTimezoneOffset(DeviceItem deviceInfo, float offset) {
        return String.format("%ssetTimezone:%s", RequestParams.getCommandPrefix(deviceInfo), offset);
    }

    /**
     * param is formatted in decimal with %d, for example 0 gives "setShutdown:0".
     */
    public static String shutdown(DeviceItem deviceInfo, int param) {
        return String.format("%ssetShutdown:%d", RequestParams.getCommandPrefix(deviceInfo), param);
    }

    /**
     * Returns the prefixed getbthistory command. Unlike getDebugInfoUrl, it builds no URL and does
     * no registry lookup.
     */
    public static String getDebugInfoUrlPlaceholder(DeviceItem deviceInfo) {
        return String.format("%sgetbthistory", RequestParams.getCommandPrefix(deviceInfo));
    }

    /**
     * server is formatted with %d in decimal after startbtserver.
     */
    public static String startBtServerCommand(DeviceItem deviceInfo, int server) {
        return String.format("%sstartbtserver:%d", RequestParams.getCommandPrefix(deviceInfo), server);
    }

    /**
     * address is added unescaped after delbthistory, so it must not contain ':' if the device
     * splits on colons.
     */
    public static String deleteBtHistory(DeviceItem deviceInfo, String address) {
        return String.format("%sdelbthistory:%s", RequestParams.getCommandPrefix(deviceInfo), address);
    }

    /**
     * Takes no argument beyond the device, which supplies only the prefix.
     */
    public static String getBtPairDevStat(DeviceItem deviceInfo) {
        return String.format("%sgetbtPairDevStat", RequestParams.getCommandPrefix(deviceInfo));
    }

    /**
     * The prefix comes from the master device, so the command goes to the master. The slave is
     * named only by the IP given as the SlaveKickout argument.
     */
    public static String getA98ExitUrl(DeviceItem master, String slaveIp) {
        return String.format("%smultiroom:SlaveKickout:%s", RequestParams.getCommandPrefix(master), slaveIp);
    }
}
