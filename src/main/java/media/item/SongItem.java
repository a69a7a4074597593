/*
 * Song record over MediaBase; the added album, track, composer and duration fields default to
 * empty or zero.
 */
package media.item;

public class SongItem extends MediaBase {
    public String albumName = "";
    public long trackNumber = 0;
    public String composer = "";
    public long trackDuration = 0;
    public SongItem() {}
}
