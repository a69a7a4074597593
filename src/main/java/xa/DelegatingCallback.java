package xa;

/**
 * Passes every call on to another callback (with none, the calls are dropped); a subclass
 * overrides the calls it handles itself and calls super to pass them on as well.
 */
public class DelegatingCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;

    public DelegatingCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onSuccess(T result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (delegate != null) {
            delegate.onFailure(error);
        }
    }

    @Override
    public void onPartialResult(T partial) {
        if (delegate != null) {
            delegate.onPartialResult(partial);
        }
    }

    @Override
    public void onCompleted() {
        if (delegate != null) {
            delegate.onCompleted();
        }
    }
}
