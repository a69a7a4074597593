package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * One group of the event actions the statistics server wants reported: {"name":"...","value":
 * ["openApp",...]}.
 */
public class AppLevelActionBean {
    private String name;
    private List<String> value;

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }
}
