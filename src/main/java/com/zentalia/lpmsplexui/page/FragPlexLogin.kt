/*
 * Plex sign-in screen: it reads a username and password, rejects either one if empty, and sends
 * them to PlexServerConfig.login, while loadData separately starts PlexServerConfig.authorize with
 * a loading view shown. Both flows end the same way on success: if a LoginCallback is set, the
 * fragment pops itself and notifies it; otherwise it replaces itself with FragPlexDiscover. The
 * loginPending flag is shared by loadData, the authorize callback and onResume, so coming back to
 * the screen before authorization reports it has started is handled as a cancel. The remember-me
 * flag is mirrored into PlexPlayState and decides whether the entered account is saved or cleared.
 */
package com.zentalia.lpmsplexui.page

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galsaza.triangle.R
import app.ui.UiUtils
import auth.LoginCallback
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPDeviceLoginData
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import plex.PlexPlayState
import plex.PlexServerConfig
import player.host.MediaInfoHolder
import request.RequestCallback

class FragPlexLogin : BaseFragment(), AdaptRootHost {
    private var cancelButton: View? = null
    private var usernameField: EditText? = null
    private var passwordField: EditText? = null
    private var passwordToggle: ImageView? = null
    private var rememberView: TextView? = null
    private var loginButton: TextView? = null
    /**
     * Optional receiver of the outcome; when set, finishing or cancelling pops this fragment and
     * calls it instead of navigating elsewhere.
     */
    private var callback: LoginCallback? = null
    /**
     * Toggled by onRememberClick and read at login time to choose between saving and clearing the
     * account.
     */
    private var rememberMe: Boolean = false
    /**
     * True from the start of loadData until the authorize request calls onStarted; onResume treats
     * a value that is still true as a cancel.
     */
    private var loginPending: Boolean = false

    /**
     * Closing order: with a callback, pop and report a "cancel" exception to it; else let the
     * media host remove the fragment when it is ready and non-null; otherwise pop the top
     * fragment.
     */
    private fun onCancelClick(view: View) {
        UiUtils.hideKeyboard(getActivity())
        if (callback != null) {
            FragmentUtils.popTopFragment(this)
            if (callback != null) {
                callback!!.onError(java.lang.Exception("cancel"))
            }
            return
        }
        if (MediaInfoHolder.ready) {
            val host = MediaInfoHolder.host
            if (host != null) {
                host.removeFragment(this)
                return
            }
        }
        FragmentUtils.popTopFragment(this)
    }

