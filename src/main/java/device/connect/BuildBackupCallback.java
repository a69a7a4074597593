package device.connect;

/** Whether the speaker reached the internet before the checker gave up. */
public interface BuildBackupCallback {
    void onResult(boolean success);
}
