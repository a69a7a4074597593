/*
 * Handles the indexing stage of a USB source. When indexing ends, the server is removed from
 * USBProgressRequest, pairing with the add done by UsbScanProgressCallback. The progress view's
 * tips are switched so the indexing message shows instead of the scan header.
 */
package index.callback

import app.homemusic.UsbClient
import app.nas.dialog.NasDialogs
import com.zentalia.ixbenix.common.utils.invisible
import com.zentalia.ixbenix.common.utils.visible
import com.galsaza.databinding.LayoutIndexProgressBinding
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.USBProgressRequest
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.IndexUsbFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexProgressView

class UsbIndexCallback(from: IndexUsbFragment, progressView: IndexProgressView, private val serverHolder: ServerHolder) :
    BaseIndexCallback(from, progressView) {

    /**
     * The server is removed from USBProgressRequest even when the fragment is detached, so
     * tracking ends either way.
     */
    override fun onSuccess(data: IndexCounts) {
        super.onSuccess(data)
        if (fragment.isAdded) {
            fragment.doAfterCompletedIndex(data)
        }
        USBProgressRequest.removeServer(serverHolder.getServer())
    }

    override fun onFailure(failure: Throwable) {
        super.onFailure(failure)
        // With no resolvable server, neither the dialog nor the removal happens.
        val server = serverHolder.getServer()?:return
        if (fragment.isAdded) {
            NasDialogs.showIndexFailure(fragment.requireActivity(), server)
        }
        USBProgressRequest.removeServer(serverHolder.getServer())
    }

    /**
     * Shows tips and hides headerTips, the reverse of the scan stage's onStart.
     */
    override fun onStart() {
        super.onStart()
        (progressView.viewBinding as LayoutIndexProgressBinding).headerTips.invisible()
        (progressView.viewBinding as LayoutIndexProgressBinding).tips.visible()
        progressView.setTitle(UsbClient.indexingMessage)
    }

}
