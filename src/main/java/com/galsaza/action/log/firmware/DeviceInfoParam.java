package com.galsaza.action.log.firmware;

/**
 * A speaker whose system log the feedback collects: a group master, or a member reached through its
 * master (masterDevIP with slaveDevIP). result_data keeps the answer of the last log request.
 */
public class DeviceInfoParam {
    public String masterDevIP;
    public String slaveDevIP;
    public String security;
    public String result_data;
    private String masterName;
    private String slaveName;
    private String router;
    private String uuid;
    private boolean bMasterDev;
    private boolean bSSDPOnlie;

    public String getMasterDevIP() {
        return masterDevIP;
    }

    public void setMasterDevIP(String masterDevIP) {
        this.masterDevIP = masterDevIP;
    }

    public void setSlaveDevIP(String slaveDevIP) {
        this.slaveDevIP = slaveDevIP;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setSlaveName(String slaveName) {
        this.slaveName = slaveName;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isbMasterDev() {
        return bMasterDev;
    }

    public void setbMasterDev(boolean bMasterDev) {
        this.bMasterDev = bMasterDev;
    }

    public void setbSSDPOnlie(boolean bSSDPOnlie) {
        this.bSSDPOnlie = bSSDPOnlie;
    }
}
