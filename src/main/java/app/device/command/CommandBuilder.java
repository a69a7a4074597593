/*
 * Turns a speaker and a command into one request URL. Every public method hands its command text
 * to command, which puts RequestParams.baseUrl(param) in front, so the scheme, address and
 * "command=" part all come from that one call. No method here sends a request, keeps state or
 * checks its arguments; each one only returns a new string. Arguments are joined to the command
 * with ':' (with '-' in setWifiCredentials) in the order the parameters are listed. Nothing is
 * URL-encoded here, so text with reserved characters must be encoded by the caller.
 */
package app.device.command;

import com.galsaza.model.DeviceInfoParam;

import app.net.RequestParams;

/**
 * Builds the speaker's HTTP API request URLs: the device's command URL
 * ("http(s)://IP/httpapi.asp?command=", RequestParams.baseUrl) followed by the command and its
 * arguments joined with ':'. The command is the method's name, except where the callers show the
 * command they mean: the firmware update's percent and quiet-hours window (getCountryCode,
 * getRouterInfo / setWifiCredentials, getSpeakerInfo, getNetworkInfo: start checking), the
 * Bluetooth pair status (getMediaInfo) and the other Bluetooth commands (BtDeviceModelImpl), the
 * factory reset (getFirmwareVersion), the shutdown
 * timer's time left (getEqualizerInfo and getSleepTimer, the pair of DeviceCommands.shutdown), the
 * Wi-Fi connect state (getSystemInfo), the status read as DeviceProperty (getWifiStatus: getStatusEx), the
 * volume buttons' mapping (getDiskInfo: Reload_Button_GET), the speaker's Wi-Fi scan (getAudioInput:
 * wlanGetApListEx), the network join whose whole command the caller builds (setRepeatMode), the
 * voice-prompt language that the status reports as "language" (setCoverArt: setLanguage), the
 * reboot that the reboot test and the reboot row send (getUuidInfo: StartRebootTime:1, as
 * DeviceSettingAction.startRebootTimer) and getStatusExUrl.
 */
public class CommandBuilder {

    /**
     * Adds no separator between the base and the command, so the base must already end where the
     * command starts. A null command becomes the text "null" through Java string concatenation,
     * and so does any null argument that the public methods join in.
     */
    static String command(DeviceInfoParam param, String command) {
        return RequestParams.baseUrl(param) + command;
    }

    /**
     * Same command text as getWifiStatus, so both give the identical URL for the same param.
     */
    public static String getStatusExUrl(DeviceInfoParam param) {
        return command(param, "getStatusEx");
    }

    /** A secure command: its number and its data as given. */
    public static String getSecureCommand(DeviceInfoParam param, int cmd, String data) {
        // Example: cmd 3 and data "ab" give the base followed by getSecureCommand:3:ab. data is
        // appended unchanged, including any ':' inside it.
        return command(param, "getSecureCommand:" + cmd + ":" + data);
    }

    /** A secure command whose data the caller encrypted (hex). */
    public static String getEncryptedSecureCommand(DeviceInfoParam param, int cmd, String hexData) {
        // Differs from getSecureCommand only in the command word; both take the same cmd and data
        // layout, and this method neither encrypts nor hex-encodes.
        return command(param, "getEncryptedSecureCommand:" + cmd + ":" + hexData);
    }

    public static String getAlarmInfo(DeviceInfoParam param) {
        return command(param, "getAlarmInfo");
    }

    /**
     * The URL carries startgetbtPairDevStat; the method's own name never appears in it.
     */
    public static String getAppVersion(DeviceInfoParam param) {
        return command(param, "startgetbtPairDevStat");
    }

    public static String getAudioInput(DeviceInfoParam param) {
        return command(param, "wlanGetApListEx");
    }

    public static String getAudioOutput(DeviceInfoParam param) {
        return command(param, "getAudioOutput");
    }

    public static String getBatteryInfo(DeviceInfoParam param) {
        return command(param, "getBatteryInfo");
    }

    /**
     * batteryId is written in decimal, so 2 gives getBatteryInfoById:2, and a negative id keeps
     * its minus sign.
     */
    public static String getBatteryInfoById(DeviceInfoParam param, int batteryId) {
        return command(param, "getBatteryInfoById:" + batteryId);
    }

