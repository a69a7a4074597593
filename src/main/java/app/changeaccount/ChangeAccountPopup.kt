/*
 * Shows a full-screen popup explaining that a favorites playlist cannot play with its account on
 * the current device, and offers a login or a close. The constructor inflates the layout, binds
 * the views and shows the popup, then posts updateViews to the main thread. updateViews builds the
 * HTML description; if the account holds a stored user name and password for a source with
 * automatic login, it starts that login and swaps the buttons for a spinner. The login result
 * either dismisses the popup and reports to callback or, with no callback, sets loginFailed and
 * redraws so the manual-login text appears. Pressing login dismisses the popup and then opens the
 * login page for that source; any other click reports a cancel.
 */
package app.changeaccount

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.deezer.DeezerUserManager
import favorites.FavoritesSourceManager
import app.favorites2.PlayMusicListFactory
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.deezer.DeezerUserInfoItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import login.LoginCallback
import login.LoginResultCallback
import device.label.LocalizeUtils
import player.host.MediaInfoHolder
import threads.ThreadPoolUtils

/**
 * Instances are created only through showPopup, and the constructor shows the popup itself. The
 * enabled flag is stored but not read by any code here.
 */
class ChangeAccountPopup(
    private val anchorView: View,
    private val playlist: LPPlayMusicList?,
    private val fragment: Fragment,
    private val position: Int,
    private val enabled: Boolean,
    val callback: LoginCallback?
) : PopupWindow(MediaInfoHolder.appContext), OnClickListener {
    /**
     * The layout is inflated with no parent, so the popup's own width and height decide the
     * on-screen size.
     */
    private val contentView: View = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_change_account, null)
    private var containerView: View? = null
    private var closeButton: ImageView? = null
    private var descriptionView: TextView? = null
    private var loadingView: ProgressBar? = null
    private var loginButton: Button? = null
    private var doneView: TextView? = null
    /**
     * Once set, loginWithAccount returns false on every later redraw, so a failed automatic login
     * is not retried and the manual-login description is shown instead.
     */
    private var loginFailed = false
    /**
     * This listener handles the result of every automatic login except the "Deezer" branch, which
     * has its own callback with the same logic.
     */
    private val loginListener = object : LoginResultCallback {
        override fun onError(t: Exception?) {
            // With a callback, the caller decides what to do next, so the popup closes and
            // forwards a generic error. Without one, the popup stays open and switches to the
            // manual-login text.
            if (callback != null) {
                postDismiss()
                callback.onError(Exception(""))
            } else {
                loginFailed = true
                refreshUi()
            }
        }

        override fun onSuccess() {
            postDismiss()
            callback?.onSuccess()
        }
    }

    init {
        setContentView(contentView)
        setBackgroundDrawable(null)
        // -1 is MATCH_PARENT for both dimensions, so the popup covers the whole window.
        width = -1
        height = -1
        // Outside touches do not dismiss the popup, and because it is focusable, input goes to it.
        // The only ways to close it are its buttons or a login result.
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        // The field lookups must run before the listeners are bound and before the refresh;
        // otherwise every safe call would see null and do nothing.
        bindViews()
        bindClickListeners()
        refreshUi()
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    private fun bindClickListeners() {
        closeButton?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        doneView?.setOnClickListener(this)
    }

    private fun bindViews() {
        containerView = contentView.findViewById(R.id.pop_change_account_container)
        closeButton = contentView.findViewById(R.id.pop_change_account_close)
        descriptionView = contentView.findViewById(R.id.pop_change_account_des)
        loadingView = contentView.findViewById(R.id.pop_change_account_loading)
        loginButton = contentView.findViewById(R.id.pop_change_account_login)
        doneView = contentView.findViewById(R.id.pop_change_account_done)
    }

    private fun dismissOnUi() = dismiss()

    /**
     * Posting lets the login callbacks call this from any thread, and the redraw runs after the
     * current main-thread work, such as showAtLocation in init.
     */
    private fun refreshUi() = ThreadPoolUtils.postToMainThread { updateViews() }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pop_change_account_login -> {
                // Opens the source's login page shortly after the popup is dismissed
                ThreadPoolUtils.postToMainThreadDelayed({ performLogin() }, 200L)
                postDismiss()
            }
            else -> {
                // Both the close button and the done view reach this branch, and the callback
                // receives an Exception with the message "cancel".
                callback?.onError(Exception("cancel"))
                postDismiss()
            }
        }
    }

    /**
     * Posting lets login callbacks dismiss from any thread.
     */
    private fun postDismiss() = ThreadPoolUtils.postToMainThread { dismissOnUi() }

    /**
     * If the playlist or account is null, or the source has no branch (for example "UPnPServer",
     * "Samba" or "Deezer"), nothing opens, and the click only dismisses the popup.
     */
    private fun performLogin() {
        when (playlist?.account?.source) {
            "IxsaVex" -> FavoritesSourceManager.showIxsaVexLogin(fragment, playlist, position, callback)
            "Pandora" -> FavoritesSourceManager.showPandoraLogin(fragment, playlist, position, callback)
            "Prime" -> FavoritesSourceManager.showPrimeLogin(fragment, playlist, position, callback)
            "CalmRadio" -> FavoritesSourceManager.showCalmRadioLogin(fragment, playlist, position, callback)
            "jalsaLin" -> FavoritesSourceManager.showJalsaLinLogin(fragment, playlist, position, callback)
            "Pandora2" -> FavoritesSourceManager.showPandora2Login(fragment, playlist, position, callback)
            "SoundCloud" -> FavoritesSourceManager.showSoundCloudLogin(fragment, playlist, position, callback)
            "Deezer2" -> FavoritesSourceManager.showDeezer2Login(fragment, playlist, position, callback)
            "Tidal" -> FavoritesSourceManager.showTidalLogin(fragment, playlist, position, callback)
            "Rhapsody" -> FavoritesSourceManager.showRhapsodyLogin(fragment, playlist, position, callback)
            "ZentaliaSpotify" -> FavoritesSourceManager.showZentaliaSpotifyLogin(fragment, playlist, position, callback)
            "Veltabex" -> FavoritesSourceManager.showVeltabexLogin(fragment, playlist, position, callback)
        }
    }

    /**
     * Visibility is reset before buildDescription runs, because that call may hide the button and
     * close icon again and show the spinner when an automatic login starts.
     */
    private fun updateViews() {
        loadingView?.visibility = View.GONE
        loginButton?.visibility = View.VISIBLE
        closeButton?.visibility = View.VISIBLE

        descriptionView?.text = Html.fromHtml(buildDescription())

        // The gradient is recolored only when the layout's background is a GradientDrawable; any
        // other background is left as it is.
        val gradient = containerView?.background
        if (gradient is GradientDrawable) {
            gradient.setColors(intArrayOf(
                ThemeColors.panelDark1,
                ThemeColors.panelDark2,
                ThemeColors.panelDark3
            ))
            containerView?.background = gradient
        }

        val source = playlist?.account?.source ?: ""
        // By default the button reads the source's display name followed by the localized login
        // word. The two local-server sources replace this with a plain confirm or OK label.
        var confirmText = "${getSourceName()} ${ThemeUtils.getLocalizedText("veltabex_Login")}"
        when (source) {
            "UPnPServer" -> confirmText = ThemeUtils.getLocalizedText("content_Confirm")
            "Samba" -> confirmText = LocalizeUtils.OK
        }
        loginButton?.text = confirmText
    }

    /**
     * Calling this can start a network login as a side effect. It returns an empty string when
     * there is no playlist or account.
     */
    private fun buildDescription(): String {
        val account = playlist?.account ?: return ""
        // Every highlighted value below is wrapped in a font tag carrying this color int.
        val highlightColor = MediaInfoHolder.resources.getColor(R.color.color_lpms_checked)

        if (loginWithAccount(account)) {
            loadingView?.visibility = View.VISIBLE
            loginButton?.visibility = View.INVISIBLE
            closeButton?.visibility = View.INVISIBLE

            // The arguments fill the template in order: source, device, source, user name, device.
            val template = ThemeUtils.getLocalizedText("NewFavorite_You_don_t_have_logged_in____account_on_____we_will_sync_your____account____to______")
            return String.format(
                template,
                "<font color='$highlightColor'>${getSourceName()}</font>",
                "<font color='$highlightColor'>${getDeviceName()}</font>",
                "<font color='$highlightColor'>${getSourceName()}</font>",
                "<font color='$highlightColor'>${account.userName}</font>",
                "<font color='$highlightColor'>${getDeviceName()}</font>"
            )
        }

        return when (account.source) {
            "UPnPServer" -> {
                // The only argument is the account's user name, which names the server that cannot
                // be reached.
                val template = ThemeUtils.getLocalizedText("NewFavorite___holders___media_server_is_not_available__Please_make_sure_this_server_is_connected_to_the_same_network_as_y")
                String.format(template, "<font color='$highlightColor'>${account.userName}</font>")
            }
            "Samba" -> String.format(
                SambaManager.SambaTexts.getUnavailableFormat(),
                "<font color='$highlightColor'>${account.userName}</font>"
            )
            else -> {
                // The arguments fill the template in order: device, source, device, user name.
                val template = ThemeUtils.getLocalizedText("NewFavorite_In_order_to_play_entire_content_on_____please_login____on____and_ensure_the_account_is____")
                String.format(
                    template,
                    "<font color='$highlightColor'>${getDeviceName()}</font>",
                    "<font color='$highlightColor'>${getSourceName()}</font>",
                    "<font color='$highlightColor'>${getDeviceName()}</font>",
                    "<font color='$highlightColor'>${account.userName}</font>"
                )
            }
        }
    }

    // Starts a login with the stored credentials; returns true if one was started
    private fun loginWithAccount(account: LPAccount): Boolean {
        // After a failure, this guard makes buildDescription fall through to the per-source
        // messages.
        if (loginFailed) return false
        // Both the user name and the password are needed; if either is null or empty, no login
        // starts and the caller shows the manual-login text.
        if (TextUtils.isEmpty(account.userName) || TextUtils.isEmpty(account.userPassword)) return false

        return when (account.source) {
            "IxsaVex" -> {
                FavoritesSourceManager.loginIxsaVex(account.userName, account.userPassword, loginListener)
                true
            }
            "Veltabex" -> {
                FavoritesSourceManager.loginVeltabex(account.userName, account.userPassword, loginListener)
                true
            }
            "Pandora" -> {
                // This source's login receives the whole account object instead of the separate
                // user name and password.
                FavoritesSourceManager.loginPandora(account, loginListener)
                true
            }
            "CalmRadio" -> {
                FavoritesSourceManager.loginCalmRadio(account.userName, account.userPassword, loginListener)
                true
            }
            "Pandora2" -> {
                FavoritesSourceManager.loginPandora2(account.userName, account.userPassword, loginListener)
                true
            }
            "Rhapsody" -> {
                FavoritesSourceManager.loginRhapsody(account.userName, account.userPassword, loginListener)
                true
            }
            "Deezer" -> {
                // The result is handled like loginListener: on success the popup closes; on
                // failure it either closes and reports an empty-message error, or it marks
                // loginFailed and redraws.
                FavoritesSourceManager.loginDeezer(account.userName, account.userPassword, object : DeezerUserManager.UserInfoCallback {
                    override fun onSuccess(userInfo: DeezerUserInfoItem) {
                        postDismiss()
                        callback?.onSuccess()
                    }

                    override fun onFailure(t: Throwable) {
                        if (callback != null) {
                            postDismiss()
                            callback.onError(Exception(""))
                        } else {
                            loginFailed = true
                            refreshUi()
                        }
                    }
                })
                true
            }
            "jalsaLin" -> {
                FavoritesSourceManager.loginJalsaLin(account.userName, account.userPassword, loginListener)
                true
            }
            else -> false
        }
    }

    /**
     * The display name is looked up from the raw source string, which may be null when there is no
     * playlist or account.
     */
    private fun getSourceName(): String = PlayMusicListFactory.getSourceDisplayName(playlist?.account?.source)

    private fun getDeviceName(): String {
        // When MediaInfoHolder is ready, the selected device is used; otherwise the current device
        // is used. A missing device or a null name gives an empty string.
        val device: DeviceItem? = if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        return device?.Name ?: ""
    }

    companion object {
        /**
         * JvmStatic lets Java callers call ChangeAccountPopup.showPopup directly, without going
         * through Companion.
         */
        @JvmStatic
        fun showPopup(
            anchor: View,
            playlist: LPPlayMusicList?,
            fragment: Fragment,
            position: Int,
            enabled: Boolean,
            callback: LoginCallback?
        ) {
            // Creation is posted to the main thread because the constructor inflates views and
            // shows the window.
            ThreadPoolUtils.postToMainThread {
                createPopup(anchor, playlist, fragment, position, enabled, callback)
            }
        }

        private fun createPopup(
            anchor: View,
            playlist: LPPlayMusicList?,
            fragment: Fragment,
            position: Int,
            enabled: Boolean,
            callback: LoginCallback?
        ) {
            // No reference is kept. The popup stays alive while it is shown and is dismissed only
            // by its own click or login handlers.
            ChangeAccountPopup(anchor, playlist, fragment, position, enabled, callback)
        }
    }
}