    private fun onLoginClick(view: View) {
        // The empty checks below apply to the values returned by DebugLog.formatLoginData, not to
        // the raw field text.
        val username = DebugLog.formatLoginData(usernameField?.getText()?.toString())
        val password = DebugLog.formatLoginData(passwordField?.getText()?.toString())
        if (TextUtils.isEmpty(username)) {
            DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.emptyUsername))
            return
        }
        if (TextUtils.isEmpty(password)) {
            DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.emptyPassword))
            return
        }
        // The same credentials go into two objects: the LPAccount is what PlexPlayState may store,
        // the LPDeviceLoginData is what login receives; both carry the source "Plex".
        val account = LPAccount()
        account.setUserName(username)
        account.setUserPassword(password)
        account.setSource("Plex")
        val loginData = LPDeviceLoginData()
        loginData.setSource("Plex")
        loginData.setUsername(username)
        loginData.setPassword(password)
        // The result arrives through DeviceLoginCallback, while the account is saved or cleared
        // right after the request is started, whatever its outcome.
        PlexServerConfig.login(loginData, DeviceLoginCallback(this))
        if (rememberMe) {
            PlexPlayState.saveAccount(account)
        } else {
            PlexPlayState.clearAccount()
        }
    }

    /**
     * Flips the flag, stores the new value in PlexPlayState and redraws the checkbox.
     */
    private fun onRememberClick(view: View) {
        this.rememberMe = !this.rememberMe
        PlexPlayState.setRememberAccount(this.rememberMe)
        updateRememberIcon()
    }

    private fun onPasswordToggleClick(view: View) {
        val field = passwordField ?: return
        // With no transformation method set, a tap does nothing.
        val method = field.getTransformationMethod() ?: return
        // HideReturnsTransformationMethod means the password is shown, so this branch masks it;
        // any other method is treated as masked and switches to plain text.
        if (method is HideReturnsTransformationMethod) {
            passwordField?.setTransformationMethod(PasswordTransformationMethod.getInstance())
            passwordToggle?.setImageResource(R.drawable.password_hidden)
        } else {
            passwordField?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            passwordToggle?.setImageResource(R.drawable.password_shown)
        }
    }

    private fun updateRememberIcon() {
        if (rememberMe) {
            rememberView?.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.checkbox_on), null, null, null)
        } else {
            rememberView?.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.checkbox_off), null, null, null)
        }
    }

    /**
     * Only onStarted clears loginPending, so if the authorize request never gets that far, the
     * next onResume closes the screen.
     */
    override fun loadData() {
        loginPending = true
        showLoadingView()
        PlexServerConfig.authorize(getActivity(), object: RequestCallback {
            override fun onStarted() {
                loginPending = false
            }

            override fun onError(exception: Exception?) {
                dismissLoadingView()
                DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.signInFailed))
            }

            override fun onSuccess() {
                DebugLog.showMessage(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.signInSucceeded))
                // Navigation is posted to the main thread rather than run on whatever thread
                // delivers onSuccess.
                UiUtils.postToMainThread(Runnable {
                    if (callback != null) {
                        FragmentUtils.popTopFragment(this@FragPlexLogin)
                        if (callback != null) {
                            callback!!.onSuccess()
                        }
                        return@Runnable
                    }
                    // Without a callback, the login screen is swapped for FragPlexDiscover.
                    FragmentUtils.popAndReplaceFragment(this@FragPlexLogin, FragPlexDiscover(), true, 1)
                })
            }
        })
    }

    /**
     * Each handler is attached only if initView found its view; a view missing from the layout
     * stays without a listener.
     */
    override fun initData() {
        if (cancelButton != null) {
            cancelButton?.setOnClickListener(View.OnClickListener { onCancelClick(it) })
        }
        if (loginButton != null) {
            loginButton?.setOnClickListener(View.OnClickListener { onLoginClick(it) })
        }
        if (rememberView != null) {
            rememberView?.setOnClickListener(View.OnClickListener { onRememberClick(it) })
        }
        if (passwordToggle != null) {
            passwordToggle?.setOnClickListener(View.OnClickListener { onPasswordToggleClick(it) })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Looks up the views of whichever layout getLayoutId chose and fills their labels from
        // string resources.
        this.cancelButton = this.rootView.findViewById<View?>(R.id.cancel)
        (this.rootView.findViewById<View?>(R.id.title) as TextView?)?.setText(MediaInfoHolder.getResourceString(R.string.title))
        this.usernameField = this.rootView.findViewById<View?>(R.id.username) as EditText?
        (this.rootView.findViewById<View?>(R.id.label) as TextView?)?.setText(MediaInfoHolder.getResourceString(R.string.label))
        this.passwordField = this.rootView.findViewById<View?>(R.id.password) as EditText?
        this.passwordToggle = this.rootView.findViewById<View?>(R.id.passwordToggle) as ImageView?
        this.rememberView = this.rootView.findViewById<View?>(R.id.remember) as TextView?
        this.rememberView?.setText(MediaInfoHolder.getResourceString(R.string.remember))
        this.loginButton = this.rootView.findViewById<View?>(R.id.login) as TextView?
        this.loginButton?.setText(MediaInfoHolder.getResourceString(R.string.login))
    }

    /**
     * Supplies the R.id.root view as the root for AdaptRootHost.
     */
    override fun getAdaptRootView(): View? {
        return this.rootView.findViewById<View?>(R.id.root)
    }

    override fun getLayoutId(): Int {
        // Both layouts need the ids looked up in initView; a missing one leaves its field null and
        // its click handler unset.
        return if (TabletUtils.isTablet()) R.layout.tablet_login else R.layout.phone_login
    }

    override fun onResume() {
        super.onResume()
        // Coming back while authorization is still pending counts as a cancel.
        if (loginPending) {
            // Same closing order as onCancelClick, but without hiding the keyboard.
            if (callback != null) {
                FragmentUtils.popTopFragment(this)
                if (callback != null) {
                    callback!!.onError(java.lang.Exception("cancel"))
                }
                return
            }
            if (MediaInfoHolder.ready) {
                MediaInfoHolder.host?.removeFragment(this)
                return
            }
            FragmentUtils.popTopFragment(this)
        }
    }

    /**
     * Nested, not inner, class that holds the fragment explicitly and reaches its private callback
     * through it. Unlike the authorize callback, its success path dismisses the loading view
     * before navigating, and its error path only dismisses the loading view without showing a
     * message.
     */
    class DeviceLoginCallback(private val login: FragPlexLogin) : RequestCallback {
        override fun onSuccess() {
            login.dismissLoadingView()
            UiUtils.postToMainThread(Runnable {
                if (login.callback != null) {
                    FragmentUtils.popTopFragment(login)
                    if (login.callback != null) {
                        login.callback!!.onSuccess()
                    }
                    return@Runnable
                }
                FragmentUtils.popAndReplaceFragment(login, FragPlexDiscover(), true, 1)
            })
        }

        override fun onError(exception: Exception?) {
            login.dismissLoadingView()
        }

        override fun onStarted() {

        }
    }
}
