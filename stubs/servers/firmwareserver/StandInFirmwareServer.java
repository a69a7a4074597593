/* Stand-in for the firmware update service (compiled with the tests; started by the tests): a
 * plain Java HTTP server on this machine's loopback that serves the firmware versions, release
 * notes, beta channels and forced-update rules of stubs/servers/firmwareserver/firmware-data.json (or the
 * file named by the system property firmware.data) and computes each answer from them:
 *  POST .../checkFwVersion          [{mcuName, fwVersion, deviceUid, ...}] -> {code, result:[{code, newOta, version, releaseNotes, releaseDate (epoch ms)}]}
 *  POST .../ota/getReleaseNote      {mcuName, versionNumber}  -> {code, result:{versionNumber, date, content}}
 *  POST .../ota/betaList            {uuid, mcuName}           -> {code, result:[...], betalist:[...]} ({versionNumber, include, projectGroupId, buildTime})
 *  POST .../ota/joinBeta|removeBeta {uuid, projectGroupId}    -> {code}
 *  GET  .../apiv1/muzo/forceupdate?firmwareproject=&firmwareversion=... -> {status, error, needUpdate, url}
 * Only the path's end counts, so the app reaches it under any base URL the tests point at it
 * (RxHttp.otaUrl for checkFwVersion, ForcedUpgradeUtil.baseUrl, ...). The cloud's checkFwVersion
 * body and answer pass through a cipher: codec() takes the app's decrypt and encrypt (default: none).
 * offerUpdate() tells a stand-in speaker which version its next update installs. */
package firmwareserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import speaker.SpeakerState;

public class StandInFirmwareServer {
    /** One firmware release of a project. */
    public static class Release {
        public final String project;
        public final String version;
        public final String date;
        public final String notes;
        public final boolean beta;
        public final String projectGroupId;
        public final String buildTime;

        Release(JsonObject o) {
            project = str(o, "project");
            version = str(o, "version");
            date = str(o, "date");
            notes = str(o, "notes");
            beta = o.has("beta") && o.get("beta").getAsBoolean();
            projectGroupId = str(o, "projectGroupId");
            buildTime = str(o, "buildTime");
        }
    }

    private final List<Release> releases = new ArrayList<>();
    private final JsonArray forceRules;
    /** Device uuid -> beta group it joined. */
    public final Map<String, String> betaMembers = new ConcurrentHashMap<>();
    /** "METHOD path body" of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private UnaryOperator<String> decode = UnaryOperator.identity();
    private UnaryOperator<String> encode = UnaryOperator.identity();
    private HttpServer http;

    public StandInFirmwareServer() throws IOException {
        this(Paths.get(System.getProperty("firmware.data", "stubs/servers/firmwareserver/firmware-data.json")));
    }

    public StandInFirmwareServer(Path data) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("firmware")) {
            releases.add(new Release(e.getAsJsonObject()));
        }
        forceRules = root.has("forceUpdate") ? root.getAsJsonArray("forceUpdate") : new JsonArray();
    }

    /** The cipher of checkFwVersion: decrypt of the request body and encrypt of the answer. */
    public StandInFirmwareServer codec(UnaryOperator<String> decrypt, UnaryOperator<String> encrypt) {
        this.decode = decrypt;
        this.encode = encrypt;
        return this;
    }

    public synchronized StandInFirmwareServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "firmware-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    // ---- the data

    /** The newest release of a project (betas only of the given group, or none when null). */
    public Release latest(String project, String betaGroup) {
        Release best = null;
        for (Release r : releases) {
            if (!r.project.equals(project) || (r.beta && !r.projectGroupId.equals(betaGroup))) {
                continue;
            }
            if (best == null || compareVersions(r.version, best.version) > 0) {
                best = r;
            }
        }
        return best;
    }

    public Release release(String project, String version) {
        for (Release r : releases) {
            if (r.project.equals(project) && compareVersions(r.version, version) == 0) {
                return r;
            }
        }
        return null;
    }

    /** Sets the version the speaker's next firmware update installs (none when it is up to date). */
    public void offerUpdate(SpeakerState speaker) {
        Release r = latest(speaker.project, betaMembers.get(speaker.uuid));
        if (r != null && compareVersions(r.version, speaker.firmware) > 0) {
            speaker.extra.put("ota.version", r.version);
        } else {
            speaker.extra.remove("ota.version");
        }
    }

