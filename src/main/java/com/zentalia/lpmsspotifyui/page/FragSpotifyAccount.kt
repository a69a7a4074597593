/*
 * Shows the saved Spotify user's account page: avatar, display name, subscription product and
 * email. initView stores view references from rootView, initData wires the two buttons, and
 * loadData fills the title and user fields. loadData relies on initView having run first, because
 * every write goes through a nullable field and is skipped while that field is null.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import player.host.MediaInfoHolder
import prefs.AppPrefsHolder
import com.galsaza.triangle.R
import app.spotify.SpotifyAuthManager

/**
 * Spotify 账号管理页
 */
class FragSpotifyAccount :  BaseFragment() {

    // 返回按钮
    private var backView: View? = null
    // 占位视图
    private var placeholderView: View? = null
    // 页面标题
    private var titleText: TextView? = null
    // 用户头像
    private var avatarView: ImageView? = null
    // 用户昵称
    private var nameText: TextView? = null
    // 订阅类型
    private var productText: TextView? = null
    // 用户邮箱
    private var emailText: TextView? = null
    // 点击后交由宿主处理的按钮
    private var logoutView: TextView? = null
    // 主线程 Handler
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.frag_spotify_account
    }

    /**
     * 初始化视图
     * 1. 隐藏占位视图并设置标题。
     * 2. 用已保存的 Spotify 用户信息填充 UI。
     * 3. 没有用户信息时保持默认状态。
     */
    override fun loadData() {
        placeholderView?.visibility = View.GONE
        titleText?.text = MediaInfoHolder.getResourceString(R.string.accountTitle)
        val savedUserInfo = SpotifyAuthManager.getSavedUserInfo()
        // With no saved info or no user, the method returns after setting the title, and the user
        // views keep their layout defaults.
        val user = savedUserInfo?.user ?: return

        // The avatar config uses default_avatar as both placeholder and error image, so a missing
        // or failed image URL still shows the default picture.
        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            avatarView,
            user.userImage,
            buildAvatarConfig(),
            null
        )
        nameText?.text = user.display_name
        productText?.text = user.product
        emailText?.text = user.email

    }

    /**
     * 绑定按钮事件
     * 1. 返回按钮关闭当前页面。
     * 2. 另一按钮交给宿主跳转到账号页。
     */
    override fun initData() {

        // Method references are used so each handler receives the clicked view, matching the
        // OnClickListener signature.
        backView?.setOnClickListener(this::onBackClicked)
        logoutView?.setOnClickListener(this::onLogoutClicked)
    }

    /** 点击返回按钮 */
    private fun onBackClicked(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    /** 点击后交由宿主跳转到账号页 */
    private fun onLogoutClicked(view: View) {

        // If the host is null, the click does nothing; otherwise the host navigates using the
        // account data read from AppPrefsHolder at click time.
        MediaInfoHolder.host?.navigateToAccount(this, AppPrefsHolder.instance.getAccountData())
    }

    /** 查找并保存视图引用，隐藏占位视图 */
    override fun initView() {

        backView = rootView.findViewById<View>(R.id.back)
        titleText = rootView.findViewById<TextView>(R.id.title)
        val placeholder = rootView?.findViewById<View>(R.id.placeholder)
        // The placeholder is hidden through a local reference as soon as it is found.
        placeholder?.visibility = View.GONE
        avatarView = rootView.findViewById<ImageView>(R.id.avatar)
        nameText = rootView.findViewById<TextView>(R.id.displayName)
        productText = rootView.findViewById<TextView>(R.id.product)
        emailText = rootView.findViewById<TextView>(R.id.email)
        logoutView = rootView.findViewById<TextView>(R.id.logout)

    }


    /**
     * Starts from ImageLoader's default config and overrides only the listed options: no
     * cross-fade, bitmap decoding and source disk caching.
     */
    fun buildAvatarConfig(): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.drawable.default_avatar)
            .setErrorResId(R.drawable.default_avatar)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }
}
