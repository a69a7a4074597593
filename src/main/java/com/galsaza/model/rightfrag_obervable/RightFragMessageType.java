package com.galsaza.model.rightfrag_obervable;

/**
 * Kinds of device list updates. action is the name the device list page dispatches on; title is
 * the name other observers match (e.g. "Update Firmware").
 */
public enum RightFragMessageType {
    /** A master device was found; the list is rebuilt. */
    DEVICE_ADDED("Action_Device_Added", "Device Added"),
    /** A master device went away; the list is rebuilt and the current device re-chosen. */
    DEVICE_REMOVED("Action_Device_Removed", "Device Removed"),
    /** A slave joined a group (or a master's mask changed); the list is rebuilt. */
    SLAVE_ADDED("Action_Slave_Added", "Slave Added"),
    /** A slave left a group; the list is rebuilt. */
    SLAVE_REMOVED("Action_Slave_Removed", "Slave Removed"),
    /** A device joined the error/offline device list. */
    ERROR_DEVICE_ADDED("Action_Error_Device_Added", "Error Device Added"),
    /** A device left the error/offline device list. */
    ERROR_DEVICE_REMOVED("Action_Error_Device_Removed", "Error Device Removed"),
    /** A device's status changed; message = the DeviceItem (one row) or anything else (all rows). */
    DEVICE_UPDATE_STATUS("Action_Device__Update_Status", "Device Update Status"),
    /** One row is redrawn completely; message = MessageDataItem. */
    UPDATE_ALL("Action_Update_DragUI_All", "Update All"),
    /** One row's volume bar; message = MessageDataItem with obj = the volume (Integer). */
    UPDATE_VOLUME("Action_Update_DragUI_Volume", "Update Volume"),
    /** A group's volume changed. */
    UPDATE_GROUP_VOLUME("Action_Update_DragUI_Group_Volume", "Update Group Volume"),
    /** One row's channel (left/right/stereo). */
    UPDATE_CHANNEL("Action_Update_DragUI_Channel", "Update Channel"),
    /** One row's firmware update icon. */
    UPDATE_VERSION("Action_Update_DragUI_Version", "Update Version"),
    /** One row's album info and cover. */
    UPDATE_ALBUM_INFO("Action_Update_DragUI_AlbumInfo", "Update AlbumInfo"),
    /** A device asks for a firmware update; message = the DeviceItem. */
    UPDATE_FIRMWARE("Update_Firmware_Fabriq", "Update Firmware");

    public final String action;
    public final String title;

    RightFragMessageType(String action, String title) {
        this.action = action;
        this.title = title;
    }
}
