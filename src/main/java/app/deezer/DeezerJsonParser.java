/*
 * Turns Deezer JSON objects from org.json into the app's model classes by recursive descent.
 * parseContent reads entries, pagination and collection. parseEntry fills each entry field and
 * recurses through parseEntries, parseContent, parseImages and parseOptions, so nested artists,
 * albums, actions, streams and fields share one format. Absent keys become empty strings, zero,
 * false or null rather than errors, and a null object gives null. A present key whose value cannot
 * be read as the requested type throws JSONException, except for entry content, where the failure
 * becomes null.
 */
package app.deezer;

import com.galsaza.model.deezer.Collection;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;
import com.galsaza.model.deezer.Option;
import com.galsaza.model.deezer.Pagination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeezerJsonParser
{
    /**
     * Reads the paging counters of a collection; each missing count defaults to 0.
     */
    public static Collection parseCollection(final JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }

        Collection colleciton = new Collection();
        if (json.has("size"))
        {
            colleciton.size = json.getInt("size");
        }
        else
        {
            colleciton.size = 0;
        }

        if (json.has("limit"))
        {
            colleciton.limit = json.getInt("limit");
        }
        else
        {
            colleciton.limit = 0;
        }

        if (json.has("offset"))
        {
            colleciton.offset = json.getInt("offset");
        }
        else
        {
            colleciton.offset = 0;
        }
        return colleciton;
    }

    /**
     * Each part is optional: a missing entries, pagination or collection key leaves that field
     * null, so all three may be null on return.
     */
    public static DeezerContent parseContent(final JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }
        DeezerContent content = new DeezerContent();
        if (json.has("entries"))
        {
            content.entries = parseEntries(json.getJSONArray("entries"));
        }
        else
        {
            content.entries = null;
        }

        if (json.has("pagination"))
        {
            content.pagination = parsePagination(json.getJSONObject("pagination"));
        }
        else
        {
            content.pagination = null;
        }

        if (json.has("collection"))
        {
            content.collection = parseCollection(json.getJSONObject("collection"));
        }
        else
        {
            content.collection = null;
        }
        return content;
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so an entry with "actions": []
     * ends up with actions null just as if the key were absent. Each element must be an object, or
     * getJSONObject throws.
     */
    public static List<DeezerEntry> parseEntries(final JSONArray json) throws JSONException
    {
        if (json == null || json.length() == 0)
        {
            return null;
        }

        List<DeezerEntry> list = new ArrayList<DeezerEntry>();
        // Elements keep their array order, and each one recurses through parseEntry.
        for (int i = 0; i < json.length(); i++)
        {
            DeezerEntry entry = parseEntry(json.getJSONObject(i));
            list.add(entry);
        }
        return list;
    }

    public static DeezerEntry parseEntry(final JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }

        DeezerEntry entry = new DeezerEntry();

        if (json.has("id"))
        {
            // get().toString() accepts numeric as well as string ids, so 3135556 and "3135556"
            // both become the string "3135556".
            entry.id = json.get("id").toString();
        }
        else
        {
            entry.id = "";
        }

        if (json.has("title"))
        {
            entry.title = json.getString("title");
        }
        else
        {
            entry.title = "";
        }

        if (json.has("url"))
        {
            entry.url = json.getString("url");
        }
        else
        {
            entry.url = "";
        }

        if (json.has("content"))
        {
            // Only content is guarded. A content value that is not an object, or any JSONException
            // from the nested parse, makes this entry's content null instead of failing the whole
            // parse.
            try
            {
                entry.content = parseContent(json.getJSONObject("content"));
            }
            catch (JSONException e)
            {
                entry.content = null;
            }
        }
        else
        {
            entry.content = null;
        }

        if (json.has("actions"))
        {
            entry.actions = parseEntries(json.getJSONArray("actions"));
        }
        else
        {
            entry.actions = null;
        }

        if (json.has("images"))
        {
            entry.images = parseImages(json.getJSONArray("images"));
        }
        else
        {
            entry.images = null;
        }

        if (json.has("streams"))
        {
            entry.streams = parseEntries(json.getJSONArray("streams"));
        }
        else
        {
            entry.streams = null;
        }

        if (json.has("artist"))
        {
            // artist and album are parsed as full entries by recursion, so they may themselves
            // carry content, images and further nesting.
            entry.artist = parseEntry(json.getJSONObject("artist"));
        }
        else
        {
            entry.artist = null;
        }

        if (json.has("album"))
        {
            entry.album = parseEntry(json.getJSONObject("album"));
        }
        else
        {
            entry.album = null;
        }

        if (json.has("duration"))
        {
            entry.duration = json.getInt("duration");
        }
        else
        {
            entry.duration = 0;
        }

        if (json.has("tracks"))
        {
            entry.tracks = json.getInt("tracks");
        }
        else
        {
            entry.tracks = 0;
        }

        if (json.has("type"))
        {
            entry.type = json.getString("type");
        }
        else
        {
            entry.type = "";
        }

        if (json.has("release"))
        {
            entry.release = json.getInt("release");
        }
        else
        {
            entry.release = 0;
        }

        if (json.has("message"))
        {
            entry.message = json.getString("message");
        }
        else
        {
            entry.message = "";
        }

        if (json.has("description"))
        {
            entry.description = json.getString("description");
        }
        else
        {
            entry.description = "";
        }

        if (json.has("fields"))
        {
            entry.fields = parseEntries(json.getJSONArray("fields"));
        }
        else
        {
            entry.fields = null;
        }

        if (json.has("required"))
        {
            entry.required = json.getBoolean("required");
        }
        else
        {
            entry.required = false;
        }

        // options is an object of id-to-name pairs, not an array, and goes through the
        // string-splitting parser below.
        if (json.has("options"))
        {
            entry.options = parseOptions(json.getJSONObject("options"));
        }
        else
        {
            entry.options = null;
        }

        return entry;
    }

    /**
     * When a key is absent, url defaults to "" and width and height to 0.
     */
    public static DeezerImage parseImage(final JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }

        DeezerImage deezerImage = new DeezerImage();
        if (json.has("url"))
        {
            deezerImage.url = json.getString("url");
        }
        else
        {
            deezerImage.url = "";
        }

        if (json.has("width"))
        {
            deezerImage.width = json.getInt("width");
        }
        else
        {
            deezerImage.width = 0;
        }

        if (json.has("height"))
        {
            deezerImage.height = json.getInt("height");
        }
        else
        {
            deezerImage.height = 0;
        }
        return deezerImage;
    }

    public static List<DeezerImage> parseImages(final JSONArray json) throws JSONException
    {
        // Follows the same null-for-empty rule as parseEntries.
        if (json == null || json.length() == 0)
        {
            return null;
        }

        List<DeezerImage> list = new ArrayList<DeezerImage>();
        for (int i = 0; i < json.length(); i++)
        {
            DeezerImage image = parseImage(json.getJSONObject(i));
            list.add(image);
        }
        return list;
    }

    /**
     * Does not throw. It reads the pairs by flattening the object's JSON text, removing braces and
     * quotes, then splitting on commas and colons. For {"1":"Rock","2":"Pop"} the text becomes
     * 1:Rock,2:Pop, which yields options (1, Rock) and (2, Pop).
     */
    public static List<Option> parseOptions(final JSONObject json)
    {
        if (json == null)
        {
            return null;
        }

        String data = json.toString();
        data = data.replaceAll("\\{", "");
        data = data.replaceAll("\\}", "");
        data = data.replaceAll("\"", "");
        String[] values = data.split(",");
        if (values == null || values.length == 0)
        {
            return null;
        }
        List<Option> options = new ArrayList<Option>();
        for (int i = 0; i < values.length; i++)
        {
            // A piece that does not split into exactly two parts is skipped, so an id or name
            // containing a colon or comma is dropped or cut apart. An empty object gives the
            // single piece "" and so an empty list.
            String[] ss = values[i].split(":");
            if (ss == null || ss.length != 2)
            {
                continue;
            }
            Option option = new Option();
            option.id = ss[0].replaceAll("\"", "");
            option.name = ss[1].replaceAll("\"", "");
            options.add(option);
        }
        return options;
    }

    /**
     * Keeps the next and prev links as raw strings, with "" when a link is missing.
     */
    public static Pagination parsePagination(final JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }

        Pagination pagination = new Pagination();
        if (json.has("next"))
        {
            pagination.next = json.getString("next");
        }
        else
        {
            pagination.next = "";
        }

        if (json.has("prev"))
        {
            pagination.prev = json.getString("prev");
        }
        else
        {
            pagination.prev = "";
        }
        return pagination;
    }
}
