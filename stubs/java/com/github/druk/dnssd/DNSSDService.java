// Stand-in for dnssd's com.github.druk.dnssd.DNSSDService (andriydruk dnssd, served by no
// registry): a running browse, resolve or query of DNSSD; stop() ends it.
package com.github.druk.dnssd;

public interface DNSSDService {

    void stop();
}
