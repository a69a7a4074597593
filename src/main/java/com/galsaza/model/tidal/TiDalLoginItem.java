package com.galsaza.model.tidal;

/**
 * A Tidal sign-in: the session the speaker got (userId, sessionId, countryCode), the status the
 * service gave (status, subStatus, userMessage), and the name and password kept for the form.
 */
public class TiDalLoginItem extends TiDalLoginBaseItem {

    private static final long serialVersionUID = 1L;

    public String userId = "";
    public String sessionId = "";
    public String countryCode = "US";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
    public String userName = "";
    public String userpwd = "";

    public TiDalLoginItem() {
    }
}
