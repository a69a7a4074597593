/*
 * Makes BaseHttpClient a single shared instance, so one OkHttpClient and its connection pool serve
 * the app.
 */
package http.client;

public class HttpClient extends BaseHttpClient {
    private static HttpClient instance;

    private HttpClient() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; the instance is created
     * on first use.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
}
