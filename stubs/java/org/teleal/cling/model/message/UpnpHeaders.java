/* Stand-in for Cling's UpnpHeaders (modified Cling 1.0; no registry serves it): message headers,
 * names compared without case, each name with its list of values. */
package org.teleal.cling.model.message;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UpnpHeaders extends TreeMap<String, List<String>> {
    public UpnpHeaders() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public void add(String name, String value) {
        computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    /** The first value of the header, or null. */
    public String getFirstHeader(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
