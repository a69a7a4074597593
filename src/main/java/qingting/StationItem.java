package qingting;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry of the FM directory: a live station, an on-demand album (channel) or one of its programs.
 * Its id, name/title, description, stream address, the album/artist/creator the speaker's queue shows,
 * the cover URL and the thumbnails by size ("small_thumb", "medium_thumb", "large_thumb").
 */
public class StationItem {
    public long id;
    public String name = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String url = "";
    public String album = "";
    public long albumId;
    public String artist = "";
    public String creator = "";
    public String sourceType = "Qingtingfm";
    public String playUri = "";
    public long songId;
    public String thumbUrl = "";
    public String albumArtUri = "";
    public Map<String, String> thumbs = new HashMap<>();
}
