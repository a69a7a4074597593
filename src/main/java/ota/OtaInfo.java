package ota;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * How long a firmware update takes (ms): download and install of the firmware and of the MCU, the
 * reboot, and the time after which the pages give up. The update pages are opened with the
 * device's model and type (Intent extras EXTRA_MODEL, EXTRA_TYPE) and the versions it goes from
 * and to (EXTRA_SOURCE, EXTRA_TARGET).
 */
public class OtaInfo {
    public static final String EXTRA_MODEL = "ota_device_model";
    public static final String EXTRA_TYPE = "ota_device_type";
    public static final String EXTRA_SOURCE = "ota_source_version";
    public static final String EXTRA_TARGET = "ota_target_version";

    public long fwDownloadTime = 120_000;
    public long fwInstallTime = 120_000;
    public long mcuDownloadTime = 30_000;
    public long mcuInstallTime = 60_000;
    public long downloadMillis = 120_000;
    public long installMillis = 120_000;
    public long extraDownloadMillis = 30_000;
    public long extraInstallMillis = 60_000;
    public long upgradeTime = 240_000;
    public long rebootTime = 60_000;
    public long timeoutMillis = 360_000;
    public String deviceModel = "";
    public String deviceType = "";
    public String source = "";
    public String target = "";

    public OtaInfo() {
    }

    /** The estimates for a device model and type. */
    public static OtaInfo create(String deviceModel, String deviceType) {
        OtaInfo info = new OtaInfo();
        info.deviceModel = deviceModel == null ? "" : deviceModel;
        info.deviceType = deviceType == null ? "" : deviceType;
        return info;
    }

    /** The estimates for an update from one version to another. */
    public static OtaInfo of(String source, String target) {
        OtaInfo info = new OtaInfo();
        info.source = source == null ? "" : source;
        info.target = target == null ? "" : target;
        return info;
    }

    /** What the update page was opened with (defaults without an Activity or extras). */
    public static OtaInfo fromContext(Context context) {
        OtaInfo info = new OtaInfo();
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            if (intent != null) {
                info.deviceModel = orEmpty(intent.getStringExtra(EXTRA_MODEL));
                info.deviceType = orEmpty(intent.getStringExtra(EXTRA_TYPE));
                info.source = orEmpty(intent.getStringExtra(EXTRA_SOURCE));
                info.target = orEmpty(intent.getStringExtra(EXTRA_TARGET));
            }
        }
        return info;
    }

    public static OtaInfo forActivity(Activity activity) {
        return fromContext(activity);
    }

    /** The model, under the name the second update flow uses. */
    public String getCategory() {
        return deviceModel;
    }

    /** The type, under the name the second update flow uses. */
    public String getModel() {
        return deviceType;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
