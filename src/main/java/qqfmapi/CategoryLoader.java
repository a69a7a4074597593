package qqfmapi;

import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumShowListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;

/**
 * The FM service's catalogue: categories (and their sub-categories), the albums of a category and
 * the shows of an album. Answers reach the callbacks on the main thread.
 */
public class CategoryLoader {

    /**
     * Where the service's API is reached (scheme, host and path, no trailing slash). The sources
     * do not name the service's address, so it is empty until set; tests point it at the stand-in
     * on this machine.
     */
    public static String baseUrl = "";

    private interface Parser {
        QQFMBaseItem parse(JSONObject o);
    }

    private CategoryLoader() {
    }

    /** The top categories ("0") or the sub-categories of one. */
    public static void load(String categoryId, CategoryLoadCallback callback) {
        loadCategories(categoryId, callback);
    }

    public static void loadCategories(String categoryId, CategoryLoadCallback callback) {
        get(baseUrl + "/category/list?category_id=" + encode(categoryId), "categories", callback, CategoryListResult.CategoryListBean::parse);
    }

    public static void loadAlbums(String categoryId, CategoryLoadCallback callback) {
        get(baseUrl + "/album/list?category_id=" + encode(categoryId), "albums", callback, AlbumListResult.AlbumListBean::parse);
    }

    /** The shows of an album from offset start, num of them. */
    public static void loadShows(String albumId, int start, int num, CategoryLoadCallback callback) {
        get(baseUrl + "/show/list?album_id=" + encode(albumId) + "&start=" + start + "&num=" + num, "shows", callback,
                AlbumShowListResult.ShowListBean::parse);
    }

    /** The address of one page of an album's shows, as the speaker reads the queue from it. */
    public static String buildSearchUrl(String albumId, int page, int num) {
        return baseUrl + "/show/list?album_id=" + encode(albumId) + "&start=" + (page * num) + "&num=" + num;
    }

    private static void get(String url, final String key, final CategoryLoadCallback callback, final Parser parser) {
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                try {
                    JSONObject json = new JSONObject(data instanceof HttpResult ? ((HttpResult) data).url : "");
                    JSONArray array = json.optJSONArray(key);
                    List<QQFMBaseItem> items = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        items.add(parser.parse(array.getJSONObject(i)));
                    }
                    callback.onSuccess(items);
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                callback.onError(e);
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
