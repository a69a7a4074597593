package http;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestParams;

/** The speaker's HTTP API client under the name the multiroom tasks use (RequestParams does the work). */
public class RequestUtils {

    public static class HeaderPair extends RequestParams.HeaderPair {
        public HeaderPair(String name, String value) {
            super(name, value);
        }
    }

    private final RequestParams params;

    private RequestUtils(RequestParams params) {
        this.params = params;
    }

    /** The client for device (http or https as the speaker reports). */
    public static RequestUtils getRequestUtils(DeviceItem device) {
        return new RequestUtils(RequestParams.getRequestUtils(device));
    }

    /** GETs url with the extra headers. */
    public void requestWithHeaders(List<? extends RequestParams.HeaderPair> headers, String url, RequestParams.ResponseCallback callback) {
        params.getWithHeaders(new ArrayList<>(headers == null ? new ArrayList<RequestParams.HeaderPair>() : headers), url, callback);
    }
}
