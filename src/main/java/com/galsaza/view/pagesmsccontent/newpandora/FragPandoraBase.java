/*
 * Base for Pandora fragments that reacts to account notifications by sending the user to the
 * host's login screen on logout, or to its register screen on account change.
 */
package com.galsaza.view.pagesmsccontent.newpandora;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

public abstract class FragPandoraBase extends BaseFragment {
    @Override
    public synchronized void updateAccountStatus(LPNotification notifcation) {
        // Does nothing without a host. The payload is parsed into an account, and notifications
        // for other sources (compared case-insensitively) or of other types are ignored.
        if (MediaInfoHolder.host != null) {
            LPAccount account = JsonUtils.parse(notifcation.getPayload(), LPAccount.class);
            if (account == null) return;
            if (!"Pandora".equalsIgnoreCase(account.getSource())) {
                return;
            }
            if (notifcation.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                MediaInfoHolder.host.navigateToLogin(this, notifcation.getUuid(), account);
            } else if (notifcation.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                MediaInfoHolder.host.navigateToRegister(this, notifcation.getUuid(), account);
            }
        }
    }
}
