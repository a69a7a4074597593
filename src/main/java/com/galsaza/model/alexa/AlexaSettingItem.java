package com.galsaza.model.alexa;

/**
 * One row of the voice-assistant settings list: type 1 opens a page (its desc shows the current
 * value), type 2 is a switch (inChecked); inEnable tells whether the row reacts to taps, bVisible
 * whether it is shown.
 */
public class AlexaSettingItem {

    /** Which setting a row is. */
    public enum SETTINGITEM_ID {
        ID_LAN,
        ID_REQUEST_SOUND,
        ID_ENABLE_SKILL,
        ID_DEVICE_LIST,
        ID_SOFT_MUTE,
        ID_ALEXA_ENABLE_BETA,
        ID_AVS_MUSIC,
        ID_VOICE_CONTROL
    }

    private SETTINGITEM_ID id;
    private String title;
    private String desc;
    private int type;
    private boolean inEnable;
    private boolean inChecked;
    private boolean bVisible;

    public SETTINGITEM_ID getId() {
        return id;
    }

    public void setId(SETTINGITEM_ID id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInEnable() {
        return inEnable;
    }

    public void setInEnable(boolean inEnable) {
        this.inEnable = inEnable;
    }

    public boolean isInChecked() {
        return inChecked;
    }

    public void setInChecked(boolean inChecked) {
        this.inChecked = inChecked;
    }

    public boolean isbVisible() {
        return bVisible;
    }

    public void setbVisible(boolean bVisible) {
        this.bVisible = bVisible;
    }
}
