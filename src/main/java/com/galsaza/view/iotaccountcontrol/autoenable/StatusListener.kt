/*
 * Callback that reports an integer status code with a string payload.
 */
package com.galsaza.view.iotaccountcontrol.autoenable

interface StatusListener {
    fun onResult(statusCode: Int, data: String)
}
