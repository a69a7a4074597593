/*
 * Builds small JSON strings with org.json's JSONObject: one holds only a timestamp, the other
 * holds a timestamp and an error code.
 */
package app.json2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTimestamp {

    public static String buildTimestampJson(long timestamp) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        // If a put throws JSONException, the stack trace is printed and the empty string set above
        // is returned instead of an exception.
        try {
            jsonObject.put("timestamp", timestamp);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public static String buildErrorJson(long timestamp, int errorCode) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("errorCode", errorCode);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
