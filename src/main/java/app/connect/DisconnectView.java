/*
 * Callbacks a disconnect flow drives: its own dialog, a view refresh, the connection dialogs,
 * success and toast hints.
 */
package app.connect;

public interface DisconnectView {
    void showDisconnectDlg();

    void updateView();

    void showConnectingDlg();

    void showPairingDlg();

    void showConnectFailedWarningDlg();

    void hideDlg();

    void onSuccess(Object response);

    void toastMsgHint(String msg);
}
