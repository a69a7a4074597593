/*
 * Loads a skin package in the background and reports back on the main thread. load starts a worker
 * thread that copies a missing file from the app's assets, reads the archive's package name, and
 * builds Resources over a new AssetManager pointed at the file. The result goes to onLoaded, or to
 * onFailure when any step fails; onCancel is not called here.
 */
package com.galsaza.action.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a skin package (an APK holding only resources) as Resources, off the main thread; the
 * callback hears the result on the main thread. A package not yet at its path is first copied
 * there from the app's assets (skin/ and its file name).
 */
public final class SkinLoader {

    public interface LoadCallback {
        void onLoaded(String path, Resources resources, String packageName);

        void onFailure();

        void onCancel();
    }

    private SkinLoader() {
    }

    public static void load(Context context, String path, LoadCallback callback) {
        // Uses the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Resources resources = null;
            String packageName = null;
            try {
                // If the copy fails, the next check finds no file and the load ends in onFailure.
                if (path != null && !new File(path).isFile()) {
                    copyFromAssets(app, new File(path));
                }
                if (path != null && new File(path).isFile()) {
                    PackageInfo info = app.getPackageManager().getPackageArchiveInfo(path, 0);
                    if (info != null) {
                        packageName = info.packageName;
                        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
                        // Reflection failures are caught below and reported as a failure.
                        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
                        Resources base = app.getResources();
                        // Display metrics and configuration come from the app, so the skin
                        // resolves for the same screen.
                        resources = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                resources = null;
            }
            Resources loaded = resources;
            String name = packageName;
            main.post(() -> {
                // Without a callback the result is dropped.
                if (callback == null) {
                    return;
                }
                if (loaded != null) {
                    callback.onLoaded(path, loaded, name);
                } else {
                    callback.onFailure();
                }
            });
        }, "skin-loader").start();
    }

    private static void copyFromAssets(Context app, File file) {
        // A path with no parent throws here, which load catches as a RuntimeException.
        file.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("skin/" + file.getName());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Deletes a partial copy so the isFile check in load fails rather than opening a
            // broken package.
            file.delete();
        }
    }
}
