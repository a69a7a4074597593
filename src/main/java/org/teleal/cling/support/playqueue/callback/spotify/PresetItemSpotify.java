package org.teleal.cling.support.playqueue.callback.spotify;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * One preset as the device's preset XML lists it (its Name, PresetName and PresetKey are the
 * queue source's), so the alarm's media list holds it beside the other sources. isChecked is the
 * selection in that list.
 */
public class PresetItemSpotify extends SourceItemBase {
    public String Press_type;
    public String Volume;
    public boolean isChecked;

    @Override
    public String toString() {
        return "PresetItemSpotify{Name=" + Name + ", PresetName=" + PresetName + ", PresetKey=" + PresetKey
                + ", Press_type=" + Press_type + ", Volume=" + Volume + "}";
    }
}
