@file:JvmName("Views")

package com.zentalia.ixbenix.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.utils.glide.BitmapLoadingListener
import com.utils.glide.GlideMgtUtil

/** Shows the view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps its space (INVISIBLE). */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** VISIBLE when [condition] holds, else GONE. */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** GONE when [condition] holds, else VISIBLE. */
fun View.hideIf(condition: Boolean) {
    showIf(!condition)
}

fun View.setVisibleOrGone(visible: Boolean) {
    showIf(visible)
}

/** Sets the adapter, with a vertical list layout unless the list already has a layout manager. */
fun RecyclerView.bind(adapter: RecyclerView.Adapter<*>) {
    RecyclerViewUtils.setAdapter(this, adapter)
}

fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<*>) {
    RecyclerViewUtils.setAdapter(this, adapter)
}

/** A lazy without locking, for properties read on one thread only. */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/** The key that orders titles: see [SortKeyUtils.sortKey]. */
fun String?.toSortKey(): String = SortKeyUtils.sortKey(this)

/** Loads the image at [url] and sets it as the view's background; nothing happens for a blank url. */
fun loadBackgroundImage(view: View, url: String?) {
    if (url.isNullOrBlank()) return
    GlideMgtUtil.loadBitmap(view.context, url, GlideMgtUtil.defConfig, object : BitmapLoadingListener {
        override fun onSuccess(bitmap: Bitmap) {
            view.background = BitmapDrawable(view.resources, bitmap)
        }

        override fun onError() {
        }
    })
}
