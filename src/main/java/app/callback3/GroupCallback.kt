package app.callback3

import com.zentalia.mrm.newgroup.Group

/**
 * 分组回调接口
 *
 */
interface GroupCallback {
    /**
     * 请求成功
     *
     * @param group     Group对象
     *
     */
    fun onSuccess(group: Group?)
    /**
     * Called when the request fails; the exception may be null.
     */
    fun onFailure(e: Exception?)
}
