package util;

/** How a list is asked for: what to filter, what to sort by, and in which order (0 = default). */
public class SortOptions {
    public int filterType = 0;
    public int sortType = 0;
    public int sortOrder = 0;

    public SortOptions() {
    }
}
