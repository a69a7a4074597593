/* Stand-in for the modified Cling 1.0's record of SSDP announcements (no registry serves it): for
 * each device UDN, what its last announcement said (address, location, USN, ST, the vendor
 * headers ServiceName, DEVICE-SOURCE and the security token in SERVER). */
package org.teleal.cling.protocol;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.model.message.UpnpHeaders;

public class UdnRecords {
    private static final UdnRecords INSTANCE = new UdnRecords();

    /** One device's last announcement. */
    public static class Record {
        private final String udn;
        private final String ip;
        private final String location;
        private final String serviceName;
        private final String security;
        private final String name;
        private final String usn;
        private final String st;
        private final String source;

        public Record(String udn, String ip, String location, String serviceName, String security, String name,
                      String usn, String st, String source) {
            this.udn = udn;
            this.ip = ip;
            this.location = location;
            this.serviceName = serviceName;
            this.security = security;
            this.name = name;
            this.usn = usn;
            this.st = st;
            this.source = source;
        }

        public String getUdn() {
            return udn;
        }

        public String getIp() {
            return ip;
        }

        public String getLocation() {
            return location;
        }

        /** The ServiceName header as sent (hex form kept). */
        public String getServiceName() {
            return serviceName;
        }

        public String getSecurity() {
            return security;
        }

        /** The ServiceName header decoded: the device's name. */
        public String getName() {
            return name;
        }

        public String getUsn() {
            return usn;
        }

        public String getSt() {
            return st;
        }

        public String getSource() {
            return source;
        }

        @Override
        public String toString() {
            return "Record{udn=" + udn + ", ip=" + ip + ", location=" + location + ", name=" + name + ", source=" + source + "}";
        }
    }

    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Set<String> hosts = new LinkedHashSet<>();

    public static UdnRecords getInstance() {
        return INSTANCE;
    }

    /** Records an announcement that carries a USN with a UDN ("uuid:...::..."). */
    public synchronized void record(IncomingDatagramMessage message) {
        UpnpHeaders h = message.getHeaders();
        String usn = h.getFirstHeader("USN");
        String udn = udnOf(usn);
        if (udn == null) {
            return;
        }
        String location = h.getFirstHeader("LOCATION");
        String ip = message.getSourceAddress() == null ? null : message.getSourceAddress().getHostAddress();
        try {
            if (location != null) {
                ip = new URL(location).getHost();
            }
        } catch (Exception ignored) {
        }
        String serviceName = h.getFirstHeader("ServiceName");
        String st = h.containsKey("ST") ? h.getFirstHeader("ST") : h.getFirstHeader("NT");
        String source = h.getFirstHeader("DEVICE-SOURCE");
        records.put(udn, new Record(udn, ip, location, serviceName, securityOf(h.getFirstHeader("SERVER")),
                decodeName(serviceName), usn, st, source == null ? "SSDP" : source));
        hosts.add(ip);
    }

    /** "uuid:X::urn:..." or "uuid:X" gives "uuid:X"; anything else null. */
    public static String udnOf(String usn) {
        if (usn == null || !usn.regionMatches(true, 0, "uuid:", 0, 5)) {
            return null;
        }
        int sep = usn.indexOf("::");
        return sep < 0 ? usn.trim() : usn.substring(0, sep).trim();
    }

    /** The last token of the SERVER header after the OS and UPnP parts ("Linux/2.6.21 <security>"). */
    private static String securityOf(String server) {
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        String[] parts = server.trim().split("\\s+");
        return parts.length > 1 ? parts[parts.length - 1] : null;
    }

    private static String decodeName(String serviceName) {
        if (serviceName == null) {
            return null;
        }
        String marker = "##hexStr##";
        if (!serviceName.startsWith(marker)) {
            return serviceName;
        }
        String hex = serviceName.substring(marker.length());
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return serviceName;
        }
    }

    private Record find(String udn) {
        if (udn == null) {
            return null;
        }
        Record r = records.get(udn);
        if (r == null && !udn.startsWith("uuid:")) {
            r = records.get("uuid:" + udn);
        }
        return r;
    }

    public synchronized Record getRecord(String udn) {
        return find(udn);
    }

    public synchronized boolean contains(String udn) {
        return find(udn) != null;
    }

    public synchronized String getLocation(String udn) {
        Record r = find(udn);
        return r == null ? null : r.location;
    }

    public synchronized String getUsn(String udn) {
        Record r = find(udn);
        return r == null ? null : r.usn;
    }

    public synchronized String getSt(String udn) {
        Record r = find(udn);
        return r == null ? null : r.st;
    }

    public synchronized String getSource(String udn) {
        Record r = find(udn);
        return r == null ? null : r.source;
    }

    /** The device's name from its ServiceName header. */
    public synchronized String getName(String udn) {
        Record r = find(udn);
        return r == null ? null : r.name;
    }

    /** The security token of the device with this UDN or this service name. */
    public synchronized String getSecurity(String udnOrServiceName) {
        Record r = find(udnOrServiceName);
        if (r != null) {
            return r.security;
        }
        for (Record each : records.values()) {
            if (udnOrServiceName != null && (udnOrServiceName.equals(each.name) || udnOrServiceName.equals(each.serviceName))) {
                return each.security;
            }
        }
        return null;
    }

    /** Notes a host address found by another way (mDNS). */
    public synchronized void addHost(String host) {
        if (host != null) {
            hosts.add(host);
        }
    }

    public synchronized Set<String> getHosts() {
        return new LinkedHashSet<>(hosts);
    }

    public synchronized List<Record> getRecords() {
        return new ArrayList<>(records.values());
    }

    public synchronized void remove(String udn) {
        Record r = find(udn);
        if (r != null) {
            records.remove(r.udn);
        }
    }

    public synchronized void clear() {
        records.clear();
        hosts.clear();
    }
}
