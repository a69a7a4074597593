package com.galsaza.model;

import java.io.Serializable;

/**
 * An input source (PLM) of the source menu: its title and type key ("plm_udisk", "plm_optical" ...).
 */
public class MenuSlidePLMItem {

    public String title = "";
    public String type = "";
    /** The device's own name of the input (its inMediaType), where the device reports its inputs. */
    public String realSource = "";

    public MenuSlidePLMItem() {
    }

    public MenuSlidePLMItem(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public MenuSlidePLMItem(String title, String type, String inMediaType) {
        this(title, type);
        this.realSource = inMediaType;
    }
}