    /**
     * cmdGet follows the colon unchanged; getSourceInfo and getPlayStatus build the same shape
     * with their own command words.
     */
    public static String getChannelInfo(DeviceInfoParam param, String cmdGet) {
        return command(param, "getChannelInfo:" + cmdGet);
    }

    public static String getClockInfo(DeviceInfoParam param) {
        return command(param, "getClockInfo");
    }

    public static String getCountryCode(DeviceInfoParam param) {
        return command(param, "getMvRomBurnPrecent");
    }

    public static String getCurrentSong(DeviceInfoParam param) {
        return command(param, "getbtdiscoveryresult");
    }

    public static String getDeviceName(DeviceInfoParam param) {
        return command(param, "getDeviceName");
    }

    public static String getDiskInfo(DeviceInfoParam param) {
        return command(param, "Reload_Button_GET");
    }

    /**
     * Gives the same URL as getSleepTimer, because both send getShutdown, so either one reads the
     * time left.
     */
    public static String getEqualizerInfo(DeviceInfoParam param) {
        return command(param, "getShutdown");
    }

    public static String getFirmwareVersion(DeviceInfoParam param) {
        return command(param, "restoreToDefault");
    }

    /**
     * index follows stopbtserver: in decimal, so 1 gives stopbtserver:1.
     */
    public static String getInputAtIndex(DeviceInfoParam param, int index) {
        return command(param, "stopbtserver:" + index);
    }

    public static String getLanguageInfo(DeviceInfoParam param) {
        return command(param, "getLanguageInfo");
    }

    public static String getLanguageList(DeviceInfoParam param) {
        return command(param, "getLanguageList");
    }

    public static String getMacAddress(DeviceInfoParam param) {
        return command(param, "clearbtdiscoveryresult");
    }

    public static String getMediaInfo(DeviceInfoParam param) {
        return command(param, "getbtpairstatus");
    }

    public static String getMvRemoteUpdateStart(DeviceInfoParam param) {
        return command(param, "getMvRemoteUpdateStart");
    }

    public static String getMvRemoteUpdateStatus(DeviceInfoParam param) {
        return command(param, "getMvRemoteUpdateStatus");
    }

    public static String getMvRomDownloadStatus(DeviceInfoParam param) {
        return command(param, "getMvRomDownloadStatus");
    }

    public static String getModelInfo(DeviceInfoParam param) {
        return command(param, "getModelInfo");
    }

    public static String getNetworkInfo(DeviceInfoParam param) {
        return command(param, "getMvRemoteUpdateStartCheck");
    }

    /** The master's slave list (its one caller, DeviceCommands.getSlaveList, reads it as that). */
    public static String getNightMode(DeviceInfoParam param) {
        // Takes no argument. setPlaybackMode is the per-member counterpart: it adds the member's
        // address after getSlaveStatus:.
        return command(param, "multiroom:getSlaveList");
    }

    /**
     * cmdGet is appended after disconnectbta2dpsynk: exactly as given.
     */
    public static String getPlayStatus(DeviceInfoParam param, String cmdGet) {
        return command(param, "disconnectbta2dpsynk:" + cmdGet);
    }

    public static String getPlayerInfo(DeviceInfoParam param) {
        return command(param, "getPlayerInfo");
    }

    public static String getPresetByIndex(DeviceInfoParam param, int preset) {
        return command(param, "getPresetByIndex:" + preset);
    }

    public static String getRepeatMode(DeviceInfoParam param) {
        return command(param, "getRepeatMode");
    }

    /**
     * The command ends in ':' with nothing after it. setWifiCredentials sends the same command
     * word with its two values after the colon.
     */
    public static String getRouterInfo(DeviceInfoParam param) {
        return command(param, "setMvRemoteSilenceUpdateTime:");
    }

    public static String getSerialInfo(DeviceInfoParam param) {
        return command(param, "getSerialInfo");
    }

    public static String getSleepTimer(DeviceInfoParam param) {
        return command(param, "getShutdown");
    }

    public static String getSourceInfo(DeviceInfoParam param, String cmdGet) {
        return command(param, "getSourceInfo:" + cmdGet);
    }

    public static String getSpeakerInfo(DeviceInfoParam param) {
        return command(param, "getMvRemoteSilenceUpdateTime");
    }

    public static String getSsidInfo(DeviceInfoParam param) {
        return command(param, "getbtstatus");
    }

