package com.galsaza.model.alarmlight;

/** One choice of the "use as a source" popup: its key ("Alarm", "BedtimeRoutine") and its label. */
public class DlgChooseitem {
    public String type;
    public String title;

    public DlgChooseitem(String type, String title) {
        this.type = type;
        this.title = title;
    }
}
