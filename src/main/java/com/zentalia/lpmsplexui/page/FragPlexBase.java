/*
 * Turns the speaker's account notifications into navigation. The payload is parsed as an
 * LPAccount, and only accounts whose source is Plex go on. A logout leads to the host's login
 * route and an account change to its register route.
 */
package com.zentalia.lpmsplexui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

/**
 * Base for the Plex pages: the host opens the sign-in page when the speaker's Plex account signs
 * out or changes.
 */
public abstract class FragPlexBase extends BaseFragment {

    @Override
    protected void initData() {
    }

    /**
     * synchronized makes notifications delivered to the same page run one at a time. Nothing
     * happens while no host is set.
     */
    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MediaInfoHolder.host == null) {
            return;
        }
        LPAccount account = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        // A payload that does not parse is dropped, and the source test ignores case, so "plex"
        // also matches. Any other notification type falls through both branches and does nothing.
        if (account == null || !"Plex".equalsIgnoreCase(account.getSource())) {
            return;
        }
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MediaInfoHolder.host.navigateToLogin(this, notification.getUuid(), account);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MediaInfoHolder.host.navigateToRegister(this, notification.getUuid(), account);
        }
    }
}
