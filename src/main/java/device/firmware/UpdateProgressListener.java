/*
 * Receives a state code and a percent from FirmwareUpdater's upgrade.
 */
package device.firmware;

public interface UpdateProgressListener {
    void onProgress(int state, int percent);
}
