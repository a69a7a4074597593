/* Part of the stand-in for the modified Cling 1.0 (no registry serves it): a small HTTP listener
 * on this host that receives GENA NOTIFY requests for the control point's event subscriptions. */
package org.teleal.cling.transport.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.model.message.UpnpHeaders;

public class GenaCallbackServer {
    /** Gets the events sent to one callback path. */
    public interface Receiver {
        void notify(UpnpHeaders headers, String body);
    }

    private static final Map<InetAddress, GenaCallbackServer> SERVERS = new ConcurrentHashMap<>();

    private final ServerSocket serverSocket;
    private final Map<String, Receiver> receivers = new ConcurrentHashMap<>();
    private int nextId;

    private GenaCallbackServer(InetAddress address) throws IOException {
        serverSocket = new ServerSocket(0, 50, address);
        Thread t = new Thread(this::serve, "cling-gena-" + address.getHostAddress());
        t.setDaemon(true);
        t.start();
    }

    /** The listener on this local address, started on first use. */
    public static synchronized GenaCallbackServer on(InetAddress localAddress) throws IOException {
        GenaCallbackServer s = SERVERS.get(localAddress);
        if (s == null) {
            s = new GenaCallbackServer(localAddress);
            SERVERS.put(localAddress, s);
        }
        return s;
    }

    /** Registers a receiver and returns its callback URL. */
    public synchronized String register(Receiver receiver) {
        String path = "/event/" + (++nextId);
        receivers.put(path, receiver);
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort() + path;
    }

    public void unregister(String callbackUrl) {
        receivers.keySet().removeIf(callbackUrl::endsWith);
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket s = serverSocket.accept()) {
                s.setSoTimeout(HttpClient.READ_TIMEOUT_MS);
                handle(s);
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        String head = readHead(in);
        String[] lines = head.split("\r\n");
        String[] request = lines[0].split(" ");
        UpnpHeaders headers = new UpnpHeaders();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
            }
        }
        int length = 0;
        try {
            length = Integer.parseInt(headers.getFirstHeader("Content-Length"));
        } catch (Exception ignored) {
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        Receiver r = request.length > 1 ? receivers.get(request[1]) : null;
        String status = r == null ? "412 Precondition Failed" : "200 OK";
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        if (r != null) {
            r.notify(headers, new String(body, 0, read, StandardCharsets.UTF_8));
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int state = 0;
        int c;
        while ((c = in.read()) >= 0) {
            b.write(c);
            // Stops after "\r\n\r\n".
            state = (c == '\r' && (state == 0 || state == 2)) ? state + 1 : (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) {
                break;
            }
        }
        return b.toString(StandardCharsets.ISO_8859_1.name());
    }
}
