/*
 * Logs each OkHttp call under the HTTP tag: method and url on the way out, status and url when the
 * response returns.
 */
package app.net;

import java.io.IOException;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its status. Level 1 logs the url and status, level 2 also the elapsed time.
 */
public class LogInterceptor implements Interceptor {
    private final int level;

    public LogInterceptor(int level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Logger.i("HTTP", "--> " + request.method() + " " + request.url());
        // If the call throws, the exception passes through with only the outgoing line logged.
        Response response = chain.proceed(request);
        // Any level from 2 up adds the milliseconds since start; lower levels omit timing.
        if (level >= 2) {
            Logger.i("HTTP", "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        } else {
            Logger.i("HTTP", "<-- " + response.code() + " " + request.url());
        }
        return response;
    }
}
