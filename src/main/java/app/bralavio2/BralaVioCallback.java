package app.bralavio2;

/** Outcome of a station service request that returns nothing (a favourite added or removed). */
public interface BralaVioCallback {
    void onSuccess();

    void onError(Throwable e);
}
