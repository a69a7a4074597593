package legacy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network credentials as speakers of the first BLE setup protocol (1.0) take them: written in
 * one raw piece, {"ssid":..,"pass":..} in plain text; the speaker answers with status 0 and
 * "IP:<ip>:UUID:<uuid>".
 */
public final class CredentialEncoder {
    private CredentialEncoder() {
    }

    public static String encode(String ssid, String password) {
        JSONObject json = new JSONObject();
        try {
            json.put("ssid", ssid == null ? "" : ssid);
            json.put("pass", password == null ? "" : password);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
