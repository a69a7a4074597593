/*
 * Reports whether the app has a process running at foreground importance under its own package
 * name.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForeground {
    public static boolean isForeground(Context context) {
        context = context.getApplicationContext();
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager am = (ActivityManager) context
                .getSystemService("activity");
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> appList = am
                .getRunningAppProcesses();
        // A missing service or empty process list counts as not foreground.
        if (appList == null || appList.size() == 0) {
            return false;
        }

        // Only a process named exactly like the package counts; a separately named process such as
        // "pkg:remote" does not.
        for (ActivityManager.RunningAppProcessInfo app : appList) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && app.processName.equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }
}
