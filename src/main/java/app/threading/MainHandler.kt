/*
 * Creates one Handler bound to the main thread's Looper.
 */
package app.threading

import android.os.Handler
import android.os.Looper

object MainHandler {

    private val handler = Handler(Looper.getMainLooper())

    fun log(message: String) {
    }
}
