/*
 * Named section holding a list of stations; the list starts null.
 */
package app.jalsalin.model;

import java.util.List;

public class StationSection {
    public String sectionName = "";
    public List<StationItem> stations;

    public StationSection() {
    }
}
