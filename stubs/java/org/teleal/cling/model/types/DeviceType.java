/* Stand-in for Cling's DeviceType (modified Cling 1.0; no registry serves it): "urn:<namespace>:device:<type>:<version>". */
package org.teleal.cling.model.types;

public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public DeviceType(String namespace, String type) {
        this(namespace, type, 1);
    }

    /** Parses "urn:ns:device:Type:1"; a string of another form is kept whole as the type. */
    public static DeviceType valueOf(String s) {
        // Unlike Cling, which throws InvalidValueException on strings it can't parse, this stub
        // never throws: a non-numeric version becomes 1 and any other string becomes the type.
        String[] p = s == null ? new String[0] : s.trim().split(":");
        if (p.length == 5 && "urn".equals(p[0]) && "device".equals(p[2])) {
            int version = 1;
            try {
                version = Integer.parseInt(p[4]);
            } catch (NumberFormatException ignored) {
            }
            if (UDADeviceType.DEFAULT_NAMESPACE.equals(p[1])) {
                return new UDADeviceType(p[3], version);
            }
            return new DeviceType(p[1], p[3], version);
        }
        return new DeviceType("", s, 1);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceType && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
