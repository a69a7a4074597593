package tunein.callback;

/** Told whether adding or removing a favourite worked. */
public interface FavoriteCallback {
    void onSuccess();

    void onError();
}
