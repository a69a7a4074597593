package app.net;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client for the speaker's API (http[s]://IP/httpapi.asp?command=...) and other plain
 * requests. One instance per security scheme: DefaultHttpClient for "http", OldCertClient for
 * "https", NewCertClient for "https 2.0"/"https 3.0" (those two load a client certificate; when
 * it can't be loaded they keep the plain client built here).
 *
 * Every asynchronous request delivers on the main thread: an HttpResult (body bytes, headers,
 * status, and the body text in its url field) to onSuccess for a status below 400, an
 * HttpStatusException (status and body) for a status of 400 or more, and the IOException for a
 * transport failure, both to onFailure.
 */
public class RequestParams {

    private static final String TAG = "HTTP";
    private static final String API_PATH = "/httpapi.asp?command=";

    protected OkHttpClient client;
    /** Short timeouts, for polls of a device that may be rebooting. */
    protected OkHttpClient shortClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A header, or a form field, as a name/value pair. */
    public static class HeaderPair {
        public String name;
        public String value;

        public HeaderPair() {
        }

        public HeaderPair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Receives the outcome of a request. onSuccess passes the result on to onSuccess2, which
     * passes it on to onResponse; onFailure passes the error on to onError2, which passes it on
     * to onError. A subclass overrides the level it needs.
     */
    public static abstract class ResponseCallback<T> {
        public void onSuccess(T result) {
            onSuccess2(result);
        }

        public void onFailure(Exception e) {
            onError2(e);
        }

        public void onSuccess2(T result) {
            onResponse(result);
        }

        public void onError2(Exception e) {
            onError(e);
        }

        public void onResponse(T result) {
        }

        public void onError(Exception e) {
        }
    }

    /** An HTTP status of 400 or more, with the response body. */
    public static class HttpStatusException extends IOException {
        public final int statusCode;
        public final String body;

        public HttpStatusException(int statusCode, String body) {
            super("HTTP " + statusCode);
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    protected RequestParams() {
        client = new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .build();
        shortClient = new OkHttpClient.Builder()
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .connectTimeout(5L, TimeUnit.SECONDS)
                .build();
    }

    /** The socket factory of a client certificate; none for the plain client. */
    protected SSLSocketFactory createSocketFactory() {
        return null;
    }

    // ---- choosing the client ----

    /** The client for a device's security scheme. */
    public static RequestParams forDevice(DeviceItem device) {
        return of(securityOf(device));
    }

    public static RequestParams with(DeviceItem device) {
        return forDevice(device);
    }

    public static RequestParams create(DeviceItem device) {
        return forDevice(device);
    }

    public static RequestParams getRequestUtils(DeviceItem device) {
        return forDevice(device);
    }

    /** "https 3.0" and "https 2.0" use NewCertClient, "https" OldCertClient, anything else the plain client. */
    public static RequestParams of(String security) {
        if ("https 3.0".equalsIgnoreCase(security) || "https 2.0".equalsIgnoreCase(security)) {
            return certClient("app.net.NewCertClient");
        }
        if ("https".equalsIgnoreCase(security)) {
            return certClient("app.net.OldCertClient");
        }
        return DefaultHttpClient.getInstance();
    }

    /**
     * The certificate clients are looked up by name, so that this class doesn't need the
     * application classes they load their certificate with; the plain client stands in when one
     * can't be had.
     */
    private static RequestParams certClient(String className) {
        try {
            return (RequestParams) Class.forName(className).getMethod("getInstance").invoke(null);
        } catch (Exception | LinkageError e) {
            Logger.e(TAG, "no " + className + ": " + e);
            return DefaultHttpClient.getInstance();
        }
    }

    public static RequestParams withSecurity(String security) {
        return of(security);
    }

    // ---- building the API urls ----

    /** "http://IP/httpapi.asp?command=", with https for any scheme but "http" or none (as the client, of). */
    public static String baseUrl(DeviceInfoParam param) {
        if (param == null) {
            return "http://" + API_PATH;
        }
        return prefix(param.IP, param.security, false);
    }

    /** As baseUrl(DeviceInfoParam); a device whose firmware has the gc4a version uses port 4443 for https. */
    public static String baseUrl(DeviceItem device) {
        if (device == null) {
            return "http://" + API_PATH;
        }
        boolean gc4a = device.devStatus != null && device.devStatus.bHasgc4aVer;
        return prefix(device.IP, securityOf(device), gc4a);
    }

    public static String baseUrlFor(DeviceInfoParam param) {
        return baseUrl(param);
    }

    public static String buildCommandPrefix(DeviceInfoParam param) {
        return baseUrl(param);
    }

    public static String buildUrlPrefix(DeviceInfoParam param) {
        return baseUrl(param);
    }

    public static String getCommandUrlForParam(DeviceInfoParam param) {
        return baseUrl(param);
    }

    public static String getBaseUrl(DeviceInfoParam param) {
        return baseUrl(param);
    }

    public static String getBaseUrl(DeviceItem device) {
        return baseUrl(device);
    }

    public static String getCommandUrl(DeviceItem device) {
        return baseUrl(device);
    }

    public static String getCommandPrefix(DeviceItem device) {
        return baseUrl(device);
    }

    private static String prefix(String ip, String security, boolean gc4a) {
        boolean https = security != null && !security.isEmpty() && !"http".equalsIgnoreCase(security);
        if (!https) {
            return "http://" + ip + API_PATH;
        }
        return "https://" + ip + (gc4a ? ":4443" : "") + API_PATH;
    }

    private static String securityOf(DeviceItem device) {
        if (device == null || device.devStatus == null) {
            return "http";
        }
        return device.devStatus.security;
    }

    // ---- errors ----

    /** The HTTP status of a failed request as text, "-1" when the failure had no status. */
    public static String getErrorCode(Exception e) {
        if (e instanceof HttpStatusException) {
            return String.valueOf(((HttpStatusException) e).statusCode);
        }
        return "-1";
    }

    public static String errorCodeOf(Exception e) {
        return getErrorCode(e);
    }

    /** The body of a failed request, "" when the failure had none. */
    public static String getResponseBody(Exception e) {
        if (e instanceof HttpStatusException && ((HttpStatusException) e).body != null) {
            return ((HttpStatusException) e).body;
        }
        return "";
    }

    // ---- requests ----

    public void send(String url, ResponseCallback callback) {
        enqueue(client, buildGet(url, null), callback);
    }

    /** A GET with extra request headers (e.g. Accept-Language). */
    public void send(List<HeaderPair> headers, String url, ResponseCallback callback) {
        enqueue(client, buildGet(url, headers), callback);
    }

    public void request(String url, ResponseCallback callback) {
        send(url, callback);
    }

    public void get(String url, ResponseCallback callback) {
        send(url, callback);
    }

    public void httpGet(String url, ResponseCallback callback) {
        send(url, callback);
    }

    public void sendCommand(String url, ResponseCallback callback) {
        send(url, callback);
    }

    /** A body (image, file) fetched as bytes; the HttpResult's body holds them. */
    public void download(String url, ResponseCallback callback) {
        send(url, callback);
    }

    public void requestBytes(String url, ResponseCallback callback) {
        send(url, callback);
    }

    /** A silent request uses the short timeouts. */
    public void getWithFlag(boolean silent, String url, ResponseCallback callback) {
        enqueue(silent ? shortClient : client, buildGet(url, null), callback);
    }

    public void getWithHeaders(List<HeaderPair> headers, String url, ResponseCallback callback) {
        enqueue(client, buildGet(url, headers), callback);
    }

    public void sendWithHeaders(List<HeaderPair> headers, String url, ResponseCallback callback) {
        getWithHeaders(headers, url, callback);
    }

    /** Polls the firmware download state; a device that is writing or rebooting is polled with the short timeouts. */
    public void getMvRomDownloadV2Status(String url, boolean quick, ResponseCallback<HttpResult> callback) {
        enqueue(quick ? shortClient : client, buildGet(url, null), callback);
    }

    public void getMvRemoteUpdateStart(String url, ResponseCallback<HttpResult> callback) {
        send(url, callback);
    }

    /** Posts body as a form-encoded body with the given headers. */
    public void postForm(String url, ResponseCallback callback, List<HeaderPair> headers, String body) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        MediaType type = MediaType.parse("application/x-www-form-urlencoded");
        builder.post(RequestBody.create(body == null ? "" : body, type));
        enqueue(client, builder.build(), callback);
    }

    /** Posts the form fields with the given headers. */
    public void postForm(String url, ResponseCallback callback, List<HeaderPair> headers, List<HeaderPair> fields) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        FormBody.Builder form = new FormBody.Builder();
        if (fields != null) {
            for (HeaderPair field : fields) {
                if (field != null && field.name != null && field.value != null) {
                    form.add(field.name, field.value);
                }
            }
        }
        builder.post(form.build());
        enqueue(client, builder.build(), callback);
    }

    /** GETs the URL with the given headers. */
    public void get(List<HeaderPair> headers, String url, ResponseCallback callback) {
        getWithHeaders(headers, url, callback);
    }

    /** Posts the form fields. */
    public void post(String url, ResponseCallback callback, List<HeaderPair> fields) {
        postForm(url, callback, null, fields);
    }

    /** Posts the form fields with the given headers. */
    public void post(String url, ResponseCallback callback, List<HeaderPair> headers, List<HeaderPair> fields) {
        postForm(url, callback, headers, fields);
    }

    /**
     * Posts the body with the given headers, typed by their Content-Type, else as JSON when it
     * starts with "{" or "[", else as form text.
     */
    public void post(String url, ResponseCallback callback, List<HeaderPair> headers, String body) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        builder.post(RequestBody.create(body == null ? "" : body, bodyType(headers, body)));
        enqueue(client, builder.build(), callback);
    }

    public void postWithHeaders(String url, ResponseCallback callback, List<HeaderPair> headers, List<HeaderPair> fields) {
        postForm(url, callback, headers, fields);
    }

    /** PUTs the form fields with the given headers. */
    public void put(String url, ResponseCallback callback, List<HeaderPair> headers, List<HeaderPair> fields) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        builder.put(formOf(fields));
        enqueue(client, builder.build(), callback);
    }

    /** PUTs the body with the given headers, typed as post(url, callback, headers, body) does. */
    public void put(String url, ResponseCallback callback, List<HeaderPair> headers, String body) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        builder.put(RequestBody.create(body == null ? "" : body, bodyType(headers, body)));
        enqueue(client, builder.build(), callback);
    }

    public void delete(String url, ResponseCallback callback) {
        delete(null, url, callback);
    }

    public void delete(List<HeaderPair> headers, String url, ResponseCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        builder.delete();
        enqueue(client, builder.build(), callback);
    }

    public void deleteWithHeaders(List<HeaderPair> headers, String url, ResponseCallback callback) {
        delete(headers, url, callback);
    }

    private static FormBody formOf(List<HeaderPair> fields) {
        FormBody.Builder form = new FormBody.Builder();
        if (fields != null) {
            for (HeaderPair field : fields) {
                if (field != null && field.name != null && field.value != null) {
                    form.add(field.name, field.value);
                }
            }
        }
        return form.build();
    }

    private static MediaType bodyType(List<HeaderPair> headers, String body) {
        if (headers != null) {
            for (HeaderPair header : headers) {
                if (header != null && "Content-Type".equalsIgnoreCase(header.name) && header.value != null) {
                    MediaType type = MediaType.parse(header.value);
                    if (type != null) {
                        return type;
                    }
                }
            }
        }
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return MediaType.parse("application/json; charset=utf-8");
        }
        return MediaType.parse("application/x-www-form-urlencoded");
    }

    /** A blocking GET (not on the main thread); null when the request fails. */
    public HttpResult requestSync(String url) {
        try (Response response = client.newCall(buildGet(url, null)).execute()) {
            return toResult(response);
        } catch (Exception e) {
            Logger.e(TAG, "requestSync failed: " + url + " " + e);
            return null;
        }
    }

    private static Request buildGet(String url, List<HeaderPair> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder, headers);
        return builder.build();
    }

    private static void addHeaders(Request.Builder builder, List<HeaderPair> headers) {
        if (headers == null) {
            return;
        }
        for (HeaderPair header : headers) {
            // A header OkHttp refuses (null or invalid name/value) is left out.
            try {
                builder.addHeader(header.name, header.value);
            } catch (Exception e) {
                Logger.e(TAG, "header left out: " + header.name);
            }
        }
    }

    private void enqueue(OkHttpClient httpClient, Request request, final ResponseCallback callback) {
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult result;
                try {
                    result = toResult(response);
                } catch (IOException e) {
                    deliverFailure(callback, e);
                    return;
                } finally {
                    response.close();
                }
                if (result.statusCode >= 400) {
                    deliverFailure(callback, new HttpStatusException(result.statusCode, result.url));
                } else {
                    deliverSuccess(callback, result);
                }
            }
        });
    }

    private static HttpResult toResult(Response response) throws IOException {
        HttpResult result = new HttpResult();
        result.body = response.body() == null ? new byte[0] : response.body().bytes();
        result.url = new String(result.body, "UTF-8");
        result.headers = response.headers();
        result.statusCode = response.code();
        return result;
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(final ResponseCallback callback, final HttpResult result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void deliverFailure(final ResponseCallback callback, final Exception e) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
