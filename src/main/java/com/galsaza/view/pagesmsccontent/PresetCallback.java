/*
 * Handles the result of RadioPresetListener's setSpotifyPreset save. It hides the loading, shows a
 * toast and reports the outcome, then posts a runnable to uihd that updates the dialog. The
 * failure path also clears the slot before posting. All state is read through listener.owner, so
 * the owner's mItem and dlgPreset must still belong to the preset session that started this save.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import app.lang.ThemeUtils;
import app.statistics.StatisticReporter;
import app.ui.UiUtils;

import com.galsaza.app.WAApplication;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import upnp.keymapping.KeyMappingItem;

class PresetCallback implements ResultCallback {

    final RadioPresetListener listener;
    final String name;
    final String picUrl;
    /**
     * Raw list of KeyMappingItem elements; index is the 0-based position of the chosen slot.
     */
    final List items;
    final int index;

    PresetCallback(final RadioPresetListener aThis, String name, String picUrl, List items, int index) {
        super();
        listener = aThis;
        this.name = name;
        this.picUrl = picUrl;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onSuccess(Map data) {
        UiUtils.hideLoading(listener.owner.mItem.activity);
        WAApplication.sInstance.showToast(listener.owner.mItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
        StatisticReporter.getInstance().reportPresetAdd(listener.owner.mItem.sourceType, 0, "browse", "");

        Handler handler = listener.owner.uihd;
        // Without a handler the dialog is not refreshed, although the toast and the statistics
        // report have already been sent.
        if (handler == null) {
            return;
        }
        Runnable runnable = new PresetOkRunnable(this);
        handler.post(runnable);
    }

    @Override
    public void onFailure(Throwable res) {
        UiUtils.hideLoading(listener.owner.mItem.activity);
        WAApplication.sInstance.showToast(listener.owner.mItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));

        // Same code derivation as in FragTabBackBase. For example, {"errorCode":3} gives "3";
        // otherwise, or on any parse failure, it stays "500".
        String code = "500";
        try {
            JSONObject object = new JSONObject(res.getMessage());
            if (object.has("errorCode")) {
                int errCode = object.getInt("errorCode");
                if (errCode > 0) {
                    code = String.valueOf(errCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticReporter.getInstance().reportPresetAdd(listener.owner.mItem.sourceType, -1, "browse", code);

        Handler handler = listener.owner.uihd;
        // Returning here leaves the slot holding the new values, because the clearing below is
        // skipped.
        if (handler == null) {
            return;
        }
        KeyMappingItem keyMappingItem = (KeyMappingItem) items.get(index);
        keyMappingItem.name = "";
        keyMappingItem.picUrl = "";
        keyMappingItem.source = "";
        keyMappingItem.radioKey = false;

        Runnable runnable = new PresetFailRunnable(this);
        handler.post(runnable);
    }
}
