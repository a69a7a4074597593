package com.zentalia.ixbenix.common.utils;

import java.util.Locale;

/** The region the phone is set to, where pages differ by region (e.g. the Japanese banners). */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isJapan() {
        return "JP".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
