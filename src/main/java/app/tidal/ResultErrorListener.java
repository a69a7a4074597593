/*
 * Listener that receives two string results, or the exception on error.
 */
package app.tidal;

public interface ResultErrorListener {
    void onResult(String first, String second);

    void onError(Exception error);
}
