package com.zentalia.lpmssoundcloudui.page;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

/**
 * Base for the SoundCloud pages: builds the page in steps (initViews, then bindListeners, then
 * focusInput), and sends the host to the sign-in page when the speaker's SoundCloud account signs
 * out or changes.
 */
public abstract class FragSoundCloudBase extends BaseFragment {

    @Override
    protected void initView() {
        initViews();
        bindListeners();
    }

    @Override
    protected void initData() {
        focusInput();
    }

    @Override
    protected void loadData() {
    }

    /** Finds the page's views (rootView is inflated). */
    protected void initViews() {
    }

    /** Sets the page's listeners, after initViews. */
    protected void bindListeners() {
    }

    /** Puts the input focus where the page wants it (a search field), after bindListeners. */
    protected void focusInput() {
    }

    /** Shows or hides the page's message ("no results", an error). */
    protected void showMessage(boolean show, String message) {
        setMessage(show, message);
    }

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MediaInfoHolder.host == null) {
            return;
        }
        LPAccount account = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (account == null || !"SoundCloud".equalsIgnoreCase(account.getSource())) {
            return;
        }
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MediaInfoHolder.host.navigateToLogin(this, notification.getUuid(), account);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MediaInfoHolder.host.navigateToRegister(this, notification.getUuid(), account);
        }
    }
}
