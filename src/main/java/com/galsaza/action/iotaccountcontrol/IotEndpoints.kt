package com.galsaza.action.iotaccountcontrol

object IotEndpoints {
    /**
     * Both values are constants, identical on every call and not read from preferences.
     */
    fun getClientId(): String {
        return "YOUR_CLIENT_ID"
    }

    fun getCloudUrl(): String {
        return "https://service.example"
    }
}
