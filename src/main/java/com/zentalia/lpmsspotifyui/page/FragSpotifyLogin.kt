/*
 * Hosts the Spotify login web page and turns the auth code it returns into a logged-in account.
 * initView finds the views and reads the login URL; loadData then attaches SpotifyWebLogin's
 * callback to the WebView and loads that URL. A successful login opens the home page, while a
 * failed one shows a toast and reloads the login page. Every result is posted to the main thread
 * and dropped once onDestroy has set destroyed and cleared the handler queue.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import api.AppPrefsHolder
import app.spotify.SpotifyWebLogin
import playlist.callback.AuthCallback
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.ProgressChromeClient
import com.zentalia.lpmdpkit.utils.DebugLog
import config.SpotifyConfig
import player.host.MediaInfoHolder
import login.LoginResultCallback
import com.galsaza.triangle.R

open class FragSpotifyLogin : BaseFragment() {
    private var loginUrl: String? = null
    private var backButton: ImageView? = null
    private var loginContainer: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var reloadButton: ImageView? = null
    private var webView: WebView? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onDestroy so results posted before the queue was cleared do not touch destroyed
     * views.
     */
    private var destroyed = false

    override fun getLayoutId(): Int {
        return R.layout.login
    }

    override fun loadData() {
        SpotifyWebLogin.setupWebView(activity, webView, object : AuthCallback {
            override fun onCancel() {
            }

            // Exchanges the received auth code for a logged-in account
            override fun onSuccess(code: String) {
                // Login runs for the stored account with the received code; both outcomes are
                // posted to the main thread and skipped once the fragment is destroyed.
                MediaInfoHolder.host.loginAccount(AppPrefsHolder.getAccount(), code, object : LoginResultCallback {
                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        mainHandler.post { if (!destroyed) reloadLoginPage() }
                    }

                    override fun onSuccess() {
                        mainHandler.post { if (!destroyed) openHomePage() }
                    }
                })
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
                mainHandler.post { if (!destroyed) DebugLog.showToast(context, MediaInfoHolder.getResourceString(R.string.loginFailed)) }
            }
        })
        // The chrome client drives progressBar while the page loads; a missing login URL loads "".
        if (webView != null) {
            webView!!.setWebChromeClient(ProgressChromeClient(progressBar))
            webView!!.loadUrl(loginUrl ?: "")
        }
    }

    override fun initData() {
        if (backButton != null) {
            backButton!!.setOnClickListener { v: View -> onBackClick(v) }
        }
        if (reloadButton != null) {
            reloadButton!!.setOnClickListener { v: View -> onReloadClick(v) }
        }
    }

    override fun initView() {
        loginContainer = rootView.findViewById(R.id.loginContainer)
        backButton = rootView.findViewById(R.id.backIcon)
        reloadButton = rootView.findViewById(R.id.reload)
        progressBar = rootView.findViewById(R.id.progress)
        webView = rootView.findViewById(R.id.webView)
        loginUrl = SpotifyConfig.getLoginUrl()
    }

    private fun onReloadClick(v: View) {
        val url = loginUrl
        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    private fun onBackClick(v: View) {
        // When the host is ready it removes this fragment itself; otherwise the fragment pops
        // itself from the stack.
        if (MediaInfoHolder.ready) {
            val host = MediaInfoHolder.host
            if (host != null) {
                host.removeFragment(this)
                return
            }
        }
        FragmentUtils.popTopFragment(this)
    }

    private fun reloadLoginPage() {
        DebugLog.showToast(context, MediaInfoHolder.getResourceString(R.string.loginFailed))
        // Relies on webView and loginUrl set by initView; it runs only from a posted result, which
        // onDestroy cancels.
        webView!!.loadUrl(loginUrl!!)
    }

    private fun openHomePage() {
        FragmentUtils.popAndReplaceFragment(this, FragSpotifyHome(null), true, 1)
    }

    override fun onDestroy() {
        destroyed = true
        // Pending posts are removed before the WebView is detached and destroyed, so none of them
        // runs afterwards.
        mainHandler.removeCallbacksAndMessages(null)
        if (webView != null) {
            loginContainer?.removeView(webView)
            webView!!.destroy()
        }
        super.onDestroy()
    }
}
