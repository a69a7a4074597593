/*
 * Turns resource names into ids at run time by asking Resources.getIdentifier for a type within
 * the application's package. Each typed getter hands its name and type to getResourceId, which
 * takes the Resources object from getResources and the package name from the application
 * singleton. The string-array and int-array getters share the "array" type, so both give the same
 * id for a name.
 */
package app.lang;

import android.content.res.Resources;
import android.text.TextUtils;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class ResourceLookup {
    public static int getDimenId(String id) {
        return getResourceId(id, "dimen");
    }

    /**
     * Only 0, the getIdentifier result for an unknown name, is swapped for the global_images
     * drawable; a failed lookup's Integer.MIN_VALUE passes through unchanged.
     */
    public static int getDrawableId(String id) {
        int result = getResourceId(id, "drawable");
        if (result != 0) {
            return result;
        }
        return R.drawable.global_images;
    }

    public static int getFontId(String id) {
        return getResourceId(id, "font");
    }

    public static int getIntArrayId(String id) {
        return getResourceId(id, "array");
    }

    public static int getMipmapId(String id) {
        return getResourceId(id, "mipmap");
    }

    // Returns Integer.MIN_VALUE when the lookup cannot be performed.
    public static int getResourceId(String id, String type) {
        try {
            Resources resources = getResources();
            String pkgName = getPackageName();
            if (TextUtils.isEmpty(pkgName)) {
                return Integer.MIN_VALUE;
            }
            return resources.getIdentifier(id, type, pkgName);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    public static String getPackageName() {
        return WAApplication.sInstance.getPackageName();
    }

    /**
     * With FeatureFlags.sLanSwitchEnabled off, the application's own resources are used. With it
     * on, the resources of the application's baseContext are used, or the application's own when
     * baseContext is null.
     */
    public static Resources getResources() {
        if (!FeatureFlags.sLanSwitchEnabled) {
            return WAApplication.sInstance.getResources();
        }
        WAApplication application = WAApplication.sInstance;
        return application.baseContext == null ? application.getResources() : application.baseContext.getResources();
    }

    public static int getStringArrayId(String id) {
        return getResourceId(id, "array");
    }

    public static int getStringId(String id) {
        return getResourceId(id, "string");
    }
}
