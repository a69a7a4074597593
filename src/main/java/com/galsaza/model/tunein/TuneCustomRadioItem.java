package com.galsaza.model.tunein;

import java.io.Serializable;

/** A stream address the user keeps under a name; the flags are the page's edit state. */
public class TuneCustomRadioItem implements Serializable {
    public String name = "";
    public String link = "";
    public boolean bEdit = false;
    public boolean bChecked = false;
}
