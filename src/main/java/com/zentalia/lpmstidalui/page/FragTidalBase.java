package com.zentalia.lpmstidalui.page;

import android.widget.TextView;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import player.host.MediaInfoHolder;

/**
 * Base for the Tidal pages. It builds the page in steps (initViews, then bindListeners, then
 * bindData) and sends the host to the sign-in page when the speaker's Tidal account signs out or
 * changes.
 */
public abstract class FragTidalBase extends BaseFragment {

    @Override
    protected void initView() {
        initViews();
        bindListeners();
    }

    @Override
    protected void initData() {
        bindData();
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

    /** Fills the views with the page's data, after bindListeners. */
    protected void bindData() {
    }

    /** Shows the current state again (quality, search results ...). */
    void refreshViews() {
    }

    /** The view that shows "no content" or an error; a click on it loads again. */
    protected void setEmptyTextView(TextView view) {
        setMessageView(view);
    }

    protected void setEmptyView(TextView view) {
        setMessageView(view);
    }

    protected void setEmptyState(boolean show, String message) {
        setMessage(show, message);
    }

    protected void showEmptyView(boolean show, String message) {
        setMessage(show, message);
    }

    protected void setLoading(boolean show, String message) {
        setMessage(show, message);
    }

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (MediaInfoHolder.host == null) {
            return;
        }
        LPAccount account = JsonUtils.fromJson(notification.getPayload(), LPAccount.class);
        if (account == null || !"Tidal".equalsIgnoreCase(account.getSource())) {
            return;
        }
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MediaInfoHolder.host.navigateToLogin(this, notification.getUuid(), account);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MediaInfoHolder.host.navigateToRegister(this, notification.getUuid(), account);
        }
    }
}
