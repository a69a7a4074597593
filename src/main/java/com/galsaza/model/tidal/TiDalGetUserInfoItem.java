package com.galsaza.model.tidal;

import java.io.Serializable;

/**
 * The Tidal account the speaker is signed in with, as its GetUserInfo answers it: msg is
 * "not login" or "action timeout" when there is none.
 */
public class TiDalGetUserInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String msg = "";
    public String userId = "";
    public String username = "";
    public String firstName;
    public String lastName;
    public String email = "";
    public String created;
    public String picture = "";
    public boolean newsletter = false;
    public String gender;
    public String dateOfBirth;
    public long facebookUid = 0;
    public String sessionId = "";
    public String countryCode = "US";

    public TiDalGetUserInfoItem() {
    }
}
