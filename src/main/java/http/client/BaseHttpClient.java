/*
 * Runs asynchronous HTTP requests through one shared OkHttpClient and hands each outcome to a
 * ResponseCallback on the Android main thread. Each entry point builds an OkHttp Request (GET,
 * DELETE, raw-body POST, form POST, or one the caller built), enqueues it, and sends OkHttp's
 * worker-thread callbacks to deliverResponse or deliverFailure. deliverResponse reads the whole
 * body into an HttpResult while still on the worker thread. deliverSuccess and deliverFailure then
 * post to mainHandler, so callback methods never run on OkHttp's threads. HTTP error statuses are
 * not failures here: any response that arrives reaches onSuccess, and only transport errors or
 * body-read errors reach onError.
 */
package http.client;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseHttpClient {

    /**
     * Shared by every request this instance sends, so the timeouts set in the constructor apply to
     * all of them; subclasses and getClient callers reuse the same client.
     */
    protected OkHttpClient client;
    /**
     * Bound to the main looper; every callback is posted through it, which is what lets callers
     * update UI directly from onSuccess and onError.
     */
    protected Handler mainHandler;
    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    /**
     * A plain name/value pair that serves both as a request header and, in buildFormRequest, as a
     * form field.
     */
    public static class HttpHeader {
        String name;
        String value;

        public HttpHeader() {
        }

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Every delivery in this class passes onSuccess an HttpResult, or null when the response
     * itself was null, so T is expected to be HttpResult.
     */
    public static abstract class ResponseCallback<T> {
        public abstract void onSuccess(T result);
        public abstract void onError(Exception e);
    }

    /**
     * Protected so the class is only created through subclasses such as the HttpClient singleton;
     * Looper.getMainLooper works from any thread, so construction is not tied to the UI thread.
     */
    protected BaseHttpClient() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null header list adds no headers; a header that OkHttp rejects, for example one with an
     * illegal character, is printed and skipped, and the DELETE is still sent without it.
     */
    private Request buildDeleteRequest(String url, List<HttpHeader> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    requestBuilder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The url call runs last and, for a malformed url, throws on the calling thread rather
        // than reaching onError.
        return requestBuilder.url(url).delete().build();
    }

    /**
     * Same header handling as buildDeleteRequest; without a method call the builder defaults to
     * GET.
     */
    private Request buildGetRequest(String url, List<HttpHeader> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader header : headers) {
                try {
                    requestBuilder.addHeader(header.name, header.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return requestBuilder.url(url).build();
    }

    private Request buildPostRequest(String url, List<HttpHeader> headers, String data) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    requestBuilder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null media type means the body adds no Content-Type header, so a caller that needs one
        // must pass it in headers.
        RequestBody body = RequestBody.create(null, data);
        return requestBuilder.url(url).post(body).build();
    }

    private Request buildFormRequest(String url, List<HttpHeader> headers, List<HttpHeader> mFormHeaders) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (HttpHeader httpHeader : headers) {
                try {
                    requestBuilder.addHeader(httpHeader.name, httpHeader.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Form fields are encoded as application/x-www-form-urlencoded by FormBody. Unlike
        // headers, an exception from builder.add is not caught here and reaches the caller of
        // doPostForm.
        FormBody.Builder builder = new FormBody.Builder();
        if (mFormHeaders != null) {
            for (HttpHeader header : mFormHeaders) {
                builder.add(header.name, header.value);
            }
        }
        FormBody formBody = builder.build();
        return requestBuilder.url(url).post(formBody).build();
    }

    /**
     * If reading fails, the exception is thrown to deliverResponse, which reports it as a failure.
     */
    private HttpResult parseResponse(Response response) throws Exception {
        if (response == null) {
            return null;
        } else {
            HttpResult httpResult = new HttpResult();
            // Reads and consumes the whole body into memory, so this runs on the worker thread
            // rather than on the main thread.
            httpResult.body = response.body().bytes();
            // Decoded with the platform default charset, whatever the response declares; callers
            // needing another charset can decode body themselves.
            httpResult.text = new String(httpResult.body);
            httpResult.headers = response.headers();
            httpResult.statusCode = response.code();
            // The request OkHttp finally sent, which can differ from the requested url when
            // redirects were followed.
            httpResult.url = response.request().url().toString();
            return httpResult;
        }
    }

    /**
     * Called on OkHttp's worker thread. The status code is not checked, so a 404 still goes to
     * onSuccess and callers must test HttpResult.isSuccessful themselves.
     */
    private void deliverResponse(ResponseCallback callback, Response response) {
        HttpResult result;
        try {
            result = parseResponse(response);
        } catch (Exception e) {
            // The early return keeps a failed read from also producing a success call, so each
            // request yields one callback.
            deliverFailure(callback, e);
            return;
        }
        deliverSuccess(callback, result);
    }

    /**
     * Backs post2: headers are added as in the other builders, and data is sent as the raw body.
     */
    private void postRaw(String url, ResponseCallback callback, List<HttpHeader> headers, String data) {
        Request request = buildPostRequest(url, headers, data);
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        // enqueue returns at once; OkHttp calls onFailure for connection errors, timeouts and
        // cancellation, and onResponse once response headers arrive.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                deliverResponse(callback, response);
            }
        });
    }

    /**
     * A null callback is accepted and the outcome is dropped, so callers can fire requests without
     * listening.
     */
    private void deliverFailure(final ResponseCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * result is passed as Object because ResponseCallback is used raw here; it is the HttpResult
     * from parseResponse.
     */
    private void deliverSuccess(final ResponseCallback callback, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Sends an HTTP DELETE with optional headers; the outcome arrives through the same main-thread
     * delivery as every other request.
     */
    protected void delete2(String url, final ResponseCallback callback, List<HttpHeader> headers) {
        Request request = buildDeleteRequest(url, headers);
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(callback, response);
            }
        });
    }

    /**
     * Public GET without custom headers; it only forwards to getNoHeaders.
     */
    public void get(String url, ResponseCallback callback) {
        getNoHeaders(url, callback);
    }

    /**
     * Exposes the shared client so other code can issue calls with the same timeouts and
     * connection pool.
     */
    public OkHttpClient getClient() {
        return this.client;
    }

    /**
     * Builds the request inline rather than through buildGetRequest, since there are no headers to
     * add.
     */
    protected void getNoHeaders(String url, final ResponseCallback callback) {
        Request request = new Request.Builder().url(url).build();
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(callback, response);
            }
        });
    }

    /**
     * Note the argument order: headers come before url here, unlike the other entry points.
     */
    protected void getWithHeaders(List<HttpHeader> headers, String url, final ResponseCallback callback) {
        Request request = buildGetRequest(url, headers);
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(callback, response);
            }
        });
    }

    /**
     * Public POST of a raw string body; see buildPostRequest for how the body is typed.
     */
    public void post2(String url, ResponseCallback callback, List<HttpHeader> headers, String data) {
        postRaw(url, callback, headers, data);
    }

    public void postForm(String url, ResponseCallback callback, List<HttpHeader> headers, List<HttpHeader> mFormHeaders) {
        doPostForm(url, callback, headers, mFormHeaders);
    }

    /**
     * Sends url-encoded form fields from mFormHeaders, plus ordinary request headers from headers.
     */
    protected void doPostForm(String url, final ResponseCallback callback, List<HttpHeader> headers, List<HttpHeader> mFormHeaders) {
        Request request = buildFormRequest(url, headers, mFormHeaders);
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                deliverResponse(callback, response);
            }
        });
    }

    /**
     * For requests a subclass builds itself, for example a JSON body using jsonMediaType; delivery
     * is the same as for the built-in methods.
     */
    protected void execute(Request request, ResponseCallback callback) {
        if (request == null) {
            deliverFailure(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = client.newCall(request);
        if (call == null) {
            deliverFailure(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(callback, response);
            }
        });
    }
}
