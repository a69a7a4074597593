/*
 * File helpers: downsampling an image file and saving it as a timestamped JPEG in the picture log
 * directory, deleting files and directory trees, and resolving a content Uri to a path through the
 * media DATA column. The two delete helpers recurse through each other: deletePath wraps a path in
 * a File, and deleteRecursively hands each subdirectory back to deletePath.
 */
package com.galsaza.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.feedback.LogHelper;

public final class FileUtils {

    public static final String fileSeparator = File.separator;
    /**
     * Evaluated once when the class loads and ends with the separator, so names can be appended
     * directly.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory() + fileSeparator;

    public static boolean saveScaledImage(String path, int screenWidth, int screenHeight) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight; no pixels are loaded.
        opts.inJustDecodeBounds = true;
        Bitmap bmpTemp = BitmapFactory.decodeFile(path, opts);
        // Both screen sizes must be non-zero or the integer division throws. The larger ratio
        // wins: a 4000x3000 image for a 1080x1920 screen gives 3 and 1, so 3 is used; a ratio of 0
        // or 1 decodes at full size.
        int widthScale = opts.outWidth / screenWidth;
        int heightScale = opts.outHeight / screenHeight;
        int scaleRatio = widthScale <= heightScale ? heightScale
                : widthScale;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scaleRatio;
        bmpTemp = BitmapFactory.decodeFile(path, opts);
        return saveBitmapAsJpeg(bmpTemp, LogHelper.pictureLogDir);
    }

    /**
     * <p>
     * Delete the file.if is directory will delete recursively
     * </p>
     * <p>
     * <b>NOTE: caller shall trying to dispath this work one different new thread</b>
     * </p>
     */
    public static boolean deleteRecursively(File file) {
        Objects.requireNonNull(file, "file is null");

        // A path that does not exist already counts as deleted.
        if (!file.exists()) return true;

        if (file.isFile()) {
            return file.delete();
        }

        if (!file.isDirectory()) return false;

        File[] files = file.listFiles();
        // If the directory cannot be listed, this returns false without deleting the directory.
        if (files == null) return false;
        // Children go first because a directory must be empty before it can be deleted; only the
        // final delete's result is returned.
        for (File child : files) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deletePath(child.getAbsolutePath());
            }
        }

        return file.delete();
    }

    /**
     * <p>
     * Delete the file.if is directory will delete recursively
     * </p>
     * <p>
     * <b>NOTE: caller shall trying to dispath this work one different new thread</b>
     * </p>
     *
     * @param path path to the file.
     */
    public static boolean deletePath(String path) {
        // A null or empty path is treated as nothing to delete and reports success.
        if (TextUtils.isEmpty(path))
            return true;

        File file = new File(path);
        return deleteRecursively(file);
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] selectArgs = {MediaStore.Files.FileColumns.DATA};
            cursor = context.getContentResolver().query(uri,
                    selectArgs, null, null, null);
            // Only the first row is read. Any exception, including a missing DATA column, yields
            // an empty string, and the finally block closes the cursor on every path.
            if (cursor != null && cursor.getColumnCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";
    }

    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            return false;
        } else {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Name is "AES" plus the current millisecond time, so each save in a later millisecond
            // gets a new file.
            File mPath = new File(path + File.separator + "AES" + System.currentTimeMillis() + ".jpg");
            if (!mPath.exists()) {
                mPath.createNewFile();
            }

            FileOutputStream fOut = new FileOutputStream(mPath);
            try {
                // Quality 100. The stream is closed even if compress throws, and the result is
                // compress's own success flag.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } finally {
                fOut.close();
            }
        }
    }


}
