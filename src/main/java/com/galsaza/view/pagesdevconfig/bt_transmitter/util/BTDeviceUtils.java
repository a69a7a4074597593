package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

/** The numbers the speaker's Bluetooth transmitter reports (getbtstatus, getbtpairstatus). */
public final class BTDeviceUtils {

    private BTDeviceUtils() {
    }

    /** Pairing with a Bluetooth sink: getbtpairstatus "result". */
    public enum BT_PairStatus {
        BT_STATUS_NO(0),
        BT_STATUS_PROCESS(1),
        BT_STATUS_OK(2),
        BT_STATUS_FAILED(3);

        private final int value;

        BT_PairStatus(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    /** The transmitter service: getbtstatus "status". */
    public enum BT_Status {
        BT_STOP(0),
        BT_RUNNING(1),
        BT_START_FAILED(2),
        BT_SERVER_FAIL(3);

        private final int value;

        BT_Status(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }
}
