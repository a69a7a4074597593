package com.zentalia.mrm.newgroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The named groups one master speaker keeps (its reply to the group-list command): the owner's
 * uuid, the app install that last wrote the list, the id of the active group and the groups.
 */
public class DeviceNewGroup implements Serializable {

    public String uuid = "";
    public String updater = "";
    public String current_group_id = "";
    public List<Group> grouplist = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getCurrent_group_id() {
        return current_group_id;
    }

    public void setCurrent_group_id(String current_group_id) {
        this.current_group_id = current_group_id;
    }

    public List<Group> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<Group> grouplist) {
        this.grouplist = grouplist;
    }
}
