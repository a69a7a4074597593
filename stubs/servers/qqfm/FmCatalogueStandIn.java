/* Stand-in for the CN FM service's catalogue API (compiled with the tests), as qqfmapi.CategoryLoader
 * reads it, on a loopback address: GET /category/list?category_id=<id> -> {"categories":[{category_id,
 * category_name}]} (the top categories for "0", else the sub-categories), GET /album/list?category_id=
 * -> {"albums":[{album_id, album_name, album_cover, album_desc, category_name}]}, GET /show/list?
 * album_id=&start=&num= -> {"shows":[{show_id, show_name, play_url:{low, medium, high}}]} (the window
 * start..start+num of the album's shows). Unknown ids give empty lists. Start: new
 * FmCatalogueStandIn().start(); then CategoryLoader.baseUrl = baseUrl(). */
package qqfm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FmCatalogueStandIn {

    private static final Map<String, String> CATEGORIES = Map.of(
            "0", "{\"category_id\":\"10\",\"category_name\":\"Stories\"},{\"category_id\":\"20\",\"category_name\":\"Music\"}",
            "10", "{\"category_id\":\"11\",\"category_name\":\"Fairy Tales\"}");
    private static final Map<String, String> ALBUMS = Map.of(
            "11", "{\"album_id\":\"a1\",\"album_name\":\"Bedtime Tales\",\"album_cover\":\"http://127.0.0.1:9/fm/a1.png\","
                    + "\"album_desc\":\"Short tales\",\"category_name\":\"Fairy Tales\"}");
    private static final Map<String, String[]> SHOWS = Map.of("a1", new String[]{"The Fox", "The Owl", "The Hare"});

    private final HttpServer server;

    public FmCatalogueStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    public FmCatalogueStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String body;
        if (path.equals("/category/list")) {
            body = "{\"categories\":[" + CATEGORIES.getOrDefault(q.getOrDefault("category_id", ""), "") + "]}";
        } else if (path.equals("/album/list")) {
            body = "{\"albums\":[" + ALBUMS.getOrDefault(q.getOrDefault("category_id", ""), "") + "]}";
        } else if (path.equals("/show/list")) {
            String album = q.getOrDefault("album_id", "");
            String[] shows = SHOWS.getOrDefault(album, new String[0]);
            int start = Integer.parseInt(q.getOrDefault("start", "0"));
            int num = Integer.parseInt(q.getOrDefault("num", "20"));
            StringBuilder sb = new StringBuilder("{\"shows\":[");
            for (int i = Math.max(0, start); i < Math.min(shows.length, start + num); i++) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                String base = "http://127.0.0.1:9/fm/" + album + "-" + i;
                sb.append("{\"show_id\":\"").append(album).append('-').append(i).append("\",\"show_name\":\"").append(shows[i])
                        .append("\",\"play_url\":{\"low\":\"").append(base).append("-24.m4a\",\"medium\":\"").append(base)
                        .append("-48.m4a\",\"high\":\"").append(base).append("-96.m4a\"}}");
            }
            body = sb.append("]}").toString();
        } else {
            status = 404;
            body = "{\"error\":\"no such call\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
