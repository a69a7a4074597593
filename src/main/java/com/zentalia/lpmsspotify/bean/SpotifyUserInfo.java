package com.zentalia.lpmsspotify.bean;

import java.io.Serializable;

/**
 * The Spotify sign-in as kept by the app (Gson, the token answer's field names): the tokens, their
 * lifetime in seconds, and the signed-in user (the answer of "me").
 */
public class SpotifyUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private String token_type;
    private String refresh_token;
    private String scope;
    private long expires_in;
    private UserBean user;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /** The Spotify user: id, name shown, country and subscription ("premium", "free"). */
    public static class UserBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String display_name;
        private String email;
        private String country;
        private String product;
        /** The profile pictures the web API gives ({"url": ...}), largest first. */
        private java.util.List<ImageBean> images;

        public String getId() {
            return id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getProduct() {
            return product;
        }

        public String getEmail() {
            return email;
        }

        /** The first profile picture's address, "" when the account has none. */
        public String getUserImage() {
            if (images == null || images.isEmpty() || images.get(0) == null || images.get(0).url == null) {
                return "";
            }
            return images.get(0).url;
        }
    }

    public static class ImageBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String url;
    }
}
