package app.jalsalin.model;

import java.util.List;

public class StationSection {
    public String a = "";
    public List<StationItem> b;

    public StationSection() {
    }
}
