package com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A light or fan state report of a speaker's connected home device ("ON"/"OFF"), posted on the
 * event bus; the last report of each speaker and type (light_power_type, fan_power_type) is kept
 * for the settings list.
 */
public class HomeNetworksResponse {
    private static final Map<String, HomeNetworksResponse> LAST = new ConcurrentHashMap<>();

    public String uuid = "";
    public String type = "";
    public String light_power = "";
    public String fan_power = "";

    public String getUuid() {
        return uuid;
    }

    /** The last report of the speaker for the type, or null. */
    public static HomeNetworksResponse getResponseItem(String uuid, String type) {
        return LAST.get(key(uuid, type));
    }

    /** Keeps the report as the speaker's last of its type. */
    public static void putResponseItem(HomeNetworksResponse response) {
        if (response != null) {
            LAST.put(key(response.uuid, response.type), response);
        }
    }

    private static String key(String uuid, String type) {
        return uuid + "/" + type;
    }
}
