// Stand-in for the Spotify Android auth library (not served by any registry): the outcome of a
// sign-in, carried back to the caller in the login page's result Intent.
package com.spotify.sdk.android.auth;

import android.content.Intent;

public class AuthorizationResponse {
    static final String EXTRA_TYPE = "com.spotify.sdk.android.auth.TYPE";
    static final String EXTRA_CODE = "com.spotify.sdk.android.auth.CODE";
    static final String EXTRA_ERROR = "com.spotify.sdk.android.auth.ERROR";

    public enum Type { CODE, TOKEN, ERROR, EMPTY, UNKNOWN }

    private final Type type;
    private final String code;
    private final String error;

    private AuthorizationResponse(Type type, String code, String error) {
        this.type = type;
        this.code = code;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    /** The authorization code of a CODE response, else null. */
    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    /** The result Intent that carries this response back to onActivityResult. */
    public Intent toResultIntent() {
        return new Intent().putExtra(EXTRA_TYPE, type.name()).putExtra(EXTRA_CODE, code).putExtra(EXTRA_ERROR, error);
    }

    static AuthorizationResponse fromResultIntent(Intent data) {
        String type = data == null ? null : data.getStringExtra(EXTRA_TYPE);
        if (type == null) return new Builder().setType(Type.EMPTY).build();
        return new Builder().setType(Type.valueOf(type)).setCode(data.getStringExtra(EXTRA_CODE))
                .setError(data.getStringExtra(EXTRA_ERROR)).build();
    }

    public static class Builder {
        private Type type = Type.UNKNOWN;
        private String code;
        private String error;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setError(String error) {
            this.error = error;
            return this;
        }

        public AuthorizationResponse build() {
            return new AuthorizationResponse(type, code, error);
        }
    }
}
