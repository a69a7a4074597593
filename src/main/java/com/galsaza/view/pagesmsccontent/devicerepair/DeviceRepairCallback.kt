/*
 * Receives the outcome of a repair step: a result or a cancellation.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

interface DeviceRepairCallback {
    fun onResult(resultObj: Any?)
    fun onCancel()
}
