/* Stand-in for Cling's DatagramProcessor (modified Cling 1.0; no registry serves it): turns a
 * received UDP packet into a message. */
package org.teleal.cling.transport.spi;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.teleal.cling.model.message.IncomingDatagramMessage;

public interface DatagramProcessor {
    IncomingDatagramMessage read(InetAddress receivedOnAddress, DatagramPacket datagram) throws UnsupportedDataException;
}
