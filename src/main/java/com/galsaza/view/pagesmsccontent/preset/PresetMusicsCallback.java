/*
 * Receives the outcome of storing a preset started by AlbumSelectListener. Both outcomes hide the
 * loading indicator, show a localized toast and report the add to StatisticReporter with status 0
 * or -1 and a "playview" or "browse" label. The dialog update is then posted on the fragment's
 * handler as PresetSuccessTask or PresetFailureTask, and is skipped entirely when that handler is
 * null.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.app.WAApplication;

import app.statistics.StatisticReporter;
import app.ui.UiUtils;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import upnp.keymapping.KeyMappingItem;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class PresetMusicsCallback implements ResultCallback {
    final AlbumSelectListener listener;
    final String name;
    final String picUrl;
    /**
     * The dialog's slot list, shared with the dialog; index is the zero-based position of the
     * chosen slot in it.
     */
    final List list;
    final int index;

    PresetMusicsCallback(AlbumSelectListener listener, String name, String picUrl, List list, int index) {
        this.listener = listener;
        this.name = name;
        this.picUrl = picUrl;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onSuccess(Map map) {
        UiUtils.hideLoading(listener.fragment.presetItem.activity);
        WAApplication.sInstance.showToast(listener.fragment.presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
        StatisticReporter.getInstance().reportPresetAdd(listener.fragment.presetItem.sourceType, 0, listener.fragment.playView ? "playview" : "browse", "");

        if (listener.fragment.handler == null)
            return;
        listener.fragment.handler.post(new PresetSuccessTask(this));
    }

    @Override
    public void onFailure(Throwable t) {
        UiUtils.hideLoading(listener.fragment.presetItem.activity);
        WAApplication.sInstance.showToast(listener.fragment.presetItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));
        // The reason stays "500" unless the message parses as a JSON object with a positive
        // errorCode: {"errorCode":12} gives "12", {"errorCode":0} keeps "500", and a message that
        // does not parse lands in the catch and also keeps "500".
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
        StatisticReporter.getInstance().reportPresetAdd(listener.fragment.presetItem.sourceType, -1, listener.fragment.playView ? "playview" : "browse", errorReason);
        if (listener.fragment.handler == null) {
            return;
        }
        ((KeyMappingItem) list.get(index)).name = "";
        ((KeyMappingItem) list.get(index)).picUrl = "";
        ((KeyMappingItem) list.get(index)).source = "";
        ((KeyMappingItem) list.get(index)).radioKey = false;
        listener.fragment.handler.post(new PresetFailureTask(this));
    }
}
