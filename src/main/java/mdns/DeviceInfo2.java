package mdns;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A service found by mDNS: its name and type, the host and address it resolved to, and its TXT
 * record. A speaker's TXT record carries its "uuid", "security" scheme and "bootid".
 */
public class DeviceInfo2 {

    private final String serviceName;
    private final String serviceType;
    private final String hostName;
    private final String ip;
    private final int port;
    private final Map<String, String> txtRecords;

    public DeviceInfo2(String serviceName, String serviceType, String hostName, String ip, int port,
                       Map<String, String> txt) {
        this.serviceName = serviceName == null ? "" : serviceName;
        this.serviceType = serviceType == null ? "" : serviceType;
        this.hostName = hostName == null ? "" : hostName;
        this.ip = ip == null ? "" : ip;
        this.port = port;
        this.txtRecords = txt == null ? new HashMap<String, String>() : new HashMap<>(txt);
    }

    public String getServiceName() {
        return serviceName;
    }

    /** The service's name, as a page shows it. */
    public String getName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getTxtRecords() {
        return Collections.unmodifiableMap(txtRecords);
    }

    public Map<String, String> getTxt() {
        return getTxtRecords();
    }

    public String getUuid() {
        return txt("uuid");
    }

    public String getSecurity() {
        return txt("security");
    }

    public String getBootId() {
        return txt("bootid");
    }

    private String txt(String key) {
        String value = txtRecords.get(key);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "DeviceInfo2[" + serviceName + " " + serviceType + " " + ip + ":" + port + "]";
    }
}
