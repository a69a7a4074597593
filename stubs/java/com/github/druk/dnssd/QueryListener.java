// Stand-in for dnssd's com.github.druk.dnssd.QueryListener (served by no registry): one answer
// record of a query.
package com.github.druk.dnssd;

public interface QueryListener extends BaseListener {

    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl);
}
