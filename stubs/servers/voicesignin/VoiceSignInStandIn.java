/* Stand-in for the voice assistants' sign-in service (compiled with the tests): a plain
 * stand-in of its OAuth 2.0 authorize page (/oauth/2.0/authorize, the first assistant's /ap/oa) and
 * code-for-token exchange (/oauth/2.0/token, /auth/o2/token). It knows one client (client id, secret and return address given at start).
 * Authorize with that client, response_type=code and the return address sends the caller back to
 * the return address with a fresh code and the scope asked for (the user signing in); a wrong client goes back with
 * error=invalid_client, a wrong return address gets 400. The token exchange (form fields) takes a
 * code once, with the client's id, secret and return address, and answers the tokens as JSON;
 * anything else gets 400 {"error":"invalid_grant"}. isIssued tells whether a token came from
 * here (the speaker stand-in asks it: P10Commands.issuedTokens). State is kept in memory.
 * Start: new VoiceSignInStandIn(clientId, secret, redirectUri).start(); then
 * DuerosLogin.oauthBase = base() (AlexaManager.signInBase and tokenBase for the first assistant). */
package voicesignin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VoiceSignInStandIn {

    private final String clientId;
    private final String secret;
    private final String redirectUri;
    private final Set<String> codes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private HttpServer server;

    public VoiceSignInStandIn(String clientId, String secret, String redirectUri) {
        this.clientId = clientId;
        this.secret = secret;
        this.redirectUri = redirectUri;
    }

    public VoiceSignInStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The service's root, in place of the app's fixed host. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized boolean isIssued(String accessToken) {
        return tokens.contains(accessToken);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            if ((path.equals("/oauth/2.0/authorize") || path.equals("/ap/oa")) && "GET".equals(ex.getRequestMethod())) {
                authorize(ex, params(ex.getRequestURI().getRawQuery()));
            } else if ((path.equals("/oauth/2.0/token") || path.equals("/auth/o2/token")) && "POST".equals(ex.getRequestMethod())) {
                token(ex, params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else {
                send(ex, 404, error("not found"));
            }
        }
    }

    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String to = q.get("redirect_uri");
        if (to == null || !to.equals(redirectUri)) {
            send(ex, 400, error("redirect_uri_mismatch"));
            return;
        }
        String back;
        if (!clientId.equals(q.get("client_id"))) {
            back = "error=invalid_client";
        } else if (!"code".equals(q.get("response_type"))) {
            back = "error=unsupported_response_type";
        } else {
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.add(code);
            back = "code=" + code + (q.containsKey("scope") ? "&scope=" + URLEncoder.encode(q.get("scope"), StandardCharsets.UTF_8) : "");
        }
        ex.getResponseHeaders().set("Location", to + (to.contains("?") ? "&" : "?") + back);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void token(HttpExchange ex, Map<String, String> f) throws IOException {
        if (!"authorization_code".equals(f.get("grant_type")) || !codes.remove(f.get("code"))
                || !clientId.equals(f.get("client_id")) || !secret.equals(f.get("client_secret"))
                || !redirectUri.equals(f.get("redirect_uri"))) {
            send(ex, 400, error("invalid_grant"));
            return;
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        tokens.add(access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 2592000);
        o.addProperty("scope", "basic");
        send(ex, 200, o);
    }

    private static JsonObject error(String what) {
        JsonObject o = new JsonObject();
        o.addProperty("error", what);
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
