/*
 * Declares a callback that reports either a success flag or the exception that stopped the work.
 */
package callback

interface ResultCallback {
    fun onResult(success: Boolean)
    fun onError(error: Exception)
}
