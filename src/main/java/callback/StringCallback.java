package callback;

/** Receives a text answer (e.g. a pairing code), or the error. */
public interface StringCallback {
    void onSuccess(String value);

    void onError(Exception e);
}
