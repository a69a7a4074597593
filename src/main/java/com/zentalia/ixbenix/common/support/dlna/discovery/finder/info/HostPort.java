package com.zentalia.ixbenix.common.support.dlna.discovery.finder.info;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A host and port: where a media server answers (read off its description or file addresses,
 * which can change when it gets a new address) or a multicast group that discovery listens on.
 * Two are equal when host and port are.
 */
public class HostPort {
    private final String host;
    private final int port;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The host and port of an address like http://192.168.1.5:8200/desc.xml; null if it has none. */
    public static HostPort parse(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            if (uri.getHost() == null) {
                return null;
            }
            int port = uri.getPort();
            if (port < 0) {
                port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            }
            return new HostPort(uri.getHost(), port);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static HostPort fromUrl(String url) {
        return parse(url);
    }

    public static HostPort fromString(String url) {
        return parse(url);
    }

    public String getName() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** host:port, the key discovery sessions are shared under. */
    public String getKey() {
        return host + ":" + port;
    }

    public InetAddress getAddress() throws UnknownHostException {
        return InetAddress.getByName(host);
    }

    /** The interfaces that are up and can take multicast, to join the group on. */
    public List<NetworkInterface> getInterfaces() {
        List<NetworkInterface> result = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && nif.supportsMulticast()) {
                    result.add(nif);
                }
            }
        } catch (SocketException | NullPointerException e) {
            return result;
        }
        return result;
    }

    /** The address with its host and port replaced by these; an address without a host is returned as is. */
    public String replaceHostPort(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null) {
                return url;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(uri.getScheme()).append("://");
            if (uri.getRawUserInfo() != null) {
                sb.append(uri.getRawUserInfo()).append('@');
            }
            sb.append(getKey());
            if (uri.getRawPath() != null) {
                sb.append(uri.getRawPath());
            }
            if (uri.getRawQuery() != null) {
                sb.append('?').append(uri.getRawQuery());
            }
            if (uri.getRawFragment() != null) {
                sb.append('#').append(uri.getRawFragment());
            }
            return sb.toString();
        } catch (URISyntaxException e) {
            return url;
        }
    }

    /** A relative address (e.g. an icon's /icons/sm.png) made absolute on this host; absolute ones are kept. */
    public String resolveUrl(String relative) {
        if (relative == null || relative.isEmpty()) {
            return relative;
        }
        try {
            return URI.create("http://" + getKey() + "/").resolve(relative).toString();
        } catch (IllegalArgumentException e) {
            return relative;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HostPort)) {
            return false;
        }
        HostPort other = (HostPort) o;
        return port == other.port && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }

    @Override
    public String toString() {
        return getKey();
    }
}
