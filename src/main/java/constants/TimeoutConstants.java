package constants;

/** How long a device search after a setup may take, in ms. */
public final class TimeoutConstants {
    public static final long MAX_DURATION = config.TimeoutConstants.maxDuration;

    private TimeoutConstants() {
    }
}
