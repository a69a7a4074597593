/*
 * Drives the indexing flow for a USB-backed music library inside the index home screen. On view
 * setup a coroutine chooses one of three paths: ask the device to scan, check scan status, or
 * check status only when the stored index summary is empty. Status checks, scan requests and
 * progress fetches all report to the shared scanCallback, which also starts indexing when the
 * status reports scanStatus 1. The callbacks share one lazily built ServerHolder and the progress
 * view, so they all act on the same server and device.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui

import androidx.fragment.app.Fragment
import xa.ResultCallback
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.databinding.FragmentNasHomeBinding
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.USBEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.USBProgressRequest
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchFragment
import app.nas.dialog.NasDialogs
import index.callback.ServerHolder
import index.callback.UsbIndexCallback
import index.callback.UsbScanProgressCallback
import app.homemusic.UsbClient

public open class IndexUsbFragment
@JvmOverloads
constructor(server: NasServer? = null, item: DeviceItem? = null) :
    IndexHomeFragment(server ?: NasServer.createForUsb(item)) {

    init {
        // Runs during construction, after the superclass has received either the given server or
        // one built from the device item, and before the lazy properties below are first read.
        IndexClient.applyMode(nasServer, 1)
    }

    // Built from the raw constructor arguments, not from nasServer, so the holder still gets a
    // null server when only a device item was passed.
    private val usbServerHolder by CoroutineLauncher.lazyInit { ServerHolder(server, item) }
    // Replaces the base container, which is derived from the server, with a fixed id and the USB
    // library title, so search is scoped to this portal.
    protected override val parentContainer: ContainerItem =
        ContainerItem().also {
            it.title = UsbClient.libraryTitle
            it.id = "id-index:portal"
        }

    private val indexCallback:UsbIndexCallback by CoroutineLauncher.lazyInit {
        UsbIndexCallback(this, progressView, usbServerHolder)
    }
    // Reads indexCallback while being built, so the first use of scanCallback creates both,
    // sharing one holder and progress view.
    private val scanCallback: UsbScanProgressCallback by CoroutineLauncher.lazyInit {
        UsbScanProgressCallback(this, progressView, usbServerHolder, indexCallback)
    }

    // A scanStatus of 1 goes straight to indexing, and any other value fetches scan progress
    // instead; errors are passed to scanCallback unchanged.
    private fun doCheckStatus() {
        UsbClient.checkStatus(usbServerHolder.getDevice(), object : ResultCallback<USBEntity> {

            override fun onSuccess(data: USBEntity) {
                when {
                    data.scanStatus == 1 -> {
                        doIndex()
                    }
                    else -> doScanProgress()
                }
            }

            override fun onFailure(failure: Throwable) {
                scanCallback.onFailure(failure)
            }
        })
    }

    private fun doIndex() {
        scanCallback.startIndexing()
    }

    private fun doScanCommand() {
        UsbClient.requestMediaServerScan(
            usbServerHolder.getDevice(),
            object : ResultCallback<Boolean> {
                // A false reply is routed to onFailure, so both false and a failed request reach
                // scanCallback as a "scan failure" throwable.
                override fun onSuccess(data: Boolean) {
                    when {
                        data -> doScanProgress()
                        else -> onFailure(Throwable())
                    }
                }

                override fun onFailure(failure: Throwable) {
                    scanCallback.onFailure(Throwable("scan failure"))
                }
            }
        )
    }

    // USB sources show no index guide.
    override fun doIndexGuide() {
    }

    // Fetches progress a single time and hands the result to scanCallback.
    private fun doScanProgress() {
        UsbClient.fetchProgressOnce(usbServerHolder.getDevice(), scanCallback)
    }

    override fun doSetModeEvent() {
        getAdvanceFragment().loadData()
    }

    override fun doTitleSearchClick() {
        SearchFragment.show(this, nasServer, parentContainer, true)
    }

    override fun doIndexMoreClick() {
        NasDialogs.showIndexSwitchLegacyMode(
            context,
            nasServer,
            false
        )
    }

    // True only when the device and its USB entity are both found, the entity lacks either the USB
    // or the files database, and no progress request exists for the device. For example, hasUSB
    // true with hasFilesDB false and no request gives true.
    private fun needScan(): Boolean {
        val device = usbServerHolder.getDevice() ?: return false
        val usbEntity =
                UsbClient.findUsbEntity(device) ?: return false
        return (usbEntity.hasUSB() && usbEntity.hasFilesDB()).not() && !USBProgressRequest.isRequestFor(
                device
        )
    }

    override fun onInitView(viewBinding: FragmentNasHomeBinding) {
        super.onInitView(viewBinding)
        initTitleBar(UsbClient.libraryTitle)

        // Scan first if needed, otherwise check progress or the existing index.
        CoroutineLauncher.launch {
            // Order matters: a needed scan wins, then a server with a tracked progress request
            // gets a status check. Otherwise the summary is fetched through withResult and a
            // status check runs only if it is empty, so an existing index triggers nothing.
            when {
                needScan() -> doScanCommand()

                USBProgressRequest.containsServer(usbServerHolder.getServer()) -> doCheckStatus()
                else ->
                        CoroutineLauncher.withResult {
                            IndexManager.getInstance().buildIndexSummary(usbServerHolder.getServer())
                        }
                                .takeIf { it.isEmpty }
                                ?.let { doCheckStatus() }
            }
        }
    }

    // Shows the advance fragment instead of the top NAS fragment that the base class would
    // navigate to.
    override fun containerFragment(): Fragment = getAdvanceFragment()

    // Indexing started from here always begins with a scan request, not with indexing directly.
    override fun startIndex() {
        doScanCommand()
    }

    override fun doAfterCompletedIndex(result: IndexCounts) {
        NasDialogs.showIndexBuildSuccess(requireContext(), nasServer, result, false)
    }
}
