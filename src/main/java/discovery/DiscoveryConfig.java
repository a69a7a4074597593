package discovery;

/**
 * What the mDNS discovery knows about the app: its name and version, read by the discovery when
 * the config is set. Built with Builder; the app sets neither, so both are "".
 */
public class DiscoveryConfig {
    private final String appName;
    private final String appVersion;

    private DiscoveryConfig(Builder builder) {
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public static class Builder {
        private String appName = "";
        private String appVersion = "";

        public DiscoveryConfig build() {
            return new DiscoveryConfig(this);
        }
    }
}
