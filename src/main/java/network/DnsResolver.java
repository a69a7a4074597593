package network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** Host lookups of the web client: the system's resolver; an empty host name is refused. */
public class DnsResolver implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.isEmpty()) {
            throw new UnknownHostException("no host name");
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
