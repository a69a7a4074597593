/*
 * Result listener with one success path that carries a string and one error path that carries an
 * exception.
 */
package app.outdoor;

public interface ResultCallback {
    void onSuccess(String s);
    void onError(Exception e);
}
