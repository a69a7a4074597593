// Stand-in for dnssd's com.github.druk.dnssd.DNSSDEmbedded (served by no registry): DNSSD with
// its own in-process mDNS client.
package com.github.druk.dnssd;

import android.content.Context;

public class DNSSDEmbedded extends DNSSD {

    public DNSSDEmbedded(Context context, long stopTimeoutMs) {
        super(context);
    }
}
