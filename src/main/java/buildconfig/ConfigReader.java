package buildconfig;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * Reads the build's configuration values, which the build puts into string resources of the same
 * name (e.g. "app_code_version"). A name the build did not set reads as "".
 */
public class ConfigReader {

    private ConfigReader() {
    }

    public static String getString(String name) {
        Context context = Utils.getApp();
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return "";
        }
        String value = context.getString(id);
        return value == null ? "" : value;
    }
}
