/*
 * Shows the Pandora sign-in form and starts a login through MediaInfoHolder.host. loadData
 * restores the remember-password flag and, when it is on, fills the fields from the saved account.
 * onLoginClick checks the input, builds an LPAccount and passes it to loginAccount with a
 * LoginResultHandler. It then saves or clears the stored credentials depending on the flag.
 * Navigation depends on whether a LoginCallback was set: with one, back and success pop this page
 * and notify it; without one, success swaps to FragPandoraIndex.
 */
package com.galsaza.view.pagesmsccontent.newpandora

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
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import player.host.MediaInfoHolder
import pandora.PandoraLoginStore
import app.ui.UiUtils

class FragPandoraLogin : BaseFragment(), AdaptRootHost {

    private var backButton: View? = null
    private var usernameField: EditText? = null
    private var passwordField: EditText? = null
    private var passwordToggle: ImageView? = null
    private var rememberView: TextView? = null
    private var loginButton: TextView? = null

    /**
     * When set, this page acts as an embedded login step: the caller is told about success or
     * cancellation instead of being navigated.
     */
    private var loginListener: LoginCallback? = null
    /**
     * Mirrors the stored preference; it is loaded in loadData, and onRememberClick flips and saves
     * it at once.
     */
    private var rememberPassword: Boolean = false

