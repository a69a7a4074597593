/* Stand-in for the vendor's cloud (compiled with the tests; started by the tests): one plain Java
 * HTTP server on 127.0.0.1 that answers, from the small data file cloud-data.json beside it and the
 * state it keeps in memory,
 *  - the device API: api/queryDeviceState(V2) (devices a test registers with putDevice),
 *    prod/notifydevice/configparams and /uploadlog, prod/ota/getReleaseNote, betaList, joinBeta,
 *    removeBeta (the room-correction routes are StandInAutoEqServer's);
 *  - the account cloud (ACCOUNT_* paths): sign up, confirm with the code it "mails" (codeSentTo),
 *    sign in, refresh, sign out, reset the password; the account's speakers (add or register, refresh, list,
 *    delete); the app's projects and their voice skills, skill state, link codes and enabling.
 *    Calls on the account carry its access token (header Authorization, "Bearer " optional, or
 *    accessToken/token in the body or query); replies are {"code":"0"|"<n>","message":..,"result":..};
 *  - the OTA check: checkAppVersion and checkFwVersion, whose bodies and answers are the app's
 *    cipher envelope {"data":"<Base64 AES/CBC>"} (useCipher gives the key and IV the app uses);
 *  - the help desk: apiv1/freshdesk/app/tickets (create, list by e-mail, conversations, notes,
 *    update), also as the support service's api/v2/tickets (answers unwrapped);
 *  - the statistics server: datav2/app/device/info (collection settings), datav2/app/report
 *    (events), datav3/log/feedbackUpload (where to put a log, with stand-in credentials);
 *  - S3: PUT/GET /<bucket>/<key> (path style; the credentials aren't checked).
 * Point the app at it with its settings: RxHttp.defaultDomain and RxHttp.otaUrl = url(),
 * CloudUrls.apiHost / apiTestHost / helpdeskHost = url(), CloudUrls.otaHost / otaTestHost =
 * url() + "/", StatisticModel.host = url(), StatisticManager.reportUrl = url() +
 * "/datav2/app/device/info", StatisticModel.s3Endpoint = url(), IotEndpoints.baseUrl = url(),
 * FeedbackTicketManager.baseUrl = url(). */
package cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInCloud {
    /** A speaker as the cloud last heard of it. */
    public static class Device {
        public final String uuid;
        public String ip;
        public String name;
        public boolean online;
        /** The commands sent to it through notifydevice/configparams, as "cmd=value". */
        public final List<String> commands = new CopyOnWriteArrayList<>();
        /** Log uploads asked of it through notifydevice/uploadlog (the actions). */
        public final List<String> logRequests = new CopyOnWriteArrayList<>();

        Device(String uuid) {
            this.uuid = uuid;
        }
    }

    // The account cloud's paths (those com.galsaza.action.iotaccountcontrol.IotAccountService calls).
    public static final String ACCOUNT_SIGN_UP = "/api/v1/account/register";
    public static final String ACCOUNT_LOOKUP = "/api/v1/account/lookup";
    public static final String ACCOUNT_SEND_CODE = "/api/v1/account/code/send";
    public static final String ACCOUNT_CONFIRM_CODE = "/api/v1/account/code/verify";
    public static final String ACCOUNT_SIGN_IN = "/api/v1/account/login";
    public static final String ACCOUNT_REFRESH_TOKEN = "/api/v1/account/token/refresh";
    public static final String ACCOUNT_SIGN_OUT = "/api/v1/account/logout";
    public static final String ACCOUNT_RESET_PASSWORD = "/api/v1/account/password/reset";
    public static final String ACCOUNT_FORGOT_PASSWORD = "/api/v1/account/password/forgot";
    public static final String ACCOUNT_MEMBER_UID = "/api/v1/account/member";
    public static final String ACCOUNT_AUTH_CODE = "/api/v1/oauth/code";
    public static final String ACCOUNT_DEVICE_ADD = "/api/v1/devices/bind";
    public static final String ACCOUNT_DEVICE_REGISTER = "/api/v1/devices/register";
    public static final String ACCOUNT_DEVICE_REFRESH = "/api/v1/devices/refresh";
    public static final String ACCOUNT_DEVICE_LIST = "/api/v1/devices";
    public static final String ACCOUNT_DEVICE_DELETE = "/api/v1/devices/delete";
    public static final String ACCOUNT_PROJECTS = "/api/v1/project";
    public static final String ACCOUNT_SKILLS = "/api/v1/skills";
    public static final String ACCOUNT_SKILL_STATE = "/api/v1/skills/state";
    public static final String ACCOUNT_SKILL_ENABLE = "/api/v1/skills/enable";
    public static final String ACCOUNT_SKILL_DISCOVER = "/api/v1/skills/discover";
    public static final String ACCOUNT_SKILL_CODE = "/api/v1/account/code/enable";
    static final List<String> ACCOUNT_PATHS = java.util.Arrays.asList(ACCOUNT_SIGN_UP, ACCOUNT_LOOKUP,
            ACCOUNT_SEND_CODE, ACCOUNT_CONFIRM_CODE, ACCOUNT_SIGN_IN, ACCOUNT_REFRESH_TOKEN, ACCOUNT_SIGN_OUT,
            ACCOUNT_RESET_PASSWORD, ACCOUNT_FORGOT_PASSWORD, ACCOUNT_MEMBER_UID, ACCOUNT_AUTH_CODE, ACCOUNT_DEVICE_ADD, ACCOUNT_DEVICE_REGISTER,
            ACCOUNT_DEVICE_REFRESH, ACCOUNT_DEVICE_LIST, ACCOUNT_DEVICE_DELETE, ACCOUNT_PROJECTS, ACCOUNT_SKILLS,
            ACCOUNT_SKILL_STATE, ACCOUNT_SKILL_ENABLE, ACCOUNT_SKILL_DISCOVER, ACCOUNT_SKILL_CODE);

    /** A user of the account cloud. */
    public static class Account {
        public final String username;
        public String password;
        public boolean confirmed;
        public final String memberUid;
        /** The speakers bound to the account: deviceUid, deviceName, activationCode, mac. */
        public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
        /** The state of each voice skill for this member ("enable"; absent = "none"). */
        public final Map<String, String> skills = new ConcurrentHashMap<>();

        Account(String username, String memberUid) {
            this.username = username;
            this.memberUid = memberUid;
        }
    }

    private final JsonObject data;
    private HttpServer http;
    private byte[] key = new byte[16];
    private byte[] iv = new byte[16];
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Beta groups joined, as "uuid#projectGroupId". */
    private final List<String> betaMembers = new CopyOnWriteArrayList<>();
    private final Map<Integer, JsonObject> tickets = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> notes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Every body the statistics server got at datav2/app/device/info. */
    public final List<JsonObject> registrations = new CopyOnWriteArrayList<>();
    /** Every event the statistics server got at datav2/app/report, in order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Every log-upload request (datav3/log/feedbackUpload) body. */
    public final List<JsonObject> uploadRequests = new CopyOnWriteArrayList<>();
    /** The objects put into S3, by "/bucket/key". */
    public final Map<String, byte[]> s3Objects = new ConcurrentHashMap<>();
    /** The user metadata of each S3 object (x-amz-meta-* headers), by "/bucket/key". */
    public final Map<String, Map<String, String>> s3Metadata = new ConcurrentHashMap<>();
    /** Every request as "METHOD /path", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The codes "mailed" to users (sign-up confirmation, password reset), by user name. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Access and refresh tokens and the users they stand for. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Link codes handed out for enabling a skill, and the users they stand for. */
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();

    public StandInCloud() throws IOException {
        this(Paths.get("stubs", "servers", "cloud", "cloud-data.json"));
    }

    public StandInCloud(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
    }

    public StandInCloud start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-cloud");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The key and IV of the OTA check's envelope, the ones the app's cipher holds. */
    public StandInCloud useCipher(byte[] key, byte[] iv) {
        this.key = key.clone();
        this.iv = iv.clone();
        return this;
    }

    /** Registers a speaker (or updates it) as the cloud knows it. */
    public Device putDevice(String uuid, String ip, String name, boolean online) {
        Device d = devices.computeIfAbsent(uuid, Device::new);
        d.ip = ip;
        d.name = name;
        d.online = online;
        return d;
    }

    public Device device(String uuid) {
        return devices.get(uuid);
    }

    public List<JsonObject> tickets() {
        return new ArrayList<>(tickets.values());
    }

    /** The account of that user name, or null. */
    public Account account(String username) {
        return accounts.get(username.toLowerCase());
    }

    /** A test's own call: a confirmed user with that password. */
    public Account putAccount(String username, String password) {
        Account a = accounts.computeIfAbsent(username.toLowerCase(), k -> new Account(username, "member-" + nextId.getAndIncrement()));
        a.password = password;
        a.confirmed = true;
        return a;
    }

    /** The code last "mailed" to that user, or null. */
    public String codeSentTo(String username) {
        return codes.get(username.toLowerCase());
    }

    public boolean inBeta(String uuid, String projectGroupId) {
        return betaMembers.contains(uuid + "#" + projectGroupId);
    }

    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        byte[] body = readAll(ex.getRequestBody());
        try {
            String bucket = data.getAsJsonObject("s3").get("bucketName").getAsString();
            if (path.startsWith("/" + bucket + "/")) {
                s3(ex, method, path, body);
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
            Object answer = route(method, path, ex.getRequestURI().getRawQuery(), text, token);
            if (answer == null) {
                send(ex, 404, "{\"code\":404,\"message\":\"no such path\"}");
            } else {
                send(ex, 200, answer.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"code\":400,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private Object route(String method, String path, String query, String text, String token) throws IOException {
        switch (path) {
            case "/api/queryDeviceState":
                return deviceState(json(text).get("deviceUid").getAsString(), false);
            case "/api/queryDeviceStateV2":
                return deviceState(json(text).get("deviceUid").getAsString(), true);
            case "/checkAppVersion":
                return seal(appVersion(JsonParser.parseString(open(text)).getAsJsonObject()).toString());
            case "/checkFwVersion":
                return seal(checkFw(JsonParser.parseString(open(text)).getAsJsonArray()).toString());
            case "/prod/notifydevice/configparams":
                return configParams(json(text));
            case "/prod/notifydevice/uploadlog":
                return uploadLog(json(text));
            case "/prod/ota/getReleaseNote":
                return releaseNote(json(text));
            case "/prod/ota/betaList":
                return betaList(json(text));
            case "/prod/ota/joinBeta":
                return beta(json(text), true);
            case "/prod/ota/removeBeta":
                return beta(json(text), false);
            case "/datav2/app/device/info":
                return statisticsConfig(json(text));
            case "/datav2/app/report":
                for (JsonElement e : json(text).getAsJsonArray("events")) {
                    events.add(e.getAsJsonObject());
                }
                return ok(null);
            case "/datav3/log/feedbackUpload":
                return uploadMessage(json(text));
            default:
                if (ACCOUNT_PATHS.contains(path)) {
                    return account(path, query, text, token);
                }
                if (path.startsWith("/apiv1/freshdesk/app/tickets")) {
                    return helpdesk(method, path.substring("/apiv1/freshdesk/app/tickets".length()), query, text);
                }
                if (path.startsWith("/api/v2/tickets")) {
                    // The support service's own API (FeedbackTicketManager.baseUrl): the same desk, answers unwrapped.
                    Object a = helpdesk(method, path.substring("/api/v2/tickets".length()), query, text);
                    return a instanceof JsonObject && ((JsonObject) a).has("result") ? ((JsonObject) a).get("result") : a;
                }
                return null;
        }
    }

    // --- devices ---------------------------------------------------------------------------

    /** The device's uuid as the cloud writes it (the app may send it with or without "uuid:"). */
    private Device find(String uid) {
        Device d = devices.get(uid);
        if (d == null && !uid.startsWith("uuid:")) {
            d = devices.get("uuid:" + uid);
        }
        if (d == null && uid.startsWith("uuid:")) {
            d = devices.get(uid.substring(5));
        }
        return d;
    }

    private JsonObject deviceState(String uid, boolean v2) {
        Device d = find(uid);
        if (d == null) {
            return error(404, "device not found");
        }
        String hexName = hex(d.name == null ? "" : d.name);
        JsonObject r = new JsonObject();
        r.addProperty("uuid", uid);
        if (v2) {
            r.addProperty("connectStatus", d.online ? "online" : "offline");
            r.addProperty("powerStatus", "idle");
            r.addProperty("otaStatus", 8);
            r.addProperty("needRecover", 0);
            r.addProperty("source", "IoT");
            r.addProperty("deviceName", hexName);
            JsonObject n = new JsonObject();
            n.addProperty("wlan0", d.ip);
            n.addProperty("eth0", "0.0.0.0");
            n.addProperty("wlanFreq", 5);
            n.addProperty("ssid", "StandIn_Router");
            n.addProperty("bssid", "00:00:00:00:00:02");
            n.addProperty("rssi", -50);
            r.add("networkInfo", n);
        } else {
            r.addProperty("connectStatus", d.online ? "connected" : "disconnected");
            JsonObject n = new JsonObject();
            n.addProperty("apcli0", d.ip);
            n.addProperty("eth0", "0.0.0.0");
            n.addProperty("wlanFreq", 5);
            n.addProperty("deviceName", hexName);
            n.addProperty("routerssid", "StandIn_Router");
            n.addProperty("bssid", "00:00:00:00:00:02");
            n.addProperty("rssi", -50);
            r.add("data", n);
        }
        return ok(r);
    }

    private JsonObject configParams(JsonObject req) {
        Device d = find(req.get("deviceUid").getAsString());
        if (d == null) {
            return error(404, "device not found");
        }
        if (!d.online) {
            return error(503, "device offline");
        }
        for (JsonElement e : req.getAsJsonObject("params").getAsJsonArray("settingList")) {
            JsonObject s = e.getAsJsonObject();
            d.commands.add(s.get("cmd").getAsString() + "=" + s.get("value").getAsString());
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("message", "success");
        return r;
    }

    private JsonObject uploadLog(JsonObject req) {
        Device d = find(req.get("deviceUid").getAsString());
        if (d == null) {
            return error(404, "device not found");
        }
        d.logRequests.add(req.get("action").getAsString());
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("externalId", "ext-" + nextId.getAndIncrement());
        return r;
    }

    // --- OTA -------------------------------------------------------------------------------

    private JsonObject appVersion(JsonObject req) {
        if (!"android".equals(req.has("platform") ? req.get("platform").getAsString() : "")) {
            return error(400, "unknown platform");
        }
        return ok(data.getAsJsonObject("app"));
    }

    private JsonObject firmwareOf(String project) {
        for (JsonElement e : data.getAsJsonArray("firmware")) {
            if (e.getAsJsonObject().get("project").getAsString().equals(project)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One result per device asked about; newOta "yes" when the cloud's version is newer. */
    private JsonObject checkFw(JsonArray req) {
        JsonArray results = new JsonArray();
        for (JsonElement e : req) {
            JsonObject dev = e.getAsJsonObject();
            String have = dev.has("fwVersion") ? dev.get("fwVersion").getAsString() : "";
            JsonObject fw = firmwareOf(dev.get("mcuName").getAsString());
            JsonObject r = new JsonObject();
            if (fw == null) {
                r.addProperty("code", 1);
                r.addProperty("newOta", "no");
                r.addProperty("version", have);
            } else {
                boolean newer = compareVersions(fw.get("version").getAsString(), have) > 0;
                r.addProperty("code", 0);
                r.addProperty("newOta", newer ? "yes" : "no");
                r.addProperty("version", fw.get("version").getAsString());
                r.addProperty("releaseNotes", fw.get("releaseNotes").getAsString());
                r.addProperty("releaseDate", fw.get("releaseDate").getAsLong());
                r.addProperty("domain", "//127.0.0.1:" + http.getAddress().getPort());
                JsonArray imgs = new JsonArray();
                for (JsonElement i : fw.getAsJsonArray("images")) {
                    JsonObject img = i.getAsJsonObject().deepCopy();
                    img.addProperty("downloadCode", "dl-" + dev.get("fwUid").getAsString());
                    imgs.add(img);
                }
                r.add("imgList", newer ? imgs : new JsonArray());
            }
            results.add(r);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", results);
        return answer;
    }

    private JsonObject releaseNote(JsonObject req) {
        String project = req.get("mcuName").getAsString();
        String version = req.get("versionNumber").getAsString();
        JsonObject fw = firmwareOf(project);
        if (fw != null && fw.get("version").getAsString().equals(version)) {
            JsonObject r = new JsonObject();
            r.addProperty("version", version);
            r.addProperty("releaseNotes", fw.get("releaseNotes").getAsString());
            r.addProperty("releaseDate", fw.get("releaseDate").getAsLong());
            return ok(r);
        }
        for (JsonElement e : data.getAsJsonArray("betas")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("project").getAsString().equals(project) && b.get("version").getAsString().equals(version)) {
                JsonObject r = new JsonObject();
                r.addProperty("version", version);
                r.addProperty("releaseNotes", b.get("releaseNotes").getAsString());
                return ok(r);
            }
        }
        return error(404, "no release note");
    }

    private JsonObject betaList(JsonObject req) {
        String uuid = req.get("uuid").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("betas")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("project").getAsString().equals(req.get("mcuName").getAsString())) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("projectGroupId", b.get("projectGroupId").getAsInt());
            r.addProperty("version", b.get("version").getAsString());
            r.addProperty("include", inBeta(uuid, b.get("projectGroupId").getAsString()) ? 1 : 0);
            list.add(r);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", list);
        return answer;
    }

    private JsonObject beta(JsonObject req, boolean join) {
        String member = req.get("uuid").getAsString() + "#" + req.get("projectGroupId").getAsString();
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("betas")) {
            known |= e.getAsJsonObject().get("projectGroupId").getAsString().equals(req.get("projectGroupId").getAsString());
        }
        if (!known) {
            return error(404, "no such beta group");
        }
        if (join) {
            if (!betaMembers.contains(member)) {
                betaMembers.add(member);
            }
        } else {
            betaMembers.remove(member);
        }
        return ok(null);
    }

    // --- account cloud ---------------------------------------------------------------------

    private Object account(String path, String query, String text, String token) {
        JsonObject req = text.trim().startsWith("{") ? json(text) : new JsonObject();
        if (token == null || token.isEmpty()) {
            token = str(req, "accessToken", str(req, "token", param(query, "token")));
        }
        String name = str(req, "username", str(req, "userName", str(req, "email", param(query, "username") + param(query, "email"))));
        Account a = name.isEmpty() ? null : accounts.get(name.toLowerCase());
        switch (path) {
            case ACCOUNT_SIGN_UP: {
                String password = str(req, "password", "");
                if (name.isEmpty() || password.length() < 6) {
                    return reply("1", "Invalid username or password", null);
                }
                if (a != null && a.confirmed) {
                    return reply("1", "An account with the given email already exists", null);
                }
                a = new Account(name, "member-" + nextId.getAndIncrement());
                a.password = password;
                accounts.put(name.toLowerCase(), a);
                mailCode(name);
                return reply("0", "success", status(a));
            }
            case ACCOUNT_LOOKUP: {
                if (a == null) {
                    return reply("1", "User does not exist", null);
                }
                JsonObject r = status(a);
                r.addProperty("username", a.username);
                return reply("0", "success", r);
            }
            case ACCOUNT_SEND_CODE:
            case ACCOUNT_FORGOT_PASSWORD:
                if (a == null) {
                    return reply("1", "User does not exist", null);
                }
                mailCode(name);
                return reply("0", "success", content("sent"));
            case ACCOUNT_CONFIRM_CODE: {
                if (a == null) {
                    return reply("1", "User does not exist", null);
                }
                if (!takeCode(name, str(req, "code", ""))) {
                    return reply("2", "Invalid verification code provided, please try again.", null);
                }
                a.confirmed = true;
                return reply("0", "success", content("confirmed"));
            }
            case ACCOUNT_SIGN_IN: {
                if (a == null || !a.password.equals(str(req, "password", ""))) {
                    return reply("1", "Incorrect username or password", null);
                }
                if (!a.confirmed) {
                    return reply("3", "User is not confirmed.", null);
                }
                return reply("0", "success", tokens(a));
            }
            case ACCOUNT_REFRESH_TOKEN: {
                String user = refreshTokens.get(str(req, "refresh_token", ""));
                if (user == null) {
                    return reply("4", "Invalid Refresh Token", null);
                }
                return reply("0", "success", tokens(accounts.get(user)));
            }
            case ACCOUNT_RESET_PASSWORD: {
                if (a == null) {
                    return reply("1", "User does not exist", null);
                }
                String password = str(req, "password", "");
                if (password.length() < 6) {
                    return reply("1", "Invalid password", null);
                }
                if (!takeCode(name, str(req, "code", str(req, "verificationCode", "")))) {
                    return reply("2", "Invalid verification code provided, please try again.", null);
                }
                a.password = password;
                a.confirmed = true;
                accessTokens.values().removeIf(u -> u.equals(name.toLowerCase()));
                return reply("0", "success", content("reset"));
            }
            case ACCOUNT_PROJECTS:
                return reply("0", "success", data.getAsJsonObject("account").getAsJsonArray("projects"));
            case ACCOUNT_SKILLS: {
                JsonElement skills = data.getAsJsonObject("account").getAsJsonObject("skills")
                        .get(str(req, "projectId", param(query, "projectId")));
                return reply("0", "success", skills == null ? new JsonArray() : skills);
            }
            default:
                break;
        }
        // The rest act on the signed-in user.
        String user = token == null ? null : accessTokens.get(token);
        if (user == null) {
            return reply("401", "Access Token has expired", null);
        }
        a = accounts.get(user);
        switch (path) {
            case ACCOUNT_SIGN_OUT:
                accessTokens.remove(token);
                return reply("0", "success", content("signed out"));
            case ACCOUNT_MEMBER_UID: {
                JsonObject r = new JsonObject();
                r.addProperty("memberUid", a.memberUid);
                return reply("0", "success", r);
            }
            case ACCOUNT_AUTH_CODE: {
                String code = "auth-" + nextId.getAndIncrement();
                authCodes.put(code, user);
                return reply("0", "success", content(code));
            }
            case ACCOUNT_DEVICE_ADD:
            case ACCOUNT_DEVICE_REGISTER:
            case ACCOUNT_DEVICE_REFRESH: {
                String uid = str(req, "uuid", str(req, "deviceId", str(req, "deviceUid", "")));
                if (uid.isEmpty()) {
                    return reply("1", "deviceId is required", null);
                }
                JsonObject d = a.devices.get(uid);
                if (d == null && path.equals(ACCOUNT_DEVICE_REFRESH)) {
                    return reply("5", "Device not found", null);
                }
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("deviceUid", uid);
                    d.addProperty("activationCode", "act-" + nextId.getAndIncrement());
                    a.devices.put(uid, d);
                }
                d.addProperty("deviceName", str(req, "name", str(req, "deviceName", uid)));
                d.addProperty("mac", str(req, "mac", ""));
                JsonObject r = new JsonObject();
                r.addProperty("deviceUid", uid);
                r.addProperty("clientRestEndpoint", url());
                r.addProperty("certificatePem", "standin-certificate");
                r.addProperty("privateKey", "standin-key");
                return reply("0", "success", r);
            }
            case ACCOUNT_DEVICE_LIST: {
                JsonArray list = new JsonArray();
                for (JsonObject d : a.devices.values()) {
                    JsonObject e = new JsonObject();
                    e.addProperty("deviceUid", d.get("deviceUid").getAsString());
                    e.addProperty("deviceName", d.get("deviceName").getAsString());
                    e.addProperty("activationCode", d.get("activationCode").getAsString());
                    list.add(e);
                }
                return reply("0", "success", list);
            }
            case ACCOUNT_DEVICE_DELETE: {
                JsonObject d = a.devices.get(str(req, "deviceUid", ""));
                if (d == null || !d.get("activationCode").getAsString().equals(str(req, "activationCode", ""))) {
                    return reply("5", "Device not found", null);
                }
                a.devices.remove(d.get("deviceUid").getAsString());
                return reply("0", "success", null);
            }
            case ACCOUNT_SKILL_STATE: {
                JsonObject r = new JsonObject();
                r.addProperty("state", a.skills.getOrDefault(str(req, "skillId", param(query, "skillId")), "none"));
                return reply("0", "success", r);
            }
            case ACCOUNT_SKILL_ENABLE: {
                // The voice service's own token comes from its sign-in on the speaker.
                String code = str(req, "authCode", str(req, "code", str(req, "auth_code", "")));
                if (!user.equals(authCodes.remove(code)) || str(req, "amazonAccessToken", str(req, "voiceAccessToken", str(req, "access_token", ""))).isEmpty()) {
                    return reply("6", "Account linking failed", null);
                }
                a.skills.put(str(req, "skillId", str(req, "skill_id", "")), "enable");
                return reply("0", "success", content("enabled"));
            }
            case ACCOUNT_SKILL_DISCOVER:
                return reply("0", "success", content("reported"));
            case ACCOUNT_SKILL_CODE: {
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                JsonObject r = new JsonObject();
                r.addProperty("code", String.format("%06d", nextId.getAndIncrement() % 1000000));
                o.add("result", r);
                return o;
            }
            default:
                return null;
        }
    }

    private void mailCode(String username) {
        codes.put(username.toLowerCase(), String.format("%06d", new SecureRandom().nextInt(1000000)));
    }

    /** Whether code is the one last mailed to that user; a matching code is used up. */
    private boolean takeCode(String username, String code) {
        return !code.isEmpty() && codes.remove(username.toLowerCase(), code);
    }

    private JsonObject tokens(Account a) {
        String access = "access-" + nextId.getAndIncrement();
        String refresh = "refresh-" + nextId.getAndIncrement();
        accessTokens.put(access, a.username.toLowerCase());
        refreshTokens.put(refresh, a.username.toLowerCase());
        JsonObject r = new JsonObject();
        r.addProperty("accessToken", access);
        r.addProperty("refreshToken", refresh);
        return r;
    }

    private static JsonObject status(Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("userStatus", a.confirmed ? "CONFIRMED" : "UNCONFIRMED");
        return r;
    }

    private static JsonObject content(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("content", text);
        return r;
    }

    private static JsonObject reply(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    // --- help desk -------------------------------------------------------------------------

    private Object helpdesk(String method, String rest, String query, String text) throws IOException {
        if (rest.isEmpty() && method.equals("POST")) {
            JsonObject t = json(text);
            int id = nextId.getAndIncrement();
            t.addProperty("id", id);
            t.addProperty("status", 2);
            tickets.put(id, t);
            notes.put(id, new CopyOnWriteArrayList<>());
            return ok(t);
        }
        if (rest.isEmpty() && method.equals("GET")) {
            String email = param(query, "email");
            JsonArray list = new JsonArray();
            for (JsonObject t : tickets.values()) {
                if (t.has("email") && t.get("email").getAsString().equalsIgnoreCase(email)) {
                    list.add(t);
                }
            }
            return ok(list);
        }
        String[] parts = rest.substring(1).split("/");
        int id;
        try {
            id = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject t = tickets.get(id);
        if (t == null) {
            return error(404, "no such ticket");
        }
        if (parts.length == 1 && method.equals("PUT")) {
            for (Map.Entry<String, JsonElement> e : json(text).entrySet()) {
                t.add(e.getKey(), e.getValue());
            }
            return ok(t);
        }
        if (parts.length == 2 && parts[1].equals("conversations") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            notes.get(id).forEach(list::add);
            return ok(list);
        }
        if (parts.length == 2 && parts[1].equals("notes") && method.equals("POST")) {
            JsonObject n = json(text);
            n.addProperty("id", nextId.getAndIncrement());
            notes.get(id).add(n);
            return ok(n);
        }
        return null;
    }

    // --- statistics ------------------------------------------------------------------------

    private JsonObject statisticsConfig(JsonObject req) {
        registrations.add(req);
        JsonObject s = data.getAsJsonObject("statistics");
        JsonArray groups = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("name", "app");
        group.add("value", s.getAsJsonArray("actions"));
        groups.add(group);
        JsonObject d = new JsonObject();
        d.addProperty("XZentaliaCollect", s.get("XZentaliaCollect").getAsInt());
        d.addProperty("appLevelAction", groups.toString());
        d.addProperty("expireTime", System.currentTimeMillis() + s.get("ttlMs").getAsLong());
        JsonObject api = new JsonObject();
        api.add("data", d);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("api", api);
        return answer;
    }

    private JsonObject uploadMessage(JsonObject req) {
        uploadRequests.add(req);
        JsonObject s3 = data.getAsJsonObject("s3");
        String fileKey = "logs/" + req.get("uuid").getAsString() + "/" + nextId.getAndIncrement() + ".zip";
        JsonObject d = new JsonObject();
        d.addProperty("expired", false);
        d.addProperty("fileKey", fileKey);
        d.addProperty("id", "standin-key-id");
        d.addProperty("cert", "standin-secret");
        d.addProperty("token", "standin-session-token");
        d.addProperty("bucketRegion", s3.get("bucketRegion").getAsString());
        d.addProperty("bucketName", s3.get("bucketName").getAsString());
        d.addProperty("downloadUrl", url() + "/" + s3.get("bucketName").getAsString() + "/" + fileKey);
        d.add("s3Metadata", s3.getAsJsonArray("metadataKeys"));
        JsonObject api = new JsonObject();
        api.add("data", d);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("api", api);
        return answer;
    }

    // --- S3 --------------------------------------------------------------------------------

    private void s3(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (method.equals("PUT")) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            if (sha != null && sha.startsWith("STREAMING-")) {
                // Chunk signatures are cut off and never checked, and the decoded length is not
                // compared with any declared length; real S3 verifies each chunk-signature and
                // rejects a mismatching upload.
                body = unchunk(body);
            }
            s3Objects.put(path, body);
            Map<String, String> meta = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (h.getKey().toLowerCase().startsWith("x-amz-meta-")) {
                    meta.put(h.getKey().toLowerCase().substring("x-amz-meta-".length()), h.getValue().get(0));
                }
            }
            s3Metadata.put(path, Collections.unmodifiableMap(meta));
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if (method.equals("GET") && s3Objects.containsKey(path)) {
            // A GET here answers with only the bytes and an ETag: no Content-Type and none of the
            // stored x-amz-meta-* entries, whereas real S3 returns the object's user metadata as
            // x-amz-meta-* headers on GET.
            byte[] b = s3Objects.get(path);
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(b) + "\"");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } else {
            // Every other case ends here with 404, including HEAD and DELETE on an existing
            // object. Real S3 answers HEAD with the object's headers and no body, and DELETE with
            // 204 even for an absent key. The XML error body also goes out labelled
            // application/json by send, while S3 labels its errors application/xml.
            send(ex, 404, "<Error><Code>NoSuchKey</Code></Error>");
        }
    }

    /** The data of an aws-chunked body ("<hex size>;chunk-signature=...\r\n<data>\r\n" ... size 0). */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = i;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            String header = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt(semi < 0 ? header.trim() : header.substring(0, semi).trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    // --- helpers ---------------------------------------------------------------------------

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Opens the app's envelope {"data":"<Base64 AES/CBC>"}. */
    public String open(String envelope) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] raw = Base64.getDecoder().decode(json(envelope).get("data").getAsString());
            return new String(c.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an envelope of this key", e);
        }
    }

    /** Wraps text in the envelope. */
    public String seal(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            JsonObject o = new JsonObject();
            o.addProperty("data", Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8))));
            return o.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares dotted versions by their numbers ("4.6.10" > "4.6.9"); other characters are ignored. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02X", c));
        }
        return b.toString();
    }

    private static String md5Hex(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte c : MessageDigest.getInstance("MD5").digest(b)) {
                s.append(String.format("%02x", c));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return "";
        }
        for (String p : query.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).equals(name)) {
                return URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
