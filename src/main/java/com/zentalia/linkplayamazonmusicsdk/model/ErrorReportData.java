package com.zentalia.linkplayamazonmusicsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the music service says instead of content the account may not have (an upsell banner, Gson):
 * its explanation and the options it offers (each a label and the address it opens, such as the
 * membership page).
 */
public class ErrorReportData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String explanation;
    private List<Option> options;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<Option> getOptions() {
        return options;
    }

    /** One choice of the report: its label and the address it opens. */
    public static class Option implements Serializable {
        private static final long serialVersionUID = 1L;

        private String label;
        private String uri;

        public String getLabel() {
            return label;
        }

        public String getUri() {
            return uri;
        }
    }
}
