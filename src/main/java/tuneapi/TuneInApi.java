package tuneapi;

import android.text.TextUtils;

import com.galsaza.model.AlbumInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import app.model.TuneRadioItem;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import tuneconfig.TuneInSource;

/**
 * The first radio directory pages' web API (OPML): a browse or search answer is an opml document
 * whose body holds outlines (type "link", "audio" or none for a section, text, URL, key,
 * guide_id, image), nested for sections; a station's URL answers its stream addresses, one a
 * line. Callbacks run on the main thread.
 */
public class TuneInApi {

    public interface BrowseCallback {
        void onSuccess(String url, TuneRadioItem rootItem);

        void onFailure(Throwable error);
    }

    public interface AlbumInfoCallback {
        void onSuccess(String url, AlbumInfo albumInfo);

        void onFailure(Throwable error);
    }

    /** Loads url and hands over its outlines as the root item's audioList (sections keep theirs). */
    public static void browse(final String url, final BrowseCallback callback) {
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                try {
                    TuneRadioItem root = parse(data instanceof HttpResult ? ((HttpResult) data).url : "");
                    if (callback != null) callback.onSuccess(url, root);
                } catch (XmlPullParserException | IOException e) {
                    if (callback != null) callback.onFailure(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Reads an opml document: the head's title as the root's text, the body's outlines below it. */
    public static TuneRadioItem parse(String xml) throws XmlPullParserException, IOException {
        TuneRadioItem root = new TuneRadioItem();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml == null ? "" : xml));
        Deque<TuneRadioItem> open = new ArrayDeque<>();
        open.push(root);
        boolean inTitle = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("title".equals(parser.getName())) {
                    inTitle = true;
                } else if ("outline".equals(parser.getName())) {
                    TuneRadioItem item = new TuneRadioItem();
                    item.type = attr(parser, "type");
                    item.text = attr(parser, "text");
                    item.url = attr(parser, "URL");
                    item.key = attr(parser, "key");
                    item.guideId = attr(parser, "guide_id");
                    item.image = attr(parser, "image");
                    open.peek().audioList.add(item);
                    open.push(item);
                }
            } else if (event == XmlPullParser.TEXT && inTitle) {
                root.text = parser.getText().trim();
            } else if (event == XmlPullParser.END_TAG) {
                if ("title".equals(parser.getName())) {
                    inTitle = false;
                } else if ("outline".equals(parser.getName()) && open.size() > 1) {
                    open.pop();
                }
            }
        }
        return root;
    }

    private static String attr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    /** A station as the queue carries it: name, cover, guide id and its address. */
    public static AlbumInfo toAlbumInfo(TuneRadioItem item) {
        AlbumInfo info = new AlbumInfo();
        info.title = item.text;
        info.albumArtURI = item.image;
        info.playUri = item.url;
        info.tuneIn_songid = item.guideId;
        info.song_id = songId(item.guideId);
        info.isRadio = true;
        info.sourceType = "TuneIn";
        return info;
    }

    /** Resolves a station (a browse row) to its first stream address. */
    public static void fetchAlbumInfo(TuneRadioItem item, AlbumInfoCallback callback) {
        resolve(item, item.url, callback);
    }

    /** As fetchAlbumInfo, for a search row: without a URL its guide id names the station. */
    public static void resolveAlbumInfo(TuneRadioItem item, AlbumInfoCallback callback) {
        String url = item.url;
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(item.guideId)) {
            url = TuneInSource.rootSource.replace("/Browse.ashx", "/Tune.ashx") + "&id=" + item.guideId;
        }
        resolve(item, url, callback);
    }

    private static void resolve(final TuneRadioItem item, final String url, final AlbumInfoCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onFailure(new IllegalArgumentException("no station address"));
            return;
        }
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                String text = data instanceof HttpResult ? ((HttpResult) data).url : "";
                String stream = "";
                for (String line : (text == null ? "" : text).split("\\r?\\n")) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        stream = line.trim();
                        break;
                    }
                }
                if (stream.isEmpty()) {
                    if (callback != null) callback.onFailure(new IOException("no stream for " + url));
                    return;
                }
                AlbumInfo info = toAlbumInfo(item);
                info.playUri = stream;
                if (callback != null) callback.onSuccess(url, info);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    private static long songId(String guideId) {
        try {
            return Long.parseLong(guideId.replaceAll("[^0-9]", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
