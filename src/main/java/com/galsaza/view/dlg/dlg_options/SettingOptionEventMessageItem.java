package com.galsaza.view.dlg.dlg_options;

/**
 * Posted on the EventBus when a device setting changed elsewhere, so the settings list refreshes:
 * a plain item (e.g. after a rename) refreshes the device name; a typed one carries the setting's
 * key, mode and value (for "refresh_line-in_input_resolution" the message is "rate:bits").
 */
public class SettingOptionEventMessageItem {
    public String type = "";
    public int modeType;
    public Object message;
    public String title = "";

    public SettingOptionEventMessageItem() {
    }
}
