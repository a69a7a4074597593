/* Stand-in for Cling's ServiceId (modified Cling 1.0; no registry serves it): "urn:<namespace>:serviceId:<id>". */
package org.teleal.cling.model.types;

public class ServiceId {
    private final String namespace;
    private final String id;

    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    /**
     * Cling throws on unparsable ids; this stub keeps them whole and never checks the third part.
     */
    public static ServiceId valueOf(String s) {
        String[] p = s == null ? new String[0] : s.trim().split(":");
        if (p.length == 4 && "urn".equals(p[0])) {
            return new ServiceId(p[1], p[3]);
        }
        return new ServiceId("", s);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
