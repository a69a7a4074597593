package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted on the event bus when the weekday picker closes: the type of the schedule row it was
 * opened for and the days chosen.
 */
public class IOT4NormalEventMessage {

    private int type;
    private List<IOT4NormalWeekdayItem> mCurrList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<IOT4NormalWeekdayItem> getmCurrList() {
        return mCurrList;
    }

    public void setmCurrList(List<IOT4NormalWeekdayItem> mCurrList) {
        this.mCurrList = mCurrList;
    }
}
