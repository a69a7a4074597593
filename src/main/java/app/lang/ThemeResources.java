/*
 * Fetches themed resource values by name. Each getter resolves the id through the matching
 * ResourceLookup method and reads the value from ResourceLookup.getResources. Any exception, such
 * as the one Resources raises for an id of 0 or Integer.MIN_VALUE, becomes a default instead: a
 * sentinel float, null or the empty string.
 */
package app.lang;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ThemeResources extends ResourceLookup {
    public static float getDimension(String key) {
        try {
            Resources resources = ResourceLookup.getResources();
            return resources.getDimension(ResourceLookup.getDimenId(key));
        } catch (Exception e) {
            // ThemeUtils.getDimension compares against this exact value to decide when to use its
            // fallback dimension.
            return -2.14748365E9f;
        }
    }

    public static Drawable getDrawable(String key) {
        try {
            Resources resources = ResourceLookup.getResources();
            // An unknown name does not reach the catch, because getDrawableId swaps id 0 for the
            // global_images drawable; null comes only from a failed lookup or read.
            return resources.getDrawable(ResourceLookup.getDrawableId(key));
        } catch (Exception e) {
            return null;
        }
    }

    public static int[] getIntArray(String key) {
        try {
            Resources resources = ResourceLookup.getResources();
            return resources.getIntArray(ResourceLookup.getIntArrayId(key));
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getMipmapDrawable(String key) {
        try {
            Resources resources = ResourceLookup.getResources();
            return resources.getDrawable(ResourceLookup.getMipmapId(key));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String key) {
        try {
            Resources res = ResourceLookup.getResources();
            return res.getString(ResourceLookup.getStringId(key));
        } catch (Exception e) {
            // The empty string is what ThemeUtils.resolveText treats as not found before it tries
            // its next key.
            return "";
        }
    }

    public static String[] getStringArray(String key) {
        try {
            Resources resources = ResourceLookup.getResources();
            return resources.getStringArray(ResourceLookup.getStringArrayId(key));
        } catch (Exception e) {
            return null;
        }
    }
}
