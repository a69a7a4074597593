/*
 * Static app-wide helpers that hold the Application, a soft reference to a top activity and a
 * pluggable ActivityProvider, plus thin delegates to memory, thread, logging and emptiness
 * utilities. getApplication fills appContext lazily from AppUtils.getApp() when setApplication was
 * never called. There are two separate top-activity sources: getTopActivity asks the provider,
 * while finishTopActivity uses the reference stored by setTopActivity.
 */
package appcore;

import android.app.Activity;
import android.app.Application;

import com.zentalia.ixbenix.common.utils.AppUtils;
import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.SsidUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.utils.ThreadUtils;
import com.zentalia.ixbenix.common.utils.RequestCipher;
import com.zentalia.ixbenix.common.utils.broadcast.SystemActionCenter;

import app.pinyin.PinyinConverter;

import corelog.LogTarget;
import logging.Log2;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class CoreUtils {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static SoftReference<Activity> topActivityRef;
    /**
     * Volatile so a value written under the class lock is visible to threads that read it without
     * locking.
     */
    private static volatile Application appContext;
    private static volatile ActivityProvider activityProvider;

    /**
     * Synchronized with setApplication so a lazy fill and an explicit set cannot interleave; it
     * throws when no Application can be found at all.
     */
    private static synchronized void ensureInit() {
        if (appContext == null) {
            setApplication(AppUtils.getApp());
        }

        if (appContext == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 Utils.init() 初始化！");
        }
    }

    public static void setActivityProvider(ActivityProvider provider) {
        activityProvider = provider;
    }

    public static <T> T castTo(Object object, Class<T> type) {
        // Returns null both for a null object and for one of another type, because isInstance is
        // false for null.
        return type.isInstance(object) ? type.cast(object) : null;
    }

    public static boolean isEqualText(CharSequence first, CharSequence second) {
        return StringUtils2.contentEquals(first, second);
    }

    public static void finishTopActivity() {
        if (topActivityRef != null && topActivityRef.get() != null) {
            topActivityRef.get().finish();
            // Cleared after finishing, so a second call does nothing until setTopActivity runs
            // again.
            topActivityRef = null;
        }
    }

    public static List<Activity> getActivities() {
        // With no provider registered, this returns an empty list rather than null.
        return activityProvider != null ? activityProvider.getActivities() : Collections.emptyList();
    }

    public static Application getApplication() {
        ensureInit();
        return appContext;
    }

    public static long getFreeMemory() {
        // Heap headroom up to the VM limit: with max 256 MB, total 100 MB and free 20 MB, used is
        // 80 MB, so this returns 176 MB.
        return Runtime.getRuntime().maxMemory() - getUsedMemory();
    }

    public static int getStringSize(String text) {
        return SsidUtils.getInt(text);
    }

    public static String getStringHash(String str) {
        return SsidUtils.getString(str);
    }

    public static Activity getTopActivity() {
        return activityProvider != null ? activityProvider.getTopActivity() : null;
    }

    public static long getUsedMemory() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public static synchronized void setApplication(Application application) {
        // Repeating the call with the same Application is a no-op; SystemActionCenter is
        // initialised again only when the stored application changes.
        if (appContext == null || !appContext.equals(application)) {
            appContext = application;
            SystemActionCenter.init();
        }
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** True for null or an empty string, collection, map or array. */
    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }

    /**
     * Behaves exactly like isEmpty, through the same delegate.
     */
    public static boolean isNullOrEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }

    /** True when the object is null or empty (a string, collection, map or array without elements). */
    public static boolean isNullOrEmptyObject(Object object) {
        return ObjectUtils.isEmpty(object);
    }

    /**
     * ramSize is in bytes, the same unit Runtime reports.
     */
    public static boolean isLowMemory(long ramSize) {
        return getFreeMemory() < ramSize;
    }

    public static boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }

    public static boolean isNotEmptyObject(Object object) {
        return ObjectUtils.isNotEmpty(object);
    }

    public static void logObject(Object object) {
        logMessage(GsonUtil.toJson(object));
    }

    public static void logMessage(String message) {
        Log2.log("JaneDoe", message);
    }

    public static void setLogger(LogTarget delegate) {
        Log2.setTarget(delegate);
    }

    public static String decodeText(String cipherText) {
        return StringUtils2.defaultIfBlank(PinyinConverter.toPinyin(cipherText), "");
    }

    public static void putValue(String key, Object value) {
        SsidUtils.put(key, value);
    }

    public static int randomInt(int bound) {
        // A bound of zero or less returns 0 instead of letting nextInt throw; otherwise the result
        // lies in [0, bound).
        return bound > 0 ? (new Random()).nextInt(bound) : 0;
    }

    public static void runOnBackground(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.executeDelayed(runnable, delayMillis);
    }

    public static void setTopActivity(Activity activity) {
        // 使用软引用持有
        topActivityRef = new SoftReference<>(activity);
    }

    public static void showToast(String message) {
        RequestCipher.showToast(message);
    }

    public static void sleepQuietly(long millis) {
        // A duration of zero or less returns at once; an interrupt ends the sleep early and
        // nothing is rethrown.
        if (millis > 0L) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
            }
        }

    }

    /**
     * Supplied by the app through setActivityProvider; getTopActivity and getActivities fall back
     * to null and an empty list while none is set.
     */
    public interface ActivityProvider {
        Activity getTopActivity();

        List<Activity> getActivities();
    }
}
