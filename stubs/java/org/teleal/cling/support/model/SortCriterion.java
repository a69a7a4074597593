/* Stand-in for Cling's SortCriterion (modified Cling 1.0; no registry serves it): "+dc:title". */
package org.teleal.cling.support.model;

public class SortCriterion {
    private final boolean ascending;
    private final String propertyName;

    public SortCriterion(boolean ascending, String propertyName) {
        this.ascending = ascending;
        this.propertyName = propertyName;
    }

    @Override
    public String toString() {
        return (ascending ? "+" : "-") + propertyName;
    }

    public static String toString(SortCriterion[] criteria) {
        StringBuilder b = new StringBuilder();
        if (criteria != null) {
            for (SortCriterion c : criteria) {
                if (b.length() > 0) {
                    b.append(',');
                }
                b.append(c);
            }
        }
        return b.toString();
    }
}
