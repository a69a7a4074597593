package app.jalsalin.model;

/**
 * Holds four strings, all defaulting to empty rather than null.
 */
public class PlayItemData {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
}
