// Stand-in for dnssd's com.github.druk.dnssd.DNSSDBindable (served by no registry): DNSSD that on
// a phone binds to the system's mDNS daemon; here it runs the same small mDNS client as
// DNSSDEmbedded.
package com.github.druk.dnssd;

import android.content.Context;

public class DNSSDBindable extends DNSSD {

    public DNSSDBindable(Context context) {
        super(context);
    }
}
