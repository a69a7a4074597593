package com.zentalia.ixbenix.common.widget.tablet

import adapt.AdaptRootHost
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Screen-shape rules for phones and tablets (a smallest width of 600dp or more, or forced by
 * init): grid column counts (3 on phones, 4 on tablets upright, 6 lying), item sizes, text scale,
 * and keeping pages and dialogs to a readable width on tablets. Registered hosts are fitted
 * again, and a [TabletEvent] is posted, whenever the configuration changes.
 */
class TabletUtils private constructor() {
    companion object {
        /** Widest content on a tablet, in dp. */
        const val MAX_CONTENT_WIDTH_DP = 600
        const val TABLET_TEXT_SCALE = 1.2f
        private const val PADDING_TAG = 0x7f0bfade

        private var app: Context? = null
        private var forceTablet = false
        private var launchImageRes = 0
        private var topActivity: WeakReference<Activity>? = null
        private val hosts = LinkedHashSet<AdaptRootHost>()

        /** Call once from the Application; forceTablet makes every screen count as a tablet. */
        @JvmStatic
        fun init(context: Context, forceTablet: Boolean, launchImageRes: Int) {
            val application = context.applicationContext
            app = application
            this.forceTablet = forceTablet
            this.launchImageRes = launchImageRes
            if (application is Application) {
                application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                        topActivity = WeakReference(activity)
                    }

                    override fun onActivityStarted(activity: Activity) {}
                    override fun onActivityResumed(activity: Activity) {
                        topActivity = WeakReference(activity)
                    }

                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivityStopped(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    override fun onActivityDestroyed(activity: Activity) {
                        if (topActivity?.get() === activity) topActivity = null
                    }
                })
            }
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    onScreenChanged()
                }

                override fun onLowMemory() {}
            })
        }

        /** The splash image given to init. */
        @JvmStatic
        fun getLaunchImageRes(): Int = launchImageRes

        @JvmStatic
        fun getTopActivity(): Activity? = topActivity?.get()

        private fun resources(): Resources = app?.resources ?: Resources.getSystem()

        @JvmStatic
        fun isTablet(): Boolean = forceTablet || resources().configuration.smallestScreenWidthDp >= 600

        /** Same as [isTablet]. */
        @JvmStatic
        fun E(): Boolean = isTablet()

        @JvmStatic
        fun isLandscape(): Boolean = resources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        /** Lying screen (wide rows scroll sideways). */
        @JvmStatic
        fun x(): Boolean = isLandscape()

        /** The screen width in pixels. */
        @JvmStatic
        fun getScreenSize(): Int = resources().displayMetrics.widthPixels

        @JvmStatic
        fun getColumnCount(): Int = if (!isTablet()) 3 else if (isLandscape()) 6 else 4

        @JvmStatic
        fun getGridColumnCount(): Int = getColumnCount()

        @JvmStatic
        fun getNumColumns(): Int = getColumnCount()

        @JvmStatic
        fun getSpanCount(): Int = getColumnCount()

        /** Same as [getColumnCount]. */
        @JvmStatic
        fun t(): Int = getColumnCount()

        private fun dp(value: Float): Float = value * resources().displayMetrics.density

        /** Width of one grid cell: the screen less 16dp gaps around and between the columns. */
        @JvmStatic
        fun getItemWidth(): Int {
            val columns = getColumnCount()
            return ((getScreenSize() - dp(16f) * (columns + 1)) / columns).toInt().coerceAtLeast(0)
        }

        @JvmStatic
        fun getItemSize(): Int = getItemWidth()

        @JvmStatic
        fun getGalleryItemWidth(): Int = getItemWidth()

        /** A list header: half the screen width, at most 300dp. */
        @JvmStatic
        fun getHeaderHeight(): Int = minOf(getScreenSize() / 2, dp(300f).toInt())

        /** A text size (px) for this screen: larger on tablets. */
        @JvmStatic
        fun adaptTextSize(size: Float): Float = if (isTablet()) size * TABLET_TEXT_SCALE else size

        @JvmStatic
        fun toTextSize(size: Float): Float = adaptTextSize(size)

        @JvmStatic
        fun h(size: Float): Float = adaptTextSize(size)

        /**
         * On a tablet wider than [MAX_CONTENT_WIDTH_DP], pads view at the sides so its content
         * keeps to that width in the middle; elsewhere gives back its own padding.
         */
        @JvmStatic
        fun adaptView(view: View?) {
            if (view == null) return
            val original = (view.getTag(PADDING_TAG) as? IntArray)
                ?: intArrayOf(view.paddingLeft, view.paddingRight).also { view.setTag(PADDING_TAG, it) }
            val maxWidth = dp(MAX_CONTENT_WIDTH_DP.toFloat()).toInt()
            val extra = if (isTablet()) ((getScreenSize() - maxWidth) / 2).coerceAtLeast(0) else 0
            view.setPadding(original[0] + extra, view.paddingTop, original[1] + extra, view.paddingBottom)
        }

        @JvmStatic
        fun adjustView(view: View?) = adaptView(view)

        @JvmStatic
        fun adaptForTablet(view: View?) = adaptView(view)

        @JvmStatic
        fun adjustForTablet(view: View?) = adaptView(view)

        @JvmStatic
        fun applyTabletLayout(view: View?) = adaptView(view)

        @JvmStatic
        fun adjustBottomLayout(view: View?) = adaptView(view)

        @JvmStatic
        fun adjustSongPlayLayout(header: View?, songPlay: View?) {
            adaptView(header)
            adaptView(songPlay)
        }

        /** Fits host now and again after each configuration change, until removed. */
        @JvmStatic
        fun registerAdaptHost(host: AdaptRootHost?) {
            if (host == null) return
            hosts.add(host)
            adaptView(host.getAdaptRootView())
        }

        @JvmStatic
        fun unregisterAdaptHost(host: AdaptRootHost?) {
            hosts.remove(host)
        }

        @JvmStatic
        fun addAdaptView(host: AdaptRootHost?) = registerAdaptHost(host)

        @JvmStatic
        fun removeAdaptView(host: AdaptRootHost?) = unregisterAdaptHost(host)

        /** A dialog was shown: fit it (its window too) and keep it fitted while shown. */
        @JvmStatic
        fun onDialogShow(host: AdaptRootHost?) {
            if (host is Dialog && host.window != null) hosts.add(host) else registerAdaptHost(host)
            fitDialogWindow(host)
        }

        @JvmStatic
        fun onDialogShown(host: AdaptRootHost?) = onDialogShow(host)

        @JvmStatic
        fun onDialogDismiss(host: AdaptRootHost?) = unregisterAdaptHost(host)

        @JvmStatic
        fun onDialogDismissed(host: AdaptRootHost?) = unregisterAdaptHost(host)

        private fun fitDialogWindow(host: AdaptRootHost?) {
            val window = (host as? Dialog)?.window ?: return
            if (isTablet()) {
                val width = minOf(getScreenSize(), dp(MAX_CONTENT_WIDTH_DP.toFloat()).toInt())
                window.setLayout(width, window.attributes.height)
            }
        }

        /** Sets the column count of a grid (GridView, pull-to-refresh grid, or grid RecyclerView). */
        @JvmStatic
        fun refreshLayout(view: View?) {
            if (view != null) TabletGrids.setColumns(view, getColumnCount())
        }

        @JvmStatic
        fun refreshColumns(view: View?) = refreshLayout(view)

        @JvmStatic
        fun refreshGrid(view: View?) = refreshLayout(view)

        @JvmStatic
        fun updateColumns(view: View?) = refreshLayout(view)

        @JvmStatic
        fun updateGridColumns(view: View?) = refreshLayout(view)

        @JvmStatic
        fun refreshRecyclerView(view: View?) = refreshLayout(view)

        @JvmStatic
        fun adaptRecyclerView(view: View?) = refreshLayout(view)

        @JvmStatic
        fun adjustSpanCount(view: View?) = refreshLayout(view)

        @JvmStatic
        fun updateSpanCount(view: View?) = refreshLayout(view)

        /** The screen changed shape: fit the registered hosts again and tell the grids. */
        @JvmStatic
        fun onScreenChanged() {
            for (host in hosts.toList()) {
                if (!(host is Dialog && host.window != null)) adaptView(host.getAdaptRootView())
                fitDialogWindow(host)
            }
            EventBus.getDefault().post(TabletEvent())
        }
    }
}
