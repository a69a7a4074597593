/*
 * Accepts redirect URIs whose text contains "service=tidal" and passes their "code" query
 * parameter to the LoginCallback set through setListener. If no listener is set, the code is
 * dropped, and URIs without a code parameter are ignored.
 */
package app.tidal.login;

import android.net.Uri;

import app.tidal.LoginCallback;

import java.util.Set;

import u5.UriCallback;

public class TidalRedirectHandler implements UriCallback {

    private LoginCallback listener = null;

    @Override
    public void handleRedirect(Uri uri) {
        if (uri != null && uri.toString().contains("service=tidal")) {
            Set<String> queryParameters = uri.getQueryParameterNames();
            for (String queryParam : queryParameters) {
                if (queryParam.equals("code")) {
                    if (listener != null) {
                        listener.onSuccess(uri.getQueryParameter("code"));
                    }
                    break;
                }
            }
        }
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }
}
