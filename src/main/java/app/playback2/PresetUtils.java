/*
 * Saves the music list or album set being browsed into a device preset slot. presetMusicList and
 * presetAlbums turn the input into a PresetModeItem. Queue-style sources also get a queue context
 * string and go to doPresetAlbums, while direct-URL radio entries go to doPresetItem. Both paths
 * store the item and a new PresetDialog in static fields and fetch the current preset list to fill
 * the dialog. Once a slot is picked, they fill that slot and send it to the device through
 * QueuePlaybackHelper, posting results to the main thread and blanking the slot again on failure.
 */
package app.playback2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.dialog.PresetDialog;

import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;
import app.statistics.StatisticReporter;
import app.ui.UiUtils;
import appcore.CoreUtils;
import logging.Logger;
import gh.ResultCallback;
import playlist2.PlaylistXmlBuilder;
import radio.ZentaliaRadioHelper;
import codec.MusicListJsonCodec;
import upnp.keymapping.KeyMappingItem;
import device.DeviceStatusChecker;
import alarm.AlarmContextParams;
import source.MediaSourceClassifier;
import sources.Pandora2QueueBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * Static-only helper. Each preset flow overwrites the shared fields below, and the dialog and
 * device callbacks read those fields when they fire, not values captured when the flow began.
 */
public class PresetUtils {

    /**
     * Main-thread handler shared by every device callback. Each result clears all of its pending
     * messages before posting, so only the most recently posted work is left to run.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Dialog for the flow in progress, replaced by each doPresetAlbums or doPresetItem call and
     * used directly by showPresetPopup.
     */
    private static PresetDialog presetDialog;
    /**
     * Item being preset. fixQueueName and all dialog callbacks dereference it, so doPresetAlbums
     * or doPresetItem must set it before they run.
     */
    private static PresetModeItem presetItem;

    /**
     * Package-visible entry to fixQueueName; it relies on presetItem already being set.
     */
    static void refreshQueueNames() {
        fixQueueName();
    }

    // Replaces an outdated 19-character date-time suffix with the current time
    private static void fixQueueName() {
        // Null or empty names are left alone. Names without a single separator get a time appended
        // only when they lack a '-' or a ':'.
        if (!TextUtils.isEmpty(presetItem.queueName)) {
            // Two parts means the separator appears once with text after it. For example, "Mix" +
            // "_#~" + a 19-character stamp becomes "Mix" + current time, and the separator itself
            // is not kept.
            String[] strTemp = presetItem.queueName.split("_#~");
            if (strTemp.length == 2) {
                if (strTemp[1].length() == 19 &&
                        strTemp[1].indexOf("-") != -1 && strTemp[1].indexOf(":") != -1) {
                    presetItem.queueName = strTemp[0] + PresetModeItem.getLocalFormatTime();
                }
            } else if (!TextUtils.isEmpty(presetItem.sourceType)) {
                // The two named source types are skipped, so their names never get a time appended
                // here. Names already holding both '-' and ':' are treated as stamped and left
                // unchanged.
                if (!presetItem.sourceType.equals("Pandora") && !presetItem.sourceType.equals("Douban")) {
                    if (presetItem.queueName.indexOf("-") == -1 || presetItem.queueName.indexOf(":") == -1) {
                        presetItem.queueName += PresetModeItem.getLocalFormatTime();
                    }
                }
            }
        }
    }

