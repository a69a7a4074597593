package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's room-correction settings of a device (autoEQ/getConfig): {"code":0,"result":
 * {"minimal_version":"1.3","rc_channel_ver":"...","room_correction":{"sweep_file":"..."},
 * "room_correction_l":{...},"room_correction_r":{...}}}. rc_channel_ver (empty when the speaker
 * is only measured as a stereo pair) picks how the channels are corrected; each room_correction
 * entry names the sweep played for the combined, left and right takes.
 */
public class CloudRCConfig {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String minimal_version;
        private String rc_channel_ver;
        private Sweep room_correction;
        private Sweep room_correction_l;
        private Sweep room_correction_r;

        public String getMinimal_version() {
            return minimal_version;
        }

        public String getRc_channel_ver() {
            return rc_channel_ver;
        }

        public Sweep getRoom_correction() {
            return room_correction;
        }

        public Sweep getRoom_correction_l() {
            return room_correction_l;
        }

        public Sweep getRoom_correction_r() {
            return room_correction_r;
        }
    }

    /** One sweep: the file the speaker plays and its version. */
    public static class Sweep {
        private String sweep_file;
        private String version;

        public String getSweep_file() {
            return sweep_file;
        }

        public String getVersion() {
            return version;
        }
    }
}
