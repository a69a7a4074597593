package index.callback

import app.homemusic.UsbClient
import app.nas.dialog.NasDialogs
import com.zentalia.ixbenix.common.utils.invisible
import com.zentalia.ixbenix.common.utils.visible
import com.galsaza.databinding.LayoutIndexProgressBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexWorkerStarter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.USBProgressRequest
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.IndexUsbFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexProgressView

/**
 * Drives the USB scan that comes before indexing. onStart registers a server with
 * USBProgressRequest and prepares the progress view. onSuccess hands off to startIndexing, which
 * starts the index worker with the given UsbIndexCallback and then asks UsbClient to scan the
 * device. Server and device come from a shared ServerHolder, so both stages resolve the same pair.
 */
class UsbScanProgressCallback(
    from: IndexUsbFragment,
    progressView: IndexProgressView,
    private val serverHolder: ServerHolder,
    private val indexCallback: UsbIndexCallback
) :
    BaseIndexCallback(from, progressView) {

    override fun onProgress(progress: IndexCounts) {
        if (fragment.isAdded) {
            progressView.setCount(progress.totalSongs)
        }
    }

    override fun onStart() {
        super.onStart()
        // super.onStart runs before this check, so the loader is shown even when the view setup is
        // skipped.
        if (!fragment.isAdded) { return }
        (progressView.viewBinding as LayoutIndexProgressBinding).headerTips.visible()
        (progressView.viewBinding as LayoutIndexProgressBinding).tips.invisible()
        (progressView.viewBinding as LayoutIndexProgressBinding).tips.text = UsbClient.scanNote
        progressView.setCount(0)
        val server = serverHolder.getServer()
        // A server created from the device is only passed to addServer; it is not stored in the
        // holder, so later getServer calls still rely on the repository lookup.
        USBProgressRequest.addServer(server ?: NasServer.createForUsb(serverHolder.getDevice()))
    }

    override fun onSuccess(data: IndexCounts) {
        super.onSuccess(data)
        startIndexing()
    }

    /**
     * Trace: with both server and device found, the worker starts before the scan; with only a
     * device, it fails with "no media server"; with no device, nothing happens.
     */
    fun startIndexing() {
        val server = serverHolder.getServer()
        val device = serverHolder.getDevice()
        if (server != null && device != null) {
            IndexWorkerStarter.start(server, indexCallback)
            UsbClient.startScan(device)
        } else if (device != null) {
            onFailure(Throwable("no media server"))
        }
    }

    override fun onFailure(failure: Throwable) {
        super.onFailure(failure)
        UsbClient.logMessage("UsbScanProgressCallback.${failure.message}");
        // Without a device, nothing is shown or removed, though the message has already been
        // logged.
        val device = serverHolder.getDevice()?:return
        if (fragment.isAdded) {
            NasDialogs.showUsbAccessFailure(fragment.requireContext(), device)
        }
        USBProgressRequest.removeServer(serverHolder.getServer())
    }


}
