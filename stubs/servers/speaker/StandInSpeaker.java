/* Stand-in for the network speaker (compiled with the tests; started by the tests and by the
 * start command). A plain Java server on this machine's loopback:
 *  - HTTP (port 80 of a random 127.x.y.z address when it may bind it, as the app calls
 *    http://IP/httpapi.asp; else an ephemeral port on 127.0.0.1): the speaker's HTTP API
 *    /httpapi.asp?command=... (or a posted form command=...), its UPnP description /description.xml, the services' SCPDs,
 *    SOAP control and GENA event subscriptions (LastChange events after every change);
 *  - UDP SSDP on the same address: answers M-SEARCH with the device, its UUID and its services,
 *    and announces itself (ssdp:alive) to those who searched it when it joins a network or is back
 *    from a reboot.
 * Point the app's UPnP search at it with System property org.teleal.cling.ssdp.target=ssdpTarget().
 * The app's HTTP client leaves JSON arguments' braces and brackets raw in the request line, which
 * a speaker takes but Java's HTTP server refuses: a front socket percent-encodes them and hands
 * each connection on to the HTTP server (one request a connection).
 * Commands and actions come from speaker.commands.PxxCommands (see SpeakerCommandSet). */
package speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StandInSpeaker {
    public static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";

    public final SpeakerState state = new SpeakerState();
    public final SpeakerCommands commands;
    private final InetAddress address;
    private HttpServer http;
    private ServerSocket front;
    private DatagramSocket ssdp;
    /** Where searches came from: the speaker's announcements go there (as to the SSDP group). */
    private final java.util.Set<java.net.SocketAddress> searchers = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "speaker-events");
        t.setDaemon(true);
        return t;
    });

    /** An event subscriber of one service. */
    private static class Subscription {
        final String service;
        final String callback;
        long seq;
        /** The LastChange last sent: a subscriber hears again only when it changes. */
        String sent;

        Subscription(String service, String callback) {
            this.service = service;
            this.callback = callback;
        }
    }

    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

    /** The started speakers by IP, for commands that reach another speaker (multiroom). */
    public static final Map<String, StandInSpeaker> RUNNING = new ConcurrentHashMap<>();

    public StandInSpeaker(String name) {
        this(name, randomLoopback());
    }

    public StandInSpeaker(String name, InetAddress address) {
        this.address = address;
        // A renderer's UDN starts with "uuid:FF" for the app to take it as a speaker.
        state.uuid = "uuid:FF" + UUID.randomUUID().toString().substring(2);
        state.name = name;
        commands = SpeakerCommands.loadAll();
    }

    private static InetAddress randomLoopback() {
        Random r = new Random();
        try {
            return InetAddress.getByAddress(new byte[]{127, (byte) (1 + r.nextInt(250)), (byte) r.nextInt(256), (byte) (1 + r.nextInt(250))});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized StandInSpeaker start() throws IOException {
        front = new ServerSocket();
        try {
            front.bind(new InetSocketAddress(address, 80), 50);
        } catch (IOException e) {
            front.close();
            front = new ServerSocket();
            front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "speaker-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        Thread f = new Thread(this::serveFront, "speaker-front");
        f.setDaemon(true);
        f.start();
        ssdp = new DatagramSocket(new InetSocketAddress(ip(), 0));
        Thread t = new Thread(this::serveSsdp, "speaker-ssdp");
        t.setDaemon(true);
        t.start();
        RUNNING.put(ip(), this);
        return this;
    }

    public synchronized void stop() {
        RUNNING.values().remove(this);
        if (front != null) {
            try {
                front.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        if (http != null) {
            http.stop(0);
        }
        if (ssdp != null) {
            ssdp.close();
        }
        events.shutdownNow();
    }

    public String ip() {
        return front.getInetAddress().getHostAddress();
    }

    public int httpPort() {
        return front.getLocalPort();
    }

    // ---- front: the request line made acceptable to the HTTP server

    private void serveFront() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Thread t = new Thread(() -> relay(client), "speaker-relay");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (front.isClosed()) {
                    return;
                }
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0 && b != '\n') {
                line.write(b);
            }
            StringBuilder fixed = new StringBuilder();
            for (char ch : line.toString(StandardCharsets.ISO_8859_1.name()).toCharArray()) {
                fixed.append("{}[]|^`\\\"<>".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            OutputStream toServer = server.getOutputStream();
            toServer.write((fixed + "\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(toServer);
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the other side closed
                }
            }, "speaker-relay-up");
            up.setDaemon(true);
            up.start();
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // a client gone away
        }
    }

    /** "ip" when the HTTP API is on port 80 (as the app addresses it), else "ip:port". */
    public String host() {
        return httpPort() == 80 ? ip() : ip() + ":" + httpPort();
    }

    public String location() {
        return "http://" + ip() + ":" + httpPort() + "/description.xml";
    }

    /** The value for the app's org.teleal.cling.ssdp.target setting. */
    public String ssdpTarget() {
        return ip() + ":" + ssdp.getLocalPort();
    }

    // ---- SSDP

    private void serveSsdp() {
        byte[] buf = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                ssdp.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                if (!msg.startsWith("M-SEARCH")) {
                    continue;
                }
                searchers.add(p.getSocketAddress());
                String st = null;
                for (String line : msg.split("\r\n")) {
                    if (line.regionMatches(true, 0, "ST:", 0, 3)) {
                        st = line.substring(3).trim();
                    }
                }
                // Replies go out at once, one datagram for each matching target, without the
                // random wait of up to the search's MX seconds that UPnP devices use; the MAN
                // header is never checked either.
                for (String[] target : targets()) {
                    if ("ssdp:all".equals(st) || target[0].equals(st)) {
                        byte[] reply = searchResponse(target[0], target[1]).getBytes(StandardCharsets.UTF_8);
                        ssdp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                    }
                }
            } catch (IOException e) {
                if (ssdp.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Announces the speaker (ssdp:alive), as it does when it comes onto a network. */
    public void announce() {
        byte[] alive = ("NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: " + location()
                + "\r\nNT: upnp:rootdevice\r\nNTS: ssdp:alive\r\nUSN: " + state.uuid + "::upnp:rootdevice\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        for (java.net.SocketAddress to : searchers) {
            try {
                ssdp.send(new DatagramPacket(alive, alive.length, to));
            } catch (IOException ignored) {
                // The app searches again.
            }
        }
    }

    /** (ST, USN) pairs the speaker announces. */
    private List<String[]> targets() {
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"upnp:rootdevice", state.uuid + "::upnp:rootdevice"});
        list.add(new String[]{state.uuid, state.uuid});
        list.add(new String[]{DEVICE_TYPE, state.uuid + "::" + DEVICE_TYPE});
        for (String s : commands.services()) {
            String type = serviceType(s);
            list.add(new String[]{type, state.uuid + "::" + type});
        }
        return list;
    }

    private String searchResponse(String st, String usn) {
        StringBuilder hex = new StringBuilder();
        for (byte b : state.name.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT: \r\nLOCATION: " + location()
                + "\r\nSERVER: Linux/2.6.21 UPnP/1.0 http\r\nServiceName: ##hexStr##" + hex
                + "\r\nST: " + st + "\r\nUSN: " + usn + "\r\n\r\n";
    }

    static String serviceType(String service) {
        return "urn:schemas-upnp-org:service:" + service + ":1";
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/httpapi.asp") && "POST".equals(method)) {
                // A posted form "command=NAME[:ARGS]" (sent as is, not URL-encoded).
                String form = read(ex.getRequestBody());
                reply(ex, 200, "text/plain", form.startsWith("command=") ? runCommand(form.substring(8)) : "unknown command");
            } else if (path.equals("/httpapi.asp")) {
                reply(ex, 200, "text/plain", httpApi(ex.getRequestURI()));
            } else if (path.equals("/description.xml")) {
                reply(ex, 200, "text/xml", description());
            } else if (path.startsWith("/upnp/control/")) {
                control(ex, path.substring("/upnp/control/".length()));
            } else if (path.startsWith("/upnp/event/")) {
                event(ex, method, path.substring("/upnp/event/".length()));
            } else if (path.startsWith("/upnp/") && path.endsWith(".xml")) {
                String service = path.substring(6, path.length() - 4);
                if (commands.services().contains(service)) {
                    reply(ex, 200, "text/xml", scpd(service));
                } else {
                    reply(ex, 404, "text/plain", "");
                }
            } else {
                reply(ex, 404, "text/plain", "");
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=\"utf-8\"");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** Runs "command=NAME[:ARGS]"; an unknown command answers "unknown command". */
    public String httpApi(URI uri) {
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        String command = null;
        for (String part : query.split("&")) {
            if (part.startsWith("command=")) {
                command = URLDecoder.decode(part.substring(8), StandardCharsets.UTF_8);
            }
        }
        if (command == null) {
            return "unknown command";
        }
        return runCommand(command);
    }

    public String runCommand(String command) {
        int colon = command.indexOf(':');
        String name = colon < 0 ? command : command.substring(0, colon);
        SpeakerCommand handler = commands.command(name);
        if (handler == null) {
            return "unknown command";
        }
        String answer;
        synchronized (state) {
            answer = handler.handle(colon < 0 ? "" : command.substring(colon + 1), state);
        }
        changed();
        return answer;
    }

    private String description() {
        StringBuilder b = new StringBuilder();
        b.append("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>")
         .append("<device><deviceType>").append(DEVICE_TYPE).append("</deviceType><friendlyName>").append(esc(state.name))
         .append("</friendlyName><manufacturer>StandIn</manufacturer><modelName>").append(esc(state.project))
         .append("</modelName><modelNumber>").append(esc(state.hardware)).append("</modelNumber><serialNumber>").append(esc(state.mac))
         .append("</serialNumber><UDN>").append(state.uuid).append("</UDN><serviceList>");
        for (String s : commands.services()) {
            b.append("<service><serviceType>").append(serviceType(s)).append("</serviceType><serviceId>urn:upnp-org:serviceId:").append(s)
             .append("</serviceId><SCPDURL>/upnp/").append(s).append(".xml</SCPDURL><controlURL>/upnp/control/").append(s)
             .append("</controlURL><eventSubURL>/upnp/event/").append(s).append("</eventSubURL></service>");
        }
        return b.append("</serviceList></device></root>").toString();
    }

    private String scpd(String service) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
        Map<String, String> variables = new LinkedHashMap<>();
        for (SpeakerCommands.ActionSpec a : commands.actions(service)) {
            b.append("<action><name>").append(a.name).append("</name><argumentList>");
            for (String[] group : new String[][]{a.in, a.out}) {
                for (String arg : group) {
                    String[] nt = arg.split(":");
                    String variable = "A_ARG_TYPE_" + nt[0];
                    variables.put(variable, nt.length > 1 ? nt[1] : "string");
                    b.append("<argument><name>").append(nt[0]).append("</name><direction>").append(group == a.in ? "in" : "out")
                     .append("</direction><relatedStateVariable>").append(variable).append("</relatedStateVariable></argument>");
                }
            }
            b.append("</argumentList></action>");
        }
        b.append("</actionList><serviceStateTable>");
        variables.put("LastChange", "string");
        for (Map.Entry<String, String> v : variables.entrySet()) {
            b.append("<stateVariable sendEvents=\"").append(v.getKey().equals("LastChange") ? "yes" : "no").append("\"><name>")
             .append(v.getKey()).append("</name><dataType>").append(v.getValue()).append("</dataType></stateVariable>");
        }
        return b.append("</serviceStateTable></scpd>").toString();
    }

    /**
     * The action is read from the first element in the envelope's first child element, and the
     * SOAPACTION header is never read; UPnP control requires that header, naming the same action
     * as the body.
     */
    private void control(HttpExchange ex, String service) throws IOException {
        String body = read(ex.getRequestBody());
        String actionName = null;
        Map<String, String> in = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element env = f.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement();
            Element bodyEl = firstElement(env);
            Element actionEl = bodyEl == null ? null : firstElement(bodyEl);
            if (actionEl != null) {
                actionName = actionEl.getLocalName();
                for (Node n = actionEl.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        in.put(n.getLocalName() != null ? n.getLocalName() : n.getNodeName(), n.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            fault(ex, 402, "Invalid Args");
            return;
        }
        SpeakerCommands.ActionSpec spec = actionName == null ? null : commands.action(service, actionName);
        if (spec == null) {
            fault(ex, 401, "Invalid Action");
            return;
        }
        Map<String, String> out = new LinkedHashMap<>();
        try {
            synchronized (state) {
                spec.handler.handle(in, out, state);
            }
        } catch (SpeakerAction.UpnpError e) {
            fault(ex, e.code, e.getMessage());
            return;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:")
                .append(actionName).append("Response xmlns:u=\"").append(serviceType(service)).append("\">");
        for (String arg : spec.out) {
            String name = arg.split(":")[0];
            String v = out.get(name);
            b.append('<').append(name).append('>').append(esc(v == null ? "" : v)).append("</").append(name).append('>');
        }
        b.append("</u:").append(actionName).append("Response></s:Body></s:Envelope>");
        reply(ex, 200, "text/xml", b.toString());
        changed();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static void fault(HttpExchange ex, int code, String description) throws IOException {
        reply(ex, 500, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + esc(description) + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
    }

    // ---- GENA

    private void event(HttpExchange ex, String method, String service) throws IOException {
        String sid = ex.getRequestHeaders().getFirst("SID");
        if ("SUBSCRIBE".equals(method)) {
            String callback = ex.getRequestHeaders().getFirst("CALLBACK");
            // A renewal that also carries CALLBACK or NT is accepted here, where UPnP answers 400
            // to that mix of headers; on a new subscription the NT: upnp:event header is not
            // checked.
            if (sid != null) {
                if (!subscriptions.containsKey(sid)) {
                    reply(ex, 412, "text/plain", "");
                    return;
                }
            } else if (callback != null && callback.startsWith("<") && callback.contains(">")) {
                sid = "uuid:" + UUID.randomUUID();
                subscriptions.put(sid, new Subscription(service, callback.substring(1, callback.indexOf('>'))));
            } else {
                reply(ex, 412, "text/plain", "");
                return;
            }
            ex.getResponseHeaders().set("SID", sid);
            // The granted timeout is always 1800 seconds, whatever TIMEOUT was asked for, and no
            // subscription ever expires here; a UPnP device drops one that is not renewed in time.
            // Only a failed NOTIFY in send removes one.
            ex.getResponseHeaders().set("TIMEOUT", "Second-1800");
            reply(ex, 200, "text/plain", "");
            final Subscription s = subscriptions.get(sid);
            final String id = sid;
            if (s != null && s.seq == 0) {
                events.execute(() -> send(id, s));
            }
        } else if ("UNSUBSCRIBE".equals(method)) {
            reply(ex, sid != null && subscriptions.remove(sid) != null ? 200 : 412, "text/plain", "");
        } else {
            reply(ex, 405, "text/plain", "");
        }
    }

    /** Sends every subscriber the services' current state where it changed (after each command or action). */
    private void changed() {
        for (Map.Entry<String, Subscription> e : subscriptions.entrySet()) {
            events.execute(() -> send(e.getKey(), e.getValue()));
        }
    }

    private void send(String sid, Subscription s) {
        String lastChange;
        synchronized (state) {
            lastChange = lastChange(s.service);
            if (lastChange.equals(s.sent)) {
                return;
            }
            s.sent = lastChange;
        }
        String body = "<?xml version=\"1.0\"?><e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                + esc(lastChange) + "</LastChange></e:property></e:propertyset>";
        try {
            URI uri = URI.create(s.callback);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            try (Socket socket = new Socket(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort())) {
                socket.setSoTimeout(5000);
                String head = "NOTIFY " + uri.getRawPath() + " HTTP/1.1\r\nHOST: " + uri.getHost() + ":" + uri.getPort()
                        + "\r\nCONTENT-TYPE: text/xml; charset=\"utf-8\"\r\nNT: upnp:event\r\nNTS: upnp:propchange\r\nSID: " + sid
                        + "\r\nSEQ: " + (s.seq++) + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = socket.getOutputStream();
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                read(socket.getInputStream());
            }
        } catch (IOException e) {
            // An unreachable subscriber is dropped.
            subscriptions.remove(sid);
        }
    }

    /** The LastChange document of a service: its evented variables under InstanceID 0. */
    private String lastChange(String service) {
        StringBuilder b = new StringBuilder("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/")
                .append(service.equals("RenderingControl") ? "RCS" : "AVT").append("/\"><InstanceID val=\"0\">");
        switch (service) {
            case "RenderingControl":
                b.append("<Volume channel=\"Master\" val=\"").append(state.volume).append("\"/>")
                 .append("<Mute channel=\"Master\" val=\"").append(state.mute ? 1 : 0).append("\"/>")
                 .append("<Channel val=\"").append(state.channel).append("\"/>");
                break;
            case "PlayQueue":
                b.append("<CurretPlayListName val=\"").append(esc(state.queueName)).append("\"/>")
                 .append("<LoopMode val=\"").append(state.loopMode).append("\"/>")
                 .append("<CurrentIndex val=\"").append(state.queueIndex + 1).append("\"/>");
                break;
            default:
                b.append("<TransportState val=\"").append(transportState(state.playStatus)).append("\"/>")
                 .append("<AVTransportURI val=\"").append(esc(state.currentUri)).append("\"/>")
                 .append("<NumberOfTracks val=\"").append(state.queue.size()).append("\"/>")
                 .append("<CurrentTrack val=\"").append(state.queueIndex + 1).append("\"/>");
        }
        return b.append("</InstanceID></Event>").toString();
    }

    public static String transportState(String playStatus) {
        switch (playStatus) {
            case "play": return "PLAYING";
            case "pause": return "PAUSED_PLAYBACK";
            case "load": return "TRANSITIONING";
            default: return "STOPPED";
        }
    }

    /** ms as "H:MM:SS". */
    public static String time(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    /** "H:MM:SS[.fff]" as ms; -1 when unreadable. */
    public static long parseTime(String t) {
        try {
            String[] p = t.trim().split(":");
            double s = 0;
            for (String part : p) {
                s = s * 60 + Double.parseDouble(part);
            }
            return (long) (s * 1000);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Starts one speaker and prints how to reach it; runs until stopped. */
    public static void main(String[] args) throws Exception {
        StandInSpeaker s = new StandInSpeaker(args.length > 0 ? args[0] : "StandIn Speaker").start();
        System.out.println("speaker " + s.state.name + " " + s.state.uuid + " at " + s.location()
                + "; org.teleal.cling.ssdp.target=" + s.ssdpTarget());
        Thread.currentThread().join();
    }
}
