package com.galsaza.utils.cloudRequest.upload

import app.settings.FeatureFlags

/**
 * Where the vendor cloud is. The hosts are settings (tests point them at this machine); the app
 * builds each request's URL from them.
 */
object CloudUrls {
    /** The cloud API (device state, OTA notes and betas, device commands, room correction). */
    @JvmField
    @Volatile
    var apiHost = "https://cloud-api.example"

    /** The cloud API's test stage, used while FeatureFlags.useTestServer is on. */
    @JvmField
    @Volatile
    var apiTestHost = "https://cloud-api-test.example"

    /** The OTA check service (firmware by version). */
    @JvmField
    @Volatile
    var otaHost = "https://ota-app.example/"

    @JvmField
    @Volatile
    var otaTestHost = "https://cloud-ota-test.example/"

    /** The help desk that keeps the feedback tickets. */
    @JvmField
    @Volatile
    var helpdeskHost = "https://helpdesk.example"

    /** The cloud API with its stage: apiHost + "/prod", or apiTestHost + "/dev" on the test server. */
    @JvmStatic
    fun baseUrl(): String = if (FeatureFlags.useTestServer) "$apiTestHost/dev" else "$apiHost/prod"
}
