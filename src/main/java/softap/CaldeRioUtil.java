/*
 * Sends a stop command to a device's HTTP API over plain HTTP and reports whether the exchange
 * finished without an exception.
 */
package softap;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CaldeRioUtil {
    /**
     * Returns false for a null IP or any exception; a true result does not depend on what the
     * response body contains.
     */
    public static boolean stopCaldeRio(String deviceIP){
        if(deviceIP == null) return false;
        
        try {
            String loc = "http://" + deviceIP + "/httpapi.asp?command=CaldeRioResponseStop";
            
            URL url = new URL(loc);
            URLConnection conn = url.openConnection();
            conn.setReadTimeout(20000);
            // Forces the request to be sent and the headers read before the body stream is opened.
            conn.getHeaderFields();
            InputStream is=conn.getInputStream();
            int len=100;
            byte[] buf=new byte[len];
            try {
                // Reads at most 100 bytes once and discards them; close() in finally runs even if
                // read throws.
                is.read(buf);
            } finally {
                is.close();
            }
                
        } catch (Exception e) {
            Log.e("Error","Exception  here stopEasylin  ");
            e.printStackTrace();
            return false;
        }                
        return true;
    }
}
