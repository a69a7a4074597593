package network;

import java.io.IOException;

import logging.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request the web client sends (method, host and path) and the status it got. */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger.d("HTTP", request.method() + " " + request.url().host() + request.url().encodedPath() + " -> " + response.code());
        return response;
    }
}
