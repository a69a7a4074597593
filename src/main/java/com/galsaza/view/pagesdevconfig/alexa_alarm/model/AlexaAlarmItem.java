package com.galsaza.view.pagesdevconfig.alexa_alarm.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice assistant's alarms on the speaker and the alarm tone they use (also posted on the
 * EventBus when the alarms change, which makes the alarm page read them again).
 */
public class AlexaAlarmItem {
    private int toneid;
    private List<AlarmStatusInfoItem> mAlarmsList = new ArrayList<>();

    public int getToneid() {
        return toneid;
    }

    public void setToneid(int toneid) {
        this.toneid = toneid;
    }

    public List<AlarmStatusInfoItem> getmAlarmsList() {
        return mAlarmsList;
    }

    public void setmAlarmsList(List<AlarmStatusInfoItem> list) {
        mAlarmsList = list == null ? new ArrayList<AlarmStatusInfoItem>() : list;
    }
}
