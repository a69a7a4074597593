package login;

/** Outcome of a request to the Amazon Music (Prime) service: onSuccess, or onError with the cause. */
public interface PrimeRequestCallback extends LoginResultCallback {
}
