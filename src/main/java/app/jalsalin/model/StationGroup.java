package app.jalsalin.model;

import java.util.List;

/**
 * Groups a list of sections. sections stays null until assigned, unlike the string fields.
 */
public class StationGroup {
    public String groupId = "";
    public String groupName = "";
    public List<StationSection> sections;

    public StationGroup() {
    }
}
