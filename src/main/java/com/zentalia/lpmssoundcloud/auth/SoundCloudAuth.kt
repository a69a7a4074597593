package com.zentalia.lpmssoundcloud.auth

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.playlist.listener.WebAuthListener

/**
 * The SoundCloud sign-in page in a WebView: when it returns to the app's address with a code, the
 * listener gets the code; a refused sign-in is a cancel.
 */
object SoundCloudAuth {
    @JvmStatic
    fun authorize(activity: Activity?, webView: WebView?, listener: WebAuthListener) {
        webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url ?: return false)
                val code = uri.getQueryParameter("code")
                if (!code.isNullOrEmpty() && uri.getQueryParameter("state") != null) {
                    listener.onSuccess(code)
                    return true
                }
                if (uri.getQueryParameter("error") != null) {
                    if ("access_denied" == uri.getQueryParameter("error")) listener.onCancel() else listener.onError(Exception(uri.getQueryParameter("error_description")))
                    return true
                }
                return false
            }
        }
    }
}
