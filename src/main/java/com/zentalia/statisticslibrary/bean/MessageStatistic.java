package com.zentalia.statisticslibrary.bean;

/**
 * A notice to the setup observers, e.g. "DIRECTLINK_FORE" / "DIRECTLINK_BACK" when the app comes
 * to the front or goes to the back.
 */
public class MessageStatistic {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
