package com.galsaza.utils;

/** Tells speaker models apart by their project name (devStatus.project). */
public class ProjectUtils {

    private ProjectUtils() {
    }

    /** A project of the M5 family ("M5", "M5_xxx"), in any case. */
    public static boolean isM5Project(String project) {
        return project != null && project.trim().toUpperCase(java.util.Locale.US).startsWith("M5");
    }
}
