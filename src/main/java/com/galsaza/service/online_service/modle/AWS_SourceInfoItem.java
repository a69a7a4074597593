package com.galsaza.service.online_service.modle;

import java.io.Serializable;

/** A speaker's last report as the cloud index keeps it (its network addresses, firmware, crashes). */
public class AWS_SourceInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String date = "";
    public String firmware = "";
    public String hardware = "";
    public String build_type = "";
    public String project_name = "";
    public String uuid = "";
    public String essid = "";
    /** Its address on the Wi-Fi it joined. */
    public String apcli0 = "";
    public String eth2 = "";
    public String temp_uuid = "";
    public String a01controller_crash = "";
    public String asr_tts_crash = "";
    public String power_ticks = "";
    /** The port of its UPnP description. */
    public String listen_port = "";

    public AWS_SourceInfoItem() {
    }
}
