/*
 * Sends a stop command to a device's HTTP API, picking the client by the protocol string and
 * trying once more after the first failure. Any protocol other than "http" builds an https URL.
 * "https 3.0" and "https 2.0" use the new-certificate client, plain "https" uses the
 * old-certificate client, and everything else uses the default client.
 */
package app.calderio;

import android.text.TextUtils;

import logging.Logger;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NewCertClient;
import app.net.NoOpCallback;
import app.net.OldCertClient;
import app.net.RequestParams;

public class CaldeRioStopper {
    public static void stopCalderio(String deviceIp, String protocol) {
        if (TextUtils.isEmpty(deviceIp)) return;

        // Any value other than "http" in any letter case selects https, including null or an
        // unknown protocol string.
        boolean htt = !"http".equalsIgnoreCase(protocol);
        String domain = "" + ( htt ? "https://" : "http://"  ) + deviceIp + "/httpapi.asp?command=CaldeRioResponseStop";
        // The client is chosen separately from the scheme. For example, "https 2.0" gives an https
        // URL sent through NewCertClient, while null gives an https URL sent through
        // DefaultHttpClient.
        RequestParams client =  "https 3.0".equalsIgnoreCase(protocol) ||"https 2.0".equalsIgnoreCase(protocol) ? NewCertClient.getInstance() : "https".equalsIgnoreCase(protocol) ? OldCertClient.getInstance() : DefaultHttpClient.getInstance();
        NoOpCallback callBack = new NoOpCallback() {
            // The stop request is retried once on failure.
            int count = 0;
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.error("EZLINK", "CalderioStopHTTPProxy stopCalderio onFailure: "+ e.getLocalizedMessage());
                // count is a field of this one callback instance, so at most two requests go out
                // in total. The second failure only logs.
                if (count < 1){
                    count ++;
                    client.send(domain, this);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);
                // A null result is routed into onError2, so it uses the same single retry as a
                // transport failure.
                if (result == null) {
                    this.onError2(new Exception("err"));
                    return;
                }
                Logger.error("EZLINK", "CalderioStopHTTPProxy stopCalderio onSuccess: "+ ((HttpResult) result).url);
            }
        };
        client.send(domain, callBack);
    }
}
