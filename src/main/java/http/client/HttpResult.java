/*
 * Holds one fully read HTTP response; the defaults only apply if a field is never set.
 */
package http.client;

import okhttp3.Headers;

public class HttpResult {
    public byte[] body;
    public Headers headers;
    public String text = "";
    public String url = "";
    public int statusCode = 200;

    public boolean isSuccessful() {
        // A 2xx range check: 204 counts as successful, while 304 and 404 do not.
        return this.statusCode >= 200 && this.statusCode < 300;
    }
}
