/* Stand-in for Cling's IncomingDatagramMessage (modified Cling 1.0; no registry serves it): one
 * SSDP datagram (a search response or a NOTIFY), its start line, headers and sender. */
package org.teleal.cling.model.message;

import java.net.InetAddress;

public class IncomingDatagramMessage {
    private final String startLine;
    private final UpnpHeaders headers;
    private final InetAddress sourceAddress;
    private final int sourcePort;

    public IncomingDatagramMessage(String startLine, UpnpHeaders headers, InetAddress sourceAddress, int sourcePort) {
        this.startLine = startLine;
        this.headers = headers;
        this.sourceAddress = sourceAddress;
        this.sourcePort = sourcePort;
    }

    public String getStartLine() {
        return startLine;
    }

    /** True for "HTTP/1.1 200 OK", the answer to an M-SEARCH. */
    public boolean isSearchResponse() {
        return startLine.startsWith("HTTP/") && startLine.contains(" 200");
    }

    /** The request method ("NOTIFY", "M-SEARCH"), or null for a response. */
    public String getMethod() {
        return startLine.startsWith("HTTP/") ? null : startLine.split(" ")[0];
    }

    public UpnpHeaders getHeaders() {
        return headers;
    }

    public InetAddress getSourceAddress() {
        return sourceAddress;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    @Override
    public String toString() {
        return "(IncomingDatagramMessage) " + startLine + " from " + sourceAddress + ":" + sourcePort;
    }
}
