/*
 * Runs a web sign-in for Veltabex, then either reports the result to a waiting caller or moves on
 * to the main Veltabex content. startLogin first fetches the sign-in URL. If it has one, it loads
 * it in the WebView. If not, it looks up user info instead and leaves or replaces the page based
 * on that result. The helper attached to the WebView reports to loginCallback: a token is passed
 * to the host's loginAccount before navigateAfterLogin runs, and a cancel sets exitOnResume, which
 * onResume acts on later. The callback stored by setResultCallback decides whether leaving means
 * popping and notifying it, or going to the main content.
 */
package com.galsaza.view.pagesmsccontent.veltabex

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.veltabex.VeltabexHelper
import app.ui.UiUtils
import auth.LoginCallback
import login.LoginResultCallback
import callback.ErrorCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.DebugLog
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import veltabex.VeltabexUrls
import veltabex.VeltabexWebLoginHelper
import ui.ViewUtils

/**
 * Veltabex sign-in page. It loads the OAuth URL in a WebView, exchanges the returned token for a
 * login, then returns to the caller or opens the main Veltabex content.
 */
class FragVeltabexLoginWeb : FragVeltabexBase() {

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var webContainer: LinearLayout? = null
    private var backButton: ImageView? = null
    private var refreshButton: ImageView? = null
    private var loginUrl: String? = null
    /**
     * Set by onCancel and cleared by onSuccess; only onResume reads it.
     */
    private var exitOnResume = false
    /**
     * The first resume comes from the page opening, so only a count above 1 can exit. For example,
     * the page opens (count 1), the user cancels and returns (count 2), and the page leaves.
     */
    private var resumeCount = 0
    /**
     * Posts the toast and the navigation to the main thread, whichever thread the login result
     * arrives on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loginCallback = object : VeltabexWebLoginHelper.Callback {
        override fun onCancel() {
            // Cancel does not leave at once; the page leaves on its next resume.
            exitOnResume = true
        }

        override fun onSuccess(authToken: String?) {
            exitOnResume = false
            showLoadingView()
            // The loading view is dismissed directly inside these callbacks, while UI changes are
            // posted through mainHandler.
            MediaInfoHolder.host?.loginAccount(VeltabexApi.getVeltabexAccount(), authToken, object : LoginResultCallback {
                override fun onError(e: Exception) {
                    dismissLoadingView()
                    e.printStackTrace()
                    mainHandler.post { showLoginFailedToast() }
                }

                override fun onSuccess() {
                    dismissLoadingView()
                    mainHandler.post { navigateAfterLogin() }
                }
            })
        }

        // Web login errors are only logged, so the page stays open and the user can press refresh.
        override fun onError(e: Exception?) {
            e?.printStackTrace()
            Logger.log("LPMSVeltabex", "Veltabex login error = ${e?.message}")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_veltabex_login_web
    }

    override fun initView() {
        webContainer = cview.findViewById(R.id.veltabex_web_continer)
        backButton = cview.findViewById(R.id.veltabex_web_back)
        refreshButton = cview.findViewById(R.id.veltabex_web_refresh)
        progressBar = cview.findViewById(R.id.veltabex_web_pb)
        webView = cview.findViewById(R.id.veltabex_webView)
    }

    override fun initUtils() {
        ViewUtils.setFullScreen(cview, true)
        // startLogin needs the WebView and progress bar that initView looked up, since
        // setupWebView uses both.
        startLogin()
    }

    override fun bindSlots() {
        backButton?.setOnClickListener(this::onBackClicked)
        refreshButton?.setOnClickListener(this::onRefreshClicked)
    }

    private fun setupWebView() {
        VeltabexWebLoginHelper.Login.attach(webView, loginCallback)
        webView?.webChromeClient = ProgressChromeClient(progressBar)
        // The empty-string fallback is not reached from startLogin, which only calls this when the
        // URL is non-empty.
        webView?.loadUrl(loginUrl ?: "")
    }

    override fun onDestroy() {
        // The WebView is removed from its container before it is destroyed, and super runs last.
        webContainer?.removeView(webView)
        webView?.destroy()
        super.onDestroy()
    }

    private fun onBackClicked(view: View) {
        UiUtils.hideKeyboard(activity)
        // With a result callback, the page pops itself and reports a "go back" error to the
        // caller. Without one, goBack is used. onResume repeats this logic.
        if (veltabexAccount != null) {
            if (parentFragment != null) {
                FragmentUtils.popTopFragment(parentFragment)
            } else {
                FragmentNavigator.popTopFragment(activity)
            }
            veltabexAccount?.onError(Exception("go back"))
        } else {
            this.goBack()
        }
    }

    private fun onRefreshClicked(view: View) {
        // Re-reads the URL and sets up the WebView again, so the helper and chrome client are
        // attached again.
        this.startLogin()
    }

    private fun startLogin() {
        loginUrl = VeltabexUrls.oauthSignInUrl()
        // An empty or null URL means no web sign-in, so a user info lookup is done instead.
        if (loginUrl.isNullOrEmpty()) {
            showLoadingView()
            // MediaInfoHolder.ready chooses selectedDevice; otherwise currentDevice is used.
            val device = if (MediaInfoHolder.ready) {
                WAApplication.sInstance.selectedDevice
            } else {
                WAApplication.sInstance.currentDevice
            }
            VeltabexHelper.getUserInfo(device, object : ErrorCallback {
                override fun onError(e: Exception?) {
                    dismissLoadingView()
                    UiUtils.postToMainThread {
                        if (parentFragment != null) {
                            FragmentUtils.popTopFragment(parentFragment)
                        } else {
                            FragmentNavigator.popTopFragment(activity)
                        }
                    }
                }

                override fun onRetry(message: String?) {
                    dismissLoadingView()
                    // Retry restarts the whole flow. This code sets no limit on repeated retries.
                    startLogin()
                }

                override fun onSuccess(result: String?) {
                    dismissLoadingView()
                    UiUtils.postToMainThread {
                        if (parentFragment != null) {
                            // Inside a parent fragment this page is popped and replaced by the
                            // main content; otherwise it is swapped into R.id.vfrag.
                            FragmentUtils.popAndReplaceFragment(parentFragment, FragVeltabexMainContent(), true, 1)
                        } else {
                            FragmentNavigator.replaceFragment(activity, R.id.vfrag, FragVeltabexMainContent(), false)
                        }
                    }
                }
            })
        } else {
            // Posted so the WebView is touched on the main thread, because startLogin can also be
            // reached from the onRetry callback.
            UiUtils.postToMainThread { this.setupWebView() }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        // Leave the page when it is resumed again while exitOnResume is set
        if (exitOnResume && resumeCount > 1) {
            UiUtils.hideKeyboard(activity)
            if (veltabexAccount != null) {
                if (parentFragment != null) {
                    FragmentUtils.popTopFragment(parentFragment)
                } else {
                    FragmentNavigator.popTopFragment(activity)
                }
                veltabexAccount?.onError(Exception("go back"))
            } else {
                this.goBack()
            }
        }
    }

    private fun showLoginFailedToast() {
        DebugLog.showToast(context, MediaInfoHolder.getResourceString(R.string.veltabex_Login_failed))
    }

    private fun navigateAfterLogin() {
        // A local copy keeps the null check and the onSuccess call on the same reference.
        val callback = veltabexAccount
        if (callback != null) {
            if (parentFragment != null) {
                FragmentUtils.popTopFragment(parentFragment)
            } else {
                FragmentNavigator.popTopFragment(activity)
            }
            // The caller is notified only after this page has been popped.
            callback.onSuccess()
            return
        }
        val next = FragVeltabexMainContent()
        if (parentFragment != null) {
            FragmentUtils.popAndReplaceFragment(parentFragment, next, true, 1)
        } else {
            FragmentNavigator.replaceFragment(activity, R.id.vfrag, next, false)
        }
    }

    /**
     * Once set, a successful login, back, or a later resume after cancel pops this page and
     * reports to the callback, instead of opening the main content or calling goBack.
     */
    fun setResultCallback(callback: LoginCallback) {
        this.veltabexAccount = callback
    }
}
