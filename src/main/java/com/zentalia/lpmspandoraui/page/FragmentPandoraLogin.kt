/*
 * Shows a user-name and password login form with a remember-password checkbox and a show/hide
 * password toggle. initView finds the views, initData wires their clicks to companion handlers,
 * and loadData restores the remember flag and, when it is set, the saved account from CryptoKeys.
 * A login click validates the fields, builds an LPAccount and passes it to MediaInfoHolder.host
 * with an AccountLoginCallback, which hides the loading view and, on success, navigates. Whether a
 * LoginCallback listener was set decides both where success leads and what the back button does.
 */
package com.zentalia.lpmspandoraui.page

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import auth.LoginCallback
import login.LoginResultCallback
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import pandora.CryptoKeys
import app.ui.UiUtils

class FragmentPandoraLogin : BaseFragment(), AdaptRootHost {
    private var backButton: View? = null
    private var userNameField: EditText? = null
    private var passwordField: EditText? = null
    private var passwordToggle: ImageView? = null
    private var rememberButton: TextView? = null
    private var loginButton: TextView? = null
    /**
     * When set, the page reports its result to this caller instead of opening the index page, and
     * back reports an Exception("cancel").
     */
    private var listener: LoginCallback? = null
    /**
     * Mirrors the CryptoKeys remember flag: loaded in loadData, flipped by onRememberClick, and
     * read by onLoginClick to choose between saving and clearing the account.
     */
    private var rememberPassword = false

    /**
     * Receives the outcome of host.loginAccount; both outcomes dismiss the loading view that
     * onLoginClick showed.
     */
    class AccountLoginCallback internal constructor(private val login: FragmentPandoraLogin) :
        LoginResultCallback {
        override fun onSuccess() {
            login.dismissLoadingView()
            // Navigation is posted to the main thread, so the fragment changes run there whichever
            // thread calls onSuccess.
            UiUtils.postToMainThread { navigateAfterLogin(login) }
        }

        /**
         * An error is only logged; the form stays open with its fields intact, so the user can try
         * again.
         */
        override fun onError(e: Exception) {
            LogUtils.log("LPMSPandoraUI", "login error : " + e.message)
            login.dismissLoadingView()
        }

        companion object {
            private fun navigateAfterLogin(login: FragmentPandoraLogin) {
                if (login.listener != null) {
                    // The page is popped before the listener hears of success, so the caller gets
                    // control with this page already gone.
                    FragmentUtils.popTopFragment(login)
                    val callback = login.listener
                    callback?.onSuccess()
                } else {
                    // With no listener, this page is replaced by FragmentPandoraIndex; the flag
                    // and count are passed to FragmentUtils as they are.
                    FragmentUtils.popAndReplaceFragment(
                        login,
                        FragmentPandoraIndex(),
                        true, 1
                    )
                }
            }
        }
    }

    /**
     * Depends on initView having assigned the fields; the null-safe calls leave the form empty if
     * a view was not found.
     */
    override fun loadData() {
        rememberPassword = CryptoKeys.isRememberPassword()
        updateRememberIcon()
        if (rememberPassword) {
            val account = CryptoKeys.getSavedAccount()
            if (account != null) {
                userNameField?.setText(account.userName)
                passwordField?.setText(account.userPassword)
            }
        }
    }

    override fun initData() {
        // Each handler is a companion function that takes the fragment explicitly, so it can reach
        // the private fields.
        backButton?.setOnClickListener { view -> onBackClick(this, view) }
        loginButton?.setOnClickListener { view -> onLoginClick(this, view) }
        rememberButton?.setOnClickListener { view -> onRememberClick(this, view) }
        passwordToggle?.setOnClickListener { view -> onPasswordToggleClick(this, view) }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        userNameField = rootView.findViewById(R.id.userName)
        passwordField = rootView.findViewById(R.id.password)
        passwordToggle = rootView.findViewById(R.id.passwordToggle)
        rememberButton = rootView.findViewById(R.id.rememberPassword)
        loginButton = rootView.findViewById(R.id.login)
        // The login button text comes from MediaInfoHolder's resource strings rather than from the
        // layout.
        loginButton?.setText(MediaInfoHolder.getResourceString(R.string.login))
    }

