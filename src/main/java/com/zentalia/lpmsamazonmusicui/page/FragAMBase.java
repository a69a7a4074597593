package com.zentalia.lpmsamazonmusicui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

/**
 * Base fragment that handles account notifications. It decodes the JSON payload into an LPAccount,
 * and for accounts whose source is "Prime" in any letter case it sends a logout to the host's
 * login screen and an account change to registration, passing the notification's uuid. Other
 * sources and types are ignored, as is everything when no host is set. The method is synchronized,
 * so notifications on one instance are handled one at a time.
 */
public abstract class FragAMBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MediaInfoHolder.host != null) {
            // A null account skips routing.
            LPAccount lpAccount = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
            if (lpAccount != null && "Prime".equalsIgnoreCase(lpAccount.getSource())) {
                if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT)
                    MediaInfoHolder.host.navigateToLogin(this, notification.getUuid(), lpAccount);
                else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE)
                    MediaInfoHolder.host.navigateToRegister(this, notification.getUuid(), lpAccount);
            }
        }
    }
}
