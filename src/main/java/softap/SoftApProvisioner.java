/*
 * Drives soft-AP provisioning through a SoftApClient. The password and selected scan result are
 * passed straight to the client, and provisionWithPassword sends the currently connected Wi-Fi
 * SSID with a password. Results from the client arrive through a SearchListener registered in the
 * constructor and go to whatever ProvisionListener is set at that moment.
 */
package softap;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

public class SoftApProvisioner {
    Context context;
    SoftApClient softAPClient;
    ProvisionListener provisionListener;
    
    public SoftApProvisioner(Context context) {
        this.context = context;
        softAPClient = new SoftApClient(context);
        
        // provisionListener is read when each callback fires, so setListener may be called after
        // construction; results arriving while no listener is set are dropped.
        softAPClient.setListener(new SearchListener() {
            
            @Override
            public void onSuccess(int responseCode, String responseString) {
                Log.i("M_SEARCH", "ProvisionSoftAP-success...");
                if (provisionListener != null) provisionListener.onSuccess(responseCode, responseString);
            }

            @Override
            public void onError(String errorString) {
                if (provisionListener != null) provisionListener.onError(errorString);
            }
        });
    }
    
    public void setListener(ProvisionListener listener) {
        provisionListener = listener;
    }

    public void setPassword(String password) {
        if (softAPClient != null) softAPClient.setPassword(password);
    }
    
    public void selectScanResult(ScanResult result) {
        if (softAPClient != null) softAPClient.selectScanResult(result);
    }
    
    public void provisionWithPassword(String caller, String password) {
        String ssid = null;
        try {
            // Uses the application context to obtain the Wi-Fi service rather than the context
            // passed in.
            WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String tmpSsid = wm.getConnectionInfo().getSSID();
            // The raw SSID is normalized by WifiManagerUtils.formatSsid before it is sent.
            ssid = WifiManagerUtils.formatSsid(tmpSsid);
        } catch (Exception e) {
            // If reading the SSID throws, the method returns without calling the client or any
            // listener.
            return;
        }
        if (softAPClient != null) {
            // Sends this call's password argument together with the formatted SSID.
            softAPClient.provisionWithPassword(ssid, password);
        }
    }
}
