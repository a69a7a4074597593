package statusbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/** Keeps a page that draws under the status bar clear of it, and colours the bar. */
object StatusBarUtils {

    /** Pads the top of the activity's content by the status bar's height plus extraDp. */
    @JvmStatic
    fun setPadding(activity: Activity, extraDp: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val root: View = if (content.childCount > 0) content.getChildAt(0) else content
        root.setPadding(
            root.paddingLeft,
            BarUtils.getStatusBarHeight() + SizeUtils.dp2px(extraDp.toFloat()),
            root.paddingRight,
            root.paddingBottom
        )
    }

    /**
     * With belowStatusBar, moves root down by the status bar's height (once, however often called).
     * A root inflated without a parent gets margin layout params first, which its container keeps.
     */
    @JvmStatic
    fun applyStatusBarStyle(root: View?, belowStatusBar: Boolean) {
        if (root != null && belowStatusBar) {
            if (root.layoutParams == null) {
                root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            BarUtils.addMarginTopEqualStatusBarHeight(root)
        }
    }

    /** Colours the status bar; lightMode draws its icons dark. */
    @JvmStatic
    fun applyStatusBarColor(activity: Activity?, lightMode: Boolean, color: Int) {
        if (activity == null) return
        BarUtils.setStatusBarColor(activity, color)
        BarUtils.setStatusBarLightMode(activity, lightMode)
    }
}
