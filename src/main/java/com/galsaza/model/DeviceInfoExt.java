package com.galsaza.model;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.mymusic.SilentAudioPlayer;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;

import alarm.AlarmContextStore;
import alexameta.AlexaPandoraAlbumParser;
import app.settings.FeatureFlags;
import app.deezer.DeezerAlbumParser;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import logging.Logger;
import player.host.MediaInfoHolder;
import source.MediaSourceClassifier;
import source.SourceTypes;
import partner.PartnerConfig;
import org.lanvalia.mediaserver.MediaServerLauncher;
import rhapsody.RhapsodyAlbumParser;
import spotify.SpotifyAlbumParser;
import tuneinmeta.TuneInAlbumParser;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.doubanradio.XmlDoubanAlbumInfo;
import org.teleal.cling.support.playqueue.callback.browsequeue.jalsalin.XmlJalsaLinAlbumInfo;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * One instance per device, reached as DeviceItem.devInfoExt, as setDlnaSlaveList and
 * onMetadataChange show when they read another device's state through that field.
 */
public class DeviceInfoExt implements Serializable {

    /**
     * getSerialversionuid returns the same 1L, so the two must be kept in step if this value ever
     * changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty; updateDragUI, updateDragUI_Group_Volume, updateMaskDragUI and isSelectedUUID
     * all return early while it is empty, so no drag UI or selected-device work happens before
     * setDeviceUUID.
     */
    private String deviceUUID = "";
    /**
     * Last raw JSON slave report; setDlnaSlaveList compares each new report with it and skips
     * identical ones, so the empty start value lets the first non-empty report through.
     */
    private String dlnaSlaveList = "";

    /**
     * Raw metadata text as last stored by setDlnaTrackMetaData; isTuneInPlay also searches it for
     * a newTuneIn origin marker.
     */
    private String dlnaTrackMetaData = "";
    /**
     * At 1000 or above, the timer gates in setDlnaPlayStatus, setDlnaPlayMode, the tick setters,
     * onMetadataChange and setDlnaCurrentVolume(int) no longer drop device reports;
     * setDlnaCurrentVolume(int, String) has no such bypass.
     */
    public int upnp_version = 0;//当前设备要大于等1000
    private int dlnaPlayMode = 0;
    /**
     * Changed only through setDlnaCurrentVolume, setDlnaCurrentVolumeByLocal and the timestamped
     * overload, each of which notifies only when the value differs.
     */
    private int dlnaCurrentVolume = 1;
    private String dlnaTrackURI = "";
    /**
     * Kept as text; setDlnaDesireMute ignores null or empty values, so once set it can only change
     * to another non-empty string.
     */
    private String dlnaDesireMute = "0";
    private String dlnaAlbumArtURI = "";
    private int dlnaChannel = 0;

    /**
     * Compared against "PLAYING" and "PAUSED_PLAYBACK" in isStatusPlayingOrPaused and against
     * "PLAYING" for the RadioNet play log.
     */
    private String dlnaPlayStatus = "STOPPED";
    public String playType = "";

    /**
     * Replaced or merged in setDlnaTrackMetaData; clear() sets it to null, and isLive,
     * isNewJalsaLin and the JalsaLin checks test for that.
     */
    public AlbumInfo albumInfo = new AlbumInfo();
    /**
     * Reset to null by clear(); nothing else in this class assigns it.
     */
    public AlbumInfo nextAlbumInfo = new AlbumInfo();// 下一首歌曲的信息

    /**
     * Tested case-insensitively by the is...Play helpers and mapped to a menu id through
     * MenuBarUtils.toMenuId when it changes.
     */
    private String dlnaPlayMedium = "UNKNOWN";
    /**
     * Selects the metadata parser in setDlnaTrackMetaData and drives most of the source
     * predicates; setDlnaTrackSource also copies it into albumInfo.sourceType.
     */
    private String dlnaTrackSource = "";
    /**
     * Set by setDlnaTotalTime, where -1 is stored as 0.
     */
    private long dlnaTotalTime;
    /**
     * Only non-negative values are accepted by the tick setters.
     */
    private long dlnaTickTime;
    /**
     * Set by setDlnaCurrentPlayIndex, which falls back to 1 for non-numeric or negative input.
     */
    private int dlnaCurrentPlayIndex;

    private String silenceUpgradeTime = "";
    private String releaseNote = "";

    //拖动UI 显示用到
    private int verUpdateFlag = 0;
    /**
     * Stored by the two-argument setBatteryPercent; when both this and batteryPercent are 0 no
     * notification is sent.
     */
    private int batteryFlag = 0;
    /**
     * The one-argument setBatteryPercent clamps it into 0 to 100; the two-argument form caps
     * values of 100 or more at 100.
     */
    private int batteryPercent = 0;
    //拖动UI 显示用到 end

    private int batteryMains = 0;

    /**
     * Paired with setDlnaCurrentVolume: device volume reports are checked against it. The other
     * timers pair the same way: mPausePlayDelayedTimer with setDlnaPlayStatus and
     * onMetadataChange, mLoopModeDelayedTimer with setDlnaPlayMode, and the two progress timers
     * with the tick setters.
     */
    public DelayedTimer mVolumeDelayedTimer = new DelayedTimer(15000);
    public DelayedTimer mPreviousDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mNextDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mPausePlayDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mLoopModeDelayedTimer = new DelayedTimer(1000);
    /**
     * resetDelayedTimer is called on new metadata, updateStartTime by the local tick setters, and
     * isRefreshing() blocks device tick reports and timestamped volume reports.
     */
    public DelayedTimer mProgressDelayedTimer = new DelayedTimer(6000);
    /**
     * Consulted only by setDlnaTickTimeByAuto and setDlnaTickTimeByAutoNew.
     */
    public DelayedTimer mProgressAutoDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer device_delayedTimer = new DelayedTimer(6000);


    /**
     * Parsed with Integer.parseInt by setDlnaCurrentChannle and the timestamped
     * setDlnaCurrentVolume, so both share one ordering stamp: a newer channel report also raises
     * the bar for volume reports. A non-numeric stamp throws NumberFormatException, which is not
     * caught there.
     */
    String lastStamp = "0";
    /**
     * Last time a timestamped volume report passed the 300 ms throttle in
     * setDlnaCurrentVolume(int, String).
     */
    long startVolumeTime = 0;

    private AtomicInteger atomicPlayMedium = new AtomicInteger();
    /**
     * Static, so the 5000 ms volume delay window opened by one device also drops volume reports
     * for every other device until it expires.
     */
    static long startOperateVolumeDelayTime = 0;
    /**
     * Static flag that marks the volume delay window as open; cleared by the first state-0 report
     * that arrives after the window has passed.
     */
    static boolean bDelayVolumeProcess = false;

    /**
     * One-shot switch: setDlnaPlayMediumByLocal(..., false) clears it to suppress the next menu
     * reload, and notifySupportMenu sets it back to true after each call.
     */
    private boolean needNotifySupportMenu = true;

    /**
     * Sets album info and most timers to null; device_delayedTimer is left in place. Call it only
     * once the object is no longer used, because setters that consult the nulled timers would then
     * throw NullPointerException.
     */
    public void clear() {
        albumInfo = null;
        nextAlbumInfo = null;
        mVolumeDelayedTimer = null;
        mPreviousDelayedTimer = null;
        mNextDelayedTimer = null;
        mPausePlayDelayedTimer = null;
        mLoopModeDelayedTimer = null;

        mProgressAutoDelayedTimer = null;
        mProgressDelayedTimer = null;
    }

    //获取
    public String getDlnaSlaveList() {
        return dlnaSlaveList;
    }

    public int getBatteryMains() {
        return batteryMains;
    }

