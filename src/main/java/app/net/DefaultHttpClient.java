/*
 * Lazily created single instance of RequestParams; getInstance is synchronized so concurrent first
 * calls share one object.
 */
package app.net;

public class DefaultHttpClient extends RequestParams {
    private static DefaultHttpClient instance = null;
    private DefaultHttpClient(){}

    public static synchronized DefaultHttpClient getInstance() {
        if (instance == null) instance = new DefaultHttpClient();
        return instance;
    }
}