    /**
     * Returns early, showing no dialog, when the fragment, the list or its header is missing.
     */
    public static void presetMusicList(Fragment fragment, LPPlayMusicList musicList) {
        Logger.e("APP-UI", "musicList = " + JsonUtils.toJson(musicList));
        if (fragment == null || musicList == null || musicList.getHeader() == null) {
            return;
        }

        String searchUrl = musicList.getHeader().getSearchUrl();
        String source = searchUrl;
        if (musicList.getAccount() != null && "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource()) && DeviceStatusChecker.instance.isHttpRequired()) {
            if (!TextUtils.isEmpty(source) && source.startsWith("https")) {
                source = source.replace("https", "http");
                musicList.getHeader().setSearchUrl(source);
            }
        }

        boolean isUrlSource = false;
        // Same source, but the first item has no track id. Such an entry takes the doPresetItem
        // URL path below, like the other URL radio sources.
        if (musicList.getAccount() != null && "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource()) && musicList.getList() != null && !musicList.getList().isEmpty() && musicList.getList().get(0) != null && (musicList.getList().get(0).getTrackId() == null || musicList.getList().get(0).getTrackId().isEmpty())) {
            isUrlSource = true;
        }

        // Header title plus current local time. One string serves as dialog title, queue name and
        // the name later written into the chosen slot.
        String queueName = musicList.getHeader().getHeadTitle() + PresetModeItem.getLocalFormatTime();

        // Serialize with the timestamped title, then restore the original header values
        String headName = musicList.getHeader().getHeadTitle();
        musicList.getHeader().setHeadTitle(queueName);
        // The JSON therefore carries the timestamped title and, where rewritten, the http URL.
        String musicListJson = MusicListJsonCodec.getInstance().toJson(musicList);
        musicList.getHeader().setHeadTitle(headName);
        musicList.getHeader().setSearchUrl(searchUrl);

        // The round trip through LPPlayMediaData extracts the play data used as the default queue
        // context. With no play data nothing is preset, even for URL sources that would not use
        // it.
        LPPlayMediaData lpPlayMediaData = JsonUtils.fromJson(musicListJson, LPPlayMediaData.class);
        if (lpPlayMediaData == null || lpPlayMediaData.getPlayData() == null || lpPlayMediaData.getPlayData().isEmpty()) {
            return;
        }

        // Paging fields stay zero and albumlist null. The params built on slot selection read
        // search_page and page_count from this item.
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = fragment.getActivity();
        presetModeItem.parent = fragment.getView();
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = source;
        presetModeItem.title = queueName;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = musicList.getHeader().getImageUrl();
        presetModeItem.albumlist = null;
        presetModeItem.queueName = queueName;

        // This is the default queue context. CalmRadio, Pandora2 and supported Zentalia Radio
        // replace it with a source context.
        String strContext = lpPlayMediaData.getPlayData();

        if (musicList.getAccount() != null) {
            presetModeItem.sourceType = musicList.getAccount().getSource();
            presetModeItem.loginUserName = musicList.getAccount().getUserId();
            // The flag is copied into the chosen slot's radioKey. Its set of sources differs from
            // the branches below: the two sources given their own context are not flagged.
            presetModeItem.isRadio = "Zentalia Radio".equalsIgnoreCase(presetModeItem.sourceType) ||
                    "newTuneIn".equalsIgnoreCase(presetModeItem.sourceType) ||
                    "Pandora".equalsIgnoreCase(presetModeItem.sourceType) ||
                    "CustomRadio".equalsIgnoreCase(presetModeItem.sourceType) ||
                    "RadioParadise".equalsIgnoreCase(presetModeItem.sourceType);

            // These two sources swap the play data for a source context built from the header
            // quality and the account user id.
            if ("CalmRadio".equalsIgnoreCase(presetModeItem.sourceType)) {
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = queueName;
                sourceItem.Source = "CalmRadio";
                sourceItem.SearchUrl = source;
                sourceItem.Quality = musicList.getHeader().getQuality();
                sourceItem.userID = musicList.getAccount().getUserId();
                strContext = PlaylistXmlBuilder.buildHeaderQualityXml(sourceItem, -1);
            } else if ("Pandora2".equalsIgnoreCase(presetModeItem.sourceType)) {
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = queueName;
                sourceItem.Source = "Pandora2";
                sourceItem.SearchUrl = source;
                sourceItem.requestQuality = musicList.getHeader().getQuality();
                sourceItem.userID = musicList.getAccount().getUserId();
                strContext = Pandora2QueueBuilder.buildPandoraUri(sourceItem, queueName, false);
            } else if ("Zentalia Radio".equalsIgnoreCase(presetModeItem.sourceType)) {
                ZentaliaRadioPlayItem zentaliaRadioPlayItem = ZentaliaRadioHelper.instance.getRadioPlayItem(musicList);
                // This source uses its own context only when a play item with a search URL exists
                // and the selected device supports it. Otherwise it falls back to a bare URL plus
                // metadata, like the URL sources.
                if (zentaliaRadioPlayItem != null && !TextUtils.isEmpty(zentaliaRadioPlayItem.getSearchUrl()) && ZentaliaRadioHelper.instance.supportsRadio(WAApplication.sInstance.selectedDevice)) {
                    presetModeItem.searchUrl = zentaliaRadioPlayItem.getSearchUrl();
                    strContext = PlaylistXmlBuilder.buildZentaliaRadioOriginXml(zentaliaRadioPlayItem, queueName);
                } else {
                    // URL presets store the search URL, possibly rewritten to http, plus XML
                    // metadata of the first track, and send no queue context.
                    presetModeItem.Url = presetModeItem.searchUrl;
                    presetModeItem.Metadata = buildMetadata(musicList, presetModeItem.sourceType);
                    doPresetItem(fragment, presetModeItem);
                    return;
                }
            } else if ("Pandora".equalsIgnoreCase(presetModeItem.sourceType) || "CustomRadio".equalsIgnoreCase(presetModeItem.sourceType) || "RadioParadise".equalsIgnoreCase(presetModeItem.sourceType) || isUrlSource) {
                presetModeItem.Url = presetModeItem.searchUrl;
                presetModeItem.Metadata = buildMetadata(musicList, presetModeItem.sourceType);
                doPresetItem(fragment, presetModeItem);
                return;
            }
        }
        // Reached with no account, or for any source not handled above; those keep the play data
        // as context.
        doPresetAlbums(fragment, presetModeItem, strContext);
    }

