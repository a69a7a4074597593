package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

/**
 * The outputs of the speaker's RenderingControl action GetControlDeviceInfo, named as the action
 * names them.
 */
public class ControlDeviceInfo {
    /** "1" for a master or single speaker, "0" for a slave. */
    public String MultiType;
    /** "1" while the speaker is a masked slave. */
    public String SlaveMask;
    public String CurrentVolume;
    public String CurrentMute;
    /** The slaves' list as the speaker sends it. */
    public String SlaveList;
    /** The speaker's status JSON. */
    public String Status;

    public boolean isSlave() {
        return "0".equals(MultiType);
    }

    public int getVolume() {
        try {
            return CurrentVolume == null ? 0 : Integer.parseInt(CurrentVolume.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isMuted() {
        return "1".equals(CurrentMute) || "true".equalsIgnoreCase(CurrentMute);
    }
}
