/*
 * Callbacks a connection flow drives on its screen: connecting, pairing and failure dialogs,
 * progress, cancelability, and the stop, retry, cancel, success and done outcomes.
 */
package app.connect;

public interface ConnectView {

    void showConnectingDlg();

    void showPairingDlg();

    void showConnectFailedWarningDlg();

    void showProgress();

    void setProgressVisible(boolean visible);

    void hideDlg();

    void onConnectStop();

    void onConnectRetry();

    void onConnectCancel();

    void setCancelable(boolean cancelable);

    void onSuccess(Object response);

    void toastMsgHint(String msg);

    void onConnectDone();
}
