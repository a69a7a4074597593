/*
 * Keeps downloaded images as JPEG files in a "LazyList" folder under the app's external files
 * directory, naming each file after the last path segment of its URL. A single lazily created
 * instance is shared. Lookups map a URL to a file in that folder and report it only if it exists,
 * while saveBitmap compresses a Bitmap in memory and writes it there.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import appcore.CoreUtils;
import com.galsaza.app.WAApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCache {

    private static ImageFileCache instance;

    /**
     * Computed once when the class loads, so WAApplication.sInstance must already be set and
     * external storage available by then.
     */
    private static final String cacheDir = WAApplication.sInstance.getExternalFilesDir(null)
            .getAbsolutePath() + File.separator + "LazyList";

    private ImageFileCache(Context context) {
        createCacheFile(cacheDir);
    }

    /**
     * Returns the path as a file if it is already a regular file. Otherwise it runs mkdirs on the
     * path itself and then tries to create it as an empty file, returning null on an empty path, a
     * missing parent or any failure; callers here ignore the result.
     */
    private File createCacheFile(String path) {
        if (TextUtils.isEmpty(path))
            return null;

        File file = new File(path);
        if (file.isFile())
            return file;

        file.mkdirs();
        File parent = file.getParentFile();
        if (parent == null)
            return null;
        if (parent.isDirectory() || parent.mkdirs()) {
            try {
                if (file.createNewFile())
                    return file;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Not synchronized; the first caller's Context goes to the constructor, which does not keep
     * it.
     */
    public static ImageFileCache getInstance(Context con) {
        if (instance == null)
            instance = new ImageFileCache(con);
        return instance;
    }

    public boolean isCached(String url) {
        // getCachedPath returns an empty string exactly when no cached file exists.
        return CoreUtils.isNotEmpty(getCachedPath(url));
    }

    public File getCachedFile(String url) {
        String filename = url.substring(url.lastIndexOf("/"));
        File f = new File(cacheDir, filename);
        if (f.exists()) {
            return f;
        } else {
            return null;
        }
    }

    public String getCachedPath(String url) {
        String filename = url.substring(url.lastIndexOf("/"));
        File f = new File(cacheDir, filename);
        if (f.exists()) {
            return f.getAbsolutePath();
        } else {
            return "";
        }
    }

    public void saveBitmap(String url, Bitmap bitmap) {
        if (!TextUtils.isEmpty(url) && bitmap != null) {
            String filename = url.substring(url.lastIndexOf("/"));
            File f = new File(cacheDir, filename);
            if (!f.exists()) {
                createCacheFile(cacheDir);
            }

            // The whole JPEG is encoded at quality 100 into memory before the file is opened.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                fos.write(bos.toByteArray());
                fos.flush();
                fos.close();
                // Clearing fos marks success; if write or flush throws, fos stays set and the
                // finally block closes it and deletes the partial file.
                fos = null;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    f.delete();
                }
            }
        }

    }

    /**
     * Unlike getCachedPath, returns the target path whether or not the file exists.
     */
    public String getFilePath(String url) {
        String filename = url.substring(url.lastIndexOf("/"));
        File f = new File(cacheDir, filename);
        return f.getAbsolutePath();
    }

}