    /** Compares dotted versions number by number ("4.10.0" > "4.9.1"); other characters separate. */
    public static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("[^0-9]+");
        String[] y = (b == null ? "" : b).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        requests.add(ex.getRequestMethod() + " " + path + " " + body);
        try {
            if (path.endsWith("/checkFwVersion")) {
                reply(ex, 200, encode.apply(checkFwVersion(decode.apply(body))));
            } else if (path.endsWith("/ota/getReleaseNote")) {
                reply(ex, 200, releaseNote(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.endsWith("/ota/betaList")) {
                reply(ex, 200, betaList(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.endsWith("/ota/joinBeta")) {
                reply(ex, 200, joinBeta(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.endsWith("/ota/removeBeta")) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                betaMembers.remove(str(o, "uuid"));
                reply(ex, 200, "{\"code\":0}");
            } else if (path.endsWith("/apiv1/muzo/forceupdate")) {
                reply(ex, 200, forceUpdate(query(ex.getRequestURI())));
            } else {
                reply(ex, 404, "{\"code\":404}");
            }
        } catch (RuntimeException e) {
            reply(ex, 400, "{\"code\":400,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    String checkFwVersion(String body) {
        JsonElement req = JsonParser.parseString(body);
        JsonArray devices = req.isJsonArray() ? req.getAsJsonArray() : new JsonArray();
        if (req.isJsonObject()) {
            devices.add(req);
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            String project = str(d, "mcuName");
            String current = str(d, "fwVersion");
            Release r = latest(project, betaMembers.get(str(d, "deviceUid")));
            JsonObject o = new JsonObject();
            o.addProperty("mcuName", project);
            o.addProperty("deviceUid", str(d, "deviceUid"));
            if (r == null) {
                o.addProperty("code", 1);
                o.addProperty("newOta", "no");
            } else {
                boolean newer = compareVersions(r.version, current) > 0;
                o.addProperty("code", 0);
                o.addProperty("newOta", newer ? "yes" : "no");
                o.addProperty("version", r.version);
                o.addProperty("releaseNotes", r.notes);
                o.addProperty("releaseDate", java.time.LocalDate.parse(r.date).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
            }
            result.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", result);
        return answer.toString();
    }

    String releaseNote(JsonObject req) {
        Release r = release(str(req, "mcuName"), str(req, "versionNumber"));
        if (r == null) {
            return "{\"code\":1,\"message\":\"no such version\"}";
        }
        JsonObject result = new JsonObject();
        result.addProperty("versionNumber", r.version);
        result.addProperty("date", r.date);
        result.addProperty("content", r.notes);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", result);
        return answer.toString();
    }

    String betaList(JsonObject req) {
        String uuid = str(req, "uuid");
        JsonArray list = new JsonArray();
        for (Release r : releases) {
            if (r.beta && r.project.equals(str(req, "mcuName"))) {
                JsonObject o = new JsonObject();
                o.addProperty("versionNumber", r.version);
                o.addProperty("include", r.projectGroupId.equals(betaMembers.get(uuid)) ? 1 : 0);
                o.addProperty("projectGroupId", r.projectGroupId);
                o.addProperty("buildTime", r.buildTime);
                list.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", list);
        answer.add("betalist", list);
        return answer.toString();
    }

    String joinBeta(JsonObject req) {
        String group = str(req, "projectGroupId");
        for (Release r : releases) {
            if (r.beta && r.projectGroupId.equals(group)) {
                betaMembers.put(str(req, "uuid"), group);
                return "{\"code\":0}";
            }
        }
        return "{\"code\":1,\"message\":\"no such beta group\"}";
    }

    String forceUpdate(Map<String, String> q) {
        String project = q.getOrDefault("firmwareproject", "");
        String version = q.getOrDefault("firmwareversion", "");
        for (JsonElement e : forceRules) {
            JsonObject rule = e.getAsJsonObject();
            if (str(rule, "project").equals(project)) {
                boolean need = !version.isEmpty() && compareVersions(version, str(rule, "minVersion")) < 0;
                return "{\"status\":0,\"error\":0,\"needUpdate\":" + need + ",\"url\":\"" + (need ? str(rule, "url") : "") + "\"}";
            }
        }
        return "{\"status\":0,\"error\":0,\"needUpdate\":false,\"url\":\"\"}";
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    map.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }
}
