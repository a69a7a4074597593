package scan;

import android.bluetooth.le.ScanSettings;

/**
 * How BleScanner scans: the platform scan mode, an advertised service to filter on, whether
 * speakers that advertise the Google setup service (0xFEA0) count, and whether to scan through
 * FastBle ("online") rather than the platform scanner directly.
 */
public class ScanConfig {

    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    private String serviceUuid;
    private boolean googleEnabled;
    private boolean online;

    public int getScanMode() {
        return scanMode;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public boolean isGoogleEnabled() {
        return googleEnabled;
    }

    public boolean isOnline() {
        return online;
    }

    public static class Builder {
        private final ScanConfig config = new ScanConfig();

        public Builder googleEnabled(boolean enabled) {
            config.googleEnabled = enabled;
            return this;
        }

        public ScanConfig build() {
            ScanConfig copy = new ScanConfig();
            copy.scanMode = config.scanMode;
            copy.serviceUuid = config.serviceUuid;
            copy.googleEnabled = config.googleEnabled;
            copy.online = config.online;
            return copy;
        }
    }
}
