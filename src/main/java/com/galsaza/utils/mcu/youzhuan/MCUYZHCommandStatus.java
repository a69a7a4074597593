package com.galsaza.utils.mcu.youzhuan;

/**
 * A report of the light controller's MCU: which command it answers and, for CMD_LIGHT, the
 * brightness (0-100; 0 is off).
 */
public class MCUYZHCommandStatus {
    public MCUYZHCommandIDEnum cmdID;
    public int mseekBarProgress;

    public MCUYZHCommandStatus(MCUYZHCommandIDEnum cmdID, int progress) {
        this.cmdID = cmdID;
        this.mseekBarProgress = progress;
    }

    /** Parses "MCU+PAS+LIGHT:NN&" (or "...LIGHT+NN&"); null for anything else. */
    public static MCUYZHCommandStatus parse(String command) {
        if (command == null || !command.startsWith("MCU+PAS+LIGHT")) {
            return null;
        }
        String value = command.substring("MCU+PAS+LIGHT".length()).replace("&", "").replace(":", "").replace("+", "").trim();
        try {
            return new MCUYZHCommandStatus(MCUYZHCommandIDEnum.CMD_LIGHT, Math.max(0, Math.min(100, Integer.parseInt(value))));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
