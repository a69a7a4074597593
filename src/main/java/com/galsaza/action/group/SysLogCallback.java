/*
 * Two-method callback that receives a URL string on success or an Exception on failure.
 */
package com.galsaza.action.group;

public interface SysLogCallback {
    void onSuccess(String url);
    void onError(Exception ex);
}
