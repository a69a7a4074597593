/* Part of the stand-in for the modified Cling 1.0 (no registry serves it): the small HTTP client
 * its control point uses for descriptions, SOAP control and GENA subscriptions. */
package org.teleal.cling.transport.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.message.UpnpHeaders;

public class HttpClient {
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int READ_TIMEOUT_MS = 15000;

    /** One reply: status, headers and body (read from the error stream for a failure status). */
    public static class Reply {
        public final int status;
        public final String statusMessage;
        public final UpnpHeaders headers;
        public final String body;

        Reply(int status, String statusMessage, UpnpHeaders headers, String body) {
            this.status = status;
            this.statusMessage = statusMessage;
            this.headers = headers;
            this.body = body;
        }
    }

    public static Reply request(String method, URL url, Map<String, String> headers, String body) throws IOException {
        if ("SUBSCRIBE".equals(method) || "UNSUBSCRIBE".equals(method)) {
            return rawRequest(method, url, headers);
        }
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setConnectTimeout(CONNECT_TIMEOUT_MS);
            c.setReadTimeout(READ_TIMEOUT_MS);
            c.setUseCaches(false);
            c.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                c.setDoOutput(true);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                c.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = c.getResponseCode();
            UpnpHeaders replyHeaders = new UpnpHeaders();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    for (String v : h.getValue()) {
                        replyHeaders.add(h.getKey(), v);
                    }
                }
            }
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            return new Reply(status, c.getResponseMessage(), replyHeaders, in == null ? "" : readAll(in));
        } finally {
            c.disconnect();
        }
    }

    /** A body-less request over a plain socket, for the GENA methods HttpURLConnection refuses. */
    static Reply rawRequest(String method, URL url, Map<String, String> headers) throws IOException {
        int port = url.getPort() < 0 ? 80 : url.getPort();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url.getHost(), port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
            StringBuilder req = new StringBuilder();
            String path = url.getFile().isEmpty() ? "/" : url.getFile();
            req.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
            req.append("HOST: ").append(url.getHost()).append(':').append(port).append("\r\n");
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    req.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                }
            }
            req.append("Content-Length: 0\r\nConnection: close\r\n\r\n");
            socket.getOutputStream().write(req.toString().getBytes(StandardCharsets.ISO_8859_1));
            socket.getOutputStream().flush();
            String text = readAll(socket.getInputStream());
            int end = text.indexOf("\r\n\r\n");
            String head = end < 0 ? text : text.substring(0, end);
            String[] lines = head.split("\r\n");
            String[] status = lines[0].split(" ", 3);
            UpnpHeaders replyHeaders = new UpnpHeaders();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    replyHeaders.add(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
                }
            }
            return new Reply(Integer.parseInt(status[1]), status.length > 2 ? status[2] : "", replyHeaders,
                    end < 0 ? "" : text.substring(end + 4));
        }
    }

    static String readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
