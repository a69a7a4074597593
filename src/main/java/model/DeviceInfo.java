/*
 * Keeps one discovered speaker as a value built only through DeviceInfoBuilder. The five-argument
 * builder constructor takes the browse result, setters add what resolving and the address query
 * found, and build() copies every builder field into a new DeviceInfo. To update a speaker, a
 * caller copies an instance into a builder with DeviceInfoBuilder(DeviceInfo), changes the fields
 * it learned and builds a new instance, so earlier instances keep their values. The uuid,
 * security, boot id and address strings default to "" and their setters turn null into "", so they
 * are never null; host name, full name, rData and resolvedAt stay null until set.
 */
package model;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A speaker found over mDNS: what the browse reported (flags, interface, service name, type,
 * domain), what resolving it added (host name, port, TXT record with the speaker's uuid,
 * security and boot id) and its address record (A record data, TTL, address). Immutable; the
 * builder copies one and changes fields.
 */
public class DeviceInfo {
    private final int flags;
    private final int interfaceIndex;
    private final String name;
    private final String regType;
    private final String domain;
    private final String uuid;
    private final String fullName;
    /**
     * Null until resolving sets it; getServiceName then falls back to name.
     */
    private final String hostName;
    private final int port;
    /**
     * Defaults to an unmodifiable empty map; setTxt stores its own HashMap copy, and getTxt
     * returns this same map, not a copy.
     */
    private final Map<String, String> txt;
    private final String security;
    private final String bootId;
    private final int rrType;
    private final int rrClass;
    /**
     * The A record's raw data, stored as the very array passed to setRData; null until set.
     */
    private final byte[] rData;
    private final int ttl;
    private final String address;
    private final Date resolvedAt;

    /**
     * Only build() calls this. Each field is copied here, declared in the builder and copied again
     * in DeviceInfoBuilder(DeviceInfo); a new field needs all three places, or it is lost on build
     * or on copy.
     */
    private DeviceInfo(DeviceInfoBuilder b) {
        flags = b.flags;
        interfaceIndex = b.interfaceIndex;
        name = b.name;
        regType = b.regType;
        domain = b.domain;
        uuid = b.uuid;
        fullName = b.fullName;
        hostName = b.hostName;
        port = b.port;
        txt = b.txt;
        security = b.security;
        bootId = b.bootId;
        rrType = b.rrType;
        rrClass = b.rrClass;
        rData = b.rData;
        ttl = b.ttl;
        address = b.address;
        resolvedAt = b.resolvedAt;
    }

    public int getFlags() { return flags; }
    public int getInterfaceIndex() { return interfaceIndex; }
    /** The service instance name the browse found. */
    public String getName() { return name; }
    /** The name the address is asked under: the host name once resolved, else the service name. */
    public String getServiceName() { return hostName != null && !hostName.isEmpty() ? hostName : name; }
    public String getRegType() { return regType; }
    public String getDomain() { return domain; }
    public String getUuid() { return uuid; }
    public String getFullName() { return fullName; }
    public String getHostName() { return hostName; }
    public int getPort() { return port; }
    public Map<String, String> getTxt() { return txt; }
    public String getSecurity() { return security; }
    public String getBootId() { return bootId; }
    public int getRrType() { return rrType; }
    public int getRrClass() { return rrClass; }
    public byte[] getRData() { return rData; }
    public int getTtl() { return ttl; }
    /** The IPv4 address, once the A record was answered. */
    public String getAddress() { return address; }
    public Date getResolvedAt() { return resolvedAt; }

    @Override
    public String toString() {
        // An unresolved speaker prints address and port joined by ":" as "address=:0", since
        // address defaults to "" and port to 0.
        return "{name=" + name + ", uuid=" + uuid + ", address=" + address + ":" + port + ", security=" + security
                + ", bootId=" + bootId + "}";
    }

    public static class DeviceInfoBuilder {
        private int flags;
        private int interfaceIndex;
        private String name;
        private String regType;
        private String domain;
        private String uuid = "";
        private String fullName;
        private String hostName;
        private int port;
        private Map<String, String> txt = Collections.emptyMap();
        private String security = "";
        private String bootId = "";
        private int rrType;
        private int rrClass;
        private byte[] rData;
        private int ttl;
        private String address = "";
        private Date resolvedAt;

        /**
         * Starts from what the browse gave; every other field keeps its default until a setter
         * changes it.
         */
        public DeviceInfoBuilder(int flags, int interfaceIndex, String name, String regType, String domain) {
            this.flags = flags;
            this.interfaceIndex = interfaceIndex;
            this.name = name;
            this.regType = regType;
            this.domain = domain;
        }

        /**
         * Copies every field of d, so a rebuild changes only what the setters touch; the txt map
         * and rData array are the same objects as in d.
         */
        public DeviceInfoBuilder(DeviceInfo d) {
            flags = d.flags;
            interfaceIndex = d.interfaceIndex;
            name = d.name;
            regType = d.regType;
            domain = d.domain;
            uuid = d.uuid;
            fullName = d.fullName;
            hostName = d.hostName;
            port = d.port;
            txt = d.txt;
            security = d.security;
            bootId = d.bootId;
            rrType = d.rrType;
            rrClass = d.rrClass;
            rData = d.rData;
            ttl = d.ttl;
            address = d.address;
            resolvedAt = d.resolvedAt;
        }

        public DeviceInfoBuilder setUuid(String uuid) { this.uuid = uuid == null ? "" : uuid; return this; }
        public DeviceInfoBuilder setFullName(String fullName) { this.fullName = fullName; return this; }
        public DeviceInfoBuilder setHostName(String hostName) { this.hostName = hostName; return this; }
        public DeviceInfoBuilder setPort(int port) { this.port = port; return this; }
        public DeviceInfoBuilder setTxt(Map<String, String> txt) {
            // Null gives the empty map; otherwise a new HashMap, so later changes to the caller's
            // map do not reach the built instance.
            this.txt = txt == null ? Collections.<String, String>emptyMap() : new HashMap<>(txt);
            return this;
        }
        public DeviceInfoBuilder setSecurity(String security) { this.security = security == null ? "" : security; return this; }
        public DeviceInfoBuilder setBootId(String bootId) { this.bootId = bootId == null ? "" : bootId; return this; }
        public DeviceInfoBuilder setRrType(int rrType) { this.rrType = rrType; return this; }
        public DeviceInfoBuilder setRrClass(int rrClass) { this.rrClass = rrClass; return this; }
        public DeviceInfoBuilder setRData(byte[] rData) { this.rData = rData; return this; }
        public DeviceInfoBuilder setTtl(int ttl) { this.ttl = ttl; return this; }
        /**
         * Sets the field getAddress returns; null becomes "".
         */
        public DeviceInfoBuilder setHostAddress(String address) { this.address = address == null ? "" : address; return this; }
        public DeviceInfoBuilder setResolvedAt(Date resolvedAt) { this.resolvedAt = resolvedAt; return this; }

        /**
         * Each call makes a new instance from the builder's current fields, so one builder can
         * build several, all sharing its txt map and rData array.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
