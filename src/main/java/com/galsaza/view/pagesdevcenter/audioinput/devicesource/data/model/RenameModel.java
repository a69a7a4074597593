/*
 * Holds the user-chosen names for the line-in and optical inputs, stored on a DeviceItem, and
 * builds the JSON parameter used to rename them. The input types "plm_line-in" and "plm_optical"
 * map to the JSON keys "Line-In" and "SPDIF-In"; any other type changes nothing.
 * getRenameParameter serializes the stored model when one exists, so both names are sent, and
 * otherwise writes a single-key JSON object. update writes the model back onto the device.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model;

import com.google.gson.annotations.SerializedName;
import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.galsaza.model.DeviceItem;

import audioinput.AudioInputHelper;

import appcore.CoreUtils;

import java.io.Serializable;

public class RenameModel implements Serializable {
    private static final String LINE_IN = "Line-In";
    private static final String SPDIF_IN = "SPDIF-In";
    /**
     * toJson replaces these placeholders as plain text.
     */
    private static final String FORMAT_SET_NAME_PARAMETER = "{\"${key}\":\"${value}\"}";

    @SerializedName(LINE_IN)
    private String LineIn;

    @SerializedName(SPDIF_IN)
    private String SPDIFIn;

    public static RenameModel create(String key, String value) {
        return new RenameModel().setRename(key, value);
    }

    /**
     * Returns "" when the device is null or the type or name is null or empty. With a stored
     * model, the new name is applied to it before serializing.
     */
    public static String getRenameParameter(DeviceItem deviceItem, String plmInputType, String name) {
        String result = "";
        if (deviceItem != null && !CoreUtils.isNullOrEmptyObject(plmInputType) && !CoreUtils.isNullOrEmptyObject(name)) {
            RenameModel renameModel = deviceItem.getInfo(RenameModel.class);
            if (renameModel != null) {
                result = GsonUtil.toJson(renameModel.setRename(plmInputType, name));
            } else {
                result = toJson(plmInputType, name);
            }
        }
        return result;
    }

    /**
     * Reads the model through AudioInputHelper rather than getInfo. The result can still be null
     * if the model exists but the field was never set.
     */
    public static String ofRenameLineIn(DeviceItem device) {
        RenameModel model = AudioInputHelper.getRenameModel(device);
        return model == null ? "" : model.getLineIn();
    }

    public static String ofRenameSPDIFIn(DeviceItem device) {
        RenameModel model = AudioInputHelper.getRenameModel(device);
        return model == null ? "" : model.getSPDIFIn();
    }

    /**
     * For example, ("plm_optical", "My \"TV\"") gives {"SPDIF-In":"My \"TV\""}. An unknown type
     * gives an empty key.
     */
    public static String toJson(String plmInputType, String name) {
        String txt = FORMAT_SET_NAME_PARAMETER.replace("${key}",
                "plm_line-in".equals(plmInputType) ? LINE_IN :
                        "plm_optical".equals(plmInputType) ? SPDIF_IN : "");
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled again.
        return txt.replace("${value}", name.replace("\\", "\\\\").replace("\"", "\\\""));
    }

    public static void update(DeviceItem device, RenameModel model) {
        if (device != null && model != null) {
            device.addInfo(RenameModel.class, model);
        }
    }

    /**
     * Ignores null or empty arguments, creates a model when the device has none, and then stores
     * it through the two-argument update.
     */
    public static void update(DeviceItem deviceItem, String plmInputType, String name) {
        if (deviceItem == null || CoreUtils.isNullOrEmptyObject(plmInputType) || CoreUtils.isNullOrEmptyObject(name)) {
            return;
        }
        RenameModel renameModel = deviceItem.getInfo(RenameModel.class);
        if (renameModel == null) {
            renameModel = create(plmInputType, name);
        } else {
            renameModel.setRename(plmInputType, name);
        }

        update(deviceItem, renameModel);
    }

    public String getLineIn() {
        return LineIn;
    }

    public String getSPDIFIn() {
        return SPDIFIn;
    }

    public void setLineIn(String lineIn) {
        LineIn = lineIn;
    }

    /**
     * An unknown type leaves the model unchanged, and this is returned either way.
     */
    public RenameModel setRename(String plmInputType, String name) {
        if ("plm_line-in".equals(plmInputType)) {
            setLineIn(name);
        } else if ("plm_optical".equals(plmInputType)) {
            setSPDIFIn(name);
        }

        return this;
    }

    public void setSPDIFIn(String SPDIFIn) {
        this.SPDIFIn = SPDIFIn;
    }
}
