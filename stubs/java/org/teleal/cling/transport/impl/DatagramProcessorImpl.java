/* Stand-in for Cling's DatagramProcessorImpl (modified Cling 1.0; no registry serves it): reads
 * an SSDP datagram (start line and "Name: value" header lines). The packet's own address is the
 * sender when it has one, else the given address. */
package org.teleal.cling.transport.impl;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.model.message.UpnpHeaders;
import org.teleal.cling.transport.spi.DatagramProcessor;
import org.teleal.cling.transport.spi.UnsupportedDataException;

public class DatagramProcessorImpl implements DatagramProcessor {
    @Override
    public IncomingDatagramMessage read(InetAddress receivedOnAddress, DatagramPacket datagram) {
        String text = new String(datagram.getData(), datagram.getOffset(), datagram.getLength(), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        if (lines.length == 0 || lines[0].trim().isEmpty()) {
            throw new UnsupportedDataException("Empty datagram");
        }
        String startLine = lines[0].trim();
        if (!startLine.startsWith("HTTP/") && !startLine.endsWith("HTTP/1.1")) {
            throw new UnsupportedDataException("Not an SSDP message: " + startLine);
        }
        UpnpHeaders headers = new UpnpHeaders();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
            }
        }
        InetAddress source = datagram.getAddress() != null ? datagram.getAddress() : receivedOnAddress;
        return new IncomingDatagramMessage(startLine, headers, source, datagram.getPort());
    }
}
