package callback;

/**
 * Hands a result on to another callback: a subclass overrides the steps it adds to and calls
 * super for the rest. A null target takes nothing.
 */
public class ForwardingResultCallback<T> implements xa.ResultCallback<T> {
    protected final xa.ResultCallback<T> target;

    public ForwardingResultCallback(xa.ResultCallback<T> target) {
        this.target = target;
    }

    @Override
    public void onStart() {
        if (target != null) target.onStart();
    }

    @Override
    public void onSuccess(T result) {
        if (target != null) target.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable error) {
        if (target != null) target.onFailure(error);
    }

    @Override
    public void onPartialResult(T partial) {
        if (target != null) target.onPartialResult(partial);
    }

    @Override
    public void onCompleted() {
        if (target != null) target.onCompleted();
    }
}
