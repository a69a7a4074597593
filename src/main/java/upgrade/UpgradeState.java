package upgrade;

/** Whether a firmware update runs from this app now (the pages that start one set it). */
public final class UpgradeState {
    public static volatile boolean upgrading;

    private UpgradeState() {
    }
}
