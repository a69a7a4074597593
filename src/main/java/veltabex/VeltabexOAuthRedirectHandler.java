package veltabex;

import android.net.Uri;

import deeplink.UriCallback;

/**
 * Accepts any URI whose text contains "service=veltabex" anywhere. Only the first "code" parameter is
 * forwarded, and without a callback it is dropped.
 */
public class VeltabexOAuthRedirectHandler implements UriCallback {

    private VeltabexOAuth.ResultCallback veltabexCallback = null;

    @Override
    public void handleUri(Uri uri) {
        if (uri != null && uri.toString().contains("service=veltabex")) {

            for (String queryParameter : uri.getQueryParameterNames()) {

                if (queryParameter.equals("code")) {

                    String code = uri.getQueryParameter(queryParameter);

                    if (veltabexCallback != null) {
                        veltabexCallback.onSuccess(code);
                    }

                    break;
                }
            }
        }
    }
}
