package callback;

/** The JSON text a request answered with, or a failure (no usable answer). */
public interface JsonParser {
    default void onSuccess(String json) {
    }

    default void onError() {
    }
}
