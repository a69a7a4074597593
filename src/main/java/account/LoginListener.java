package account;

/** Told when the sign-in page that was opened for it signs in, or is closed (error "cancel"). */
public interface LoginListener {
    void onSuccess();

    void onError(Exception e);
}
