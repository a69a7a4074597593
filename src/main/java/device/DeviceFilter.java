package device;

/** Which entries found on the network the debug-log collection reads from. */
public final class DeviceFilter {

    private DeviceFilter() {
    }

    /** An entry with a service name (a speaker that announced itself). */
    public static boolean isSupported(String serviceName) {
        return serviceName != null && !serviceName.trim().isEmpty();
    }
}