    public static String getSystemInfo(DeviceInfoParam param) {
        return command(param, "wlanGetConnectState");
    }

    /**
     * mode goes after the colon untouched, so "x" gives getSystemInfoWithArg:x.
     */
    public static String getSystemInfoWithArg(DeviceInfoParam param, String mode) {
        return command(param, "getSystemInfoWithArg:" + mode);
    }

    public static String getTimeInfo(DeviceInfoParam param) {
        return command(param, "getTimeInfo");
    }

    public static String getTrackInfo(DeviceInfoParam param) {
        return command(param, "getTrackInfo");
    }

    public static String getUpdateStatus(DeviceInfoParam param) {
        return command(param, "stopbtdiscovery");
    }

    public static String getUuidInfo(DeviceInfoParam param) {
        // The argument 1 is fixed in the text, and no parameter changes it.
        return command(param, "StartRebootTime:1");
    }

    public static String getVendorInfo(DeviceInfoParam param) {
        return command(param, "getVendorInfo");
    }

    /**
     * volumeLevel is part of the command, so 30 gives getVolumeLevel:30.
     */
    public static String getVolumeLevel(DeviceInfoParam param, int volumeLevel) {
        return command(param, "getVolumeLevel:" + volumeLevel);
    }

    public static String getWifiStatus(DeviceInfoParam param) {
        return command(param, "getStatusEx");
    }

    /** Plays the (encoded) URL given: the only caller sends a stream address. */
    public static String setAlarmTime(DeviceInfoParam param, String json) {
        // The address follows the second colon directly, and any colons inside it stay as they
        // are.
        return command(param, "setPlayerCmd:play:" + json);
    }

    public static String setAlarmVolume(DeviceInfoParam param, String volume) {
        return command(param, "setAlarmVolume:" + volume);
    }

    public static String setAudioInput(DeviceInfoParam param, String audio) {
        return command(param, "setAudioInput:" + audio);
    }

    public static String setAudioOutput(DeviceInfoParam param, String audio) {
        return command(param, "setAudioOutput:" + audio);
    }

    public static String setChannelInfo(DeviceInfoParam param, String cmd) {
        return command(param, "setChannelInfo:" + cmd);
    }

    public static String setClockFormat(DeviceInfoParam param, String format) {
        return command(param, "setClockFormat:" + format);
    }

    public static String setCoverArt(DeviceInfoParam param, String coverArt) {
        // Gives the same URL as setLanguage for the same argument; the parameter carries the
        // language value.
        return command(param, "setLanguage:" + coverArt);
    }

    public static String setDeviceName(DeviceInfoParam param, String json) {
        return command(param, "setDeviceName:" + json);
    }

    /**
     * key and value form two colon-separated fields, so key "k" and 4 give
     * setDisplayBrightness:k:4. setDisplayMode and setSubtitleMode build the same shape.
     */
    public static String setDisplayBrightness(DeviceInfoParam param, String key, int value) {
        return command(param, "setDisplayBrightness:" + key + ":" + value);
    }

    public static String setDisplayMode(DeviceInfoParam param, String key, int value) {
        return command(param, "setDisplayMode:" + key + ":" + value);
    }

    public static String setEqualizerPreset(DeviceInfoParam param, String cmd) {
        return command(param, "setEqualizerPreset:" + cmd);
    }

    public static String setGroupName(DeviceInfoParam param, String name) {
        return command(param, "setGroupName:" + name);
    }

    public static String setInputIndex(DeviceInfoParam param, int index) {
        return command(param, "setInputIndex:" + index);
    }

    public static String setLanguage(DeviceInfoParam param, String language) {
        return command(param, "setLanguage:" + language);
    }

    public static String setLoopMode(DeviceInfoParam param, int mode) {
        return command(param, "setLoopMode:" + mode);
    }

    /** The beep (voice prompt) switch: the speaker reports it back as prompt_status. */
    public static String setMuteState(DeviceInfoParam param, boolean enabled) {
        // true gives setPromptStatus:1 and false gives setPromptStatus:0. setNightModeEnabled maps
        // its flag the same way.
        return command(param, "setPromptStatus:" + (enabled ? 1 : 0));
    }

    public static String setNightModeEnabled(DeviceInfoParam param, boolean enabled) {
        return command(param, "setNightModeEnabled:" + (enabled ? 1 : 0));
    }

