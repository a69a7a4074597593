package com.lp.ble.manager;

/**
 * Outcome of sending Wi-Fi credentials to a speaker over BLE. The speaker's result codes 0 to 7
 * map to SUCCESS .. OTHER_ERROR (see fromCode); START comes when the speaker begins joining.
 */
public enum BLEConnectApResult {
    LP_CONNECT_AP_START,
    LP_CONNECT_AP_SUCCESS,
    LP_CONNECT_AP_NO_SSID,
    LP_CONNECT_AP_WIFI_TIMEOUT,
    LP_CONNECT_AP_DHCP_TIMEOUT,
    LP_CONNECT_AP_PASSWORD_ERROR,
    LP_CONNECT_AP_NO_SUPPORT_SECRET,
    LP_CONNECT_AP_PARAMETER_ERROR,
    LP_CONNECT_AP_OTHER_ERROR,
    LP_CONNECT_AP_RETRY,
    LP_CONNECT_Type_Connect_Router_Success_App_Not_Found,
    LP_CONNECT_Type_User_Close_Bluetooth;

    /** 0 success, 1 SSID not found, 2 Wi-Fi timeout, 3 DHCP timeout, 4 wrong password, 5 unsupported security, 6 bad parameters, else other. */
    public static BLEConnectApResult fromCode(int code) {
        switch (code) {
            case 0:
                return LP_CONNECT_AP_SUCCESS;
            case 1:
                return LP_CONNECT_AP_NO_SSID;
            case 2:
                return LP_CONNECT_AP_WIFI_TIMEOUT;
            case 3:
                return LP_CONNECT_AP_DHCP_TIMEOUT;
            case 4:
                return LP_CONNECT_AP_PASSWORD_ERROR;
            case 5:
                return LP_CONNECT_AP_NO_SUPPORT_SECRET;
            case 6:
                return LP_CONNECT_AP_PARAMETER_ERROR;
            default:
                return LP_CONNECT_AP_OTHER_ERROR;
        }
    }
}
