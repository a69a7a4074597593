/* Stand-in for Cling's PersonWithRole (modified Cling 1.0; no registry serves it): an artist or
 * creator and its role (e.g. "Performer"). */
package org.teleal.cling.support.model;

public class PersonWithRole {
    private final String name;
    private final String role;

    public PersonWithRole(String name, String role) {
        this.name = name;
        this.role = role;
    }

    public PersonWithRole(String name) {
        this(name, null);
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
