/*
 * Shared base for the calibration screens: proceedToNextStep decides where setup goes once
 * calibration ends, and it reads the app-wide selected device. With no device, the host activity
 * closes. AMP-project devices jump to LinkDeviceAddActivity with the oobe_almost_done loader.
 * Outside the OOBE flow, WiiM non-Mini devices have their initial configuration set to 1 before
 * the activity closes. Subclasses call it from their button handlers.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import appcore.CoreUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.device.DeviceStateCache
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import app.net.NoOpCallback
import app.settings.FeatureFlags

open class FragBaseCalibration : Fragment() {
    fun proceedToNextStep() {
        val device = WAApplication.sInstance.selectedDevice
        if (device == null) {
            activity?.finish()
            return
        }

        // AMP devices are checked before the OOBE flag, so they always open the almost-done page
        // and close this activity, whatever the flag says.
        if (DeviceProperty.isMuzoAMPProject(device.project)) {
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "oobe_almost_done")
            intent.putExtra("Device_UUID", WAApplication.sInstance.selectedDevice.uuid)
            startActivity(intent)
            activity?.finish()
            return
        }

        if (!FeatureFlags.isOobeFlow) {
            val selectedDevice = WAApplication.sInstance.selectedDevice
            if (selectedDevice != null && DeviceProperty.isWiiMNotMiniDevice(selectedDevice.project)) {
                // The cached wifi setup state, the in-memory devStatus and the device request all
                // receive the same value 1. The request's outcome goes to CalibrationCallback and
                // does not hold back finish.
                DeviceStateCache.saveWifiSetupState(WAApplication.sInstance.selectedDevice.uuid, 1)
                val configuredDevice = WAApplication.sInstance.selectedDevice
                configuredDevice.devStatus.initialConfiguration = 1
                DeviceSettingAction.setInitialConfiguration(configuredDevice, 1, CalibrationCallback())
            }
            activity?.finish()
            return
        }

        if (WAApplication.sInstance.selectedDevice == null) {
            activity?.finish()
            return
        }

        val hardware = DeviceStateCache.getHardware()
        // Hardware values "1" and "3" end here without starting a page or finishing, so the
        // current screen stays in place.
        if (TextUtils.equals(hardware, "1") || TextUtils.equals(hardware, "3")) {
            return
        }

        // Unlike the AMP branch, this path does not finish the activity, so it stays on the back
        // stack beneath the new page.
        CoreUtils.setTopActivity(requireActivity())
        val intent = Intent(activity, LinkDeviceAddActivity::class.java)
        intent.putExtra("LinkLoader", "oobe_almost_done")
        intent.putExtra("Device_UUID", WAApplication.sInstance.selectedDevice.uuid)
        startActivity(intent)
    }

    /**
     * Result handler for setInitialConfiguration; both overrides only defer to NoOpCallback.
     */
    class CalibrationCallback
        internal constructor() : NoOpCallback() {
        override fun onError2(e: Exception?) {
            super.onError2(e)
        }

        override fun onSuccess2(any: Any?) {
            super.onSuccess2(any)
        }
    }
}
