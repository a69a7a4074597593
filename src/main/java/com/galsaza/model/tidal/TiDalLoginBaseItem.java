package com.galsaza.model.tidal;

import java.io.Serializable;

/** The answer of a Tidal sign-in or sign-out on the speaker; msg carries an error text. */
public class TiDalLoginBaseItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String msg = "";

    public TiDalLoginBaseItem() {
    }
}