    public int getBatteryFlag() {
        return batteryFlag;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    /**
     * Reports 0 while FeatureFlags.hideVersionUpdate is set, whatever value setVerUpdateFlag
     * stored.
     */
    public int getVerUpdateFlag() {
        if (FeatureFlags.hideVersionUpdate) {
            return 0;
        }
        return verUpdateFlag;

    }


    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getDlnaTrackMetaData() {
        return dlnaTrackMetaData;
    }

    public int getDlnaPlayMode() {
        return dlnaPlayMode;
    }

    public int getDlnaCurrentVolume() {
        return dlnaCurrentVolume;
    }

    public String getDlnaTrackURI() {
        return dlnaTrackURI;
    }

    public String getDlnaDesireMute() {
        return dlnaDesireMute;
    }

    public String getDlnaAlbumArtURI() {
        return dlnaAlbumArtURI;
    }

    public int getDlnaChannel() {
        return dlnaChannel;
    }

    public String getDlnaPlayStatus() {
        return dlnaPlayStatus;
    }

    public String getDlnaPlayMedium() {
        return dlnaPlayMedium;
    }

    public String getDlnaTrackSource() {
        return dlnaTrackSource;
    }

    public long getDlnaTotalTime() {
        return dlnaTotalTime;
    }

    public long getDlnaTickTime() {
        return dlnaTickTime;
    }

    public int getDlnaCurrentPlayIndex() {
        return dlnaCurrentPlayIndex;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public AlbumInfo getNextAlbumInfo() {
        return nextAlbumInfo;
    }

    public String getSilenceUpgradeTime() {
        return silenceUpgradeTime;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    /**
     * Mirrors the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return 1L;
    }

    //设置
    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    /**
     * Synchronized so it shares the instance monitor with setDlnaCurrentChannle and
     * setDlnaCurrentVolume(int, String), which read and write lastStamp.
     */
    public synchronized void setTimeStamp(String lastStamp) {
        this.lastStamp = lastStamp;
    }

    /**
     * The value is always stored, but the notification goes out only under
     * FeatureFlags.showBatteryMains, and updateDragUI has an empty branch for this action, so no
     * observer call results.
     */
    public void setBatteryMains(int batteryMains) {
        this.batteryMains = batteryMains;

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        if (FeatureFlags.showBatteryMains) {
            updateDragUI("Action_Update_DragUI_Battery_Mains", msgItem);
        }
    }

    /**
     * A repeated value returns without work. Otherwise the release note is fetched for the device
     * found by UUID and the version is announced; getFWReleaseNote itself announces too, so a
     * found device sees notifyVerUpdateFlag at least twice per change.
     */
    public void setVerUpdateFlag(int verUpdateFlag) {
        if (this.verUpdateFlag == verUpdateFlag) {
            return;
        }
        this.verUpdateFlag = verUpdateFlag;
        getFWReleaseNote(UpnpDeviceManager.getInstance().findByUuid(getDeviceUUID()));
        notifyVerUpdateFlag();
    }

    /**
     * Under FeatureFlags.deviceBatteryUpdate the reading is handed to
     * DeviceSettingAction.updateBatteryPercent and neither field is stored.
     */
    public void setBatteryPercent(int batteryFlag, int batteryPercent) {
        if (FeatureFlags.deviceBatteryUpdate) {
            DeviceSettingAction.updateBatteryPercent(getDeviceUUID());
            return;
        }
        this.batteryFlag = batteryFlag;

        // Only the upper bound is applied: 150 is stored as 100 and 40 as 40, while a negative
        // such as -5 reaches the else branch of this test and is stored unchanged.
        if (batteryPercent != 0) {
            if (batteryPercent >= 100) {
                this.batteryPercent = 100;
            } else {
                this.batteryPercent = batteryPercent;
            }
        } else if (batteryPercent == 0) {
            this.batteryPercent = batteryPercent;
        }
        // A report of flag 0 and percent 0 is stored but not announced; the announced action is
        // itself an empty branch in updateDragUI.
        if (this.batteryPercent == 0 && batteryFlag == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Battery", msgItem);
    }

    /**
     * Reconciles the group for this master: every known slave is marked, each reported slave that
     * matches by uuid is refreshed and unmarked, reported slaves with no match are added, and
     * still-marked slaves are detached and removed.
     */
    public void setDlnaSlaveList(String slaveList) {
        String oldSlaveList = this.dlnaSlaveList;
        // Runs before the duplicate check, so an unchanged report still advances the group-exit
        // check in groupOpt.
        groupOpt(slaveList);
        if (oldSlaveList.equals(slaveList)) {
            return;
        }
        // Stored before parsing, so a report that fails to parse is not retried when it arrives
        // again unchanged.
        this.dlnaSlaveList = slaveList;
        try {
            JSONObject slaveJson = new JSONObject(slaveList);
            // A missing "slaves" key or malformed JSON throws here and ends the method in the
            // catch block below with no slave changes.
            int slaveCount = slaveJson.getInt("slaves");
            List<DeviceItem> newSlaves = new ArrayList<>();
            List<DeviceItem> addedSlaves = new ArrayList<>();
            // Only a count of at least 1 reads slave_list, and then the array length, not the
            // count, drives the loop. With "slaves":0 the new list stays empty and the sweep
            // removes every known slave.
            if (slaveCount >= 1) {
                JSONArray slaveArray = slaveJson.getJSONArray("slave_list");
                for (int i = 0; i < slaveArray.length(); i++) {
                    DeviceItem slave = DeviceItem.withJsonConvert(slaveArray.getJSONObject(i));
                    // Marks each parsed slave as belonging to this master.
                    slave.Router = deviceUUID;
                    newSlaves.add(slave);
                    // In mrmGroupMode the slave is dropped from UpnpDeviceManager's device list,
                    // and the pendMask sync below is skipped.
                    if (FeatureFlags.mrmGroupMode) {
                        UpnpDeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid);
                    }
                }
            }

            // lock/unlock bracket the whole mark, match and sweep. Any slave still
            // marked after matching is removed, and any unmatched reported slave is added.
            SlaveListDeviceManager.getInstance().lock();
            // Collected inside the lock but acted on only after unlock, so updateMaskDragUI never
            // runs while SlaveListDeviceManager is locked.
            boolean maskChanged = false;
            try {
            // The marks below are set on these objects directly, so they must be the manager's
            // stored items for the sweep to see them.
            List<DeviceItem> currentSlaves = SlaveListDeviceManager.getInstance().getGroupDevices(deviceUUID);
            // mark every known slave; those still reported are unmarked below
            for (int i = 0; i < currentSlaves.size(); i++) {
                currentSlaves.get(i).needremoved = 1;
            }

            // Nested scan by uuid; each reported slave stops at its first match.
            for (int i = 0; i < newSlaves.size(); i++) {
                DeviceItem slave = newSlaves.get(i);
                boolean found = false;
                for (int j = 0; j < currentSlaves.size(); j++) {
                    DeviceItem existing = currentSlaves.get(j);
                    if (!existing.uuid.equals(slave.uuid)) {
                        continue;
                    }
                    // Outside mrmGroupMode the mask is also pushed to the device entry in
                    // UpnpDeviceManager, and maskChanged is set only when that entry's mask
                    // actually differed.
                    existing.pendMask = slave.pendMask;
                    if (!FeatureFlags.mrmGroupMode) {
                        DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(existing.uuid);
                        if (device != null) {
                            if (!device.pendMask.equals(existing.pendMask)) {
                                device.pendMask = existing.pendMask;
                                maskChanged = true;
                            }
                            device.Router = existing.Router;
                        }
                    }
                    // These values go through the existing setters, so their rules still apply:
                    // setDlnaCurrentVolume(int) may drop the volume under the delay window or
                    // timer gate, setDlnaDesireMute ignores empty values, and setBatteryPercent
                    // may defer to DeviceSettingAction.
                    existing.devInfoExt.setDlnaChannel(slave.devInfoExt.getDlnaChannel());
                    existing.devInfoExt.setDlnaCurrentVolume(slave.devInfoExt.getDlnaCurrentVolume());
                    existing.devInfoExt.setDlnaDesireMute(slave.devInfoExt.getDlnaDesireMute());
                    existing.devInfoExt.setBatteryPercent(slave.devInfoExt.batteryFlag, slave.devInfoExt.getBatteryPercent());
                    // Unmarking keeps this slave out of the removal sweep below.
                    existing.needremoved = 0;
                    updateSlaveDragUI(existing.uuid);
                    found = true;
                    break;
                }
                // A reported uuid with no stored match is registered with SlaveListDeviceManager
                // and announced to the drag UI as a new item.
                if (!found) {
                    SlaveListDeviceManager.getInstance().addDeviceItem(slave.uuid, slave);
                    addedSlaves.add(slave);
                    AddSlaveDragUI(slave.uuid);
                }
            }

            // Removes each slave that no report unmarked; it is removed from the manager even when
            // getDeviceByUuid finds nothing.
            for (int i = 0; i < currentSlaves.size(); i++) {
                DeviceItem slave = currentSlaves.get(i);
                if (slave.needremoved == 1) {
                    // A clone of the stored entry is turned into a standalone master with no
                    // Router or alias, internet status 1 and its own ssid, and handed to
                    // WAApplication.deviceCallback.updateDlna before the group entry is dropped.
                    DeviceItem stored = SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid);
                    if (stored != null) {
                        DeviceItem detached = stored.cloneVal();
                        detached.pendSlave = "master";
                        detached.Router = "";
                        detached.RouterAlias = "";
                        detached.devStatus.setInternet(1);
                        detached.devStatus.ssid = stored.ssidName;
                        WAApplication.deviceCallback.updateDlna(detached);
                    }
                    SlaveListDeviceManager.getInstance().removeDevice(slave.uuid);
                    RemoveSlaveDragUI(slave.uuid);
                }
            }
            } finally {
                // The finally block releases the lock even when an exception inside the
                // reconciliation jumps to the outer catch.
                SlaveListDeviceManager.getInstance().unlock();
            }

            if (maskChanged) {
                updateMaskDragUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a new metadata report into albumInfo, updates the track and art URIs, records history
     * and notifies the UI; an identical non-empty report only refreshes MediaInfoHolder.
     */
    public void setDlnaTrackMetaData(String trackMetaData) {
        // With the flag off and the app in the background the report is dropped without storing
        // it, so the same text is parsed in full once the app is back in the foreground.
        if (!FeatureFlags.trackMetaDataEnabled && !WAApplication.sInstance.isAppOnForeground()) {
            return;
        }

        // Only a repeat of the same non-empty text short-circuits; repeated empty metadata goes
        // through the full parse each time.
        if (dlnaTrackMetaData.equals(trackMetaData) && (!TextUtils.isEmpty(dlnaTrackMetaData) && !TextUtils.isEmpty(trackMetaData))) {
            onMetadataChange();
            return;
        }
        mProgressDelayedTimer.resetDelayedTimer();

        // Stored before parsing, so a parse failure still leaves it stored and the next identical
        // report takes the early return above.
        this.dlnaTrackMetaData = trackMetaData;

        AlbumInfo tmpAlbumInfo = null;

        // First match wins: medium checks (Spotify, then Alexa or Pandora) come before source
        // checks, so a Spotify medium with a Deezer source still uses the Spotify parser.
        if (isSpotifyPlay()) {
            try {
                tmpAlbumInfo = SpotifyAlbumParser.parseAlbum(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (FeatureFlags.alexaPandoraEnabled && isAlexaOrPandora()) {
            try {
                tmpAlbumInfo = AlexaPandoraAlbumParser.parseAlbum(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getDlnaTrackSource().equals("Douban")) {
            try {
                tmpAlbumInfo = XmlDoubanAlbumInfo.convert2AlbumInfo(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MediaSourceClassifier.isQplaySource(getDlnaTrackSource())) {
            // This converter has no try block here, so any exception it throws propagates out of
            // setDlnaTrackMetaData.
            tmpAlbumInfo = XmlAlbumInfo.convertQplayMeta2AlbumInfo(trackMetaData);
        } else if (MediaSourceClassifier.isExcludedSource(getDlnaTrackSource())) {
            try {
                tmpAlbumInfo = XmlJalsaLinAlbumInfo.convert2AlbumInfo(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getDlnaTrackSource().contains("Rhapsody") || getDlnaTrackSource().contains("AldiLife")) {
            try {
                tmpAlbumInfo = RhapsodyAlbumParser.parseAlbum(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getDlnaTrackSource().contains("Deezer")) {
            try {
                tmpAlbumInfo = DeezerAlbumParser.parseAlbumInfo(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("THIRD-DLNA".equals(getDlnaPlayMedium())) {
            try {
                tmpAlbumInfo = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("APP-UI", "update metadata parse  albumInfo failure: " + e.getMessage() + " ===" + trackMetaData);
            }
            if (tmpAlbumInfo != null) {
                tmpAlbumInfo.title = StringUtils2.encodeWithStringEncoder(tmpAlbumInfo.title);
                tmpAlbumInfo.artist = StringUtils2.encodeWithStringEncoder(tmpAlbumInfo.artist);
            }
        } else if (isTuneInPlay()) {
            try {
                tmpAlbumInfo = TuneInAlbumParser.parseAlbum(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                tmpAlbumInfo = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("APP-UI", "update metadata parse  albumInfo failure: " + e.getMessage() + " ===" + trackMetaData);
            }
        }


        // A null result, from a failed parse, skips the merge and URI updates, but history, the
        // album-info drag update and the broadcast below still run with the previous albumInfo.
        if (tmpAlbumInfo != null) {
            // Title and artist are joined into one key: "Song"+"Artist" against "Song"+"Other"
            // differs, so the cover update below fires.
            String oldKey = albumInfo.title + albumInfo.artist;
            String newKey = tmpAlbumInfo.title + tmpAlbumInfo.artist;

            if (albumInfo != null) {
                // Subtype results replace albumInfo outright so instanceof checks such as
                // isNewJalsaLin see the right class. Plain results are copied into the existing
                // object with parse.
                if (tmpAlbumInfo instanceof DoubanAlbumInfo) {
                    // A previous non-Douban albumInfo is replaced by a fresh DoubanAlbumInfo that
                    // takes the base fields through parse plus the station, song and like values;
                    // a previous Douban object is replaced by the parsed one.
                    if (!(albumInfo instanceof DoubanAlbumInfo)) {
                        DoubanAlbumInfo newAlbumInfo = new DoubanAlbumInfo();
                        newAlbumInfo.parse(tmpAlbumInfo);
                        DoubanAlbumInfo xmlAlbumInfo = (DoubanAlbumInfo) tmpAlbumInfo;
                        newAlbumInfo.StationID = xmlAlbumInfo.StationID;
                        newAlbumInfo.SongID = xmlAlbumInfo.SongID;
                        newAlbumInfo.Songlike = xmlAlbumInfo.Songlike;
                        albumInfo = newAlbumInfo;
                        albumInfo.sourceType = getDlnaTrackSource();
                    } else {
                        albumInfo = (DoubanAlbumInfo) tmpAlbumInfo;
                        albumInfo.sourceType = getDlnaTrackSource();
                    }
                } else if (tmpAlbumInfo instanceof JalsaLinAlbumInfo) {
                    // Same pattern as Douban: a fresh JalsaLinAlbumInfo copies base fields with
                    // parse and child items with parseChildItem, so isNewJalsaLin and the JalsaLin
                    // casts see that class.
                    if (!(albumInfo instanceof JalsaLinAlbumInfo)) {
                        JalsaLinAlbumInfo newAlbumInfo = new JalsaLinAlbumInfo();
                        newAlbumInfo.parse(tmpAlbumInfo);
                        newAlbumInfo.parseChildItem((JalsaLinAlbumInfo) tmpAlbumInfo);
                        albumInfo = newAlbumInfo;
                        albumInfo.sourceType = getDlnaTrackSource();
                    } else {
                        albumInfo = (JalsaLinAlbumInfo) tmpAlbumInfo;
                        albumInfo.sourceType = getDlnaTrackSource();
                    }
                } else if (tmpAlbumInfo instanceof RhapsodyAlbumInfo) {
                    // Rhapsody, Deezer, Alexa and Spotify results replace albumInfo directly, and
                    // each gets the current track source as sourceType.
                    albumInfo = (RhapsodyAlbumInfo) tmpAlbumInfo;
                    albumInfo.sourceType = getDlnaTrackSource();
                } else if (tmpAlbumInfo instanceof DeezerAlbumInfo) {
                    albumInfo = tmpAlbumInfo;
                    albumInfo.sourceType = getDlnaTrackSource();
                } else if (tmpAlbumInfo instanceof AlexaAlbumInfo) {
                    albumInfo = tmpAlbumInfo;
                    albumInfo.sourceType = getDlnaTrackSource();
                } else if (tmpAlbumInfo instanceof SpotifyAlbumInfo) {
                    albumInfo = tmpAlbumInfo;
                    albumInfo.sourceType = getDlnaTrackSource();
                } else {
                    // The mute-music source starts the silent player and ping service; any other
                    // source that yields plain metadata stops the silent player for this device.
                    if (getDlnaTrackSource().equals(SourceTypes.muteMusic)) {
                        try {
                            SilentAudioPlayer.getInstance().start(deviceUUID);
                            QueuePlaybackHelper.startPingService();
                        } catch (Exception e) {
                            Logger.error("APP-UI", "playMuteMusic Exception " + e.getLocalizedMessage());
                        }
                        //相对local url参与本地局域网的url 转换
                        String artURI = tmpAlbumInfo.albumArtURI;//http://10.10.63.113:33297/countdown
                        StringBuffer artUrl = new StringBuffer();
                        if (!StringUtils2.isBlank(artURI)) {
                            if (artURI.startsWith("http://")) {
                                String artURITmp = artURI.replace("http://", "");
                                int firstIndex = artURITmp.indexOf(":");
                                artUrl.append("http://");
                                artUrl.append(NetworkUtils2.getLocalIp(WAApplication.sInstance) + ":" + MediaServerLauncher.port);
                                // With no colon, or no slash after it, only the scheme and local
                                // address remain as the art URI.
                                if (firstIndex > 0) {
                                    int secondIndex = artURITmp.indexOf("/", firstIndex);
                                    if (secondIndex > 0) {
                                        artUrl.append(artURITmp.substring(secondIndex));
                                    }
                                }
                                tmpAlbumInfo.albumArtURI = artUrl.toString();
                            }
                        }
                    } else {
                        try {
                            SilentAudioPlayer.getInstance().stop(deviceUUID);
                        } catch (Exception e) {
                            Logger.error("APP-UI", "stopMutePlay Exception...");
                        }
                    }
                    // sourceType is set after parse so the current track source always wins over
                    // whatever the parsed object carried.
                    albumInfo.parse(tmpAlbumInfo);
                    albumInfo.sourceType = getDlnaTrackSource();
                }
            }

            // Both URIs come from the parsed result even when its fields were merged into an
            // existing albumInfo.
            setDlnaTrackURI(tmpAlbumInfo.playUri);
            setDlnaAlbumArtURI(tmpAlbumInfo.albumArtURI);
            // The cover refresh fires only when title or artist changed; the album-info refresh
            // below fires on every processed report.
            if (!oldKey.equals(newKey)) {
                // The broadcast carries this action string, but updateDragUI has no branch for it,
                // so the drag call just below makes no observer call.
                updateUI("album cover update ");

                MessageDataItem msgItem = new MessageDataItem();
                msgItem.strDevUUID = getDeviceUUID();
                updateDragUI("album cover update ", msgItem);
            }
        }
        // Runs on every processed report, so the same track can be offered to history more than
        // once.
        addHistory(albumInfo);

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_AlbumInfo", msgItem);

        updateUI("album info update ");

        // Pushes the song id and header id to MediaInfoHolder after the UI refresh, subject to the
        // same gates as the early-return path above.
        onMetadataChange();
    }

    /**
     * Null source returns false; the source is trimmed and upper-cased, so " newTuneIn " matches,
     * and a SleepRadio source counts when the stored metadata carries the newTuneIn origin marker.
     */
    public boolean isTuneInPlay() {
        if (dlnaTrackSource == null) {
            return false;
        }
        if (dlnaTrackSource.trim().toUpperCase().equals("NEWTUNEIN"))
            return true;
        if (!TextUtils.isEmpty(dlnaTrackMetaData) && dlnaTrackMetaData.contains("<song:originSource>newTuneIn<") && "SleepRadio".equalsIgnoreCase(dlnaTrackSource))
            return true;
        return false;
    }

    public void onMetadataChange() {
        // Runs only while the pause/play timer allows it or the firmware is at version 1000 or
        // above.
        if (mPausePlayDelayedTimer.isValidate() || upnp_version >= 1000) {
            DeviceItem dev = WAApplication.sInstance.currentDevice;
            if (dev != null) {
                String tmpUUID = dev.devInfoExt.deviceUUID;
                // Only the currently selected device writes to MediaInfoHolder; both UUIDs must be
                // non-empty and equal.
                if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(tmpUUID) && this.deviceUUID.equals(tmpUUID)) {
                    MediaInfoHolder.setTitle(this.albumInfo.getRealSongId());
                    MediaInfoHolder.setMetaData(this.albumInfo.headerId);
                }
            }
        }
    }

    /**
     * Stores the new value without any notification; the art appears through the album-info
     * refresh in setDlnaTrackMetaData.
     */
    public void setDlnaAlbumArtURI(String dlnaAlbumArtURI) {
        if (!this.dlnaAlbumArtURI.equals(dlnaAlbumArtURI)) {
            this.dlnaAlbumArtURI = dlnaAlbumArtURI;
        }
    }

    public synchronized void setDlnaCurrentVolume(int volume) {
        // pendingCount and dragUiMode are tested with OR, so either one reaching a state
        // is enough. State 2 opens a 5000 ms window, clears both counters and drops this report.
        // State 1 drops the report. State 0 keeps dropping reports until the window has passed.
        if (FeatureFlags.volumeOperateDelay) {
            // Worked case: a report at time T with pendingCount 2 opens the window and is dropped,
            // one at T+3000 with both counters 0 is dropped, and one at T+6000 passes and clears
            // bDelayVolumeProcess.
            if (WAApplication.sInstance.pendingCount == 2 || FragMenuContentRT.dragUiMode == 2) {
                startOperateVolumeDelayTime = System.currentTimeMillis();
                bDelayVolumeProcess = true;
                WAApplication.sInstance.pendingCount = 0;
                FragMenuContentRT.dragUiMode = 0;
                return;
            } else if (WAApplication.sInstance.pendingCount == 1 || FragMenuContentRT.dragUiMode == 1) {
                return;
            } else if (WAApplication.sInstance.pendingCount == 0 || FragMenuContentRT.dragUiMode == 0) {
                if (bDelayVolumeProcess) {
                    long timeDiff = System.currentTimeMillis() - startOperateVolumeDelayTime;
                    if (timeDiff <= 5000) {
                        return;
                    }
                    bDelayVolumeProcess = false;
                }
            }
        }

        // The nested if has no braces: the timer gate applies unless both volumeDelayEnabled and
        // debug mode are set, so with both set a report skips straight to the comparison below.
        if (!FeatureFlags.volumeDelayEnabled || !WAApplication.isDebugMode)
            if (!mVolumeDelayedTimer.isValidate() && upnp_version < 1000) {
                return;
            }
        // Notifies only on a real change; the value is also placed in msgItem.obj for the drag UI
        // volume observer.
        if (this.dlnaCurrentVolume != volume) {
            this.dlnaCurrentVolume = volume;
            updateUI("volume update ");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();
            msgItem.obj = this.dlnaCurrentVolume;

            updateDragUI("Action_Update_DragUI_Volume", msgItem);
        }
    }

    /**
     * Local changes skip every gate and additionally refresh the group volume view, which device
     * reports through setDlnaCurrentVolume do not.
     */
    public synchronized void setDlnaCurrentVolumeByLocal(int volume) {
        if (this.dlnaCurrentVolume != volume) {
            this.dlnaCurrentVolume = volume;

            updateUI("volume update ");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();
            msgItem.obj = this.dlnaCurrentVolume;
            updateDragUI("Action_Update_DragUI_Volume", msgItem);


            updateDragUI_Group_Volume();
        }
    }

    /**
     * Skipped until the device UUID is known; otherwise asks RightFragObservable to refresh the
     * group volume for this device.
     */
    public void updateDragUI_Group_Volume() {
        if (getDeviceUUID().length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        RightFragObservable.getInstance().updateGroupVolume(msgItem);
    }


    public void setDlnaDesireMute(String dlnaDesireMute) {
        // Null or empty values are ignored, so a report without a mute value leaves the current
        // one in place.
        if (TextUtils.isEmpty(dlnaDesireMute))
            return;

        // TextUtils.equals handles null on both sides, so an unchanged value returns without a
        // broadcast.
        if (TextUtils.equals(dlnaDesireMute, this.dlnaDesireMute))
            return;
        this.dlnaDesireMute = dlnaDesireMute;
        updateUI("mute update ");
    }

    /**
     * Stored without notification; setDlnaTrackMetaData calls it with the parsed playUri.
     */
    public void setDlnaTrackURI(String dlnaTrackURI) {
        if (!this.dlnaTrackURI.equals(dlnaTrackURI)) {
            this.dlnaTrackURI = dlnaTrackURI;
        }
    }

    /**
     * No timer or stamp check, so setDlnaSlaveList can copy a slave's channel straight in;
     * notifies only on change.
     */
    public void setDlnaChannel(int dlnaChannel) {
        if (this.dlnaChannel != dlnaChannel) {
            this.dlnaChannel = dlnaChannel;
            updateUI("channel update ");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();

            updateDragUI("Action_Update_DragUI_Channel", msgItem);
        }
    }

    /**
     * Accepts a channel report only when it differs from the current channel and its stamp is not
     * older than lastStamp, with a stamp of 0 always passing the order test.
     */
    public synchronized void setDlnaCurrentChannle(int dlnaChannel, String mTimeStamp) {
        int newDlnaChannel = Integer.parseInt(mTimeStamp);
        int oldDlnaChannel = Integer.parseInt(this.lastStamp);
        int timeDiff = Math.abs(oldDlnaChannel - newDlnaChannel);

        // Stamps more than 60000 apart restart ordering. Example: lastStamp 5000 and a new stamp
        // 70000 differ by 65000, so lastStamp becomes 0 and the report passes; a new stamp 3000
        // differs by only 2000, is below 5000 and is dropped.
        if (timeDiff > 60000) {
            //set 0 and start again
            lastStamp = "0";
            oldDlnaChannel = Integer.parseInt(lastStamp);
        }
        // lastStamp advances only when the channel also changes, so a same-channel report leaves
        // the ordering bar where it was.
        if (this.dlnaChannel != dlnaChannel && ((newDlnaChannel >= oldDlnaChannel) || (newDlnaChannel == 0))) {
            this.lastStamp = mTimeStamp;
            this.dlnaChannel = dlnaChannel;

            updateUI("channel update ");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();

            updateDragUI("Action_Update_DragUI_Channel", msgItem);
        }
    }

    /**
     * Null status is ignored and the timer gate can drop the report; for the selected device, the
     * track source and the status held before this report are pushed to MediaInfoHolder even when
     * nothing changes.
     */
    public void setDlnaPlayStatus(String status) {
        if (status == null)
            return;

        if (!mPausePlayDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        String oldStatus = dlnaPlayStatus;

        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev != null) {
            String tmpUUID = dev.devInfoExt.deviceUUID;
            if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(tmpUUID) && this.deviceUUID.equals(tmpUUID)) {
                MediaInfoHolder.setTrackSource(dlnaTrackSource);
                MediaInfoHolder.setTransportState(oldStatus);
            }
        }

        if (!oldStatus.equals(status)) {
            this.dlnaPlayStatus = status;

            DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(deviceUUID);

            // The RadioNet play log goes out once per playing entry: only when title-playUri
            // equals the device's radiodePlayingInfo and the sent flag is still false.
            if (status.equals("PLAYING") && dlnaTrackSource.equals("RadioNet")) {
                if ((albumInfo.title + "-" + albumInfo.playUri).equals(item.radiodePlayingInfo) && !item.radiodeStartToPlay_PlaylogSent) {
                    // Both flags are set before sending, so a repeated PLAYING report for the same
                    // entry does not send again.
                    item.radiodeStartToPlay_PlaylogSent = true;
                    item.Radiode_Played = true;
                    RadioNetApi sendRadionetplaylog = new RadioNetApi();
                    // The log passes the partner id from PartnerConfig, the current time in
                    // milliseconds and the Android release string along with fixed stream fields.
                    sendRadionetplaylog.sendPlayLog(WAApplication.sInstance.getApplicationContext(), albumInfo, PartnerConfig.partnerId, "0", "Radio.net Android Free 1.8", "stream", "1", System.currentTimeMillis() + "", "android " + Build.VERSION.RELEASE, "0", null);
                }
            }


            // Broadcast, drag UI status update and the playing-changed notice to MenuSlideManager
            // all follow an accepted status change; the "play status update" drag action itself
            // has no branch in updateDragUI.
            updateUI("play status update");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();

            updateDragUI("play status update", msgItem);
            updateDragUI("Action_Device__Update_Status", msgItem);
            MenuSlideManager.getInstance().notifyPlayingChangedNow();

        }
    }

    /**
     * Restarts the pause/play timer on every call, even when the status is unchanged, which is
     * what setDlnaPlayStatus and onMetadataChange consult.
     */
    public void setDlnaPlayStatusByLocal(String status) {
        mPausePlayDelayedTimer.updateStartTime();

        if (!this.dlnaPlayStatus.equals(status)) {
            this.dlnaPlayStatus = status;
            updateUI("play status update");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();
            updateDragUI("play status update", msgItem);
            updateDragUI("Action_Device__Update_Status", msgItem);
            MenuSlideManager.getInstance().notifyPlayingChangedNow();
        }
    }


    /**
     * Null input throws from getBytes. The re-encode decodes with the platform default charset,
     * which on Android is UTF-8, so the text normally comes back unchanged.
     */
    public void setDlnaPlayMedium(String playMedium) {
        String oldPlayMedium = dlnaPlayMedium;

        try {
            playMedium = new String(playMedium.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DeviceItem dev = WAApplication.sInstance.currentDevice;
        // A changed medium broadcasts both the track source and medium actions, then for the
        // selected device moves the menu bar to the matching menu id and reloads the menu.
        if (!oldPlayMedium.equals(playMedium)) {
            this.dlnaPlayMedium = playMedium;

            updateUI("tracksource update ");
            updateUI("play medium update ");
            if (dev != null) {
                // Returns after the broadcasts have already gone out, skipping only the menu
                // update.
                if (getDeviceUUID().length() == 0)
                    return;
                if (getDeviceUUID().equals(dev.uuid)) {
                    int iMenuNextID = MenuBarUtils.toMenuId(playMedium);
                    MenuSlideManager.getInstance().getMenuBarModel().setCurrentMenuId(iMenuNextID);
                    MenuSlideManager.getInstance().notifyLocalMusicBars();
                    notifySupportMenu();
                }
            }
        } else {
            // With an unchanged medium the menu id is still re-synced for the selected device, for
            // example when setCurrentMenuIdLocal had moved the menu bar to another id.
            if (isSelectedUUID()) {
                int iMenuNextID = MenuBarUtils.toMenuId(playMedium);
                if (iMenuNextID != MenuSlideManager.getInstance().getMenuBarModel().getCurrentMenuId()) {
                    MenuSlideManager.getInstance().getMenuBarModel().setCurrentMenuId(iMenuNextID);
                    MenuSlideManager.getInstance().notifyLocalMusicBars();
                    notifySupportMenu();
                }
            }
        }
    }

    public void setDlnaPlayMediumByLocal(String playMedium) {
        setDlnaPlayMediumByLocal(playMedium, true);
    }

    /**
     * Stores the medium without re-encoding or comparison and moves the menu id through
     * setCurrentMenuIdLocal; passing false skips the broadcast and suppresses the next menu
     * reload.
     */
    public void setDlnaPlayMediumByLocal(String playMedium, boolean supportMenu) {
        // Set to 1 on each local medium change.
        atomicPlayMedium.set(1);
        this.dlnaPlayMedium = playMedium;
        int iMenuNextID =  MenuBarUtils.toMenuId(playMedium);

        MenuSlideManager.getInstance().getMenuBarModel().setCurrentMenuIdLocal(iMenuNextID);

        needNotifySupportMenu = supportMenu;
        if (supportMenu) {
            updateUI("tracksource update ");
        }
    }

    /**
     * Stores the re-encoded medium without any UI or menu notification.
     */
    public void setDlnaPlayMediumDevice(String playMedium) {
        String oldPlayMedium = dlnaPlayMedium;

        try {
            playMedium = new String(playMedium.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!oldPlayMedium.equals(playMedium)) {
            this.dlnaPlayMedium = playMedium;
        }
    }

    /**
     * Local play mode changes skip the loop-mode timer gate that setDlnaPlayMode applies to device
     * reports.
     */
    public void setDlnaPlayModeByLocal(int playMode) {
        if (this.dlnaPlayMode != playMode) {
            this.dlnaPlayMode = playMode;
            updateUI("play mode update ");
        }
    }

    public void setDlnaPlayMode(int playMode) {
        // Device reports are dropped unless the loop-mode timer allows them or the firmware is at
        // version 1000 or above.
        if (!mLoopModeDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }
        if (this.dlnaPlayMode != playMode) {
            this.dlnaPlayMode = playMode;
            updateUI("play mode update ");
        }
    }

    /**
     * Only -1 is mapped, to 0; every other value, including other negatives such as -2, is stored
     * as given.
     */
    public void setDlnaTotalTime(long totalTime) {
        if (this.dlnaTotalTime != totalTime) {
            if (totalTime == -1) {
                this.dlnaTotalTime = 0;
            } else if (totalTime > 0) {
                this.dlnaTotalTime = totalTime;
            } else {
                this.dlnaTotalTime = totalTime;
            }
        }
    }

    /**
     * Two gates in order: the progress timer's refreshing state, then the auto timer unless
     * upnp_version is at least 1000; negative ticks are ignored.
     */
    public synchronized void setDlnaTickTimeByAuto(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) {
            Logger.debug("setDlnaTickTimeByAuto isRefreshing");
            return;
        }
        if (!mProgressAutoDelayedTimer.isValidate() && upnp_version < 1000) {
            Logger.debug("setDlnaTickTimeByAuto isValidate  && <1000");
            return;
        }

        if (this.dlnaTickTime != tickTime && tickTime >= 0) {
            this.dlnaTickTime = tickTime;
            updateUI("tick time update ");
        }
    }

    /**
     * Same gates and rule as setDlnaTickTimeByAuto, but without logging and with the "local tick
     * time update " broadcast action, which updateUI routes to updateDefault.
     */
    public synchronized void setDlnaTickTimeByAutoNew(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) {
            return;
        }

        if (!mProgressAutoDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        if (this.dlnaTickTime != tickTime && tickTime >= 0) {
            this.dlnaTickTime = tickTime;
            updateUI("local tick time update ");
        }
    }

    /**
     * Restarts mProgressDelayedTimer, which setDlnaTickTime, the ByAuto variants and the
     * timestamped volume setter consult, then stores non-negative ticks.
     */
    public synchronized void setDlnaTickTimeByLocal(long tickTime) {
        mProgressDelayedTimer.updateStartTime();

        if (this.dlnaTickTime != tickTime && tickTime >= 0) {
            this.dlnaTickTime = tickTime;
            updateUI("tick time update ");
        }
    }

    /**
     * Identical to setDlnaTickTimeByLocal except for the "local tick time update " broadcast
     * action.
     */
    public synchronized void setDlnaTickTimeByLocalnew(long tickTime) {
        mProgressDelayedTimer.updateStartTime();

        if (this.dlnaTickTime != tickTime && tickTime >= 0) {
            this.dlnaTickTime = tickTime;
            updateUI("local tick time update ");
        }
    }

    /**
     * Device ticks pass only when the progress timer is not refreshing and, below version 1000,
     * when it allows updates.
     */
    public synchronized void setDlnaTickTime(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) {
            Logger.debug("setDlnaTickTime isRefreshing");
            return;
        }

        if (!mProgressDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        if (this.dlnaTickTime != tickTime && tickTime >= 0) {
            this.dlnaTickTime = tickTime;
            // The value is always stored; without alwaysUpdateTickTime the broadcast is skipped
            // while FragMenuContentCT.panelTransitioning is set.
            if (FeatureFlags.alwaysUpdateTickTime) {
                updateUI("tick time update ");
            } else {
                if (!FragMenuContentCT.panelTransitioning) {
                    updateUI("tick time update ");
                }
            }
        }
    }

    /**
     * Non-numeric text gives 1 and negatives become 1, while 0 is kept: "abc" gives 1 and "7"
     * gives 7.
     */
    public void setDlnaCurrentPlayIndex(String index) {
        int trackIndex = 1;
        if (StringUtils2.isNumeric(index)) {
            trackIndex = Integer.parseInt(index);
        }
        if (this.dlnaCurrentPlayIndex != trackIndex) {
            if (trackIndex < 0) {
                this.dlnaCurrentPlayIndex = 1;
            } else if (trackIndex > 0) {
                this.dlnaCurrentPlayIndex = trackIndex;
            } else {
                this.dlnaCurrentPlayIndex = trackIndex;
            }
        }
    }

    /**
     * albumInfo.sourceType is overwritten on every call, even when the source is unchanged; the
     * broadcast goes out only on a change.
     */
    public void setDlnaTrackSource(String trackSource) {
        String oldTrackSource = this.dlnaTrackSource;
        albumInfo.sourceType = trackSource;
        if (oldTrackSource.equals(trackSource)) {
            return;
        } else {
            this.dlnaTrackSource = trackSource;
            updateUI("tracksource update ");
        }
    }

    public void setSilenceUpgradeTime(String silenceUpgradeTime) {
        this.silenceUpgradeTime = silenceUpgradeTime;
    }

    /****wifi/Bluetooth/USB Play****/
    public boolean isUSBPlay() {
        if (TextUtils.isEmpty(dlnaTrackSource))
            return false;

        // Matched as a substring of the track source, case-sensitive.
        if (dlnaTrackSource.contains("USBDiskQueue")) {
            return true;
        }
        return false;
    }

    public boolean isBluetoothPlay() {
        return "BLUETOOTH".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isAuxInPlay() {
        return "auxIn".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isKindlePlay() {
        // Case-insensitive substring test, upper-casing both sides with Locale.US so the
        // comparison does not depend on the device language.
        if (dlnaTrackSource.toUpperCase(Locale.US).contains("Kindle Books".toUpperCase(Locale.US))) {
            return true;
        }
        return false;
    }

    public boolean isSpotifyPodcast() {
        // Requires a Spotify medium and a source beginning with spotify:show or spotify:episode,
        // all compared after trim and upper-casing.
        if (dlnaPlayMedium.trim().toUpperCase().equals("SPOTIFY")
                && (dlnaTrackSource.trim().toUpperCase().startsWith("spotify:show".toUpperCase()) || dlnaTrackSource.trim().toUpperCase().startsWith("spotify:episode".toUpperCase()))) {
            return true;
        }
        return false;
    }

    public boolean isDeviceSound() {
        return "DeviceSound".equalsIgnoreCase(dlnaTrackSource);
    }

    /****HDMI/Line-In/Optical/Phono Input****/
    public boolean isHDMIPlay() {
        return "HDMI".equalsIgnoreCase(dlnaPlayMedium);
    }

    /**
     * Both names are matched exactly as written, case aside.
     */
    public boolean isLineInPlay() {
        return "LINE-IN".equalsIgnoreCase(dlnaPlayMedium) || "SECORD_LINEIN".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isOpticalPlay() {
        // Accepts the primary and second optical inputs.
        return "OPTICAL".equalsIgnoreCase(dlnaPlayMedium) || "SECOND_OPTICAL".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isPhonoPlay() {
        return "PHONO".equalsIgnoreCase(dlnaPlayMedium);
    }

    /**
     * Null returns false; the medium is trimmed and upper-cased before the comparison.
     */
    public boolean isAirPlay() {
        if (dlnaPlayMedium == null)
            return false;

        if (dlnaPlayMedium.trim().toUpperCase().equals("AIRPLAY")) {
            return true;
        }
        return false;
    }

    public boolean isCast() {
        return "CAST".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isvTunerPlay() {
        if (dlnaTrackSource == null)
            return false;

        // Case-sensitive suffix test on the track source.
        return dlnaTrackSource.endsWith("bralaVio");
    }

    /**
     * Case-sensitive suffix test; unlike isvTunerPlay there is no null check first.
     */
    public boolean isCalmRadio() {
        return dlnaTrackSource.endsWith("CalmRadio");
    }

    public boolean isQQFM() {
        if ("QQFM".equalsIgnoreCase(dlnaTrackSource)) {
            return true;
        }
        return false;
    }

    public boolean isRadioParadise() {
        if ("RadioParadise".equalsIgnoreCase(dlnaTrackSource)) {
            return true;
        }
        return false;
    }

    public boolean isSleepRadio() {
        return "SleepRadio".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isPelbeNor() {
        return "PelbeNor".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isIxsaVex() {
        return "IxsaVex".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isSoundtrack() {
        return "Soundtrack".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isZentaliaRadioPlay() {
        return "Zentalia Radio".equalsIgnoreCase(dlnaTrackSource);
    }
    //alexa

    public boolean isAlexaOrPandora() {
        if (dlnaPlayMedium == null)
            return false;

        if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA") || dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA") || dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
            return true;
        }
        return false;
    }

    public boolean isAmazonMusic() {
        if (dlnaTrackSource == null)
            return false;

        // Case-sensitive substring test for "Prime" after trimming.
        if (dlnaTrackSource.trim().contains("Prime")) {
            return true;
        }
        return false;
    }

    public boolean isSpotifyPlay() {
        if (dlnaPlayMedium == null)
            return false;

        if (dlnaPlayMedium.trim().toUpperCase().equals("SPOTIFY")) {
            return true;
        }
        return false;
    }

    public boolean isAlexaPandora() {
        if (dlnaPlayMedium == null)
            return false;

        if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA")) {
            return true;
        }
        return false;
    }

    public boolean isAlexaNoAUDIBLE() {
        if (dlnaPlayMedium == null)
            return false;

        if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA") || dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA")) {
            return true;
        }
        return false;
    }


    /**
     * Live only when albumInfo exists and its isLive text is exactly "1".
     */
    public boolean isLive() {
        if (albumInfo != null && !TextUtils.isEmpty(albumInfo.isLive) && albumInfo.isLive.equals("1"))
            return true;
        else
            return false;
    }

    /**
     * Needs the exact source "jalsaLin" and a JalsaLinAlbumInfo instance; setDlnaTrackMetaData
     * builds that subclass when the parser returns one.
     */
    public boolean isNewJalsaLin() {
        if (albumInfo != null && getDlnaTrackSource() != null
                && getDlnaTrackSource().equals("jalsaLin") && (albumInfo instanceof JalsaLinAlbumInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The cast runs only after isNewJalsaLin has confirmed the type, through && short-circuit; the
     * station type is compared upper-cased.
     */
    public boolean isJalsaLinLive() {
        if (albumInfo == null)
            return false;
        else
            return (isNewJalsaLin() && ((JalsaLinAlbumInfo) albumInfo).stationType.toUpperCase().equals("LIVE"));

    }

    /**
     * Same test as isJalsaLinLive, for the "CUSTOM" station type.
     */
    public boolean isJalsaLinCustom() {
        if (albumInfo == null)
            return false;
        else
            return (isNewJalsaLin() && ((JalsaLinAlbumInfo) albumInfo).stationType.toUpperCase().equals("CUSTOM"));
    }

    /**
     * Routes an action string to one RightFragObservable call; strings with no branch, such as
     * "album cover update " and "play status update", and the two battery actions make no call at
     * all.
     */
    public void updateDragUI(String action, MessageDataItem msgItem) {
        if (getDeviceUUID().length() == 0) {
            return;
        }

        if (action.equals("Action_Update_DragUI_Volume")) {
            RightFragObservable.getInstance().updateVolume(msgItem);
        } else if (action.equals("Action_Update_DragUI_Channel")) {
            RightFragObservable.getInstance().updateChannel(msgItem);
        } else if (action.equals("Update_Firmware_Fabriq")) {
            RightFragObservable.getInstance().updateFirmware(msgItem);
        } else if (action.equals("Action_Update_DragUI_Version")) {
            RightFragObservable.getInstance().updateVersion(msgItem);
        } else if (action.equals("Action_Update_DragUI_Battery")) {
            // battery changes do not refresh the drag UI
        } else if (action.equals("Action_Update_DragUI_Battery_Mains")) {

        } else if (action.equals("Action_Device__Update_Status")) {
            RightFragObservable.getInstance().updateStatus(msgItem);
        } else if (action.equals("Action_Update_DragUI_AlbumInfo")) {
            RightFragObservable.getInstance().updateAlbumInfo(msgItem);
        }
    }

    /**
     * Runs only for the selected device unless FeatureFlags.alwaysUpdateUi is set. Action strings
     * must match exactly, including trailing spaces: "play status update" has none, while the
     * others here end with one.
     */
    private void updateUI(String action) {
        if (FeatureFlags.alwaysUpdateUi || isSelectedUUID()) {
            if (action.equals("play status update")) {
                AlarmContextStore.getInstance().updatePlayStatus(getDeviceUUID(),"");
            } else if (action.equals("tick time update ")) {
                AlarmContextStore.getInstance().updateTickTime("");
            } else if (action.equals("volume update ")) {
                AlarmContextStore.getInstance().updateVolume("");
            } else if (action.equals("play mode update ")) {
                AlarmContextStore.getInstance().updatePlayMode("");
            } else if (action.equals("album info update ")) {
                AlarmContextStore.getInstance().updateAlbumInfo("");
            }else if(action.equals("channel update ")) {
                AlarmContextStore.getInstance().updateChannel("");
            } else {
                AlarmContextStore.getInstance().updateDefault("");
            }

            // Every passing action is also broadcast, with the action string as the Intent action
            // and the device UUID as the "DeviceUUID" extra.
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("DeviceUUID", getDeviceUUID());
            WAApplication.sInstance.sendBroadcast(intent);
        }
    }

    /**
     * True only when a current device exists, this UUID is non-empty and the two UUIDs are equal.
     */
    boolean isSelectedUUID() {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null)
            return false;

        if (getDeviceUUID().length() == 0)
            return false;

        if (!getDeviceUUID().equals(dev.uuid))
            return false;

        return true;
    }

    /**
     * Skips one reload after setDlnaPlayMediumByLocal(..., false), then re-arms so later medium
     * changes reload the menu again.
     */
    private void notifySupportMenu() {
        if (needNotifySupportMenu) {
            MenuSlideManager.getInstance().reloadMenu(false);
        }
        needNotifySupportMenu = true;
    }

    /**
     * Null or empty UUIDs are ignored; otherwise the slave is added to the drag UI.
     */
    private void AddSlaveDragUI(String devUUID) {
        if (devUUID == null || devUUID.length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = devUUID;
        RightFragObservable.getInstance().addItem(msgItem);
    }

    /**
     * Null or empty UUIDs are ignored; otherwise the slave is removed from the drag UI.
     */
    private void RemoveSlaveDragUI(String devUUID) {
        if (devUUID == null || devUUID.length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = devUUID;
        RightFragObservable.getInstance().removeItem(msgItem);
    }

    /**
     * Refreshes both the slave's row and its cover, in that order.
     */
    private void updateSlaveDragUI(String devUUID) {
        if (devUUID == null || devUUID.length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = devUUID;
        RightFragObservable.getInstance().updateSlave(msgItem);
        updateDragUICover(devUUID);
    }

    private void updateDragUICover(String devUUID) {
        if (devUUID == null || devUUID.length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = devUUID;
        RightFragObservable.getInstance().updateCover(msgItem);
    }

    /**
     * Posts an addItem for the master's own UUID after a pendMask change, rather than an update
     * call.
     */
    private void updateMaskDragUI() {
        if (getDeviceUUID().length() == 0) {
            return;
        }

        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        RightFragObservable.getInstance().addItem(msgItem);
    }

    /**
     * Records a track in AlbumRepository when its playUri is non-blank and its source is a radio,
     * custom or local source that is not excluded.
     */
    private void addHistory(AlbumInfo info) {
        if (info == null)
            return;

        if (info.playUri.trim().length() > 0) {
            int flag1 = 0;
            int flag2 = 0;
            int flag3 = 0;

            String source = info.getSourceType();

            flag1 = MediaSourceClassifier.isRadioSource(source) ? 1 : 0;
            flag2 = MediaSourceClassifier.isCustomSource(source) ? 1 : 0;
            flag3 = MediaSourceClassifier.isLocalSource(source) ? 1 : 0;

            // An excluded source clears all three flags, so it is never added even if it also
            // counts as radio, custom or local.
            if (MediaSourceClassifier.isExcludedSource(source))
                flag1 = flag2 = flag3 = 0;

            // At 100 or more entries the repository's current album is deleted before the add
            // check, even when this track is then not added.
            if (AlbumRepository.getAlbumCount() >= 100) {
                AlbumInfo delAlbumInfo = AlbumRepository.getCurrentAlbum();
                AlbumRepository.deleteAlbum(delAlbumInfo);
            }

            // Bitwise OR of the 0/1 flags: any one set adds the track.
            if ((flag1 | flag2 | flag3) != 0) {
                AlbumRepository.addAlbum(info);
            }
        }
    }

    /**
     * A null device item returns without announcing anything. A cached note is announced at once,
     * and only projects starting with "CAW-12150" fetch one; every other path announces straight
     * away.
     */
    private void getFWReleaseNote(DeviceItem deviceItem) {
        if (deviceItem == null) return;
        if (!getReleaseNote().isEmpty()) {
            notifyVerUpdateFlag();
            return;
        }
        if (deviceItem.project.startsWith("CAW-12150")) {
            DefaultHttpClient.getInstance().get("http://firmware.example/wifi_audio_image/IMAGE_ID/CAW-12150_us.txt", new NoOpCallback() {
                @Override
                public void onSuccess2(Object o) {
                    if (o == null) {
                        onError2(new Exception("err"));
                        return;
                    }
                    HttpResult res = (HttpResult) o;
                    // The note stored here is the url field of the HttpResult, and it is saved on
                    // the device item found by setVerUpdateFlag.
                    String note = res.url;
                    deviceItem.devInfoExt.setReleaseNote(note);
                    DeviceInfoExt.this.notifyVerUpdateFlag();
                }

                @Override
                public void onError2(Exception e) {
                    // A failed fetch, or a null result routed here, still announces the version so
                    // the UI updates without a note.
                    notifyVerUpdateFlag();
                }
            });
        }else {
            notifyVerUpdateFlag();
        }

    }

    /**
     * Posts both the version and firmware actions, which updateDragUI routes to updateVersion and
     * updateFirmware.
     */
    private void notifyVerUpdateFlag() {
        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Version", msgItem);
        updateDragUI("Update_Firmware_Fabriq", msgItem);
    }


    /**
     * Acts only for the master named in FragMenuContentRT.masterGroupUuid, while a group operation
     * is running and no slave exit has been seen yet.
     */
    private void groupOpt(String jsonStr) {
        if (deviceUUID != null && deviceUUID.equals(FragMenuContentRT.masterGroupUuid)) {
            if (!FragMenuContentRT.slaveOperating && FragMenuContentRT.groupOperating) {
                exitGroupOpt(jsonStr);
            }
        }
    }

    private void exitGroupOpt(String jsonStr) {
        // A plain substring test on the raw JSON: if slaveGroupUuid no longer appears, the slave
        // is counted as having left.
        if (!jsonStr.contains(FragMenuContentRT.slaveGroupUuid)) {
            // Once slaveOperating is true, groupOpt no longer calls this method.
            FragMenuContentRT.slaveOperating = true;
        }
    }

    /**
     * Clamps into 0 to 100, so 120 becomes 100 and -3 becomes 0, and unlike the two-argument form
     * it ignores the feature flags; the announced action has no branch in updateDragUI.
     */
    public void setBatteryPercent(int percent) {
        if (percent >= 100) {
            percent = 100;
        }
        if (percent < 0) {
            percent = 0;
        }
        this.batteryPercent = percent;
        MessageDataItem msgItem = new MessageDataItem();
        msgItem.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Battery", msgItem);
    }

    /**
     * Applies the same delay states as setDlnaCurrentVolume(int), then the progress-refresh gate,
     * then the volume timer with no upnp_version bypass, a 300 ms throttle and the shared stamp
     * ordering.
     */
    public synchronized void setDlnaCurrentVolume(int volume, String mTimeStamp) {
        if (FeatureFlags.volumeOperateDelay) {
            if (WAApplication.sInstance.pendingCount == 2 || FragMenuContentRT.dragUiMode == 2) {
                startOperateVolumeDelayTime = System.currentTimeMillis();
                bDelayVolumeProcess = true;
                WAApplication.sInstance.pendingCount = 0;
                FragMenuContentRT.dragUiMode = 0;
                return;
            } else if (WAApplication.sInstance.pendingCount == 1 || FragMenuContentRT.dragUiMode == 1) {
                return;
            } else if (WAApplication.sInstance.pendingCount == 0 || FragMenuContentRT.dragUiMode == 0) {
                if (bDelayVolumeProcess) {
                    long timeDif = System.currentTimeMillis() - startOperateVolumeDelayTime;
                    if (timeDif <= 5000) {
                        return;
                    }
                    bDelayVolumeProcess = false;
                }
            }
        }

        // Volume reports are also held back while the progress timer is refreshing.
        if (mProgressDelayedTimer.isRefreshing()) {
            return;
        }

        if (!mVolumeDelayedTimer.isValidate()) {
            return;
        }

        // The throttle can act only while bDelayVolumeProcess is still true here; with
        // volumeOperateDelay on, the state-0 branch above has already returned or cleared it.
        if (WAApplication.sInstance.pendingCount == 0 || FragMenuContentRT.dragUiMode == 0) {
            if (bDelayVolumeProcess) {
                long timeDif = System.currentTimeMillis() - startVolumeTime;
                if (timeDif > 300) {
                    startVolumeTime = System.currentTimeMillis();
                } else {
                    return;
                }
            }
        }

        // Uses the same lastStamp as setDlnaCurrentChannle: with lastStamp 8000, a volume report
        // stamped 7000 is dropped unless it is 0 or more than 60000 away.
        int newDlnaChannel = Integer.parseInt(mTimeStamp);
        int oldDlnaChannel = Integer.parseInt(this.lastStamp);
        int timeDiff = Math.abs(oldDlnaChannel - newDlnaChannel);
        if (timeDiff > 60000) {
            //set 0 and start again
            lastStamp = "0";
            oldDlnaChannel = Integer.parseInt(lastStamp);
        }
        // As with channels, the stamp advances only when the volume actually changes.
        if (this.dlnaCurrentVolume != volume && (newDlnaChannel >= oldDlnaChannel || newDlnaChannel == 0)) {
            this.lastStamp = mTimeStamp;
            this.dlnaCurrentVolume = volume;

            updateUI("volume update ");

            MessageDataItem msgItem = new MessageDataItem();
            msgItem.strDevUUID = getDeviceUUID();
            msgItem.obj = this.dlnaCurrentVolume;

            updateDragUI("Action_Update_DragUI_Volume", msgItem);
        }
    }

    /**
     * True only for "PLAYING" or "PAUSED_PLAYBACK"; "STOPPED" and any other status give false.
     */
    public boolean isStatusPlayingOrPaused() {
        return dlnaPlayStatus != null && (dlnaPlayStatus.equals("PLAYING") || dlnaPlayStatus.equals("PAUSED_PLAYBACK"));
    }

}
