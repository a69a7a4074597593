/*
 * Shows the signed-in Pandora user's name and offers back and sign-out. The name is read once in
 * initView from PandoraLoginStore, and loadData does nothing. Sign-out passes this fragment and
 * the current PandoraAccountStore account to the host's navigateToAccount.
 */
package com.galsaza.view.pagesmsccontent.newpandora

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.zentalia.baseui.FragmentUtils
import com.galsaza.triangle.R
import player.host.MediaInfoHolder
import app.pandora3.PandoraAccountStore
import pandora.PandoraLoginStore

class FragPandoraSetting : FragPandoraBase() {

    private var backButton: View? = null
    private var emailView: TextView? = null
    private var signOutButton: TextView? = null

    override fun getLayoutId(): Int = R.layout.frag_new_pandora_setting

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backButton = rootView.findViewById(R.id.pandora_header_back)
        emailView = rootView.findViewById(R.id.pandora_email)
        signOutButton = rootView.findViewById(R.id.pandora_sign_out)
        emailView?.let {
            val userInfo = PandoraLoginStore.getUserInfo()
            // If no user info is stored, setText receives null and the field shows empty text.
            it.setText(userInfo?.userName)
        }
    }

    override fun initData() {
        backButton?.setOnClickListener { onBackClick(it) }
        signOutButton?.setOnClickListener { onSignOutClick(it) }
    }

    override fun loadData() {
        // No data to load in settings screen
    }

    private fun onBackClick(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    private fun onSignOutClick(view: View) {
        val host = MediaInfoHolder.host
        // Without a host, tapping sign-out does nothing.
        if (null != host) {
            host.navigateToAccount(this, PandoraAccountStore.account)
        }
    }
}
