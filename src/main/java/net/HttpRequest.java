package net;

import app.net.RequestParams;

/** Requests of the app's HTTP client, with the callback the pages implement for them. */
public class HttpRequest {

    /**
     * The outcome of a request: onSuccess with the HttpResult, onFailure with the error. It is a
     * RequestParams.ResponseCallback, so the app's HTTP client delivers to it directly.
     */
    public abstract static class ResponseCallback extends RequestParams.ResponseCallback<Object> {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(Exception error) {
        }
    }
}
