/*
 * Handles a failed cloud device-status request for DeviceRepairBaseView. It logs the error and
 * puts an empty CloudDeviceStates into the matching field if that field is null. When isBefore is
 * false, it then continues with sendRepairRequest(result).
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import logging.Logger

internal class CloudStatusErrorCallback(
    private val isBefore: Boolean,
    private val view: DeviceRepairBaseView,
    private val result: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger.error("ACME-UI", "${DeviceRepairBaseView.baseDlgTag}:getCloudDeviceStatus:error=$error")
        if (isBefore) {
            if (view.cloudStates == null) {
                view.cloudStates = CloudDeviceStates()
            }
        } else {
            if (view.routerCloudStates == null) {
                view.routerCloudStates = CloudDeviceStates()
            }
            view.sendRepairRequest(result)
        }
    }
}
