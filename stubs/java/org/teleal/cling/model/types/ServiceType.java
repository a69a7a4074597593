/* Stand-in for Cling's ServiceType (modified Cling 1.0; no registry serves it): "urn:<namespace>:service:<type>:<version>". */
package org.teleal.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public ServiceType(String namespace, String type) {
        this(namespace, type, 1);
    }

    /**
     * Unlike Cling, which throws InvalidValueException on strings it can't parse, this stub never
     * throws: a non-numeric version becomes 1 and any other string becomes the type under an empty
     * namespace.
     */
    public static ServiceType valueOf(String s) {
        String[] p = s == null ? new String[0] : s.trim().split(":");
        if (p.length == 5 && "urn".equals(p[0]) && "service".equals(p[2])) {
            int version = 1;
            try {
                version = Integer.parseInt(p[4]);
            } catch (NumberFormatException ignored) {
            }
            if (UDADeviceType.DEFAULT_NAMESPACE.equals(p[1])) {
                return new UDAServiceType(p[3], version);
            }
            return new ServiceType(p[1], p[3], version);
        }
        return new ServiceType("", s, 1);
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

    /** True when the other type has the same namespace and name and a version at most this one's. */
    public boolean implementsVersion(ServiceType that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