    override fun getLayoutId(): Int {
        return if (TabletUtils.isTablet()) R.layout.login_tablet else R.layout.login
    }

    fun setListener(listener: LoginCallback?) {
        this.listener = listener
    }

    /**
     * The checkbox state is drawn as the left compound drawable of the remember button.
     */
    private fun updateRememberIcon() {
        if (rememberPassword) {
            rememberButton?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.checkbox_on),
                null, null, null
            )
        } else {
            rememberButton?.setCompoundDrawablesWithIntrinsicBounds(
                MediaInfoHolder.resources.getDrawable(R.drawable.checkbox_off),
                null, null, null
            )
        }
    }

    override fun getAdaptRootView(): View? {
        return rootView.findViewById<View>(R.id.adaptRoot)
    }

    companion object {
        /**
         * With a listener, back counts as a cancel. Otherwise the host removes the page when
         * MediaInfoHolder is ready and a host exists, and a plain pop is the fallback.
         */
        private fun onBackClick(login: FragmentPandoraLogin, view: View) {
            if (login.listener != null) {
                FragmentUtils.popTopFragment(login)
                login.listener?.onError(Exception("cancel"))
            } else {
                if (MediaInfoHolder.ready) {
                    val host = MediaInfoHolder.host
                    if (host != null) {
                        host.removeFragment(login)
                        // Returning here skips the fallback pop, so the page is removed only once.
                        return
                    }
                }
                FragmentUtils.popTopFragment(login)
            }
        }

        private fun onLoginClick(login: FragmentPandoraLogin, view: View) {
            // Both values pass through formatLoginData before the empty checks, so those checks
            // apply to the formatted text.
            val userName = DebugLog.formatLoginData(login.userNameField?.getText()?.toString())
            val password = DebugLog.formatLoginData(login.passwordField?.getText()?.toString())
            // The user name is checked first, so if both fields are empty only the user-name
            // message appears.
            if (TextUtils.isEmpty(userName)) {
                DebugLog.showToast(
                    MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.emptyUserName)
                )
                return
            }
            if (TextUtils.isEmpty(password)) {
                DebugLog.showToast(
                    MediaInfoHolder.appContext,
                    MediaInfoHolder.getResourceString(R.string.emptyPassword)
                )
                return
            }
            val account = LPAccount()
            account.userName = (userName)
            account.userPassword = (password)
            account.source = ("Pandora2")
            // With no host, no login is attempted and no loading view is shown, but the remember
            // step below still runs.
            if (MediaInfoHolder.host != null) {
                login.showLoadingView()
                val host = MediaInfoHolder.host
                host?.loginAccount(account, "", AccountLoginCallback(login))
            }

            // The account is saved or cleared right after the request is dispatched, before its
            // result arrives.
            if (login.rememberPassword) {
                // The stored account holds the encodePassword output in place of the typed
                // password.
                val encodedPassword = DebugLog.encodePassword(MediaInfoHolder.appContext, password)
                account.userPassword = (encodedPassword)
                CryptoKeys.saveAccount(account)
            } else {
                CryptoKeys.clearAccount()
            }
        }

        private fun onRememberClick(login: FragmentPandoraLogin, view: View) {
            // Each toggle is written to CryptoKeys at once, before any login.
            login.rememberPassword = !login.rememberPassword
            CryptoKeys.setRememberPassword(login.rememberPassword)
            login.updateRememberIcon()
        }

        private fun onPasswordToggleClick(login: FragmentPandoraLogin, view: View) {
            if (login.passwordField != null) {
                val method = login.passwordField?.getTransformationMethod()
                // With no transformation method set, the toggle does nothing.
                if (method == null) {
                    return
                } else if (method is HideReturnsTransformationMethod) {
                    login.passwordField?.setTransformationMethod(
                        PasswordTransformationMethod.getInstance()
                    )
                    login.passwordToggle?.setImageResource(R.drawable.password_hidden)
                } else {
                    login.passwordField?.setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()
                    )
                    login.passwordToggle?.setImageResource(R.drawable.password_visible)
                }
            }
        }
    }
}
