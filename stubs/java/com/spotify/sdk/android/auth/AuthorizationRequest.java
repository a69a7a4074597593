// Stand-in for the Spotify Android auth library (not served by any registry): what a sign-in asks
// for (client id, response type, redirect URI, scopes, whether to show the dialog).
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {
    final String clientId;
    final AuthorizationResponse.Type responseType;
    final String redirectUri;
    final String[] scopes;
    final boolean showDialog;

    private AuthorizationRequest(Builder b) {
        clientId = b.clientId;
        responseType = b.responseType;
        redirectUri = b.redirectUri;
        scopes = b.scopes;
        showDialog = b.showDialog;
    }

    public static class Builder {
        private final String clientId;
        private final AuthorizationResponse.Type responseType;
        private final String redirectUri;
        private String[] scopes = new String[0];
        private boolean showDialog;

        public Builder(String clientId, AuthorizationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes == null ? new String[0] : scopes.clone();
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(this);
        }
    }
}
