/*
 * Base fragment that reacts to account notifications for one music source by sending the user to
 * the login or register screen through the shared host.
 */
package com.zentalia.lpmsdeezerui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

public abstract class FragDeezerBase extends BaseFragment {
    @Override // com.zentalia.baseui.BaseFragment
    public synchronized void updateAccountStatus(LPNotification lPNotification) {
        LPAccount lPAccount;
        if (MediaInfoHolder.host != null && (lPAccount = JsonUtils.fromJson(lPNotification.getPayload(), LPAccount.class)) != null && "Deezer2".equalsIgnoreCase(lPAccount.getSource())) {
            if (lPNotification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                MediaInfoHolder.host.navigateToLogin(this, lPNotification.getUuid(), lPAccount);
            } else if (lPNotification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                MediaInfoHolder.host.navigateToRegister(this, lPNotification.getUuid(), lPAccount);
            }
        }
    }
}
