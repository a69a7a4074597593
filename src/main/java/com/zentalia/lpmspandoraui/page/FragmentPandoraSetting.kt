/*
 * Runs a settings screen that fills its labels from string resources and shows the current user
 * name and quality name from CryptoKeys. It routes three clicks: close pops this fragment, the
 * quality row opens a quality fragment, and logout hands the account to the host. Labels are set
 * once in initView, while loadData rereads the user and quality each time it runs.
 */
package com.zentalia.lpmspandoraui.page

import android.view.View
import android.widget.TextView

import com.galsaza.triangle.R

import com.zentalia.baseui.FragmentUtils

import player.host.MediaInfoHolder

import pandora.CryptoKeys

class FragmentPandoraSetting : FragmentPandoraBase() {
    private var closeButton: View? = null
    private var headerTitle: TextView? = null
    private var userNameText: TextView? = null
    private var currentQualityText: TextView? = null
    private var qualityRow: View? = null
    private var logoutButton: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pandora_setting
    }

    override fun initView() {
        closeButton = rootView.findViewById(R.id.back_button)
        headerTitle = rootView.findViewById(R.id.header_title)
        // The label text comes from resources through MediaInfoHolder and replaces any layout
        // text; a missing view is skipped by the safe call.
        rootView.findViewById<TextView>(R.id.account_label)?.text =
            MediaInfoHolder.getResourceString(R.string.account_label)

        rootView.findViewById<TextView>(R.id.quality_label)?.text =
            MediaInfoHolder.getResourceString(R.string.quality_label)
        userNameText = rootView.findViewById(R.id.user_name_text)
        currentQualityText = rootView.findViewById(R.id.quality_text)
        qualityRow = rootView.findViewById(R.id.quality_row)
        logoutButton = rootView.findViewById<TextView>(R.id.logout_button)
        logoutButton?.text = MediaInfoHolder.getResourceString(R.string.logout)
    }

    override fun initData() {
        closeButton?.setOnClickListener { this.onCloseClicked(it) }
        qualityRow?.setOnClickListener { this.onQualityClicked(it) }
        logoutButton?.setOnClickListener { this.onLogoutClicked(it) }
    }

    override fun loadData() {
        headerTitle?.text = MediaInfoHolder.getResourceString(R.string.settings_title)
        userNameText?.text = CryptoKeys.getCurrentUser().userName
        refreshQualityText()
    }

    private fun onCloseClicked(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    /**
     * Gives the quality fragment a reference to this one, then replaces this fragment with it,
     * passing true to replaceFragment.
     */
    private fun onQualityClicked(view: View) {
        val qualityFragment = FragmentPandoraQuality()
        qualityFragment.setSettingFragment(this)
        FragmentUtils.replaceFragment(this, qualityFragment, true)
    }

    /**
     * When MediaInfoHolder.host is null, the click does nothing.
     */
    private fun onLogoutClicked(view: View) {
        MediaInfoHolder.host?.navigateToAccount(this, CryptoKeys.getAccount())
    }

    /**
     * Reads the quality name from CryptoKeys again on each call; loadData also runs it.
     */
    fun refreshQualityText() {
        currentQualityText?.text = CryptoKeys.getQualityName()
    }
}
