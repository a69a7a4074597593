/* Stand-in for the CN FM service's open API (compiled with the tests), as app.api.QingTingApi reaches it
 * through its baseUrl setting, on a loopback address: POST /access with the form fields client_id
 * and client_secret -> {"access_token": ...} (empty credentials are refused, 401: the sources hold
 * none, so only a test's own call sets them), GET /v6/media/categories?access_token= -> {"data":
 * [{id, name}]} (an unknown token is refused, 401), the live stations' menus (GET
 * /v6/media/categories/5/ -> {"data": [{id, name, values: [{id, name}]}]}), a menu's live stations
 * (GET /v6/media/categories/5/channels/order/0/attr/<menu>/... -> {"data": [{id, title}], "total"})
 * and the ranking's (GET /v6/media/recommends/billboards/channellives, the first menu's). Start:
 * new QingTingStandIn().start(); then
 * QingTingApi.baseUrl = baseUrl(). */
package qingtingfm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QingTingStandIn {

    static final String CATEGORIES = "[{\"id\":521,\"name\":\"Novels\"},{\"id\":523,\"name\":\"Crosstalk\"},{\"id\":527,\"name\":\"History\"}]";
    static final String MENUS = "[{\"id\":1,\"name\":\"Region\",\"values\":[{\"id\":409,\"name\":\"Coastal\"}]}]";
    static final Map<String, String> STATIONS = Map.of(
            "1242", "[{\"id\":20001,\"title\":\"Voice of the Coast\"},{\"id\":20002,\"title\":\"Harbour Talk\"}]",
            "1243", "[{\"id\":20101,\"title\":\"Net Beats\"}]",
            "409", "[{\"id\":20201,\"title\":\"Tide FM\"}]");

    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();

    public QingTingStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    public QingTingStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> q = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if (path.equals("/access") && "POST".equals(ex.getRequestMethod())) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (f.getOrDefault("client_id", "").isEmpty() || f.getOrDefault("client_secret", "").isEmpty()) {
                status = 401;
                body = "{\"errorno\":401,\"errormsg\":\"invalid client\"}";
            } else {
                String token = "qt-token-" + (tokens.size() + 1);
                tokens.add(token);
                body = "{\"access_token\":\"" + token + "\",\"expires_in\":7200}";
            }
        } else if (!tokens.contains(q.getOrDefault("access_token", ""))) {
            status = 401;
            body = "{\"errorno\":401,\"errormsg\":\"invalid token\"}";
        } else if (path.equals("/v6/media/categories")) {
            body = "{\"errorno\":0,\"data\":" + CATEGORIES + "}";
        } else if (path.equals("/v6/media/categories/5/")) {
            body = "{\"errorno\":0,\"data\":" + MENUS + "}";
        } else if (path.startsWith("/v6/media/categories/5/channels/order/0/attr/") || path.equals("/v6/media/recommends/billboards/channellives")) {
            String menu = path.startsWith("/v6/media/recommends") ? "1242" : path.split("/")[9];
            body = "{\"errorno\":0,\"data\":" + STATIONS.getOrDefault(menu, "[]") + "}";
        } else {
            status = 404;
            body = "{\"errorno\":404,\"errormsg\":\"no such call\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
