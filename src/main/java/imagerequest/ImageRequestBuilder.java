/*
 * The builder collects a URL, an optional client and a reading mode, and enqueue turns them into
 * one asynchronous call. The result type comes from the callback's class through TypeUtils, so
 * parse relies on the callback's class naming its type argument. Every outcome reaches the
 * callback through ResultCallback's notify methods: a bad URL, a transport error, a non-2xx
 * status, an unparseable body or a null result.
 */
package imagerequest;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import callbacks.ResultCallback;
import imageconfig.ImageConfig;
import imageconfig.ImageConfigProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import typeutil.TypeUtils;

/**
 * A GET to a speaker's or server's address whose reply reaches a ResultCallback: the JSON body
 * read as the callback's result type (a String result takes the body as it is), or the failure.
 * The callback hears it on the HTTP client's thread.
 */
public class ImageRequestBuilder {
    private final String url;
    private OkHttpClient client;
    /**
     * Starts as the shared default, so setting parseJson on that object changes every builder that
     * is not given its own config.
     */
    private ImageConfig config = ImageConfigProvider.getDefault();

    private ImageRequestBuilder(String url) {
        this.url = url;
    }

    public static ImageRequestBuilder from(String url) {
        return new ImageRequestBuilder(url);
    }

    public ImageRequestBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public ImageRequestBuilder config(ImageConfig config) {
        // A null config keeps the current one rather than clearing it.
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    /** The request is a GET; kept for the callers that say so. */
    public ImageRequestBuilder get() {
        return this;
    }

    public ImageRequestBuilder build() {
        return this;
    }

    public <T> void enqueue(ResultCallback<T> callback) {
        Request request;
        try {
            // OkHttp rejects a malformed or non-http URL here with IllegalArgumentException, which
            // is reported as a failure on the calling thread before any request is made.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            ResultCallback.notifyFailure(callback, e);
            return;
        }
        // Without a supplied client each call creates a new OkHttpClient, so its connections and
        // threads are not shared with other requests.
        OkHttpClient http = client != null ? client : new OkHttpClient();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultCallback.notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the ones that throw.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status becomes an exception so it takes the same failure path;
                        // for example, a 404 reports "HTTP 404 " followed by the URL.
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    T result = parse(body.string(), callback);
                    // Gson returns null for an empty body, and that null result is reported as a
                    // failure rather than passed on as a success.
                    if (result == null) {
                        throw new IOException("empty reply " + url);
                    }
                    ResultCallback.notifySuccess(callback, result);
                } catch (Exception e) {
                    ResultCallback.notifyFailure(callback, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, ResultCallback<T> callback) {
        // With no callback the type falls back to String, so the body comes back raw; otherwise
        // the type is the first type argument found on the callback's class.
        Type type = callback == null ? String.class : TypeUtils.getFirstTypeArgument(callback.getClass());
        if (type == String.class || !config.parseJson) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }
}
