package overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;

import logging.Logger;

/**
 * Asks for the permission to draw over other apps (the lock screen needs it). Without it, the
 * system's settings page for this app is opened for result REQUEST_CODE, which the splash handles
 * (no permission on return: the app exits). A null activity means the activity on top.
 */
public class OverlayHelper {
    public static final int REQUEST_CODE = 1234;

    private OverlayHelper() {
    }

    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Activity target = activity != null ? activity : ActivityUtils.getTopActivity();
        if (target == null || Settings.canDrawOverlays(target)) {
            return;
        }
        Logger.i("MUZO-UI", "OverlayHelper: asking for the overlay permission");
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + target.getPackageName()));
        target.startActivityForResult(intent, REQUEST_CODE);
    }
}
