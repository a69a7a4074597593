package prime

import android.app.Activity
import android.widget.Toast
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * The speaker's passthrough notices from the music service "Prime" other than play errors (those
 * the now-playing bar shows as an error report). A notice in plain text is shown as it is; a JSON
 * event shows the text it carries (message, explanation or description, at its top or in its
 * result). An event without text is only logged.
 */
object PrimeEventHandler {
    private const val TAG = "Prime"

    fun handlePayload(activity: Activity?, content: String?) {
        if (content.isNullOrBlank()) return
        Logger.i(TAG, "passthrough event: $content")
        val text = textOf(content)
        if (text.isNullOrBlank() || activity == null || activity.isFinishing) return
        activity.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_LONG).show() }
    }

    private fun textOf(content: String): String? {
        if (!content.trimStart().startsWith("{")) return content
        return try {
            val json = JSONObject(content)
            textIn(json) ?: json.optJSONObject("result")?.let { textIn(it) }
        } catch (e: JSONException) {
            Logger.e(TAG, "unreadable event: ${e.message}")
            null
        }
    }

    private fun textIn(json: JSONObject): String? {
        for (key in arrayOf("message", "explanation", "description")) {
            val value = json.optString(key)
            if (value.isNotBlank()) return value.replace("&#x2F;", "/")
        }
        return null
    }
}
