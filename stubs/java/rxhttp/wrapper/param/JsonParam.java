// Stand-in for RxHttp 2.x (not served by any registry): a request whose body is one JSON object,
// built from the fields added to it.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final JsonObject body = new JsonObject();

    public JsonParam(String url, String method) {
        super(url, method);
    }

    /** Adds each field of a JSON object given as text (IllegalStateException if it is no object). */
    public JsonParam addAll(String jsonObject) {
        JsonObject o = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) body.add(e.getKey(), e.getValue());
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        Gson gson = new Gson();
        for (Map.Entry<String, ?> e : map.entrySet()) body.add(e.getKey(), gson.toJsonTree(e.getValue()));
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(body.toString(), JSON);
    }
}
