/*
 * Callback contract reporting any success result or an optional exception.
 */
package com.galsaza.view.pagesmsccontent.newgroup

interface ResultCallback {
    fun onSuccess(result: Any)
    fun onFailure(e: Exception?)
}
