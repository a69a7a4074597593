package app.statistics;

import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.presenter.autotrack.HttpCodeItem;
import com.galsaza.presenter.autotrack.SpotifyInfoTrackItem;
import com.galsaza.presenter.autotrack.ToggleWiFiResultAppItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The JSON parts of the setup and repair statistics records, built from the app's models. */
public class SetupJsonBuilder {
    public static final SetupJsonBuilder INSTANCE = new SetupJsonBuilder();

    private final Gson gson = new Gson();

    private JsonObject toJson(Object model) {
        if (model == null) {
            return new JsonObject();
        }
        JsonElement tree = gson.toJsonTree(model);
        return tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
    }

    /** The device as the cloud reports it (empty when not known). */
    public JsonObject cloudStatesToJson(CloudDeviceStates states) {
        return toJson(states);
    }

    /** The HTTP answers the device gave to the app's checks. */
    public JsonObject httpCodeToJson(CustomDeviceInfo info) {
        return toJson(info == null ? null : info.getHttpcode());
    }

    /** One reachability check: the JSON answer code, the HTTP codes, the cloud state and the device seen. */
    public JsonObject buildPingResultJson(int jsonCode, HttpCodeItem httpCode, int cloud, CustomDeviceInfo info) {
        JsonObject result = new JsonObject();
        result.addProperty("jsoncode", jsonCode);
        result.add("httpcode", toJson(httpCode));
        result.addProperty("cloud", cloud);
        if (info != null) {
            result.addProperty("uuid", info.getUuid());
            result.addProperty("rssi", info.getRssi());
        }
        return result;
    }

    public JsonObject toggleWifiResultToJson(ToggleWiFiResultAppItem item) {
        return toJson(item);
    }

    public JsonObject spotifyInfoToJson(SpotifyInfoTrackItem item) {
        return toJson(item);
    }

    /** The uuids of the speakers the app has found. */
    public JsonElement buildUuidArray() {
        JsonArray array = new JsonArray();
        for (DeviceItem device : UpnpDeviceManager.getInstance().getDeviceItems()) {
            if (device != null && device.devStatus != null) {
                array.add(device.devStatus.uuid);
            }
        }
        return array;
    }
}
