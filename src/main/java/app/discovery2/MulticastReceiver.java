package app.discovery2;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.DiscoveryException;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;
import com.zentalia.ixbenix.common.utils.ObjectUtils;

import util.flag.ToggleFlag;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

/**
 * <h3>MulticastReceiver</h3>
 * <p>Multicast UDP socket</p>
 * <ul><li>1. store multicast host and port information</li>
 * <li>2. provide receive data and send data method</li></ul>
 */
public class MulticastReceiver {

    //init state
    private ToggleFlag initState;

    //Information of multicast group
    private HostPort info;

    //create multicast socket
    private MulticastSocket socket;

    //multicast ip
    private InetAddress address;

    //network interface
    private List<NetworkInterface> interfaces;

    /**
     * If joining fails, the constructor throws, so no half-initialised receiver is ever returned.
     */
    public MulticastReceiver(HostPort info) throws IOException {
        this.info = info;

        initState = new ToggleFlag(false);
        address = info.getAddress();
        interfaces = info.getInterfaces();

        socket = new MulticastSocket(info.getPort());
        try {
            socket.setReuseAddress(true);

            joinGroups();
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }

        // Set only after the groups are joined, so checkReady rejects use before that point.
        initState.set();
    }

    private InetSocketAddress getSocketAddress() {
        //Group address with a fixed port of 65535
        return new InetSocketAddress(address, 65535);
    }

    /**
     * <p>join the specified multicast group</p>
     *
     * @param socketAddress Group ip
     * @param networkInterface Network interface
     * @return true if join success, otherwise false
     */
    private boolean joinGroup(InetSocketAddress socketAddress, NetworkInterface networkInterface) {
        // An IOException is swallowed here; joinGroups simply drops that interface.
        try {
            socket.joinGroup(socketAddress, networkInterface);
            return  true;
        }catch (IOException ignore) {}
        return false;
    }

    /**
     * <p>Join groups, if not specify NetworkInterface{@link #interfaces}, join by default</p>
     *
     * @throws IOException if joining fails or no interface could join
     */
    private void joinGroups() throws IOException {

        // With no interfaces listed, the socket joins on the default interface, and an IOException
        // propagates.
        if (ObjectUtils.isEmpty(interfaces)) {
            socket.joinGroup(address);
            return;
        }

        InetSocketAddress socketAddress = getSocketAddress();
        List<NetworkInterface> items = new ArrayList<>();
        for (NetworkInterface ni : interfaces) {
            if (joinGroup(socketAddress, ni)) {
                items.add(ni);
            }
        }

        // From here on, getInterfaces returns only the interfaces that actually joined.
        interfaces = items;

        // Throw when every listed interface failed to join.
        if (interfaces.isEmpty()) {
            throw DiscoveryException.ofInterfaceJoined;
        }

    }

    /**
     * Runs before every receive and send.
     */
    private void checkReady() throws DiscoveryException {
        if (!initState.isSet()) {
            throw DiscoveryException.ofUnInit;
        }

        if (socket.isClosed()) {
            throw DiscoveryException.ofSocketClosed;
        }
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getName() {
        return info.getName();
    }

    public List<NetworkInterface> getInterfaces() {
        return interfaces;
    }

    public int getPort() {
        return info.getPort();
    }

    public boolean isClosed() {
        // A null socket is reported as not closed.
        return null == socket? false : socket.isClosed();
    }

    /**
     * Blocks until a packet arrives or the socket is closed.
     */
    public void receive(DatagramPacket datagramPacket) throws IOException {
        checkReady();
        socket.receive(datagramPacket);
    }

    public void send(DatagramPacket datagramPacket, NetworkInterface networkInterface) throws IOException {
        checkReady();
        if (null != networkInterface) {
            // The interface setting stays on the socket. A later send with null reuses the last
            // one set.
            socket.setNetworkInterface(networkInterface);
        }
        socket.send(datagramPacket);
    }

}
