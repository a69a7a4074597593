package qingting;

import java.util.HashMap;
import java.util.Map;

/**
 * A live station of the FM directory: its id, name, description, stream address and thumbnails
 * by size ("small_thumb", "medium_thumb", "large_thumb").
 */
public class StationItem {
    public long id;
    public String name = "";
    public String description = "";
    public String url = "";
    public Map<String, String> thumbnails = new HashMap<>();
}