    /**
     * Builds queue XML from the given albums under a timestamped copy of the item's title. The
     * caller's item is modified in place and becomes presetItem. Returns silently when fragment is
     * null.
     */
    public static void presetAlbums(Fragment fragment, PresetModeItem presetModeItem, List<AlbumInfo> albumInfoList) {
        if (fragment == null) {
            return;
        }
        presetModeItem.activity = fragment.getActivity();
        presetModeItem.parent = fragment.getView();

        String queueName = presetModeItem.title + PresetModeItem.getLocalFormatTime();
        presetModeItem.title = queueName;
        presetModeItem.queueName = queueName;

        // Only name, source type and search URL go into the queue XML. Paging, user name and user
        // id are set on separate params when a slot is picked.
        AlarmContextParams params = new AlarmContextParams(queueName, presetModeItem.sourceType, presetModeItem.searchUrl);
        String xml = PlaylistXmlBuilder.buildQueueXml(params, albumInfoList);
        doPresetAlbums(fragment, presetModeItem, xml);
    }

    /**
     * Shows the preset dialog for queue-style presets. queueContext is captured by the listener
     * and sent unchanged with whichever slot is chosen.
     */
    private static void doPresetAlbums(Fragment fragment, PresetModeItem presetModeItem, String queueContext) {
        presetItem = presetModeItem;
        if (presetItem == null) {
            return;
        }
        CoreUtils.logMessage("LPMSPresetUtils.doPresetAlbums.queueContext = " + queueContext);
        // The dialog must exist before showPresetPopup, which sets its dismiss listener
        // immediately.
        presetDialog = new PresetDialog(presetItem.activity);
        presetDialog.showPresetInfo(presetItem.title);
        presetDialog.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {
            @Override
            public void onPresetsChanged(final int index, final List<KeyMappingItem> list) {
                // Built from presetItem at selection time, so it reflects the item of the latest
                // flow.
                AlarmContextParams params = new AlarmContextParams(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                params.userName = presetItem.loginUserName;
                params.setPage(presetItem.search_page, presetItem.page_count);
                // The slot's old name and picture are captured before the slot is overwritten. The
                // old name goes to handlePresetSource on success, and it is also sent as the user
                // id unless the slot's old source is excluded.
                final String title = list.get(index).name;
                final String picURL = list.get(index).picUrl;
                String userId = "";
                if (!MediaSourceClassifier.isExcludedSource(list.get(index).source)) {
                    userId = title;
                }
                params.setUserId(userId);
                // The slot is filled before the device answers and the same list is sent.
                // onFailure blanks these fields again.
                list.get(index).name = presetItem.queueName;
                list.get(index).source = presetItem.sourceType;
                list.get(index).picUrl = presetItem.strImgUrl;
                list.get(index).radioKey = presetItem.isRadio;
                // Loading indicator with a 5000 ms limit while the device stores the slot.
                showLoading(presetItem.activity);
                // Slots are sent 1-based: dialog index 0 becomes preset number 1.
                addQueueItemsFrom(params, queueContext, list, index + 1, new ResultCallback() {
                    public void onSuccess(Map data) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getString("preset_Preset_OK"));
                        presetDialog.handlePresetSource(title, picURL);
                        presetDialog.updatePreset(list.get(index));
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, 0, "browse", "");
                    }

                    public void onFailure(Throwable throwable) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getString("preset_Fail"));
                        // Failure returns the slot to empty and pushes it back into the dialog at
                        // the same index.
                        list.get(index).name = "";
                        list.get(index).picUrl = "";
                        list.get(index).source = "";
                        list.get(index).radioKey = false;
                        presetDialog.setPresetAt(list.get(index), index);
                        // Default code when the message is not JSON, lacks errorCode, or holds
                        // zero or less. For example, {"errorCode":12} reports "12", and
                        // {"errorCode":0} reports "500".
                        String resultCode = "500";
                        try {
                            JSONObject jsonObject = new JSONObject(throwable.getMessage());
                            if (jsonObject.has("errorCode")) {
                                int errorCode = jsonObject.getInt("errorCode");
                                if (errorCode > 0) {
                                    resultCode = String.valueOf(errorCode);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, -1, "browse", resultCode);
                    }
                });
            }
        });
        showPresetPopup(fragment);
    }

    private static void doPresetItem(Fragment fragment, PresetModeItem presetModeItem) {
        presetItem = presetModeItem;
        if (presetItem == null) {
            return;
        }
        presetDialog = new PresetDialog(presetItem.activity);
        presetDialog.showPresetInfo(presetItem.title);
        presetDialog.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {
            @Override
            public void onPresetsChanged(final int index, final List<KeyMappingItem> list) {
                // Re-stamps the queue name when a slot is picked, so the slot gets the selection
                // time rather than the time the dialog opened.
                refreshQueueNames();
                AlarmContextParams params = new AlarmContextParams(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                params.setPage(presetItem.search_page, presetItem.page_count);
                final String title = list.get(index).name;
                final String picURL = list.get(index).picUrl;
                String userId = "";
                if (!MediaSourceClassifier.isExcludedSource(list.get(index).source)) {
                    userId = title;
                }
                params.setUserId(userId);
                // URL presets carry the stream URL and track metadata in the slot itself instead
                // of a queue context. No user name is set on params on this path.
                list.get(index).url = presetItem.Url;
                list.get(index).name = presetItem.queueName;
                list.get(index).source = presetItem.sourceType;
                list.get(index).picUrl = presetItem.strImgUrl;
                list.get(index).radioKey = presetItem.isRadio;
                list.get(index).metadata = presetItem.Metadata;
                showLoading(presetItem.activity);
                // Sent through presetRadio rather than presetMusics, again with a 1-based slot
                // number.
                addQueueItems(params, list, index + 1, new ResultCallback() {
                    public void onSuccess(Map data) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getString("preset_Preset_OK"));
                        presetDialog.handlePresetSource(title, picURL);
                        presetDialog.updatePreset(list.get(index));
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, 0, "browse", "");
                    }

                    public void onFailure(Throwable throwable) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getString("preset_Fail"));
                        list.get(index).name = "";
                        list.get(index).picUrl = "";
                        list.get(index).source = "";
                        list.get(index).radioKey = false;
                        // Failure also clears url and metadata, the extra fields this path filled.
                        list.get(index).url = "";
                        list.get(index).metadata = "";
                        presetDialog.setPresetAt(list.get(index), index);
                        String resultCode = "500";
                        try {
                            JSONObject jsonObject = new JSONObject(throwable.getMessage());
                            if (jsonObject.has("errorCode")) {
                                int errorCode = jsonObject.getInt("errorCode");
                                if (errorCode > 0) {
                                    resultCode = String.valueOf(errorCode);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, -1, "browse", resultCode);
                    }
                });
            }
        });
        showPresetPopup(fragment);
    }

    /**
     * Returns the XML form of the first track. It returns "" when the list is null, empty, or
     * starts with a null entry.
     */
    private static String buildMetadata(LPPlayMusicList musicList, String source) {
        String metadata;
        if (musicList.getList() == null || musicList.getList().isEmpty()) {
            metadata = "";
        } else {
            LPPlayItem playItem = musicList.getList().get(0);
            if (playItem == null) {
                return "";
            }
            metadata = XmlAlbumInfo.convert2Xml(playItem);
        }
        return metadata;
    }

    private static void showLoading(Activity activity) {
        UiUtils.showLoading(activity, 5000L);
    }

    /**
     * Both outcomes are re-posted to mainHandler, so callback runs on the main looper whatever
     * thread presetRadio answers on. A null callback makes the result a no-op.
     */
    private static void addQueueItems(AlarmContextParams params, final List<KeyMappingItem> list, int startIndex, final ResultCallback callback) {
        QueuePlaybackHelper.presetRadio(params, list, startIndex, new ResultCallback() {
            @Override
            public void onFailure(final Throwable error) {
                // Clearing first drops anything still queued on the shared handler, including a
                // dialog-display runnable from showPresetPopup that has not run yet.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            error.printStackTrace();
                            callback.onFailure(error);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Map data) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same main-thread relay as addQueueItems, but it sends the queue context through
     * presetMusics.
     */
    private static void addQueueItemsFrom(AlarmContextParams params, String context, final List<KeyMappingItem> list, int startIndex, final ResultCallback callback) {
        QueuePlaybackHelper.presetMusics(params, context, list, startIndex, new ResultCallback() {
            @Override
            public void onFailure(final Throwable error) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            error.printStackTrace();
                            callback.onFailure(error);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Map data) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs presetItem and presetDialog set. It loads the current presets under a 10000 ms loading
     * limit and shows the dialog only after they arrive.
     */
    private static void showPresetPopup(final Fragment fragment) {
        UiUtils.showLoading(presetItem.activity, 10000L);
        QueuePlaybackHelper.queryCurrentQueueItems(new QueuePlaybackHelper.QueueItemsCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                UiUtils.hideLoading(presetItem.activity);
                // On failure the dialog is never shown and any pending handler work is dropped.
                mainHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSuccess(final List<KeyMappingItem> list) {
                UiUtils.hideLoading(presetItem.activity);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips display when the dialog is already showing or the fragment had no
                        // view. The fragment is attached only when the dialog is actually shown.
                        if (null != presetDialog && !presetDialog.isShowing()) {
                            if (presetItem.parent == null) {
                                return;
                            }
                            FragmentNavigator.attachFragment(fragment.getActivity(), fragment);
                            presetDialog.setPresetList(list);
                            presetDialog.showAtLocation(presetItem.parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }
        });
        // Set before the query returns, so dismissing the dialog detaches the fragment attached
        // above.
        presetDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentNavigator.detachFragment(fragment.getActivity());
            }
        });
    }
}
