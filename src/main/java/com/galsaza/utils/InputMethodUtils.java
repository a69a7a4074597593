/*
 * Uses reflection to clear InputMethodManager's private view fields when they hold a view of the
 * given Context, so that Context can be released.
 */
package com.galsaza.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 输入法工具
 *
 */
public class InputMethodUtils {

    /**
     * 清空InputMethodManager里引用该context的View，防止内存泄露
     */
    public static void clearInputMethodViews(Context context) {
        if (context == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        // Each field is tried on its own: one missing on this platform throws, is printed, and the
        // loop moves on.
        String fieldNames[] = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                Field f = imm.getClass().getDeclaredField(fieldName);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }

                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    Context activity = v_get.getContext();
                    // A view from another context ends the whole method, leaving later fields in
                    // the list unchecked.
                    if (activity != context)
                        return;
                    else
                        f.set(imm, null); // 这里再置空context引用
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
