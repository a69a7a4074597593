package org.teleal.cling.support.playqueue.callback.spotify;

/**
 * One preset as the device's preset XML lists it. isChecked is the selection in the alarm's media
 * list.
 */
public class PresetItemSpotify {
    public String Name;
    public String PresetName;
    public String PresetKey;
    public String Press_type;
    public String Volume;
    public boolean isChecked;

    @Override
    public String toString() {
        return "PresetItemSpotify{Name=" + Name + ", PresetName=" + PresetName + ", PresetKey=" + PresetKey
                + ", Press_type=" + Press_type + ", Volume=" + Volume + "}";
    }
}
