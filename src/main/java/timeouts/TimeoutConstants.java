package timeouts;

/** Limits of a smart-link setup, in ms. */
public final class TimeoutConstants {
    /** How long the speaker may take to pick up the network (config.TimeoutConstants.maxDuration). */
    public static final long maxDurationMs = config.TimeoutConstants.maxDuration;
    /** How long the speaker may take to show up in the device list at the IP it reported. */
    public static final long speakerTimeoutMs = 60_000L;

    private TimeoutConstants() {
    }
}
