package com.galsaza.view.pagesdevconfig.alexa_alarm.model;

/** One kind of music a voice-assistant alarm can play, as listed on the alarm source page. */
public class AlarmSourceTypeItem {
    private final String name;
    private final String type;

    public AlarmSourceTypeItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /** The source's key ("jalsaLin" ...). */
    public String getType() {
        return type;
    }
}
