package app.net;

/**
 * The plain client for the app's own requests to outside services (token exchanges and the like).
 */
public class AppHttpClient extends RequestParams {
    private static AppHttpClient instance = null;

    private AppHttpClient() {
    }

    public static synchronized AppHttpClient getInstance() {
        if (instance == null) instance = new AppHttpClient();
        return instance;
    }
}
