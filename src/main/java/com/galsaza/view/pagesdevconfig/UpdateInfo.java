package com.galsaza.view.pagesdevconfig;

/** A speaker's row on the update-all page: name, current and target version, state (2 updating). */
public class UpdateInfo {
    public String deviceName = "";
    public String currentVersion = "";
    public String destVersion = "";
    public int state;
}
