package dialog;

/** The answer to a confirmation (or a choice) dialog. */
public interface ConfirmCallback {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    /** A choice made in the dialog: its text and where it came from. */
    default void onResult(String content, String source) {
        onConfirm();
    }

    default void onError(Exception error) {
    }
}
