// Stand-in for dnssd's com.github.druk.dnssd.BaseListener (served by no registry): the failure
// callback every DNSSD listener has.
package com.github.druk.dnssd;

public interface BaseListener {

    /** errorCode is DNSSD.TIMEOUT when nothing answered, DNSSD.NETWORK_ERROR when the socket failed. */
    void operationFailed(DNSSDService service, int errorCode);
}
