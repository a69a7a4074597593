/*
 * Gives Pandora fragments one shared handler for account notifications. It reads the payload as an
 * LPAccount and keeps only the source "Pandora2", in any letter case. A logout goes to the host's
 * login page and an account change goes to its register page.
 */
package com.zentalia.lpmspandoraui.page

import com.zentalia.baseui.BaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import player.host.MediaInfoHolder

abstract class FragmentPandoraBase : BaseFragment() {

    /**
     * Synchronized on the fragment instance, so overlapping notifications are handled one at a
     * time. Other notification types are ignored.
     */
    @Synchronized
    override fun updateAccountStatus(notification: LPNotification) {
        if (MediaInfoHolder.host == null)
            return
        val playItem = JsonUtils.fromJson(
            notification.payload, LPAccount::class.java
        )
        if (playItem == null || !"Pandora2".equals(playItem.source, ignoreCase = true)) return

        if (notification.type == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MediaInfoHolder.host.navigateToLogin(
                this,
                notification.getUuid(),
                playItem
            )
        } else if (notification.type == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MediaInfoHolder.host.navigateToRegister(
                this,
                notification.getUuid(),
                playItem
            )
        }
    }
}
