/*
 * Takes a user name and password from this page and hands them, as an LPAccount, to
 * DeezerService.login while a loading view covers the page. initView must run before initData,
 * because initData hangs the click handlers on views that initView looks up. A missing view only
 * leaves its action doing nothing. Both login callbacks post their UI work to the main thread.
 */
package com.zentalia.lpmsdeezerui.page

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.UiUtils
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.DebugLog
import deezer2.DeezerService
import login.LoginResultCallback
import player.host.MediaInfoHolder

/**
 * The sign-in page of the newer Deezer service: the user name and password are sent to the speaker
 * (DeezerService.login, which encrypts the password); on success the Deezer home page replaces
 * this one.
 */
class FragDeezerLogin : FragDeezerBase() {
    /**
     * Filled by initView from the layout; every reader uses ?. so a view that is absent turns its
     * action into a no-op rather than a crash.
     */
    private var userField: EditText? = null
    private var passwordField: EditText? = null
    private var passwordToggle: ImageView? = null

    override fun getLayoutId(): Int = R.layout.frag_deezer_login

    override fun initView() {
        userField = rootView.findViewById(R.id.deezer_user_et)
        passwordField = rootView.findViewById(R.id.deezer_pw_et)
        passwordToggle = rootView.findViewById(R.id.deezer_pw_visibility)
        rootView.findViewById<TextView>(R.id.deezer_user_title)?.text =
            MediaInfoHolder.getResourceString(R.string.deezer_Login)
    }

    override fun initData() {
        rootView.findViewById<TextView>(R.id.deezer_login)?.setOnClickListener { attemptLogin() }
        passwordToggle?.setOnClickListener { togglePassword() }
    }

    override fun loadData() {
    }

    /**
     * Flips between plain text and masked dots; any state other than
     * HideReturnsTransformationMethod, including no transformation at all, switches to plain text.
     */
    private fun togglePassword() {
        val field = passwordField ?: return
        if (field.transformationMethod is HideReturnsTransformationMethod) {
            field.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            field.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    private fun attemptLogin() {
        // The user name is trimmed but the password is not, so "  bob " is sent as "bob" while
        // spaces in a password are kept as typed.
        val user = userField?.text?.toString()?.trim() ?: ""
        val password = passwordField?.text?.toString() ?: ""
        // The checks run in order and return at the first failure, so an empty name and an empty
        // password give only the user-name toast.
        if (user.isEmpty()) {
            DebugLog.showToast(MediaInfoHolder.appContext,
                MediaInfoHolder.getResourceString(R.string.deezer_The_username_can_t_be_empty))
            return
        }
        if (password.isEmpty()) {
            DebugLog.showToast(MediaInfoHolder.appContext,
                MediaInfoHolder.getResourceString(R.string.deezer_The_password_can_t_be_empty))
            return
        }
        UiUtils.hideKeyboard(activity)
        val account = LPAccount()
        account.setSource("Deezer2")
        account.setUserName(user)
        account.setUserPassword(password)
        // Every path after this dismisses the loading view in one of the two callbacks below.
        showLoadingView()
        DeezerService.login(account, object : LoginResultCallback {
            override fun onSuccess() {
                // Posting keeps the view work on the main thread whatever thread DeezerService
                // calls back on.
                UiUtils.postToMainThread {
                    dismissLoadingView()
                    // Inside the anonymous callback object plain this is the callback, so the
                    // qualified this@FragDeezerLogin is needed to name the fragment.
                    FragmentUtils.popAndReplaceFragment(this@FragDeezerLogin, FragDeezerIndex(), true, 1)
                }
            }

            override fun onError(e: Exception?) {
                // DeezerService has already told the user when the speaker refused the account.
                UiUtils.postToMainThread { dismissLoadingView() }
            }
        })
    }
}
