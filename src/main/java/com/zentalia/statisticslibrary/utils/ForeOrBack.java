package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.bean.MessageStatistic;

/** The step names of the app's front/back notices. */
final class ForeOrBack {
    private ForeOrBack() {
    }

    /** "appForeground" / "appBackground", or null for another notice. */
    static String module(MessageStatistic message) {
        if (message == null) {
            return null;
        }
        if ("DIRECTLINK_FORE".equals(message.getType())) {
            return "appForeground";
        }
        if ("DIRECTLINK_BACK".equals(message.getType())) {
            return "appBackground";
        }
        return null;
    }
}
