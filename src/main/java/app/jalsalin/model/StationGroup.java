package app.jalsalin.model;

import java.util.List;

/**
 * Groups a list c of sections. c stays null until assigned, unlike the string fields.
 */
public class StationGroup {
    public String a = "";
    public String b = "";
    public List<StationSection> c;

    public StationGroup() {
    }
}
