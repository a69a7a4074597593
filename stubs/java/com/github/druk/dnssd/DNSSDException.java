// Stand-in for dnssd's com.github.druk.dnssd.DNSSDException (served by no registry): an mDNS
// operation that could not start.
package com.github.druk.dnssd;

public class DNSSDException extends Exception {

    private final int errorCode;

    public DNSSDException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
