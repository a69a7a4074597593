package config;

/** Request codes of the runtime permission requests. */
public final class PermissionCodes {
    public static final int PERMISSION_RADIO_KEY = 0x5201;

    private PermissionCodes() {
    }
}
