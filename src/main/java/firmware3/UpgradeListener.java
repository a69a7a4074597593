/*
 * Callbacks through which FirmwareUpdater reports an update's start, progress, completion,
 * failures and timeout.
 */
package firmware3;

public interface UpgradeListener {
	void onStart();

	void onStatusChanged(UpgradeStatus status, final String json);

	void onCompleted();

	void onFailed();

	void onUpdateFailed(UpgradeStatus status, final String json);

	void onTimeout();

	void onUnknownCommand();
}
