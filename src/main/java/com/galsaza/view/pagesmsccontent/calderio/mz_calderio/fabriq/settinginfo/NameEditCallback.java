/*
 * Receives the name chosen in DeviceAliasDialog and, after a 2000 ms delay on the owner's handler,
 * runs a RenameTask built from this callback and the new name.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo;

import app.dialog.DeviceAliasDialog;

class NameEditCallback implements DeviceAliasDialog.AliasCallback {
    final FragFabriqDevSettingInfo owner;
    final SettingInfoItem item;

    NameEditCallback(FragFabriqDevSettingInfo info, SettingInfoItem item) {
        this.owner = info;
        this.item = item;
    }

    @Override
    public void onAliasSet(String s) {
        owner.uihd.postDelayed(new RenameTask(this, s), 2000L);
    }

}
