package app.retry

abstract class RetryCallback {
    private var attempts: Int = 0

    // Counts this attempt and reports whether the limit has not been exceeded yet.
    @Synchronized
    fun allowAttempt(): Boolean {
        attempts += 1
        return attempts <= MAX_ATTEMPTS
    }

    abstract fun onSuccess(result: String)
    abstract fun onError(exception: Exception)

    companion object {
        // Calls one to three return true; the count never resets, so the fourth call and every
        // later one return false.
        private const val MAX_ATTEMPTS = 3
    }
}
