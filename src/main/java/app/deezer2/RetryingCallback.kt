/*
 * Counts retries under a lock: shouldRetry answers true on its first three calls and false after
 * that, with no reset.
 */
package app.deezer2

abstract class RetryingCallback {
    private var retryCount = 0

    @Synchronized
    fun shouldRetry(): Boolean {
        retryCount++
        return retryCount <= 3
    }

    abstract fun onRetryError(e: Exception?)
    abstract fun onRetryFailure(errorMessage: String?)
}