    public static String setPasswordCommand(DeviceInfoParam param, String key, String password) {
        return command(param, "setPasswordCommand:" + key + ":" + password);
    }

    /** The status of the master's member at this address (its one caller, DeviceCommands.requestSlaveInfo, reads it as that). */
    public static String setPlaybackMode(DeviceInfoParam param, String mode) {
        // mode is the member's address, appended as given after multiroom:getSlaveStatus:.
        return command(param, "multiroom:getSlaveStatus:" + mode);
    }

    public static String setPlaybackVolume(DeviceInfoParam param, int volumeLevel) {
        // The int is appended to startbtdiscovery: in decimal, so 10 gives startbtdiscovery:10.
        return command(param, "startbtdiscovery:" + volumeLevel);
    }

    public static String setPlayerName(DeviceInfoParam param, String name) {
        return command(param, "setPlayerName:" + name);
    }

    /** The speaker's own hotspot name, sent as hex. */
    public static String setSsid(DeviceInfoParam param, String hexSsid) {
        // hexSsid goes into the URL unchanged; this class does no hex conversion.
        return command(param, "setSSID:" + hexSsid);
    }

    public static String setPresetName(DeviceInfoParam param, String preset) {
        return command(param, "setPresetName:" + preset);
    }

    public static String setRadioStation(DeviceInfoParam param, String station) {
        return command(param, "setRadioStation:" + station);
    }

    public static String setRepeatIndex(DeviceInfoParam param, int index) {
        return command(param, "setRepeatIndex:" + index);
    }

    public static String setRepeatMode(DeviceInfoParam param, String cmd) {
        // No command word is added here. cmd is the whole command after the base, so it must carry
        // its own name and arguments.
        return command(param, cmd);
    }

    public static String setShuffle(DeviceInfoParam param, String shuffleOn) {
        return command(param, "setShuffle:" + shuffleOn);
    }

    public static String setSleepTimer(DeviceInfoParam param, int timer) {
        return command(param, "setSleepTimer:" + timer);
    }

    public static String setSourceInfo(DeviceInfoParam param, String cmd) {
        return command(param, "setSourceInfo:" + cmd);
    }

    public static String setSpeakerName(DeviceInfoParam param, String name) {
        return command(param, "setSpeakerName:" + name);
    }

    public static String setSubtitle(DeviceInfoParam param, String subtitle) {
        return command(param, "setSubtitle:" + subtitle);
    }

    public static String setSubtitleMode(DeviceInfoParam param, String key, int value) {
        return command(param, "setSubtitleMode:" + key + ":" + value);
    }

    public static String setTimeServer(DeviceInfoParam param, String server) {
        return command(param, "setTimeServer:" + server);
    }

    public static String setTrackName(DeviceInfoParam param, String name) {
        return command(param, "connectbta2dpsynk:" + name);
    }

    public static String setUpdateSource(DeviceInfoParam param, String url) {
        return command(param, "setUpdateSource:" + url);
    }

    public static String setUpnpUrl(DeviceInfoParam param, String url) {
        return command(param, "setUpnpUrl:" + url);
    }

    public static String setVolumeFloat(DeviceInfoParam param, float value) {
        // The float is written by Java's Float.toString rules, so 0.5f gives setVolumeFloat:0.5
        // and 1f gives setVolumeFloat:1.0.
        return command(param, "setVolumeFloat:" + value);
    }

    public static String setVolumeMode(DeviceInfoParam param, String mode) {
        return command(param, "setVolumeMode:" + mode);
    }

    public static String setWifiCredentials(DeviceInfoParam param, String ssid, String password) {
        // The two values are joined with '-', not ':', so "a" and "b" give
        // setMvRemoteSilenceUpdateTime:a-b. A '-' inside either value is not escaped.
        return command(param, "setMvRemoteSilenceUpdateTime:" + ssid + "-" + password);
    }

    public static String masterSysLog(DeviceInfoParam param) {
        return command(param, "masterSysLog");
    }

    public static String sysLog(DeviceInfoParam param) {
        return command(param, "sysLog");
    }

    public static String slaveSysLog(DeviceInfoParam param, String slaveIp) {
        // slaveIp is appended after the colon as given. masterSysLog and sysLog take no argument.
        return command(param, "slaveSysLog:" + slaveIp);
    }
}
