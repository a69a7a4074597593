/* Part of the stand-in for the modified Cling 1.0 (no registry serves it): sends SSDP M-SEARCH
 * requests from one UDP socket, reads the answers, and turns each announcement (an answer, a NOTIFY
 * or one handed to received()) into a registry change: a new device is read from its description
 * and added, a known one is refreshed, a byebye removes it. */
package org.teleal.cling.transport.impl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.model.message.UpnpHeaders;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.protocol.UdnRecords;
import org.teleal.cling.registry.RegistryImpl;
import org.teleal.cling.registry.RegistryListener;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.spi.UnsupportedDataException;

public class SsdpRouter implements Router {
    public static final String TARGET_PROPERTY = "org.teleal.cling.ssdp.target";
    public static final String DEFAULT_TARGET = "239.255.255.250:1900";
    private static final Pattern MAX_AGE = Pattern.compile("max-age\\s*=\\s*(\\d+)", Pattern.CASE_INSENSITIVE);

    private final RegistryImpl registry;
    private final ExecutorService executor;
    private final Set<UDN> pending = Collections.synchronizedSet(new HashSet<>());
    private final DeviceDescriptorReader descriptorReader = new DeviceDescriptorReader();
    private DatagramSocket socket;

    public SsdpRouter(RegistryImpl registry, ExecutorService executor) {
        this.registry = registry;
        this.executor = executor;
    }

    private synchronized DatagramSocket socket() throws SocketException {
        if (socket == null || socket.isClosed()) {
            final DatagramSocket s = new DatagramSocket(0);
            socket = s;
            Thread t = new Thread(() -> receive(s), "cling-ssdp");
            t.setDaemon(true);
            t.start();
        }
        return socket;
    }

    private void receive(DatagramSocket s) {
        byte[] buf = new byte[8192];
        DatagramProcessorImpl processor = new DatagramProcessorImpl();
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                received(processor.read(p.getAddress(), p));
            } catch (UnsupportedDataException ignored) {
            } catch (Exception e) {
                if (s.isClosed()) {
                    return;
                }
            }
        }
    }

    /** The SSDP addresses searches go to (see UpnpServiceImpl). */
    public static List<InetSocketAddress> targets() {
        List<InetSocketAddress> list = new ArrayList<>();
        for (String t : System.getProperty(TARGET_PROPERTY, DEFAULT_TARGET).split(",")) {
            t = t.trim();
            int colon = t.lastIndexOf(':');
            if (colon > 0) {
                list.add(new InetSocketAddress(t.substring(0, colon), Integer.parseInt(t.substring(colon + 1))));
            }
        }
        return list;
    }

    @Override
    public void search(String searchTarget, int mx) {
        String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + DEFAULT_TARGET + "\r\nMAN: \"ssdp:discover\"\r\nMX: " + mx
                + "\r\nST: " + searchTarget + "\r\n\r\n";
        byte[] data = msg.getBytes(StandardCharsets.UTF_8);
        for (InetSocketAddress target : targets()) {
            try {
                socket().send(new DatagramPacket(data, data.length, target));
            } catch (Exception ignored) {
                // An unreachable target is skipped; the others still get the search.
            }
        }
    }

    @Override
    public void received(IncomingDatagramMessage message) {
        UpnpHeaders h = message.getHeaders();
        String udnString = UdnRecords.udnOf(h.getFirstHeader("USN"));
        if (udnString == null) {
            return;
        }
        UDN udn = new UDN(udnString);
        boolean notify = "NOTIFY".equalsIgnoreCase(message.getMethod());
        if (notify && "ssdp:byebye".equalsIgnoreCase(h.getFirstHeader("NTS"))) {
            UdnRecords.getInstance().remove(udnString);
            registry.removeDevice(udn);
            return;
        }
        if (!message.isSearchResponse() && !(notify && "ssdp:alive".equalsIgnoreCase(h.getFirstHeader("NTS")))) {
            return;
        }
        String location = h.getFirstHeader("LOCATION");
        if (location == null || location.isEmpty()) {
            return;
        }
        UdnRecords.getInstance().record(message);
        if (registry.getRemoteDevice(udn, true) != null) {
            registry.update(udn);
            return;
        }
        if (!pending.add(udn)) {
            return;
        }
        int maxAge = 1800;
        String cache = h.getFirstHeader("CACHE-CONTROL");
        if (cache != null) {
            Matcher m = MAX_AGE.matcher(cache);
            if (m.find()) {
                maxAge = Integer.parseInt(m.group(1));
            }
        }
        final int deviceMaxAge = maxAge;
        executor.execute(() -> retrieve(udn, location, deviceMaxAge, h));
    }

    private void retrieve(UDN udn, String location, int maxAge, UpnpHeaders h) {
        RemoteDevice stub = null;
        try {
            URL url = new URL(location);
            String st = h.containsKey("ST") ? h.getFirstHeader("ST") : h.getFirstHeader("NT");
            stub = new RemoteDevice(new RemoteDeviceIdentity(udn, maxAge, url, null),
                    st != null && st.contains(":device:") ? DeviceType.valueOf(st) : DeviceType.valueOf("urn:schemas-upnp-org:device:Unknown:1"),
                    new DeviceDetails(null), null, null, null);
            for (RegistryListener l : registry.getListeners()) {
                l.remoteDeviceDiscoveryStarted(registry, stub);
            }
            RemoteDevice device = descriptorReader.read(url, maxAge, null);
            registry.addDevice(device);
        } catch (Exception e) {
            if (stub != null) {
                for (RegistryListener l : registry.getListeners()) {
                    l.remoteDeviceDiscoveryFailed(registry, stub, e);
                }
            }
        } finally {
            pending.remove(udn);
        }
    }

    @Override
    public synchronized void shutdown() {
        if (socket != null) {
            socket.close();
        }
    }
}
