/*
 * Reports a boolean result, or a failure through onError.
 */
package app.callback

interface BooleanCallback {
    fun onResult(result: Boolean)
    fun onError(error: Exception?)
}
