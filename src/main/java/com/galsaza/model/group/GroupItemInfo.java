package com.galsaza.model.group;

import com.zentalia.mrm.newgroup.Group;

/**
 * One named-group tab of the group screens: the group and whether its tab is selected.
 */
public class GroupItemInfo {
    private Group group;
    private boolean bChecked = false;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public boolean getBChecked() {
        return bChecked;
    }

    public void setBChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }
}