    /**
     * The tablet and phone layouts must both define every view id looked up in initView.
     */
    override fun getLayoutId(): Int =
        if (TabletUtils.isTablet()) R.layout.frag_new_pandora_login_tablet
        else R.layout.frag_new_pandora_login

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backButton = rootView.findViewById(R.id.pandora_header_back)
        usernameField = rootView.findViewById(R.id.pandora_user_et)
        passwordField = rootView.findViewById(R.id.pandora_pw_et)
        passwordToggle = rootView.findViewById(R.id.pandora_pw_visibility)
        rememberView = rootView.findViewById(R.id.pandora_remember_pw)
        loginButton = rootView.findViewById(R.id.pandora_login)
        loginButton?.setText(
            MediaInfoHolder.getResourceString(R.string.pandora_Login))
    }

    /**
     * Must be called before the user presses back or login, because both handlers read the
     * listener at that moment; null means standalone mode.
     */
    fun setLoginListener(listener: LoginCallback?) {
        this.loginListener = listener
    }

    override fun initData() {
        backButton?.setOnClickListener { onBackClick(it) }
        loginButton?.setOnClickListener { onLoginClick(it) }
        rememberView?.setOnClickListener { onRememberClick(it) }
        passwordToggle?.setOnClickListener { onPasswordToggleClick(it) }
    }

    override fun loadData() {
        // Restore remember-password preference
        rememberPassword = PandoraLoginStore.isRememberPassword()
        // The icon is refreshed even when no saved account exists, so the checkbox always matches
        // the stored flag.
        updateRememberIcon()

        if (rememberPassword) {
            val account = PandoraLoginStore.getSavedAccount()
            // Fields are filled only when the flag is on and an account exists; the saved values
            // are put in as returned, with no change here.
            if (account != null) {
                usernameField?.setText(account.getUserName())
                passwordField?.setText(account.getUserPassword())
            }
        }
    }

    private fun onBackClick(view: View) {
        if (loginListener != null) {
            // The fragment is popped first and the caller is notified afterwards, with an
            // Exception whose message is "cancel".
            FragmentUtils.popTopFragment(this)
            loginListener?.onError(Exception("cancel"))
        } else {
            val activity = getActivity()
            if (null != activity && activity is AlarmMusicSelectActivity) {
                activity.finish()
            } else {
                FragmentUtils.popTopFragment(this)
            }
        }
    }

    private fun onLoginClick(view: View) {
        // Both inputs pass through formatLoginData first, so the emptiness checks below test the
        // formatted strings, not the raw text.
        val username: String = DebugLog.formatLoginData(usernameField?.getText()?.toString())
        val password: String = DebugLog.formatLoginData(passwordField?.getText()?.toString())

        // The username is checked before the password, so a click shows at most one toast.
        if (TextUtils.isEmpty(username)) {
            DebugLog.showToast(MediaInfoHolder.appContext,
                MediaInfoHolder.getResourceString(R.string.IxsaVex_The_username_can_t_be_empty))
            return
        }
        if (TextUtils.isEmpty(password)) {
            DebugLog.showToast(MediaInfoHolder.appContext,
                MediaInfoHolder.getResourceString(R.string.IxsaVex_The_password_can_t_be_empty))
            return
        }

        val account = LPAccount()
        account.setUserName(username)
        account.setUserPassword(password)
        // "Pandora" is the same source name that FragPandoraIndex compares with trackSource.
        account.setSource("Pandora")

        val host = MediaInfoHolder.host
        // With no host, no login starts and no loading view appears, but the credential step below
        // still runs.
        if (null != host) {
            showLoadingView(60000L)
            host.loginAccount(account, "", LoginResultHandler(this))
        }

        // Save or clear credentials based on remember checkbox
        if (rememberPassword) {
            account.setUserPassword(DebugLog.encryptPassword(MediaInfoHolder.appContext, password))
            PandoraLoginStore.saveAccount(account)
        } else {
            PandoraLoginStore.clearAccount()
        }
    }

    /**
     * Holds the fragment so the callback can dismiss its loading view and read its loginListener
     * when the result arrives.
     */
    private class LoginResultHandler(
        private val fragment: FragPandoraLogin
    ) : LoginResultCallback {

        override fun onSuccess() {
            fragment.dismissLoadingView()
            // Dismiss runs on the callback's thread, while the fragment transaction is posted to
            // the main thread.
            UiUtils.postToMainThread(Runnable { navigateAfterLogin(fragment) })
        }

        /**
         * A failed login only logs and stops the spinner; the form stays open with its input kept,
         * and no message is shown.
         */
        override fun onError(e: Exception) {
            LogUtils.log("NOVA-UI", "Pandora login error : " + e.message)
            fragment.dismissLoadingView()
        }

        private fun navigateAfterLogin(fragment: FragPandoraLogin) {
            if (null != fragment.loginListener) {
                FragmentUtils.popTopFragment(fragment)
                fragment.loginListener?.onSuccess()
            } else {
                // With no listener, this page is replaced by the playlist index, so back from
                // there does not return to the login form.
                FragmentUtils.popAndReplaceFragment(
                    fragment,
                    FragPandoraIndex(),
                    true,
                    1
                )
            }
        }
    }

    private fun onRememberClick(view: View) {
        // The flag is saved as soon as it is toggled, without waiting for a login attempt.
        rememberPassword = !rememberPassword
        PandoraLoginStore.setRememberPassword(rememberPassword)
        updateRememberIcon()
    }

    private fun onPasswordToggleClick(view: View) {
        // HideReturnsTransformationMethod means the password is currently shown; any other method
        // counts as hidden, and if no method is set the click does nothing.
        val method = passwordField?.getTransformationMethod()
        if (method != null) {
            if (method is HideReturnsTransformationMethod) {
                // Currently visible -> switch to hidden
                passwordField?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                passwordToggle?.setImageResource(R.mipmap.lpms_icon_password_invisible)
            } else {
                // Currently hidden -> switch to visible
                passwordField?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                passwordToggle?.setImageResource(R.mipmap.lpms_icon_password_visible)
            }
        }
    }

    private fun updateRememberIcon() {
        // The checked or unchecked icon is placed as the start drawable of the remember label; the
        // other three sides are cleared.
        val drawableStart: android.graphics.drawable.Drawable?
        if (rememberPassword) {
            drawableStart = MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_login_choosed)
        } else {
            drawableStart = MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_login_unchoosed)
        }
        rememberView?.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
    }

    override fun getAdaptRootView(): View? = rootView.findViewById(R.id.contentContainer)
}
