/*
 * Starts radio items on the current device or toggles the one already playing. playList stores a
 * result callback and calls togglePlayback. If the tapped item is already playing, togglePlayback
 * flips the DLNA state through the active DeviceService. Otherwise playRadioAt sends a play log,
 * records the stream on the device and queues the converted list through QueuePlaybackHelper
 * starting at the tapped position. radioItems and callback hold the state these calls share.
 */
package radio.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import gh.ResultCallback;
import constants.AccountConstants;
import constants.RadioDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class RadioPlaybackController {
    private static RadioPlaybackController instance;
    private Activity activity;
    private Context context;

    private Handler handler = new Handler();
    /**
     * Set by playList and kept for later togglePlayback calls. It is passed to playAlbumTracks and
     * receives onSuccess(null) after a play-state toggle.
     */
    ResultCallback callback;

    /**
     * context is the first activity's application context and stays unchanged when getInstance
     * later rebinds activity.
     */
    public RadioPlaybackController(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * The first call creates the instance. Later calls return the same instance and rebind it to
     * the activity passed in.
     */
    public static RadioPlaybackController getInstance(Activity activity) {
        if (instance == null) {
            instance = new RadioPlaybackController(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * The list from the last togglePlayback call; playRadioAt reads the item at pos from it.
     */
    List<RadioItem> radioItems;

    /**
     * Does nothing for a null or empty list, and pos must be a valid index. If the item is already
     * playing, it clears busy and returns without queuing anything.
     */
    private void playRadioAt(final int pos){
        List<AlbumInfo> list = new ArrayList<>();

        //2.更新播放页面信息，并发送部分log
        List<RadioItem> lists = radioItems;
        if (lists != null && lists.size() > 0) {
            if (isItemPlaying(lists.get(pos))) {
                setBusy(false);
                return;
            }

            RadioNetApi api = new RadioNetApi();
            // The play log is sent without waiting: every callback is empty, so a failed log does
            // not stop playback.
            api.sendDefaultPlayLog(activity, lists.get(pos), new RadioNetApi.RadioCallback() {
                @Override
                public void onResult(String keyword, int page, List<RadioItem> results) {

                }

                @Override
                public void onPagedResult(String keyword, int total, int pageSize, List<RadioItem> results) {

                }

                @Override
                public void onError(Throwable t) {
                }
            });

            // The RadioItem is used directly as an AlbumInfo. The device fields record the stream
            // about to play, so radiodePlayingInfo becomes "title-playUri". They also reset the
            // reconnect count, the log-sent and played flags, and set the push time to now.
            AlbumInfo curAlbumInfo = lists.get(pos);
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            if (currentDevice != null) {
                currentDevice.radiodeStartToPlay_PlaylogSent = false;
                currentDevice.radiodePlayingInfo = curAlbumInfo.title + "-" + curAlbumInfo.playUri;
                currentDevice.reconnect = 0;
                currentDevice.streamid = curAlbumInfo.id;
                currentDevice.streamTitle = curAlbumInfo.title;
                currentDevice.streamPlayUri = curAlbumInfo.playUri;
                currentDevice.Radiode_Latest_Stream_PushTime = System.currentTimeMillis();
                currentDevice.Radiode_Played = false;
            }
            //3.调用播放接口
            //3.1获取播放列表
            final int size = lists.size();
            List<AlbumInfo> albumInfos = new ArrayList<>();
            AlbumInfo album;
            // Items that convert to null are dropped, so albumInfos.get(pos) below is the tapped
            // item only when no earlier item was dropped.
            for (int i = 0; i < size; i++) {
                album = RadioItem.covert2AlbumInfo(lists.get(i));
                if (album != null) albumInfos.add(album);
            }

            String id;
            RadioItem data = lists.get(pos);
            if (data instanceof RadioItem) id = data.uuid;
            else id = data.song_id + "";

            // dataType is tested with contains here, while isItemPlaying tests with equals.
            // Programs queue their stream title as the track title and their program title as the
            // artist. Episodes set only the artist, to the stream title. Stations and other types
            // name the source by their title.
            if (data.dataType.contains(RadioDataType.PROGRAM)) {
                SourceItemBase sourceItem = new SourceItemBase();

                sourceItem.Name = data.streamTitle;

                albumInfos.get(pos).artist = data.title;
                albumInfos.get(pos).title = data.streamTitle;
                //source
                sourceItem.Source = "RadioNet";
                sourceItem.SearchUrl = data.playUri;
                sourceItem.isRadio = true;
                // A user ID is attached only when a context exists and the account type equals
                // ACCOUNT_TYPE; it is the "username" entry of the account info.
                if (context != null) {
                    String accName = AccountUtils.getAccountType(context);
                    HashMap<String, String> accountInfo = AccountUtils.getAccountInfo(context);
                    if (accName.equals(AccountConstants.ACCOUNT_TYPE))
                        sourceItem.userID = accountInfo.get("username");
                }
                // Playback starts at pos within the whole converted queue and reports through
                // callback.
                QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, pos, callback);
            } else if (data.dataType.contains(RadioDataType.EPISODE)) {
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = data.streamTitle;

                albumInfos.get(pos).artist = data.streamTitle;
                sourceItem.Source = "RadioNet";
                sourceItem.SearchUrl = data.playUri;
                sourceItem.isRadio = true;
                if (context != null) {
                    String accName = AccountUtils.getAccountType(context);
                    HashMap<String, String> accountInfo = AccountUtils.getAccountInfo(context);
                    if (accName.equals(AccountConstants.ACCOUNT_TYPE))
                        sourceItem.userID = accountInfo.get("username");
                }
                QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, pos, callback);
            } else {
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = data.title;
                sourceItem.Source = "RadioNet";
                sourceItem.SearchUrl = data.playUri;
                sourceItem.isRadio = true;
                if (context != null) {
                    String accName = AccountUtils.getAccountType(context);
                    HashMap<String, String> accountInfo = AccountUtils.getAccountInfo(context);
                    if (accName.equals(AccountConstants.ACCOUNT_TYPE))
                        sourceItem.userID = accountInfo.get("username");
                }
                QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, pos, callback);
            }

            setBusy(true);
        }
    }

    private void setBusy(boolean busy) {
    }

    /**
     * The callback is stored before toggling, so both the toggle path and playAlbumTracks report
     * to it.
     */
    public void playList(List<RadioItem> items, int pos,
                         ResultCallback callback) {
        this.callback = callback;
        togglePlayback(items, pos);
    }

    public void togglePlayback(List<RadioItem> lists, int pos) {
        radioItems = lists;
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) {
            return;
        }
        DeviceInfoExt devInfo = dev.devInfoExt;
        // isItemPlaying has just seen PLAYING, so this branch normally pauses, while STOPPED and
        // PAUSED_PLAYBACK lead to play. Each case returns early, with no status update and no
        // callback, when there is no active service.
        if (isItemPlaying(lists.get(pos))) {
            //只有相同的一项正在播放时，才继续操作
            String status = devInfo.getDlnaPlayStatus();

            DeviceService videoService;
            if (status.equals("STOPPED")) {
                videoService = WAApplication.sInstance.getActiveServiceProvider();
                if (videoService == null)
                    return;
                videoService.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                videoService = WAApplication.sInstance.getActiveServiceProvider();
                if (videoService == null)
                    return;
                videoService.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                videoService = WAApplication.sInstance.getActiveServiceProvider();
                if (videoService == null)
                    return;
                videoService.play();
                status = "PLAYING";
            }
            // The expected status is stored locally at once, without waiting for the device; an
            // unrecognised status is stored unchanged.
            devInfo.setDlnaPlayStatusByLocal(status);
            if (callback != null) callback.onSuccess(null);
        } else {
            // An item that is not playing is started at pos.
            playRadioAt(pos);
        }
    }

    /**
     * Same rules as the list adapter's check, except that a program matches only when its title is
     * contained in the device title, not its stream title. For programs, data.title must be
     * non-null.
     */
    private boolean isItemPlaying(RadioItem data) {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) return false;

        DeviceInfoExt devInfo = dev.devInfoExt;

        //相关条目正在播放(只有相同的一项正在播放时，才继续操作)
        if (data.dataType.equals(RadioDataType.STATION)) {
            if (devInfo.albumInfo.title.equalsIgnoreCase(data.title)
                    && devInfo.albumInfo.playUri.equalsIgnoreCase(data.playUri)
            ) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING")) return true;
            }
        } else if (data.dataType.equals(RadioDataType.PROGRAM)) {
            if (devInfo.albumInfo.title.toLowerCase().contains(data.title.toLowerCase())) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING")) return true;
            }
        } else {
            if (devInfo.albumInfo.title.equalsIgnoreCase(data.title)
                    && devInfo.albumInfo.playUri.equalsIgnoreCase(data.playUri)
            ) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING")) return true;
            }
        }
        return false;
    }
}
