/* Stand-in for Cling's UDN (the modified Cling 1.0 the app was built with; no registry serves it).
 * Written from the app's calls: a device's unique name, printed as "uuid:<id>". */
package org.teleal.cling.model.types;

public class UDN {
    public static final String PREFIX = "uuid:";
    private final String identifierString;

    public UDN(String identifierString) {
        // Accepts the id with or without the "uuid:" prefix.
        if (identifierString != null && identifierString.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            identifierString = identifierString.substring(PREFIX.length());
        }
        this.identifierString = identifierString;
    }

    public static UDN valueOf(String s) {
        return new UDN(s);
    }

    public String getIdentifierString() {
        return identifierString;
    }

    @Override
    public String toString() {
        return PREFIX + identifierString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && identifierString.equalsIgnoreCase(((UDN) o).identifierString);
    }

    @Override
    public int hashCode() {
        return identifierString.toLowerCase(java.util.Locale.ROOT).hashCode();
    }
}
