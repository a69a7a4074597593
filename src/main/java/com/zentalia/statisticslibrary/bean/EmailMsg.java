/*
 * Gson fills these private fields by reflection when parsing the e-mail JSON; there are no
 * setters, so the values come only from parsing.
 */
package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * The e-mail that goes with an uploaded log: {"parameter":[{"name":"content|subject|recipients",
 * "value":"..."}]}.
 */
public class EmailMsg {
    /**
     * Null when the JSON has no parameter array; the list keeps the array's order, and a name may
     * appear more than once.
     */
    private List<ParameterBean> parameter;

    public List<ParameterBean> getParameter() {
        return parameter;
    }

    public static class ParameterBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
