/*
 * Keeps the statistics library's settings as strings in one private SharedPreferences file, and
 * offers file helpers. Every getter and setter goes through ReadConfigStringData and
 * WriteConfigData, so all keys share that file. The server answer is stored as JSON through
 * GsonCore and judged by isExpire. copy and makeZIP walk folders recursively, and both stream
 * bytes through pipe.
 */
package com.zentalia.statisticslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.statisticslibrary.bean.DeviceBackData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The statistics library's stored settings (its preferences: the install's UUID, the server's last
 * answer, the setup versions and the device being set up) and file helpers (copy, zip).
 */
public final class ToolUtils {
    /**
     * Name of the single preferences file that holds every key below.
     */
    private static final String PREFS = "statistics_config";
    private static final String KEY_AWS_MSG = "aws_msg";
    private static final String KEY_BLE_VERSION = "ble_version";
    private static final String KEY_DIRECT_VERSION = "direct_version";
    private static final String KEY_NOW_OPTION_DEVICE = "now_option_device";

    private ToolUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String ReadConfigStringData(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void WriteConfigData(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read made right after already sees the
        // new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The statistics server's last answer, or null when none is stored. */
    public static DeviceBackData.ApiBean.DataBean ReadAwsMsg(Context context) {
        return GsonCore.fromJson(ReadConfigStringData(context, KEY_AWS_MSG, ""), DeviceBackData.ApiBean.DataBean.class);
    }

    public static void saveAwsMsg(Context context, DeviceBackData.ApiBean.DataBean data) {
        WriteConfigData(context, KEY_AWS_MSG, GsonCore.toJson(data));
    }

    /** True when there is no stored answer or its expireTime has passed. */
    public static boolean isExpire(DeviceBackData.ApiBean.DataBean data) {
        // Compared against currentTimeMillis, so expireTime is in epoch milliseconds; a time equal
        // to it already counts as expired.
        return data == null || System.currentTimeMillis() >= data.getExpireTime();
    }

    /**
     * Builds lowercase hex digits from SecureRandom, so length 4 could give "3fa0". A length of 0
     * gives "", and a negative length makes the StringBuilder constructor throw.
     */
    public static String randomHexString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    /** The current time as the reports carry it, e.g. "2024-05-01 12:30:05.120". */
    public static String getNowTime() {
        // Makes a new formatter on each call, because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII, and the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public static String getBLEVersion(Context context) {
        return ReadConfigStringData(context, KEY_BLE_VERSION, "");
    }

    public static void setBLEVersion(Context context, String version) {
        WriteConfigData(context, KEY_BLE_VERSION, version);
    }

    public static String getDirectVersion(Context context) {
        return ReadConfigStringData(context, KEY_DIRECT_VERSION, "");
    }

    public static void setDirectVersion(Context context, String version) {
        WriteConfigData(context, KEY_DIRECT_VERSION, version);
    }

    public static String getNowOptionDevice(Context context) {
        return ReadConfigStringData(context, KEY_NOW_OPTION_DEVICE, "");
    }

    public static void setNowOptionDevice(Context context, String deviceId) {
        WriteConfigData(context, KEY_NOW_OPTION_DEVICE, deviceId);
    }

    /** Copies a file, or a folder's files and subfolders, into destDir. */
    public static void copy(String src, String destDir) throws IOException {
        File from = new File(src);
        File to = new File(destDir);
        // An existing folder is reused; a plain file at that path, or a failed mkdirs, aborts the
        // copy.
        if (!to.isDirectory() && !to.mkdirs()) {
            throw new IOException("can't create " + destDir);
        }
        // Copies the folder's contents, not the folder itself: "/x/a" holding b.txt and sub/c.txt,
        // copied into "/y", gives /y/b.txt and /y/sub/c.txt.
        if (from.isDirectory()) {
            File[] children = from.listFiles();
            // listFiles returns null for an unreadable folder, and then nothing is copied.
            if (children != null) {
                for (File c : children) {
                    copy(c.getPath(), c.isDirectory() ? new File(to, c.getName()).getPath() : destDir);
                }
            }
        } else {
            // A file of the same name already in destDir is overwritten.
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(new File(to, from.getName()))) {
                pipe(in, out);
            }
        }
    }

    /** Zips the files under srcDir (paths relative to it) into zipPath. */
    public static void makeZIP(String srcDir, String zipPath) throws IOException {
        File zip = new File(zipPath);
        File parent = zip.getParentFile();
        // parent is null for a bare file name, and then the zip goes in the working directory.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        File root = new File(srcDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The empty prefix makes every entry name relative to srcDir.
            addToZip(out, root, "");
        }
    }

    private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        // Null when dir is not a readable folder; nothing is added, so the zip can end up empty.
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isDirectory()) {
                // Entry names use "/" separators, so srcDir/logs/a.txt becomes "logs/a.txt". Empty
                // folders get no entry of their own.
                addToZip(out, c, prefix + c.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + c.getName()));
                try (InputStream in = new FileInputStream(c)) {
                    pipe(in, out);
                }
                // Each entry must be closed before putNextEntry starts the next one.
                out.closeEntry();
            }
        }
    }

    /**
     * Leaves both streams open; the callers' try blocks close them.
     */
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
