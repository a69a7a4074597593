/*
 * Completes ApplyPropertyTask's device-config request, and every outcome hides the loading
 * indicator and builds the rows from the task's property. Only when the result is an HttpResult is
 * its url first formatted by TimeFormatter and stored in silenceUpgradeTime, which
 * buildSettingItems then reads as the silence-upgrade window.
 */
package com.galsaza.view.pagesdevconfig;

import app.net.HttpResult;
import app.net.NoOpCallback;

import xmlyapi.TimeFormatter;

class SilenceUpgradeCallback extends NoOpCallback {
    final ApplyPropertyTask task;

    SilenceUpgradeCallback(ApplyPropertyTask applypropertytask) {
        task = applypropertytask;
    }

    @Override
    public void onError2(Exception exception) {
        task.callback.activity.hideLoading();
        task.callback.activity.buildSettingItems(task.property);
    }

    @Override
    public void onSuccess2(Object obj) {
        if (obj != null && (obj instanceof HttpResult)) {
            String s = TimeFormatter.formatTime(((HttpResult) obj).url);
            task.property.silenceUpgradeTime = s;
            task.callback.activity.hideLoading();
            task.callback.activity.buildSettingItems(task.property);
            return;
        }
        task.callback.activity.hideLoading();
        task.callback.activity.buildSettingItems(task.property);
    }
}
