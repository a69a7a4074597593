/*
 * Static entry points for casting the device's audio to AirPlay and DLNA speakers. Device commands
 * are built as colon-separated "audio_cast:..." strings and sent through DeviceSettingAction or
 * DeviceFirmwareApi. Their JSON replies are parsed into CodeResponse or SpeakerListResponse before
 * they reach a ResultCallback. Fetched speaker lists are stored in the SpeakerListManager
 * singleton, and the find, list and name queries read that store per network type, "Airplay" or
 * "Upnp". HomePod speakers go through SpeakerGroupHelper for both enabling and disabling instead
 * of the plain commands.
 */
package com.galsaza.view.pagesdevcenter.airplay;

import android.annotation.SuppressLint;
import android.util.Pair;

import device.label.LocalizeUtils;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.galsaza.action.DeviceFirmwareApi;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.internal.DlnaScanner;
import com.galsaza.view.pagesdevcenter.airplay.internal.SpeakerGroupHelper;
import com.galsaza.view.pagesdevcenter.airplay.internal.SpeakerListManager;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse.SpeakerInfo;

import app.audiooutput.AudioOutputHelper;
import callbacks.DataCallback;
import app.statistics.StatisticReporter;
import appcore.CoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import speakers.SpeakerItem;

public class AirplayHelper {

    /**
     * Localized UI strings, resolved once when the class is first loaded. Several contain format
     * placeholders to be filled with String.format; for example, the password dialog fills the
     * password prompt with the speaker name.
     */
    public static class AirplayStrings {
        public static final String confirmText = LocalizeUtils.confirmText;
        public static final String cancelText = LocalizeUtils.cancelText;
        public static final String airplaySubtitle = LocalizeUtils.subtitleText;
        public static final String airplayHint = LocalizeUtils.hintText;
        public static final String airplayReceiverTitle = LocalizeUtils.getString("NewDeviceList_AirPlay_Receiver", "AirPlay Out");
        public static final String castAudioMessage = LocalizeUtils.getString("NewDeviceList_Cast_audio_from____to_HomePod__Sonos__and_other_AirPlay_or_AirPlay_2_enabled_speakers_", "Cast audio from your %d to other compatible speakers wirelessly.");
        public static final String airplaySpeakersLabel = LocalizeUtils.getString("NewDeviceList_AirPlay_or_AirPlay_2_Speakers", "");
        public static final String airplayPasswordTitle = LocalizeUtils.getString("NewDeviceList_AirPlay_Password", "AirPlay Password");
        public static final String airplayPasswordPrompt = LocalizeUtils.getString("NewDeviceList_Enter_the_password_for_______", "Enter the password for \\\"%s\\\"");

        public static final String dlnaOutTitle = LocalizeUtils.localize("DLNA Out");
        public static final String dlnaCastMessage = LocalizeUtils.localize("Cast audio from %s to DLNA-enabled speakers.");
        public static final String dlnaSpeakersLabel = LocalizeUtils.localize("DLNA-enabled Speakers");
    }

    public interface SpeakerListListener {
        void onComplete();
    }

    /**
     * Reply handler used by the command helpers below. Parse failures and transport failures both
     * reach onError as a single message string.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onError(String message);
    }


    // Firmware versions mapped to (target version, date)
    private static Map<String, Pair<String, String>> supportedFirmwares = PairMapFactory.mapOf(
            "5.0.619057", new Pair("5.0.619265", "20240606"),
            "4.8.619052", new Pair("4.8.619258", "20240606"),
            "4.8.619135", new Pair("4.8.619258", "20240606")
    );

    /**
     * Asks SpeakerListManager for the grouped list (ungroupStereo false) and returns the CoreUtils
     * non-empty check on it.
     */
    public static boolean hasSpeakers(String networkType) {
        return CoreUtils.isNotEmptyObject(findSpeakers(networkType, false));
    }



    /**
     * Adapts a string reply to a typed one. A reply that Gson cannot turn into a CodeResponse
     * becomes a failure whose message is the raw reply text. With a null callback the reply is
     * dropped without being parsed.
     */
    public static DeviceSettingAction.StringCallback wrapCallback(ResultCallback<CodeResponse> callback) {
        return new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    try {
                        CodeResponse codeResponse = new Gson().fromJson(response, CodeResponse.class);
                        callback.onSuccess(codeResponse);
                    } catch (Exception ex) {
                        onFailure(new Throwable(response));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        };
    }

    /**
     * HomePods take the stereo-group path. Any other speaker gets a single command carrying its
     * id; for example, id abc becomes "audio_cast:speaker_disable:abc".
     */
    public static void disableSpeaker(DeviceItem deviceItem, SpeakerInfo speaker, ResultCallback<CodeResponse> callback) {
        if (SpeakerGroupHelper.isHomePod(speaker)) {
            SpeakerGroupHelper.disableStereoGroup(deviceItem, speaker, callback);
        } else {
            String path = String.format("audio_cast:speaker_disable:%s", speaker.getId());
            DeviceSettingAction.requestWithCallback(deviceItem, path, wrapCallback(callback));
        }
    }

