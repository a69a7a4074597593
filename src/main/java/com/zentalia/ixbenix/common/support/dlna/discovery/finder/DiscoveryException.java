package com.zentalia.ixbenix.common.support.dlna.discovery.finder;

import java.io.IOException;

/** Why the discovery socket can't be used: it never joined a group, is not ready, or was closed. */
public class DiscoveryException extends IOException {
    public static final DiscoveryException ofInterfaceJoined =
            new DiscoveryException("no network interface could join the multicast group");
    public static final DiscoveryException ofUnInit = new DiscoveryException("discovery socket not initialised");
    public static final DiscoveryException ofSocketClosed = new DiscoveryException("discovery socket closed");

    public DiscoveryException(String message) {
        super(message);
    }
}
