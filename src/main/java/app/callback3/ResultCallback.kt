package app.callback3

/**
 * Callback for a request whose success result has no fixed type.
 */
interface ResultCallback {
    /**
     * 请求成功
     *
     * @param result    返回特定的data，或者为空
     */
    fun onSuccess(result: Any?)
    fun onFailure(e: Exception?)
}
