/*
 * Base fragment for Calm Radio pages that reacts to account notifications. Only when a host is set
 * and the payload parses to an account whose source is CalmRadio (any case), a logout sends the
 * page to login and an account change sends it to register.
 */
package com.zentalia.lpmscalmradioui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

/************************
 * fragment base page
 ************************/
public abstract class FragCalmRadioBase extends BaseFragment
{
    /**
     * 更新账号状态
     *
     * @param notification 通知
     */
    @Override
    public synchronized void updateAccountStatus(LPNotification notification)
    {
        if (MediaInfoHolder.host != null)
        {
            LPAccount account = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
            // A payload that does not parse, or an account from another source, ends the call with
            // no navigation; notification types other than logout and change are ignored too.
            if (account == null || !"CalmRadio".equalsIgnoreCase(account.getSource()))
            {
                return ;
            }

            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT)
            {
                MediaInfoHolder.host.navigateToLogin(this,notification.getUuid(),account);
            } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE)
            {
                MediaInfoHolder.host.navigateToRegister(this,notification.getUuid(),account);
            }
        }
    }
}
