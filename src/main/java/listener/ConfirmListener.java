package listener;

/** Hears the OK of a group dialog, with the dialog's result text. */
public interface ConfirmListener {
    void onConfirm(String result);
}
