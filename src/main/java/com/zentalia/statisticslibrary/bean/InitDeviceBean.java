/*
 * Carries the registration that StatisticModel.initDevice turns into its request body with
 * GsonCore.toJson; each field is final and is set once by the constructor, and there are no
 * getters.
 */
package com.zentalia.statisticslibrary.bean;

/**
 * The app's registration with the statistics server: the phone and the app it runs.
 */
public class InitDeviceBean {
    /**
     * Gson writes these private fields under their own names, so renaming a field changes the JSON
     * key the server receives.
     */
    private final String origin;
    private final String versionCode;
    private final String appName;
    private final String osVersion;
    private final String model;
    private final String uuid;
    /**
     * A null string argument leaves its key out of the body, since a default Gson skips null
     * fields; formatVersion, an int, is always written.
     */
    private final int formatVersion;
    private final String sdkVersion;
    private final String appId;
    private final String codeBaseVersion;

    public InitDeviceBean(String origin, String versionCode, String appName, String osVersion, String model,
                          String uuid, int formatVersion, String sdkVersion, String appId, String codeBaseVersion) {
        this.origin = origin;
        this.versionCode = versionCode;
        this.appName = appName;
        this.osVersion = osVersion;
        this.model = model;
        this.uuid = uuid;
        this.formatVersion = formatVersion;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.codeBaseVersion = codeBaseVersion;
    }
}
