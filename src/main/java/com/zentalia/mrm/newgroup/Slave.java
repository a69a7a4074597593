package com.zentalia.mrm.newgroup;

import java.io.Serializable;

/**
 * One slave speaker of a named group, as the speaker stores it in its group list: its name and
 * uuid, and the uuid of the master it belongs to.
 */
public class Slave implements Serializable {

    public String name = "";
    public String uuid = "";
    public String master_uuid = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMaster_uuid() {
        return master_uuid;
    }

    public void setMaster_uuid(String master_uuid) {
        this.master_uuid = master_uuid;
    }
}
