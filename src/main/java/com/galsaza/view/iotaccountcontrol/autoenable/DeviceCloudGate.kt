package com.galsaza.view.iotaccountcontrol.autoenable

import com.galsaza.action.iotaccountcontrol.IotAccountService
import com.galsaza.model.DeviceItem

/**
 * One bind entry point, used both on setup and on Connect.
 */
object DeviceCloudGate {

    @JvmField
    val instance: DeviceCloudGate = this
    // Hands the device and the result callback to the IoT account service.
    fun bindDeviceToCloud(deviceItem: DeviceItem, callback: (Boolean) -> Unit) {
        IotAccountService.instance.bindDevice(deviceItem, callback)
    }
}
