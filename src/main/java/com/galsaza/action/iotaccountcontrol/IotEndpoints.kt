package com.galsaza.action.iotaccountcontrol

object IotEndpoints {
    /** The account cloud's address (a setting: tests point it at their stand-in on this machine). */
    @JvmField
    var baseUrl: String = "https://service.example"

    /**
     * The client id is a constant, identical on every call and not read from preferences.
     */
    fun getClientId(): String {
        return "YOUR_CLIENT_ID"
    }

    fun getCloudUrl(): String {
        return baseUrl
    }
}
