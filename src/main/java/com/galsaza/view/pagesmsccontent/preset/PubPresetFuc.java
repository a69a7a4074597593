/*
 * Lets the user store the current album or radio queue into a preset slot. Each of the three entry
 * points keeps the PresetModeItem, builds a PresetDialog, attaches a slot-selection callback and
 * calls showPresetDlg, which loads the current slot list and shows the dialog; dismissing it
 * detaches the fragment. When a slot is picked, the callback refreshes the queue name's time
 * stamp, copies the item's fields into that slot and stores the preset; success refreshes the slot
 * in the dialog, failure empties it, and both report to StatisticReporter. presetItem,
 * presetDialog, handler and playView are shared state read by these callbacks and by the helper
 * classes in this package.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import app.statistics.StatisticReporter;
import app.ui.UiUtils;
import gh.ResultCallback;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragTabFavoriteBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;
import alarm.AlarmContextParams;
import source.MediaSourceClassifier;
import upnp.keymapping.KeyMappingItem;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.dialog.PresetDialog;

public class PubPresetFuc extends FragTabFavoriteBase {
    /**
     * Chooses the statistics label: true reports "playview", false reports "browse".
     */
    boolean playView;

    PresetDialog presetDialog;
    private Resources resources = null;
    /**
     * Set by each entry point and read by every later step, so the dialog callbacks and
     * showPresetDlg require it non-null.
     */
    PresetModeItem presetItem = null;

    /**
     * Created with the fragment, so it posts to the looper of the constructing thread; the queue
     * query and AlbumSelectListener route their dialog work through it.
     */
    Handler handler = new Handler();

    public PubPresetFuc() {
        resources = WAApplication.sInstance.getResources();
    }

    // Refreshes the time stamp suffix of the queue name, or appends one where it is missing.
    final void addNewTimeStamp() {
        if (!TextUtils.isEmpty(presetItem.queueName)) {
            // The name is split on the literal separator "_#~", which holds no regex
            // metacharacters.
            String[] strArr = presetItem.queueName.split("_#~");
            if (strArr.length == 2) {
                // Two parts whose second is 19 characters and contains both '-' and ':' count as a
                // stamped name, rebuilt from the first part plus the current getLocalFormatTime
                // value, so the separator and old stamp are dropped; two parts failing this test
                // are left unchanged.
                if (strArr[1].length() == 19 && strArr[1].indexOf("-") != -1 && strArr[1].indexOf(":") != -1) {
                    presetItem.queueName = strArr[0] + PresetModeItem.getLocalFormatTime();
                }
            } else if (!TextUtils.isEmpty(presetItem.sourceType) && !presetItem.sourceType.equals("Pandora") && !presetItem.sourceType.equals("Douban") && (presetItem.queueName.indexOf("-") == -1 || presetItem.queueName.indexOf(":") == -1)) {
                presetItem.queueName = presetItem.queueName + PresetModeItem.getLocalFormatTime();
            }
        }
    }

    public void setPlayView(boolean playView) {
        this.playView = playView;
    }

    @Override
    public void doPresetAlbums(PresetModeItem pmi) {
        // Stored before the null check, so a null item also replaces the previous one and nothing
        // is shown.
        presetItem = pmi;
        if (presetItem == null) {
            return;
        }
        presetDialog = new PresetDialog(presetItem.activity);
        presetDialog.showPresetInfo(presetItem.title);
        // Slot choices are handled inline here; login name, request quality, origin source and the
        // album list go along with the params.
        presetDialog.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {

            @Override
            public void onPresetsChanged(int position, final List<KeyMappingItem> list) {
                addNewTimeStamp();
                AlarmContextParams para = new AlarmContextParams(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                para.loginUserName = presetItem.loginUserName;
                para.requestQuality = presetItem.requestQuality;
                para.originSource = presetItem.originSource;
                para.setPaging(presetItem.search_page, presetItem.page_count);
                // Captures the slot's old name and picture before they are overwritten, for
                // handlePresetSource on success.
                final String name = list.get(position).name;
                final String picUrl = list.get(position).picUrl;

                // For direct sources the params carry an empty name; otherwise they carry the
                // slot's previous name.
                if (MediaSourceClassifier.isDirectSource(list.get(position).source)) {
                    para.setName("");
                } else {
                    para.setName(name);
                }
                // The slot is filled before the request so the dialog can show the new contents;
                // the failure path resets these fields.
                list.get(position).name = presetItem.queueName;
                list.get(position).source = presetItem.sourceType;
                list.get(position).picUrl = presetItem.strImgUrl;
                list.get(position).radioKey = presetItem.isRadio;

                presetKeyLoadingPreparing();
                final int index = position;
                // Slot numbers passed on are one-based: list position 2 is sent as 3, while index
                // stays zero-based for list access.
                presetMusics(para, presetItem.albumlist, list, index + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
                        presetDialog.handlePresetSource(name, picUrl);
                        presetDialog.updatePreset(list.get(index));
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, 0, playView ? "playview" : "browse", "");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));
                        // Emptying the fields before setPresetAt makes the dialog redraw the slot
                        // as empty.
                        list.get(index).name = "";
                        list.get(index).picUrl = "";
                        list.get(index).source = "";
                        list.get(index).radioKey = false;
                        presetDialog.setPresetAt(list.get(index), index);
                        // A JSON message {"errorCode":7} reports "7"; a zero, negative or missing
                        // code, or an unparsable message, falls back to "500".
                        String errorReason = "500";
                        try {
                            JSONObject json = new JSONObject(t.getMessage());
                            if (json.has("errorCode")) {
                                int errorCode = json.getInt("errorCode");
                                errorReason = errorCode > 0 ? String.valueOf(errorCode) : errorReason;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, -1, playView ? "playview" : "browse", errorReason);
                    }
                });
            }
        });
        showPresetDlg();
    }

    @Override
    public void doPresetAlbumsNoBackup(PresetModeItem pmi) {
        presetItem = pmi;
        if (presetItem == null) {
            return;
        }
        presetDialog = new PresetDialog(presetItem.activity);
        presetDialog.showPresetInfo(presetItem.title);
        // Same flow as doPresetAlbums, but the slot choice goes through AlbumSelectListener, which
        // stores via QueuePlaybackHelper.setSpotifyPreset and posts its dialog updates on handler.
        presetDialog.setOnPresetSelectListener(new AlbumSelectListener(this));
        showPresetDlg();
    }

    @Override
    public void doPresetRadios(PresetModeItem pmi) {
        presetItem = pmi;
        if (presetItem == null) {
            return;
        }

        // Rhapsody and AldiLife get a dialog built with the source type; every other source uses
        // the plain constructor.
        if (pmi.sourceType.equals("Rhapsody") || pmi.sourceType.equals("AldiLife")) {
            presetDialog = new PresetDialog(presetItem.activity, pmi.sourceType);
        } else {
            presetDialog = new PresetDialog(presetItem.activity);
        }
        presetDialog.showPresetInfo(presetItem.title);
        presetDialog.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {

            @Override
            public void onPresetsChanged(int position, List<KeyMappingItem> list) {
                addNewTimeStamp();
                AlarmContextParams para = new AlarmContextParams(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
                // Radios also carry the station id, and the chosen slot additionally receives the
                // stream URL and metadata.
                para.stationId = presetItem.stationId;
                para.loginUserName = presetItem.loginUserName;
                para.setPaging(presetItem.search_page, presetItem.page_count);
                final String name = list.get(position).name;
                final String picUrl = list.get(position).picUrl;
                if (MediaSourceClassifier.isDirectSource(list.get(position).source)) {
                    para.setName("");
                } else {
                    para.setName(name);
                }
                list.get(position).url = presetItem.Url;
                list.get(position).name = presetItem.queueName;
                list.get(position).source = presetItem.sourceType;
                list.get(position).picUrl = presetItem.strImgUrl;
                list.get(position).radioKey = presetItem.isRadio;
                list.get(position).metadata = presetItem.Metadata;

                presetKeyLoadingPreparing();
                final int index = position;
                // Stored through presetKeyMapping with the one-based slot number; the callback
                // matches the album one except that it reports statistics before updating the
                // dialog.
                presetKeyMapping(para, list, index + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, 0, playView ? "playview" : "browse", "");
                        presetDialog.handlePresetSource(name, picUrl);
                        presetDialog.updatePreset(list.get(index));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        UiUtils.hideLoading(presetItem.activity);
                        WAApplication.sInstance.showToast(presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));
                        list.get(index).name = "";
                        list.get(index).picUrl = "";
                        list.get(index).source = "";
                        list.get(index).radioKey = false;
                        presetDialog.setPresetAt(list.get(index), index);
                        String errorReason = "500";
                        try {
                            JSONObject json = new JSONObject(t.getMessage());
                            if (json.has("errorCode")) {
                                int errorCode = json.getInt("errorCode");
                                errorReason = errorCode > 0 ? String.valueOf(errorCode) : errorReason;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(presetItem.sourceType, -1, playView ? "playview" : "browse", errorReason);
                    }
                });
            }
        });
        showPresetDlg();
    }

    void showPresetDlg() {
        // The loading indicator is shown with a 10000 ms limit and hidden by either query outcome.
        UiUtils.showLoading(presetItem.activity, 10000L);
        QueuePlaybackHelper.queryCurrentQueueItems(new QueuePlaybackHelper.QueueItemsCallback() {
            @Override
            public void onSuccess(final List<KeyMappingItem> items) {
                UiUtils.hideLoading(presetItem.activity);
                if (handler == null) {
                    return;
                }
                // Drops any queued posts first so only the latest slot list leads to a show.
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows only if the dialog exists, isn't already open and the activity
                        // isn't finishing; a null parent view returns early because showAtLocation
                        // needs an anchor view.
                        if (presetDialog != null && !presetDialog.isShowing() && !presetItem.activity.isFinishing()) {
                            if (presetItem.parent == null) {
                                return;
                            }
                            presetDialog.showAtLocation(presetItem.parent, Gravity.CENTER, 0, 0);
                            presetDialog.setPresetList(items);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                UiUtils.hideLoading(presetItem.activity);
                // On failure the dialog is never shown and any pending posts are discarded.
                handler.removeCallbacksAndMessages(null);
            }
        });

        // Registered after the query starts, so presetDialog must already be built by the caller;
        // dismissal detaches this fragment through FragmentNavigator.
        presetDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentNavigator.detachFragment(getActivity());
            }
        });
    }
}
