// Stand-in for dnssd's com.github.druk.dnssd.ResolveListener (served by no registry): a service
// instance's host, port and TXT record.
package com.github.druk.dnssd;

import java.util.Map;

public interface ResolveListener extends BaseListener {

    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord);
}
