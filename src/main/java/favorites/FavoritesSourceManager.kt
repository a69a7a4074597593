/*
 * Re-signs a music service in on the speaker in two stateless ways. The show* methods build that
 * service's sign-in fragment. Where the page expects its own listener type, they bridge it to the
 * caller's LoginCallback by forwarding onSuccess and onError. The login* methods pass saved
 * credentials to the service's device sign-in helper, or a ready LPAccount in loginPandora's case.
 * Some of them first run the password through IxbenixNDK.encryptPwd. They report the outcome to a
 * LoginResultCallback, or to a UserInfoCallback for Deezer. Nothing is kept between calls.
 */
package favorites

import androidx.fragment.app.Fragment
import app.account.JalsaLinLoginManager
import app.deezer.DeezerUserManager
import app.pandora3.PandoraLogin
import app.pandora4.PandoraManager
import app.rhapsody.RhapsodyPlaybackHelper
import calmradio.QualityPolicy
import com.galsaza.ndk.IxbenixNDK
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabLoginRequestPage
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLoginWeb
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin
import com.zentalia.lpmspandoraui.page.FragmentPandoraLogin
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin
import com.zentalia.lpmsspotifyui.page.FragSpotifyLogin
import com.zentalia.lpmstidalui.page.FragTidalLogin
import deezer2.DeezerService
import ixsavex.IxsaVexHelper
import login.LoginCallback
import login.LoginResultCallback
import veltabex.VeltabexApi

/**
 * Signs a favourite's music service in on the speaker again (ChangeAccountPopup): either with the
 * account the favourite was saved with (login*, the speaker does the sign-in), or by opening the
 * service's own sign-in page over the favourites page (show*Login), which tells callback how it
 * ended. playlist and position name the favourite that asked for the sign-in; the pages sign the
 * service in as a whole and don't need them.
 */
object FavoritesSourceManager {

    // ---- sign-in pages ----

