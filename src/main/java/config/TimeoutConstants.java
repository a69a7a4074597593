package config;

/** How long a device setup (network configuration) may take before it counts as failed, in ms. */
public final class TimeoutConstants {
    public static final long EASY_LINK_DURATION = 120_000L;
    public static final long maxDuration = 120_000L;
    public static final long timeoutMillis = 120_000L;

    private TimeoutConstants() {
    }
}
