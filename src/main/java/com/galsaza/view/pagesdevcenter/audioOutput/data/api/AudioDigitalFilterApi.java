/*
 * Wraps the device's digital filter settings. checkAvailability and fetchFilters both send a
 * FilterRequest: the first turns the outcome into a boolean, and the second hands the filter list
 * straight to the caller. The selected filter is read from the AudioDigitalFilterModelList kept on
 * the DeviceItem through getInfo. setFilterType sends a command and then marks the matching model
 * in that same list as selected. supportsDigitalFilter decides from the device's project whether
 * the feature applies at all.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.api;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModel;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModelList;

import appcore.CoreUtils;
import device.label.LocalizeUtils;
import xa.ResultCallback;
import requests.FilterRequest;

public class AudioDigitalFilterApi {

    /**
     * Success maps to true and any failure maps to false, so the caller's onFailure is never
     * invoked from here.
     */
    public static void checkAvailability(DeviceItem deviceItem, ResultCallback<Boolean> callback) {
        new FilterRequest(deviceItem, true, new ResultCallback<AudioDigitalFilterModelList>() {
            @Override
            public void onSuccess(AudioDigitalFilterModelList result) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onSuccess(false);
            }
        }).execute();
    }

    public static void fetchFilters(DeviceItem deviceItem, ResultCallback<AudioDigitalFilterModelList> callback) {
        new FilterRequest(deviceItem, false, callback).execute();
    }

    /**
     * Returns the value of the first selected model, or "" when the device is null, no list is
     * stored on it, or no model is selected.
     */
    public static String getSelectedFilterValue(DeviceItem deviceItem) {
        if (deviceItem == null) return "";
        AudioDigitalFilterModelList list = deviceItem.getInfo(AudioDigitalFilterModelList.class);
        if (list == null) return "";
        AudioDigitalFilterModel model = list.stream()
                .filter(AudioDigitalFilterApi::isModelSelected)
                .findFirst()
                .orElse(null);
        return model != null ? model.getValue() : "";
    }

    private static boolean isModelSelected(AudioDigitalFilterModel model) {
        return model.isSelected();
    }

    /**
     * Selects the model whose id equals id and clears every other, so one pass over the list
     * leaves only that id selected.
     */
    private static void selectById(int id, AudioDigitalFilterModel model) {
        model.setSelected(model.getId() == id);
    }

    public static void log(String log) {
        CoreUtils.logMessage("AudioDigitalFilterApi." + log);
    }

    /**
     * A null device returns without sending anything or invoking the callback. The stored list is
     * marked right after sending, before the callback reports a result. For example, type 2 sends
     * "setDigitalFilterType:2".
     */
    public static void setFilterType(DeviceItem device, int type, ResultCallback<String> callback) {
        if (device == null) return;
        DeviceSettingAction.queryDeviceGeneric(device, String.format("setDigitalFilterType:%d", type), callback);
        AudioDigitalFilterModelList list = device.getInfo(AudioDigitalFilterModelList.class);
        markSelected(list, type);
    }

    public static boolean supportsDigitalFilter(DeviceItem device) {
        return device != null && (DeviceProperty.isMuzoProPlusProject(device.project) || DeviceProperty.isWiiMCIMODS(device.project) || DeviceProperty.isWiiMUltra(device.project));
    }

    /**
     * A null list, for example when no filters were ever stored on the device, is ignored.
     */
    public static void markSelected(AudioDigitalFilterModelList dataList, int type) {
        if (dataList == null) return;
        dataList.forEach(it -> selectById(type, it));
    }

    /**
     * These are interface constants, so they are resolved once, when the interface is first
     * initialized.
     */
    public interface DigitalFilterStrings {
        String title = LocalizeUtils.b("", "DAC Digital Filter Type");
        String hint = LocalizeUtils.b("", "Please choose your audio output interface");
        String emptyText = LocalizeUtils.a;
    }
}
