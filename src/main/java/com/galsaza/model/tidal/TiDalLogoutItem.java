package com.galsaza.model.tidal;

/** The answer of a Tidal sign-out on the speaker. */
public class TiDalLogoutItem extends TiDalLoginBaseItem {

    private static final long serialVersionUID = 1L;

    public TiDalLogoutItem() {
    }
}