    @JvmStatic
    fun showIxsaVexLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        // The service's own entry: its sign-in page, or its index when the speaker is signed in.
        IxsaVexHelper.startLogin(fragment)
    }

    @JvmStatic
    fun showPandoraLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragPandoraLogin()
        // The page takes an auth.LoginCallback rather than a login.LoginCallback, so this
        // anonymous object adapts one to the other. With a null callback, the safe calls drop both
        // results.
        page.setLoginListener(object : auth.LoginCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    @JvmStatic
    fun showPrimeLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragAMLogin()
        // The same bridge, here from the page's callbacks.LoginCallback type.
        page.setLoginCallback(object : callbacks.LoginCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    @JvmStatic
    fun showCalmRadioLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragCalmRadioLogin()
        // This page accepts login.LoginCallback directly, so the caller's callback, possibly null,
        // is handed over without an adapter.
        page.setLoginListener(callback)
        open(fragment, page)
    }

    @JvmStatic
    fun showJalsaLinLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = NFragTabLoginRequestPage()
        // The login page takes the caller's callback as it is.
        page.setCallback(callback)
        open(fragment, page)
    }

    @JvmStatic
    fun showPandora2Login(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragmentPandoraLogin()
        // The same bridge, for the Pandora page's auth.LoginCallback listener.
        page.setListener(object : auth.LoginCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    @JvmStatic
    fun showSoundCloudLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragSoundCloudLogin()
        // The page takes the caller's callback directly, with no adapter.
        page.setListener(callback)
        open(fragment, page)
    }

    @JvmStatic
    fun showDeezer2Login(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        // DeezerService opens its own sign-in from the given fragment. No page is built here, and
        // open is not called.
        DeezerService.openLogin(fragment)
    }

    @JvmStatic
    fun showTidalLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragTidalLogin()
        // The same bridge, from account.LoginListener.
        page.setLoginCallback(object : account.LoginListener {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    @JvmStatic
    fun showRhapsodyLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragRhapsodyLogin()
        // The same bridge, from the page's d5.LoginCallback type.
        page.setLoginCallback(object : d5.LoginCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    @JvmStatic
    fun showZentaliaSpotifyLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        // The page hands the code it receives to the player host, which signs the speaker in.
        open(fragment, FragSpotifyLogin())
    }

    @JvmStatic
    fun showVeltabexLogin(fragment: Fragment, playlist: LPPlayMusicList?, position: Int, callback: LoginCallback?) {
        val page = FragVeltabexLoginWeb()
        // The same bridge, set through setResultCallback on the web sign-in page.
        page.setResultCallback(object : auth.LoginCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(e: Exception) {
                callback?.onError(e)
            }
        })
        open(fragment, page)
    }

    private fun open(fragment: Fragment, page: Fragment) {
        // Every show* method that builds its own page ends in this one replace call. Changing how
        // sign-in pages are shown means changing only these arguments.
        FragmentUtils.replaceFragment(fragment, page, true)
    }

    // ---- sign-in with the saved account ----

    @JvmStatic
    fun loginIxsaVex(userName: String?, password: String?, listener: LoginResultCallback?) {
        // The saved name and password go into an LPAccount tagged "IxsaVex". The password is
        // passed as given, unlike the encryptPwd paths further down.
        IxsaVexHelper.loginDevice(account("IxsaVex", userName, password), listener)
    }

    @JvmStatic
    fun loginVeltabex(userName: String?, password: String?, listener: LoginResultCallback?) {
        // The speaker takes the password in the form the sign-in page sends it.
        VeltabexApi.loginUser(userName, IxbenixNDK().encryptPwd(password), "", object : VeltabexApi.LoginCallback {
            override fun onSuccess() {
                listener?.onSuccess()
            }

            // VeltabexApi reports a Throwable while the listener's onError takes an Exception, so
            // t is wrapped as the cause.
            override fun onFailure(t: Throwable?) {
                listener?.onError(Exception(t))
            }
        })
    }

    @JvmStatic
    fun loginPandora(account: LPAccount, listener: LoginResultCallback?) {
        // Unlike the other login* methods, this takes a complete LPAccount, so every field the
        // caller filled in reaches PandoraLogin unchanged.
        PandoraLogin.loginDevice(account, listener)
    }

    @JvmStatic
    fun loginCalmRadio(userName: String?, password: String?, listener: LoginResultCallback?) {
        // QualityPolicy performs the CalmRadio device sign-in with an LPAccount tagged
        // "CalmRadio".
        QualityPolicy.loginDevice(account("CalmRadio", userName, password), listener)
    }

    @JvmStatic
    fun loginPandora2(userName: String?, password: String?, listener: LoginResultCallback?) {
        PandoraManager.login(account("Pandora2", userName, password), listener)
    }

    @JvmStatic
    fun loginRhapsody(userName: String?, password: String?, listener: LoginResultCallback?) {
        // Rhapsody's helper takes the source, name and encrypted password as separate arguments
        // instead of an LPAccount.
        RhapsodyPlaybackHelper.loginRhapsodyOnDevice("Rhapsody", userName, IxbenixNDK().encryptPwd(password), listener)
    }

    @JvmStatic
    fun loginDeezer(userName: String?, password: String?, callback: DeezerUserManager.UserInfoCallback?) {
        // DeezerUserManager reports through its own UserInfoCallback, which is passed through
        // unchanged rather than adapted to LoginResultCallback.
        DeezerUserManager.getInstance().login("Deezer", userName, IxbenixNDK().encryptPwd(password), "", callback)
    }

    @JvmStatic
    fun loginJalsaLin(userName: String?, password: String?, listener: LoginResultCallback?) {
        // As in loginVeltabex, the manager gets the encrypted password, and its ResultCallback is
        // adapted to the caller's listener.
        JalsaLinLoginManager.getInstance().login(userName, IxbenixNDK().encryptPwd(password), "", object : JalsaLinLoginManager.ResultCallback {
            override fun onSuccess() {
                listener?.onSuccess()
            }

            override fun onFailure(error: Throwable?) {
                listener?.onError(Exception(error))
            }
        })
    }

    /**
     * Only source, userName and userPassword are set, so a null name or password is stored as
     * null. Every other field keeps LPAccount's default.
     */
    private fun account(source: String, userName: String?, password: String?): LPAccount {
        val account = LPAccount()
        account.source = source
        account.userName = userName
        account.userPassword = password
        return account
    }
}
