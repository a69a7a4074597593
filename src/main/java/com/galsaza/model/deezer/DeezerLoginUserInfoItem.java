package com.galsaza.model.deezer;

/** The answer of a Deezer sign-in on the speaker: the account, or an error and its message. */
public class DeezerLoginUserInfoItem extends DeezerUserInfoItem {

    private static final long serialVersionUID = 1L;

    public String error = "";
    public String message = "";

    public DeezerLoginUserInfoItem() {
    }
}
