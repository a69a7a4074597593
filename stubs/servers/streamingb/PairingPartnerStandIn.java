/* Part of StreamingServerB (stand-in for the business music service's partner API, compiled with
 * the tests): POST /soundtrack/api with the speaker's label, description and hardware ids (JSON)
 * and a Basic Authorization header answers a new pairing code for the speaker
 * (data.generatePairingCodes.codes[0].pairingCode); a request without hardware ids or without
 * authorization is refused. The codes handed out are kept by hardware id. */
package streamingb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class PairingPartnerStandIn {

    private final Map<String, String> codes = new LinkedHashMap<>();
    private int next = 1000;

    /** The code last handed out for a hardware id (null if none). */
    public synchronized String codeFor(String hardwareId) {
        return codes.get(hardwareId);
    }

    synchronized StreamingServerB.Response handle(StreamingServerB.Request r) {
        if (!"POST".equals(r.method)) {
            return error(405, "method not allowed");
        }
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return error(401, "not authorized");
        }
        JsonArray ids;
        try {
            ids = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("hardwareIds");
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null || ids.size() == 0) {
            return error(400, "hardwareIds missing");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            String code = "PAIR" + (next++);
            codes.put(id.getAsString(), code);
            JsonObject c = new JsonObject();
            c.addProperty("pairingCode", code);
            list.add(c);
        }
        JsonObject generate = new JsonObject();
        generate.add("codes", list);
        JsonObject data = new JsonObject();
        data.add("generatePairingCodes", generate);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return new StreamingServerB.Response(200, o.toString());
    }

    private static StreamingServerB.Response error(int status, String message) {
        JsonObject o = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        errors.add(e);
        o.add("errors", errors);
        return new StreamingServerB.Response(status, o.toString());
    }
}
