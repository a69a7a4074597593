/*
 * Supplies the default request headers, either as a map or as RequestParams.HeaderPair entries.
 */
package app.net;

import com.galsaza.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeaderUtils {
    public static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("http.protocol.allow-circular-redirects", "false");
        headers.put("Accept", "application/json");
        // Read on each call, so a locale change shows up in maps built afterwards.
        headers.put("Accept-Language", LocaleUtils.getLanguageTag());
        return headers;
    }
    
    /**
     * Builds a new list each call; pair order follows HashMap iteration, not the order the headers
     * were put.
     */
    public static List<RequestParams.HeaderPair> headerPairs() {
        List<RequestParams.HeaderPair> headerPairs = new ArrayList<>();
        HashMap<String, String> headers = defaultHeaders();
        for (String name : headers.keySet()) {
            headerPairs.add(new RequestParams.HeaderPair(name, headers.get(name)));
        }
        return headerPairs;
    }
}
