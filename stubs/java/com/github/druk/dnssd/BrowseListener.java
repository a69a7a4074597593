// Stand-in for dnssd's com.github.druk.dnssd.BrowseListener (served by no registry): services of
// one type appearing and going away.
package com.github.druk.dnssd;

public interface BrowseListener extends BaseListener {

    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
