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

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
