/*
 * Decides whether a device counts as a USB media source and sends the UI to its library, a scan
 * prompt or a "No USB" toast. isUsbDevice guards the entity lookup, the library opening, event,
 * scan and progress calls. A device in NasServerRepository always qualifies. The project-based
 * path also needs isUsbOtgVersionSupported, which returns false, so only registered servers pass.
 * A device's USB state sits in a USBEntity from UsbApi, and handleUsbStatus reads its hasUSB and
 * hasFilesDB flags to choose what happens.
 */
package app.homemusic

import android.view.View
import androidx.fragment.app.Fragment
import xa.ResultCallback
import app.index.IndexCallback
import app.nas.dialog.NasDialogs
import appcore.CoreUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.RootFragment
import com.galsaza.model.CommonDlnaEvent
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.USBCheckStatusRequest
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.USBProgressRequest
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.UsbApi
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.NasHomeFragment

object UsbClient {

    @JvmStatic
    fun getUsbLabel(): String = "USB"

    @JvmStatic
    val libraryTitle = "USB Media Library"

    val scanNote = "*Note: Start the scan, you don't need to keep the app open; just check back later to see the progress."

    private val scanCompleteMessage = "Scan Complete."

    val indexingMessage = "Indexing you music..."

    @JvmStatic
    fun logMessage(message: String) {
        CoreUtils.logMessage("USBClient.$message")
    }

    /** Returns the USB entity of a supported device, refreshing it when its files database is ready and asked for. */
    @JvmStatic
    fun findUsbEntity(device: DeviceItem?, refreshIfReady: Boolean = false): USBEntity? {
        val entity = if (isUsbDevice(device)) {
            UsbApi.getOrCreateEntity(device!!)
        } else {
            null
        }
        // The refresh runs only when asked for and when the entity already reports a files
        // database. With support switched off, refreshFilesDb returns at once.
        if (entity != null && refreshIfReady && entity.hasFilesDB()) {
            refreshFilesDb(device)
        }
        return entity
    }

    @JvmStatic
    fun buildRootDescUrl(device: DeviceItem?): String =
        device?.let { String.format("http://%s:8200/rootDesc.xml", it.IP) } ?: ""

    @JvmStatic
    fun openUsbLibrary(fragment: Fragment?, device: DeviceItem?) {
        if (!isUsbDevice(device)) return
        if (fragment == null || device == null) return
        val entity = findUsbEntity(device) ?: return
        // The lambda becomes the click listener that handleUsbStatus either runs at once or hands
        // to the scan dialog.
        handleUsbStatus(device, entity) { openLibraryFragment(fragment, device, it) }
    }

    @JvmStatic
    fun navigateToUsbLibrary(container: ContainerActivity, device: DeviceItem?) {
        if (!isUsbDevice(device)) return
        if (device == null) return
        val entity = findUsbEntity(device) ?: return
        handleUsbStatus(device, entity) { openLibraryPage(device, container, it) }
    }

    private fun openLibraryFragment(fragment: Fragment, device: DeviceItem, statusItem: View?) {
        FragmentUtils.replaceFragment(fragment, NasHomeFragment.createFragment(device), true)
    }

    private fun openLibraryPage(device: DeviceItem, container: ContainerActivity, statusItem: View?) {
        // Unlike openUsbLibrary, this wraps the library fragment in a new RootFragment and pushes
        // it through the container activity.
        container.navigate(RootFragment().apply { setChildFragment(NasHomeFragment.createFragment(device)) }, true)
    }

    @JvmStatic
    fun onDlnaEvent(event: CommonDlnaEvent) {
        if (!isUsbDevice(event.deviceItem)) return
        UsbApi.handleDlnaEvent(event)
    }

    @JvmStatic
    fun hasUsbContent(device: DeviceItem?): Boolean {
        if (!isUsbDevice(device)) return false
        // Registered servers count as having content without any entity being checked.
        if (NasServerRepository.getInstance().contains(device)) return true
        val entity = findUsbEntity(device!!) ?: return false
        return entity.hasUSB()
    }

    /**
     * Opens the library directly when it is ready, asks to scan a USB disk that has no files
     * database yet, and otherwise reports that no USB disk is present.
     */
    private fun handleUsbStatus(device: DeviceItem?, entity: USBEntity, listener: View.OnClickListener) {
        if (NasServerRepository.getInstance().contains(device)) {
            // onClick gets a null view, which the open helpers receive as statusItem.
            listener.onClick(null)
        } else if (entity.hasUSB() && entity.hasFilesDB()) {
            listener.onClick(null)
        } else if (entity.hasUSB() && !entity.hasFilesDB()) {
            // A disk without a files database goes to the scan dialog, which gets the same
            // listener.
            NasDialogs.showUsbScanDetected(listener)
        } else {
            CoreUtils.showToast("No USB")
        }
    }

    @JvmStatic
    fun isUsbEvent(event: CommonDlnaEvent): Boolean =
        event.hit("udisk") || event.hit("media_server")

    @JvmStatic
    fun startScan(device: DeviceItem?) {
        if (!isUsbDevice(device)) return
        UsbApi.updateEntityStatus(device!!)
    }

    /** Registered NAS servers always qualify; other devices only when USB support is on and the project is supported. */
    private fun isUsbDevice(device: DeviceItem?): Boolean {
        return NasServerRepository.getInstance().contains(device) ||
            isUsbOtgVersionSupported() && device != null && isSupportedProject(device.project)
    }

    /**
     * Matches if any of the five DeviceProperty checks accepts the project. It is reached only
     * when USB support is on and the device is not null.
     */
    private fun isSupportedProject(project: String?): Boolean {
        return DeviceProperty.isMuzoAMPProject(project) ||
            DeviceProperty.isWiiM_AMP_PRO(project) ||
            DeviceProperty.isWiiMAMPCastlite(project) ||
            DeviceProperty.isWiiMUltra(project) ||
            DeviceProperty.isWiiMCIMODA80(project)
    }

    fun checkStatus(deviceItem: DeviceItem?, callback: ResultCallback<USBEntity>) {
        if (deviceItem == null) {
            // A null device fails at once with a "device is null" throwable, and no request is
            // started.
            callback.onFailure(Throwable("device is null"))
            return
        }
        val task = USBCheckStatusRequest(deviceItem, callback)
        task.start()
    }

    fun requestMediaServerScan(deviceItem: DeviceItem?, callback: ResultCallback<Boolean>) {
        // For a device that does not qualify, the method returns without calling callback.
        if (!isUsbDevice(deviceItem)) return
        UsbApi.sendCommand(deviceItem, "mediaserver:scan", callback)
    }

    fun refreshFilesDb(deviceItem: DeviceItem?) {
        // Returns before registering while isUsbOtgVersionSupported is false. Past this point,
        // deviceItem must be non-null because of the !!.
        if (!isUsbOtgVersionSupported()) return
        UsbApi.registerOnlineServer(deviceItem!!)
    }

    fun fetchProgressOnce(device: DeviceItem?, callback: IndexCallback) {
        if (!isUsbDevice(device)) return
        if (device != null) {
            USBProgressRequest.startRequest(device, callback)
        }
    }

    /** USB support for the listed device projects is switched off. */
    @JvmStatic
    fun isUsbOtgVersionSupported(): Boolean = false
}
