package device

/** Answer of a request to a speaker: the result, or the error (as exception or message). */
interface ErrorCallback {
    fun onSuccess(result: String?)

    fun onError(exception: Exception)

    fun onErrorMessage(error: String)
}
