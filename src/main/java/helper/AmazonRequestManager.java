/*
 * Sends authorized Amazon Music HTTP calls over the shared OkHttp client and reports them
 * asynchronously. Each public method starts from authorized, which sets the URL, asks for JSON and
 * adds a Bearer token when one exists. It then hands the builder to send. send builds and enqueues
 * the request, then copies the full body text, status code, request URL and headers into an
 * HttpResult. 4xx and 5xx answers also arrive through onSuccess, so callers must check statusCode.
 */
package helper;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo;

import java.io.IOException;

import account.AmazonAccountManager;
import http.client.BaseHttpClient;
import http.client.HttpClient;
import http.client.HttpResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the Amazon Music calls with the signed-in account's token; the callback gets every answer
 * (status, text, address) as an HttpResult, and only a failed connection as an error.
 */
public class AmazonRequestManager {

    private static final AmazonRequestManager INSTANCE = new AmazonRequestManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static AmazonRequestManager getInstance() {
        return INSTANCE;
    }

    public void get(String url, BaseHttpClient.ResponseCallback callback) {
        send(authorized(url).get(), callback);
    }

    /** A GET that answers 304 when the content still has the given ETag. */
    public void getWithEtag(String url, String etag, BaseHttpClient.ResponseCallback callback) {
        Request.Builder request = authorized(url).get();
        // A null or empty ETag sends no If-None-Match header, so the call behaves like get.
        if (etag != null && !etag.isEmpty()) {
            request.header("If-None-Match", etag);
        }
        send(request, callback);
    }

    /** Sends a track's thumb rating (JSON content). */
    public void postThumbStatus(String url, String content, BaseHttpClient.ResponseCallback callback) {
        // RequestBody.create needs non-null text, so a null content becomes an empty JSON body.
        send(authorized(url).post(RequestBody.create(JSON, content == null ? "" : content)), callback);
    }

    private static Request.Builder authorized(String url) {
        Request.Builder request = new Request.Builder().url(url).header("Accept", "application/json");
        AmazonMusicUserInfo info = AmazonAccountManager.getUserInfo();
        // Without a signed-in user or token, the request still goes out, just without an
        // Authorization header.
        if (info != null && info.getAccessToken() != null) {
            request.header("Authorization", "Bearer " + info.getAccessToken());
        }
        return request;
    }

    @SuppressWarnings("unchecked")
    private static void send(Request.Builder request, final BaseHttpClient.ResponseCallback callback) {
        final Request built;
        // build's runtime exceptions are reported through onError instead of escaping to the
        // caller.
        try {
            built = request.build();
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        HttpClient.getInstance().getClient().newCall(built).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpResult result = new HttpResult();
                ResponseBody body = response.body();
                try {
                    // string() reads the whole body into memory. A read failure closes the
                    // response and reports onError, so onSuccess never gets a partial body.
                    result.text = body == null ? "" : body.string();
                } catch (IOException e) {
                    response.close();
                    callback.onError(e);
                    return;
                }
                result.statusCode = response.code();
                result.url = built.url().toString();
                result.headers = response.headers();
                // Closing here releases the connection before the callback runs. The text and
                // headers were already copied into the result, so they stay usable.
                response.close();
                callback.onSuccess(result);
            }
        });
    }
}
