/*
 * Mutable response holder; statusCode starts at 200 and url at an empty string, while body and
 * headers start null.
 */
package app.net;

import okhttp3.Headers;

public class HttpResult {
    public byte[] body;
    public Headers headers;
    public String url = "";
    public int statusCode = 200;
}
