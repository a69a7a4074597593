/*
 * Runs the pairing flow for one Soundtrack device and closes once pairing is confirmed. bindData
 * must run before loadData so that deviceItem and indexFragment are set. loadData requests a
 * pairing code, and on success builds the connect URL. That URL either goes to the installed app
 * through SoundtrackManager or is loaded in the embedded WebView. loadCallback checks pairing
 * until it reports true, then refreshes the index fragment's list and pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.soundtrack.page

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.JsonParser
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem
import app.ui.UiUtils
import soundtrack.GenreProvider
import app.soundtrack.SoundtrackManager
import callback.ResultCallback
import callback.PairingCallback
import player.host.MediaInfoHolder

class FragSoundtrackWeb : BaseFragment() {
    private var container: LinearLayout? = null
    private var backButton: ImageView? = null
    private var refreshButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var pageUrl: String? = null
    // Set when the page was opened outside this fragment; the fragment closes on return
    private var pageLoading: Boolean = false
    private var indexFragment: FragSoundtrackIndex? = null
    private var deviceItem: SoundtrackDeviceItem? = null
    private var connectCode: String? = null

    /**
     * True means the device is paired: refresh the index list and close. False clears pageLoading
     * and asks again with this same callback, so checking repeats until it succeeds. Errors are
     * printed and the loading view is dismissed.
     */
    private val loadCallback: ResultCallback = object : ResultCallback {
        override fun onResult(result: Boolean) {
            if (result) {
                dismissLoadingView()
                indexFragment?.refreshAdapter()
                FragmentUtils.popTopFragment(this@FragSoundtrackWeb)
            } else {
                // Cleared so that a resume during the repeated check does not close the fragment.
                pageLoading = false
                showLoadingView()
                SoundtrackManager.checkDevicePaired(deviceItem, this)
            }
        }

        override fun onError(e: java.lang.Exception) {
            e?.printStackTrace()
            dismissLoadingView()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_soundtrack_web
    }

    override fun initView() {
        container = rootView.findViewById<LinearLayout>(R.id.soundtrack_web_continer)
        backButton = rootView.findViewById(R.id.soundtrack_web_header_back)
        refreshButton = rootView.findViewById(R.id.soundtrack_web_header_refresh)
        progressBar = rootView.findViewById(R.id.soundtrack_web_pb)
        webView = rootView.findViewById(R.id.soundtrack_webView)
    }

    override fun initData() {
        backButton?.setOnClickListener(this::finishOnBack)
        // Before a pairing code arrives connectCode is null and the click is ignored.
        refreshButton?.setOnClickListener { if (connectCode != null) loadPage() }
    }

    override fun loadData() {
        showLoadingView()

        SoundtrackManager.requestPairingCodeInBackground(deviceItem, object : PairingCallback {
            override fun onError(e: Exception?) {
                e?.printStackTrace()
                dismissLoadingView()
                // Without a code there is no URL to open, so the fragment closes itself.
                FragmentUtils.popTopFragment(this@FragSoundtrackWeb)
            }

            override fun onSuccess(code: String?) {
                dismissLoadingView()
                connectCode = code
                loadPage()
            }
        })
    }

    /**
     * The values are stored as given; a null device is passed straight to SoundtrackManager.
     */
    fun bindData(fragment: FragSoundtrackIndex?, device: SoundtrackDeviceItem?) {
        indexFragment = fragment
        deviceItem = device
    }

    override fun onDestroy() {
        // The WebView is detached from its container before destroy is called on it.
        container?.removeView(webView)
        webView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // pageLoading is set only just before the external launch, so a resume means the user came
        // back from the app.
        if (pageLoading) {
            FragmentUtils.popTopFragment(this@FragSoundtrackWeb)
        }
    }

    private fun finishOnBack(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    private fun loadPage() {
        // Pairing callbacks may arrive off the main thread, while the WebView must be used on the
        // UI thread.
        UiUtils.postToMainThread {
            openConnectUrl()
        }
    }

    private fun openConnectUrl() {
        // The URL embeds connectCode in its path, so a refresh rebuilds it from the last code
        // received.
        pageUrl = "https://business.soundtrackyourbrand.com/examplevendor/connect/${connectCode}?appId=APP_ID_PLACEHOLDER"
        val isInstalled = JsonParser.isInstalled(MediaInfoHolder.appContext)
        if (isInstalled) {
            // Set before launching so the next onResume closes this fragment.
            pageLoading = true
            SoundtrackManager.launchSoundtrack(activity, pageUrl, loadCallback)
        } else {
            // loadCallback is handed over here too; the index refresh and close happen only when
            // it reports true.
            GenreProvider.setupWebView(activity, webView, loadCallback)
            webView?.setWebChromeClient(ProgressChromeClient(progressBar))
            // pageUrl was assigned at the top of this method, so the non-null assertion holds.
            webView?.loadUrl(pageUrl!!)
        }
    }
}
