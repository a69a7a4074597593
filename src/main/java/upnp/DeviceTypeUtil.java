package upnp;

/**
 * Tells the kind of a UPnP device from its device type, e.g.
 * "urn:schemas-upnp-org:device:MediaRenderer:1" (a speaker) or
 * "urn:schemas-upnp-org:device:MediaServer:1" (a NAS or media server). Any version matches.
 */
public final class DeviceTypeUtil {
    private DeviceTypeUtil() {
    }

    public static boolean isMediaRenderer(String deviceType) {
        return isType(deviceType, "MediaRenderer");
    }

    public static boolean isMediaServer(String deviceType) {
        return isType(deviceType, "MediaServer");
    }

    private static boolean isType(String deviceType, String name) {
        if (deviceType == null) {
            return false;
        }
        String[] parts = deviceType.split(":");
        // urn:<domain>:device:<type>:<version>; a bare type name is accepted too.
        if (parts.length >= 4 && "device".equals(parts[2])) {
            return name.equals(parts[3]);
        }
        return name.equals(deviceType);
    }
}
