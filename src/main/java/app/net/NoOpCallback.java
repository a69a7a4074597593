/*
 * Response callback whose success and error handlers both ignore their argument.
 */
package app.net;

public class NoOpCallback extends RequestParams.ResponseCallback {
    @Override public void onSuccess2(Object t) {}
    @Override public void onError2(Exception e) {}
}
