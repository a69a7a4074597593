package com.zentalia.lpmsplexui.page

import android.view.View
import android.widget.TextView
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import plex.PlexPlayState
import plex.PlexServerConfig

/**
 * The Plex settings page: the media server in use and the account; signing out forgets the
 * remembered account, and the page it was opened from (refresh target) loads again.
 */
class FragPlexSettings : FragPlexBase() {
    private var refreshTarget: FragPlexIndex? = null

    fun setRefreshTarget(target: FragPlexIndex?) {
        refreshTarget = target
    }

    override fun getLayoutId(): Int = R.layout.frag_plex_settings

    override fun initView() {
        rootView.findViewById<TextView>(R.id.plex_settings_server)?.text = PlexPlayState.getCurrentItem()?.trackName ?: ""
        rootView.findViewById<TextView>(R.id.plex_settings_account)?.text = PlexServerConfig.account.userName ?: ""
        rootView.findViewById<View>(R.id.plex_settings_back)?.setOnClickListener { FragmentUtils.popTopFragment(this) }
        rootView.findViewById<View>(R.id.plex_settings_logout)?.setOnClickListener {
            PlexPlayState.clearAccount()
            PlexPlayState.setRememberAccount(false)
            FragmentUtils.popTopFragment(this)
            refreshTarget?.refreshList()
        }
    }

    override fun loadData() {
    }
}
