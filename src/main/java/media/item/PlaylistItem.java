/*
 * Playlist record over MediaBase; every added field starts as an empty string or zero.
 */
package media.item;

public class PlaylistItem extends MediaBase {
    public String subtitle = "";
    public long count = 0;
    public String owner = "";
    public String coverUrl = "";
    public long createdAt = 0;
    public String sourceUrl = "";
    public PlaylistItem() {}
}
