package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.io.Serializable;

/**
 * A row of the weekday picker. AllWeekday lists the everyday entry and the days from Sunday, each
 * as {abbreviation, hex bit of the weekday mask}; the mask of several days is the sum of their
 * bits, everyday being all seven.
 */
public class IOT4NormalWeekdayItem implements Serializable {

    public static final String[][] AllWeekday = {
            {"Everyday", "7F"},
            {"Sun", "01"},
            {"Mon", "02"},
            {"Tue", "04"},
            {"Wed", "08"},
            {"Thu", "10"},
            {"Fri", "20"},
            {"Sat", "40"},
    };

    private String title = "";
    private String abbreviation = "";
    private String number = "";
    private boolean enable;

    /**
     * The day names of a weekday mask: "7F" gives the everyday entry, "41" gives "Sun Sat". A mask
     * that is not hex gives "".
     */
    public static String parseWeekday(String weekdayNum) {
        int mask;
        try {
            mask = Integer.parseInt(weekdayNum.trim(), 16);
        } catch (RuntimeException e) {
            return "";
        }
        int all = Integer.parseInt(AllWeekday[0][1], 16);
        if ((mask & all) == all) {
            return AllWeekday[0][0];
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < AllWeekday.length; i++) {
            if ((mask & Integer.parseInt(AllWeekday[i][1], 16)) != 0) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(AllWeekday[i][0]);
            }
        }
        return sb.toString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
