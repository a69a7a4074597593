package com.zentalia.statisticslibrary.utils;

import java.io.File;

/** File helpers of the statistics library. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes a file or a whole folder; a missing path is no error. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }

    /**
     * Before a log upload: deletes the files under the log folder path (or beside the log file
     * path) last changed more than days days ago, so only the recent logs are sent.
     */
    public static void keepLogFiles(String path, int days) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File f : files) {
            if (f.isFile() && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
