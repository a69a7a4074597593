package com.galsaza.view.pagesdevconfig;

/**
 * A speaker's row on the update-all page: name, current and target version, state (1 waiting,
 * 2 updating, 3 failed, 4 done), percent done and whether the speaker has an update.
 */
public class UpdateInfo {
    public String deviceName = "";
    public String currentVersion = "";
    public String destVersion = "";
    public int state;
    public int progress;
    public boolean needUpdate;
}
