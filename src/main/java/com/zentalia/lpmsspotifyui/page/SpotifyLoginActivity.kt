/*
 * Runs the Spotify authorization flow. startLogin stores a callback and launches this activity,
 * and onCreate opens the SDK login with a code-type request while a loading view is shown.
 * onActivityResult either finishes at once when no code came back, or exchanges the code through
 * SpotifyAuthManager before finishing. Whatever the outcome, destroying the activity reports
 * completion to the stored callback.
 */
package com.zentalia.lpmsspotifyui.page

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import app.spotify.SpotifyAuthManager

import com.zentalia.view.loadingview.LoadingView
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse

import player.host.MediaInfoHolder

import playlist.callback.AuthCallback

import config.SpotifyConfig

import com.galsaza.triangle.R

import login.LoginCallback

class SpotifyLoginActivity : AppCompatActivity() {
    private var loadingView: LoadingView? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login)
        val builder: AuthorizationRequest.Builder = AuthorizationRequest.Builder(
            SpotifyAuthManager.getClientId(),
            AuthorizationResponse.Type.CODE,
            SpotifyAuthManager.getRedirectUri()
        )
        // Forces the authorization dialog to show every time instead of passing straight through
        // on an earlier approval.
        builder.setShowDialog(true)
        builder.setScopes(SpotifyConfig.getScopes())
        val request: AuthorizationRequest = builder.build()
        // The request code passed here is the same one onActivityResult checks before acting on
        // the response.
        AuthorizationClient.openLoginActivity(this, 272, request);
        loadingView = LoadingView.newBuilder(this.findViewById(R.id.LOADING_VIEW)).build()
        loadingView?.show();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val response = AuthorizationClient.getResponse(resultCode, data)
        Log.e("LPMSSpotifyUI", "requestCode = ${requestCode}, resultCode = ${resultCode}")
        if(272 == requestCode) {
            // No code means the login was cancelled or failed, so the screen simply closes.
            if (TextUtils.isEmpty(response.code)) {
                loadingView?.dismiss()
                finish()
            } else {
                SpotifyAuthManager.exchangeCode(response.code, object : AuthCallback {
                    override fun onSuccess(authCode: String) {
                        loadingView?.dismiss()
                        // Cookies are cleared and the activity is finished on the main thread, so
                        // the next login does not reuse the previous web session.
                        handler.post {
                            AuthorizationClient.clearCookies(MediaInfoHolder.appContext)
                            finish()
                        }
                    }

                    override fun onError(e: Exception) {
                        handler.post {
                            loadingView?.dismiss()
                            finish()
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("LPMSSpotifyUI", "onResume...")
    }

    override fun onStart() {
        super.onStart()
        Log.e("LPMSSpotifyUI", "onStart...")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether the login succeeded, failed or was cancelled.
        pendingCallback?.onComplete()
    }

    companion object {
        /**
         * Static slot for the caller's callback; a later startLogin call replaces it.
         */
        private var pendingCallback: LoginCallback? = null

        @JvmStatic
        fun startLogin(callback: LoginCallback) {
            pendingCallback = callback
            val intent = Intent(MediaInfoHolder.appContext, SpotifyLoginActivity::class.java)
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MediaInfoHolder.appContext.startActivity(intent)
        }
    }
}
