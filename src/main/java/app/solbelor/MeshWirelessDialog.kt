/*
 * Hosts a multi-page mesh wireless setup dialog inside one content layout and swaps pages with
 * slide animations. A MeshScanHelper page comes first: a non-empty string result leads to AP
 * selection, while any other result leads to a ConnectFailedPage that returns to the scan page.
 * The chosen AP goes to a MeshConnectingView, which opens ConnectSuccessPage on 1, opens a
 * ConnectFailedPage that retries with the same AP on -1, and closes on 0. Every page's cancel, the
 * close icon and the success page's result call release, which also stops the connecting page's
 * polling.
 */
package app.solbelor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galsaza.model.ApScanItem
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogController
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import app.lang.ThemeUtils

open class MeshWirelessDialog(activity: FragmentActivity) :
    ExtendDialogController(activity) {
    /**
     * Every page below is added to and removed from this container. Each step removes the outgoing
     * page only after its slide-out animation ends and then adds the next page.
     */
    private var contentLayout: RelativeLayout? = null
    /**
     * Only the latest connecting page is kept, so that release can stop its polling; a retry
     * replaces it.
     */
    private var connectingView: MeshConnectingView? = null
    override fun release() {
        // Done and close both end here, so the connecting page stops polling the device.
        connectingView?.stop()
        super.release()
    }

    override fun isShowing(): Boolean? {
        return super.isShowing()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun applyBackground(view: View?) {
        super.applyBackground(view)
    }

    init {
        val layout = R.layout.layout_device_mesh_wireless_root_dlg_view
        showDialog(layout)
    }

    override fun onDialogShown(view: View?) {
        super.onDialogShown(view)
        contentLayout = view?.findViewById(R.id.content_layout)
        view?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setImageDrawable(ThemeUtils.getMipmapDrawable("close"))
            TouchUtils.setPressAlpha(this)
            setOnClickListener { release() }
        }
        // The scan page is the first one shown.
        showSuccessDialog()
    }

    private fun showSuccessDialog() {
        // This clears whatever is left in the container, because this page is shown both at the
        // start and on return from showResultDialog.
        contentLayout?.removeAllViews()
        val scanHelper = getActivity()?.let { MeshScanHelper(it) }
        scanHelper?.setDevice(getDeviceItem())
        val view = scanHelper?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)

        scanHelper?.setListener(object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                slideOutToLeft(view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // A null, empty or non-String result all count as empty here, because as?
                        // String yields null for other types and TextUtils.isEmpty is true for
                        // null and for an empty string. For example, a result of 5 leads to
                        // showResultDialog, while a non-empty string becomes the AP selection
                        // page's json.
                        val json = result as? String
                        contentLayout?.removeView(view)
                        if (TextUtils.isEmpty(json)) {
                            showResultDialog()
                        } else {
                            // This cast cannot fail, since json is that same result already
                            // confirmed to be a non-empty String.
                            showMessageDialog(result as String)
                        }
                    }
                })
            }

            override fun onCancel() {
                release()
            }
        })
    }

    private fun showMessageDialog(msg: String?) {
        val selectPage = getActivity()?.let { ApSelectPage(it) }
        selectPage?.device = getDeviceItem()
        selectPage?.json = msg
        val view = selectPage?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)
        selectPage?.listener = object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                slideOutToLeft(view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        // A result other than an ApScanItem still continues, with a null AP. In
                        // that case the connecting page sends no switch request.
                        if (result is ApScanItem) {
                            showApConnecting(result)
                        } else {
                            showApConnecting(null)
                        }
                    }
                })
            }

            override fun onCancel() {
                release()
            }
        }
    }

    //未获取到配网信息
    private fun showResultDialog() {
        val connectFailedPage = getActivity()?.let { ConnectFailedPage(it) }
        connectFailedPage?.device = getDeviceItem()
        // State 2 marks this use of ConnectFailedPage, reached when the scan page returned no
        // string; showApConnectingFlow uses state 1.
        connectFailedPage?.state = 2
        val view = connectFailedPage?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)
        connectFailedPage?.listener = object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                slideOutToLeft(view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        // Any result from this page leads back to the scan page, so the scan can
                        // be repeated.
                        showSuccessDialog()
                    }
                })
            }

            override fun onCancel() {
                release()
            }

        }
    }

    /**
     * Shows ConnectSuccessPage for the AP the connecting page confirmed. Both its result and its
     * cancel close the dialog.
     */
    private fun showConnectingDialog(apScanItem: ApScanItem?) {
        val connectSuccessPage = getActivity()?.let { ConnectSuccessPage(it) }
        connectSuccessPage?.device = getDeviceItem()
        connectSuccessPage?.selectedAp = apScanItem
        val view = connectSuccessPage?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)
        connectSuccessPage?.listener = object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                release()
            }

            override fun onCancel() {
                release()
            }

        }
    }

    private fun showApConnecting(apScanItem: ApScanItem?) {
        val connectingView = getActivity()?.let { MeshConnectingView(it) }
        // Stored before the callback is set, so that release can stop this page's polling at any
        // point.
        this.connectingView = connectingView
        connectingView?.deviceItem = getDeviceItem()
        connectingView?.apScanItem = apScanItem
        val view = connectingView?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)
        connectingView?.callback = object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                when (result) {
                    // 0 comes from the Done button and closes at once without an animation. The
                    // other codes slide the page out first.
                    0 -> release()
                    else -> {
                        slideOutToLeft(view, object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // -1 (failed switch or timeout) opens the failed page for the same
                                // AP, and 1 (BSSID confirmed) opens the success page.
                                if (result == -1) {
                                    contentLayout?.removeView(view)
                                    showApConnectingFlow(apScanItem)
                                } else if (result == 1) {
                                    contentLayout?.removeView(view)
                                    showConnectingDialog(apScanItem)
                                }
                            }
                        })

                    }
                }
            }

            override fun onCancel() {
                release()
            }

        }

    }

    /**
     * Shows ConnectFailedPage in state 1 for the AP that failed. Any result builds a fresh
     * connecting page for the same AP, so the switch request and the polling budget both start
     * over.
     */
    private fun showApConnectingFlow(apScanItem: ApScanItem?) {
        val connectFailedPage = getActivity()?.let { ConnectFailedPage(it) }
        connectFailedPage?.device = getDeviceItem()
        connectFailedPage?.selectedAp = apScanItem
        connectFailedPage?.state = 1
        val view = connectFailedPage?.createView()
        contentLayout?.addView(view)
        slideInFromRight(view, null)
        connectFailedPage?.listener = object : ExtendDialogListener {
            override fun onResult(result: Any?) {
                slideOutToLeft(view, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(view)
                        showApConnecting(apScanItem)
                    }
                })
            }

            override fun onCancel() {
                release()
            }
        }
    }
}
