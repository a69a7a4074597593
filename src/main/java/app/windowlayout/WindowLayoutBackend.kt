/*
 * Lets a context register and remove a consumer of WindowLayoutInfo updates, delivered on a given
 * executor.
 */
package app.windowlayout

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

interface WindowLayoutBackend {
    fun addListener(activity: Context, executor: Executor, consumer: Consumer<WindowLayoutInfo>)

    fun removeListener(consumer: Consumer<WindowLayoutInfo>)
}
