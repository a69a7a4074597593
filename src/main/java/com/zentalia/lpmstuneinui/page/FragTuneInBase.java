/*
 * Sends the user to the right account screen when a TuneIn account notification arrives, for every
 * page built on this base. When a media host is registered and the payload parses to an account
 * whose source is newTuneIn, a logout opens the login screen and an account change opens the
 * registration screen, each passed the notification's uuid and the account.
 */
package com.zentalia.lpmstuneinui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

public abstract class FragTuneInBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(final LPNotification notification) {
        if (MediaInfoHolder.host != null) {
            LPAccount account = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
            // A null account means the payload did not parse; notifications for any other source
            // are ignored, as are other notification types.
            if (account == null || !"newTuneIn".equalsIgnoreCase(account.getSource())) {
                return;
            }
            //如果帐号状态变为变为未登录
            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                MediaInfoHolder.host.navigateToLogin(FragTuneInBase.this, notification.getUuid(), account);
            } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                MediaInfoHolder.host.navigateToRegister(FragTuneInBase.this, notification.getUuid(), account);
            }
        }
    }
}
