/*
 * Shows the SoundCloud authorize page in a WebView and turns the token it returns into an app
 * login. initView has to run before initData and loadData, since they use the views and loginUrl
 * that it sets. A token goes to the host's loginAccount along with a LoginWebCallback, which posts
 * its result to the main thread. A failure reloads the authorize page; a success either pops this
 * fragment and notifies the listener or opens FragSoundCloudIndex. Cancelling closes the fragment
 * and reports to the listener if there is one.
 */
package com.zentalia.lpmssoundcloudui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.playlist.listener.WebAuthListener
import soundcloud.urls.SoundCloudUrls
import com.galsaza.triangle.R
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmssoundcloud.auth.SoundCloudAuth
import login.LoginCallback
import login.LoginResultCallback
import app.ui.UiUtils
import player.host.MediaInfoHolder
import soundcloud.AccountHolder

class FragSoundCloudLogin : BaseFragment() {
    private var container: LinearLayout? = null
    private var cancelButton: ImageView? = null
    private var mReloadButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    /**
     * Auth and login callbacks post their view and fragment work through this handler, so that
     * work runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var loginUrl: String? = null
    /**
     * When set, both cancel and success pop this fragment and then notify this callback; when
     * null, success opens the index page instead.
     */
    private var listener: LoginCallback? = null

    override fun getLayoutId(): Int = R.layout.soundcloud_act_authorize

    override fun initData() {
        // The buttons are only wired if initView has already found them; otherwise the safe calls
        // skip silently.
        cancelButton?.setOnClickListener { onCancelClick(it) }
        mReloadButton?.setOnClickListener { onReloadClick(it) }
    }

    override fun initView() {
        container = rootView.findViewById<View>(R.id.ll) as LinearLayout
        cancelButton = rootView.findViewById<View>(R.id.iv_cancel) as ImageView
        mReloadButton = rootView.findViewById<View>(R.id.iv_reload) as ImageView
        progressBar = rootView.findViewById<View>(R.id.progressbar) as ProgressBar
        webView = rootView.findViewById<View>(R.id.wv_login) as WebView
        // 使用 SoundCloud 的 LoginUrl
        loginUrl = SoundCloudUrls.authorizeUrl()
    }

    override fun loadData() {
        UiUtils.clearWebViewCache()

        // 启动登录验证流程
        SoundCloudAuth.authorize(activity, webView, object : WebAuthListener {
            override fun onSuccess(tokenResult: String?) {
                // The loading view stays up until LoginWebCallback dismisses it, on either success
                // or error.
                showLoadingView()
                MediaInfoHolder.host.loginAccount(
                    AccountHolder.getAccount(),
                    tokenResult,
                    LoginWebCallback(this@FragSoundCloudLogin)
                )
            }

            override fun onCancel() {
                mainHandler.post {
                    FragmentUtils.popTopFragment(this@FragSoundCloudLogin)
                }
            }

            override fun onError(ex: Exception?) {
                ex?.printStackTrace()
                mainHandler.post {
                    DebugLog.showToast(context, MediaInfoHolder.getResourceString(R.string.login_failed))
                    // The authorize page is reloaded so the user can try again without leaving the
                    // fragment.
                    webView?.loadUrl(loginUrl.orEmpty())
                }
            }
        })

        // The progress bar tracks page loading through the chrome client, which is set before the
        // first load.
        webView?.webChromeClient = ProgressChromeClient(progressBar)
        webView?.loadUrl(loginUrl.orEmpty())
    }

    private fun onCancelClick(v: View) {
        UiUtils.hideKeyboard(activity)
        // The fragment is popped first, and then the cancellation is reported as an error with the
        // message "cancel".
        if (listener != null) {
            FragmentUtils.popTopFragment(this)
            listener?.onError(Exception("cancel"))
        } else {
            // Without a listener, the host removes the fragment when it is ready; otherwise the
            // fragment is popped directly.
            if (MediaInfoHolder.ready && MediaInfoHolder.host != null) {
                MediaInfoHolder.host.removeFragment(this)
            } else {
                FragmentUtils.popTopFragment(this)
            }
        }
    }

    private fun onReloadClick(v: View) {
        UiUtils.clearWebViewCache()
        loginUrl?.let { webView?.loadUrl(it) }
    }

    fun setListener(callback: LoginCallback?) {
        listener = callback
    }

    override fun onDestroy() {
        // The WebView is detached from its container before it is destroyed.
        container?.removeView(webView)
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * This is a nested class, not an inner one, so it reaches the fragment's private members
     * through the reference passed in.
     */
    private class LoginWebCallback(fragment: FragSoundCloudLogin) :
        LoginResultCallback {
        private val fragment: FragSoundCloudLogin = fragment

        override fun onError(ex: Exception) {
            ex.printStackTrace()
            fragment.mainHandler.post { showLoginError(this.fragment) }
        }

        override fun onSuccess() {
            fragment.mainHandler.post { handleLoginSuccess(this.fragment) }
        }

        private fun showLoginError(fragment: FragSoundCloudLogin) {
            // 登录失败，提示信息
            fragment.dismissLoadingView()
            DebugLog.showToast(fragment.context, MediaInfoHolder.getResourceString(R.string.login_failed))
            // This mirrors the auth error path: the loading view is dismissed, a toast is shown,
            // and the authorize page is reloaded.
            fragment.webView?.loadUrl(fragment.loginUrl.orEmpty())
        }

        private fun handleLoginSuccess(fragment: FragSoundCloudLogin) {
            fragment.dismissLoadingView()
            // The same listener check as in the cancel path decides between returning to the
            // caller and moving on to the index page.
            if (fragment.listener != null) {
                FragmentUtils.popTopFragment(fragment)
                fragment.listener?.onSuccess()
            } else {
                FragmentUtils.popAndReplaceFragment(fragment, FragSoundCloudIndex(), true, 1)
            }
        }
    }
}
