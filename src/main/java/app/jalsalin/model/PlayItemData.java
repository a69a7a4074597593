/*
 * Plain holder for id, name, artist and image URL, all defaulting empty.
 */
package app.jalsalin.model;

public class PlayItemData {
    public String id = "";
    public String name = "";
    public String artist = "";
    public String imageUrl = "";
}
