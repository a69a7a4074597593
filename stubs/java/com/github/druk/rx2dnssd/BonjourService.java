// Stand-in for rx2dnssd's com.github.druk.rx2dnssd.BonjourService (andriydruk rx2dnssd 0.9.x,
// served by no registry): one found, resolved or lost DNS-SD service instance as a value. Made
// with its Builder from the callbacks of com.github.druk.dnssd.DNSSD.
package com.github.druk.rx2dnssd;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An immutable record of one service instance. The Builder takes the browse fields (flags,
 * interface, name, type, domain) in its constructor, and the resolve fields (host, port, TXT map,
 * IPv4 address) and the lost mark through chained setters. build() copies the TXT map into an
 * unmodifiable one, so later changes to the map passed to dnsRecords don't reach the built object.
 */
public class BonjourService {

    private final int flags;
    private final int ifIndex;
    private final String serviceName;
    private final String regType;
    private final String domain;
    private final String hostname;
    private final int port;
    private final Map<String, String> txtRecords;
    private final Inet4Address inet4Address;
    private final boolean lost;

    private BonjourService(Builder builder) {
        flags = builder.flags;
        ifIndex = builder.ifIndex;
        serviceName = builder.serviceName;
        regType = builder.regType;
        domain = builder.domain;
        hostname = builder.hostname;
        port = builder.port;
        txtRecords = Collections.unmodifiableMap(new HashMap<>(builder.txtRecords));
        inet4Address = builder.inet4Address;
        lost = builder.lost;
    }

    public int getFlags() {
        return flags;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRegType() {
        return regType;
    }

    public String getDomain() {
        return domain;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getTxtRecords() {
        return txtRecords;
    }

    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    /** The service went away (a serviceLost), rather than being found or resolved. */
    public boolean isLost() {
        return lost;
    }

    @Override
    public String toString() {
        return "BonjourService{" + serviceName + " " + regType + domain + " " + hostname + ":" + port
                + (inet4Address != null ? " " + inet4Address.getHostAddress() : "") + (lost ? " lost" : "") + "}";
    }

    public static class Builder {
        private final int flags;
        private final int ifIndex;
        private final String serviceName;
        private final String regType;
        private final String domain;
        private String hostname;
        private int port;
        private Map<String, String> txtRecords = new HashMap<>();
        private Inet4Address inet4Address;
        private boolean lost;

        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        public Builder hostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder dnsRecords(Map<String, String> records) {
            this.txtRecords = records != null ? records : new HashMap<>();
            return this;
        }

        public Builder inet4Address(Inet4Address address) {
            this.inet4Address = address;
            return this;
        }

        public Builder lost(boolean lost) {
            this.lost = lost;
            return this;
        }

        public BonjourService build() {
            return new BonjourService(this);
        }
    }
}
