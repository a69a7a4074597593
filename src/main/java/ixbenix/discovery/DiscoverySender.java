/*
 * Builds discovery datagrams from the targets' service types and sends them on each of the
 * receiver's network interfaces whenever it runs; the scheduler repeats it at a fixed rate. Each
 * run rebuilds the packets through the nested builder. The builder turns each non-empty service
 * type of each target into one DatagramInfo, drops duplicates and converts the rest to packets.
 * Any failure during a run goes to the listener instead of being thrown.
 */
package ixbenix.discovery;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DatagramInfo;
import com.zentalia.ixbenix.common.utils.ObjectUtils;

import appcore.CoreUtils;
import app.discovery2.MulticastReceiver;
import dlna.DlnaDiscovery;
import target.DiscoveryTarget;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DiscoverySender implements Runnable {

    private DlnaDiscovery.DiscoveryListener listener;
    private MulticastReceiver socket;
    private List<DiscoveryTarget> devices;

    private DiscoverySender(MulticastReceiver socket, List<DiscoveryTarget> devices, DlnaDiscovery.DiscoveryListener listener) {
        this.socket = socket;
        this.devices = devices;
        this.listener = listener;
    }

    public static DiscoverySender create(MulticastReceiver socket, List<DiscoveryTarget> devices, DlnaDiscovery.DiscoveryListener listener) {
        return new DiscoverySender(socket, devices, listener);
    }

    /**
     * An empty or null interface list sends the packet once with a null interface; otherwise there
     * is one send per interface, so three interfaces mean three sends of each packet.
     */
    private void sendToInterfaces(DatagramPacket packet) throws IOException {
        List<NetworkInterface> interfaces = socket.getInterfaces();
        if (ObjectUtils.isEmpty(interfaces)) {
            socket.send(packet, null);
        } else {
            for (NetworkInterface x : interfaces) {
                socket.send(packet, x);
            }
        }
    }

    @Override
    public void run() {
        try {
            PacketBuilder packetBuilder = new PacketBuilder(socket, devices);
            List<DatagramPacket> packets = packetBuilder.buildPackets();
            if (ObjectUtils.isEmpty(packets)) return;
            for (DatagramPacket p : packets) {
                sendToInterfaces(p);
            }
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    static class PacketBuilder {
        private MulticastReceiver socket;
        private List<DiscoveryTarget> devices;

        public PacketBuilder(MulticastReceiver socket, List<DiscoveryTarget> devices) {
            this.socket = socket;
            this.devices = devices;
        }

        private List<DatagramInfo> collectInfos(DiscoveryTarget dev) {
            Set<String> types = dev.getServiceTypes();
            if (CoreUtils.isNullOrEmptyObject(types)) return Collections.EMPTY_LIST;
            // Types {"a", ""} give one info, because empty strings are filtered out; a target with
            // no types at all contributes nothing.
            return types.stream().filter(PacketBuilder::isValidService).map((String type) -> createInfo(dev, type)).collect(Collectors.toList());
        }

        private Stream<DatagramInfo> streamInfos(DiscoveryTarget dev) {
            return collectInfos(dev).stream();
        }

        private static DatagramPacket toPacket(DatagramInfo DatagramInfo) {
            return DatagramInfo.toDatagramPacket();
        }

        private static boolean isValidService(String serviceType) {
            return CoreUtils.isNotEmptyObject(serviceType);
        }

        private DatagramInfo createInfo(DiscoveryTarget dev, String service) {
            return DatagramInfo.create(this.socket, dev, service);
        }

        public List<DatagramPacket> buildPackets() {
            // No socket or no targets yields an empty list, which run treats as nothing to send.
            if (socket == null || CoreUtils.isNullOrEmptyObject(this.devices)) return Collections.EMPTY_LIST;
            // distinct compares the DatagramInfo objects by their equals method, so infos that are
            // equal by that measure are sent once.
            return devices.stream().flatMap(PacketBuilder.this::streamInfos).distinct().map(PacketBuilder::toPacket).collect(Collectors.toList());
        }
    }
}
