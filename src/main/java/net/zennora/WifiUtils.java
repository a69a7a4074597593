/*
 * Sends prefixed debug messages to the Android log under a fixed tag, only while the static
 * enabled flag is true.
 */
package net.zennora;

import android.annotation.SuppressLint;
import android.util.Log;

@SuppressLint(value = "MissingPermission")
public final class WifiUtils {
  private static final String tag = "b";
  private static boolean enabled = false;

  public static void log(String str) {
    if (enabled) {
      Log.d(tag, "WifiUtils: " + str);
    }
  }
}
