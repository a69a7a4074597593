package callbacks;

/**
 * A result callback that also wants the results collected so far while a paged request goes on.
 */
public interface PartialResultCallback<T> extends xa.ResultCallback<T> {

    @Override
    void onPartialResult(T partial);
}
