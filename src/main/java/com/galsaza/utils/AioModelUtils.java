/*
 * Sorts a device model string into fixed groups by exact, case-sensitive comparison with
 * hard-coded model names. Each check returns false for a null or blank model before comparing, so
 * callers may pass unchecked values. The checks are independent, and a model may match none of
 * them.
 */
package com.galsaza.utils;

import com.zentalia.ixbenix.common.utils.StringUtils2;

public class AioModelUtils {

    /**
     * True only for the two exact names below; a different case or extra whitespace does not
     * match.
     */
    public static boolean isAio04Model(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }
        if (model.equals("AIO-04")
                || model.equals("U-AIO-5")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAioCModel(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        if (model.equals("U-AIOC")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAioModel(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        if (model.equals("U-AIO")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAioTwinModel(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        if (model.equals("U-AIOTWIN-V1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAio3v2Model(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        // Eight names fall in this group, both the underscore-numbered forms and the
        // v1/v2-suffixed forms; adding a model here means adding one more exact name.
        if (model.equals("U-AIO3v2")
                || model.equals("U-AIOC3v2")
                || model.equals("U-AIOAmpv1")
                || model.equals("U-AIOA50v2")
                || model.equals("U-AIO1v1")
                || model.equals("U-AIO_01")
                || model.equals("U-AIO_02")
                || model.equals("U-AIO_03")
        ) {
            return true;
        } else {
            return false;
        }
    }

}
