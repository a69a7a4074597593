package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

/**
 * A time row of the light schedule page (types 1 and 3), also posted when the light reports its
 * "Gobed" (type 1) or "Getup" (type 3) time. The hour is 1-12 with the AM/PM label in apm on the
 * page, 0-23 in a report; weekdayNum is the two-digit hex weekday mask sent to the light and rate
 * the day names shown for it.
 */
public class IOT4NormalRateItem extends IOT4NormalTimeLightSwitchItem {

    private String rate = "";
    private String weekdayNum = "";
    private int hour;
    private int mintue;
    private String apm = "";

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWeekdayNum() {
        return weekdayNum;
    }

    public void setWeekdayNum(String weekdayNum) {
        this.weekdayNum = weekdayNum;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMintue() {
        return mintue;
    }

    public void setMintue(int mintue) {
        this.mintue = mintue;
    }

    public String getApm() {
        return apm;
    }

    public void setApm(String apm) {
        this.apm = apm;
    }
}