    public static void enableSpeaker(DeviceItem deviceItem, SpeakerInfo speaker, ResultCallback<CodeResponse> callback) {
        if (SpeakerGroupHelper.isHomePod(speaker)) {
            SpeakerGroupHelper.enableStereoGroup(deviceItem, speaker, callback);
        } else {
            String path = String.format("audio_cast:speaker_enable:%s", speaker.getId());
            DeviceSettingAction.requestWithCallback(deviceItem, path, wrapCallback(callback));
        }
    }

    /**
     * Reads only the list stored by the last fetchSpeakerList; nothing is requested from the
     * device here.
     */
    public static ArrayList<SpeakerItem> findSpeakers(String networkType, boolean ungroupStereo) {
        return SpeakerListManager.getInstance().getItems(networkType, ungroupStereo);
    }

    public static List<SpeakerItem> listSpeakers(String networkType) {
        return SpeakerListManager.getInstance().getSelectedItems(networkType);
    }

    public static String getProtocolName(String networkType) {
        return SpeakerListManager.getInstance().getSelectedNames(networkType);
    }

    public static String getAirplayName() {
        return getProtocolName("Airplay");
    }

    public static String getUpnpName() {
        return getProtocolName("Upnp");
    }

    public static boolean isUpnp(String networkType) {
        return "Upnp".equals(networkType);
    }

    public static void logMessage(String message) {
        CoreUtils.logMessage("AirplayHelper." + message);
    }

    /**
     * True for the "Upnp" type when no speakers are stored for it.
     */
    public static boolean isUpnpOnly(String networkType) {
        return isUpnp(networkType) && !hasSpeakers(networkType);
    }

    public static void scanSpeakers(DeviceItem deviceItem, final xa.ResultCallback<Boolean> callback) {
        String cmd = "audio_cast:scan_speaker";
        DeviceFirmwareApi.requestAsBoolean(deviceItem, cmd, "0", "1", callback);
    }

    /**
     * On success the steps run in order: parse, merge HomePod stereo pairs into single entries,
     * store the merged list in SpeakerListManager, sync the active audio output mode, then notify.
     * The callback runs inside the same try, so an exception it throws is reported again through
     * onFailure with the raw reply as the message, just like a parse error.
     */
    public static void fetchSpeakerList(final DeviceItem deviceItem, final ResultCallback<SpeakerListResponse> callback) {
        String path = "audio_cast:get_speaker_list";
        DeviceSettingAction.requestWithCallback(deviceItem, path, new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    SpeakerListResponse response = GsonUtil.fromJson(s, SpeakerListResponse.class);

                    List<SpeakerInfo> speakerList = response.getSpeakerList();
                    List<SpeakerInfo> updatedList = SpeakerGroupHelper.mergeHomePodStereos(speakerList);

                    response.setSpeakerList(updatedList);
                    SpeakerListManager.getInstance().setSpeakers(response.getSpeakerList());

                    AudioOutputHelper.syncActiveMode(deviceItem);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                } catch (Exception ex) {
                    onFailure(new Throwable(s));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * The id and the password become the third and fourth colon-separated fields of the command.
     */
    public static void setSpeakerPassword(DeviceItem deviceItem, String speakerId, String password, ResultCallback<CodeResponse> callback) {
        String path = String.format("audio_cast:speaker_set_password:%s:%s", speakerId, password);
        DeviceSettingAction.requestWithCallback(deviceItem, path, wrapCallback(callback));
    }

    public static void registerListener(SpeakerListListener listener) {
        SpeakerListManager.getInstance().setListener(listener);
    }

    @SuppressLint("DefaultLocale")
    public static void setSpeakerVolume(DeviceItem deviceItem, String speakerId, int volume, ResultCallback<CodeResponse> callback) {
        // %d writes the volume as a decimal integer; for example, 30 gives
        // "audio_cast:speaker_set_volume:<id>:30".
        String path = String.format("audio_cast:speaker_set_volume:%s:%d", speakerId, volume);
        DeviceSettingAction.requestWithCallback(deviceItem, path, wrapCallback(callback));
    }

    public static void startDlnaScan(DeviceItem deviceItem) {
        DlnaScanner.start(deviceItem);
    }

    public static void stopDlnaScan() {
        DlnaScanner.reset();
    }

    /**
     * Supported only when the firmware version string exactly equals one of the map's keys. A null
     * device is never supported.
     */
    public static boolean supportsAirplay(DeviceItem deviceItem) {
        String firmwareVersion = deviceItem == null ? "" : deviceItem.firmwareVersion();
        return supportedFirmwares.containsKey(firmwareVersion);
    }

    public static boolean isAudioCastOn(DeviceItem deviceItem) {
        return deviceItem != null && AudioOutputHelper.isTrueValue(deviceItem.getStatusAsString("audiocast"));
    }

    /**
     * Sends a statistics record with project, short uuid and firmware version, but only for
     * non-null devices whose firmware is in the supported map.
     */
    public static void logDeviceInfo(DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        if (!supportsAirplay(deviceItem)) {
            return;
        }
        StatisticReporter.newRecord("WiiMCastDevice")
                .put("project", deviceItem.project)
                .put("uuid", deviceItem.shortUuid())
                .put("firmwareVersion", deviceItem.firmwareVersion())
                .send();
    }

    /**
     * Writes a changed speaker, such as one with its selected flag flipped, back into the stored
     * list so that later find calls see it.
     */
    public static void saveSpeaker(SpeakerInfo speaker) {
        SpeakerListManager.getInstance().updateSpeaker(speaker);
    }

}
