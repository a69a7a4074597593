/*
 * Callback that receives a result as three strings: a message, a body and a description.
 */
package app.json2;

public interface ResultCallback {
    void onResult(String message, String body, String description);
}
