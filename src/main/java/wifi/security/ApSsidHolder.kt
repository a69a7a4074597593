package wifi.security

import com.blankj.utilcode.util.NetworkUtils

/**
 * Holds one process-wide SSID; getSsid returns the initial empty string until setSsid stores one.
 */
object ApSsidHolder {

    private var ssid = ""

    @JvmStatic
    fun getSsid(): String {
        return ssid
    }

    // The stored SSID is left unchanged while NetworkUtils reports 10.10.10.254
    @JvmStatic
    fun setSsid(ssid: String){
        if (NetworkUtils.getGatewayByWifi() != "10.10.10.254") {
            this.ssid = ssid
        }
    }

}
