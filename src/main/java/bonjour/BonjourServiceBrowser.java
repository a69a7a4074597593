/*
 * Runs a three-step DNS-SD chain for each service. A browse reports names, each name found is
 * resolved to host, port and TXT record, and the host is then queried for an A record to get its
 * IPv4 address. Only then does found() record the service and notify the listener. Every running
 * operation sits in operations so stop() can end them all. The services map, keyed by name plus
 * "." plus type, tells a first resolve from a later one and lets a loss find what to report. Both
 * collections are touched only under this object's monitor.
 */
package bonjour;

import android.content.Context;

import com.galsaza.adapter.ServiceEventListener;
import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import mdns.DeviceInfo2;

/**
 * Browses one mDNS service type (Plex servers, AirPlay, printers ...) and tells the listener of
 * each service resolved to host, port, TXT records and IPv4 address: added the first time,
 * updated when it resolves again differently, removed when it is lost.
 */
public class BonjourServiceBrowser {
    private final DNSSD dnssd;
    private final ServiceEventListener listener;
    /**
     * Holds every operation started and not yet stopped. Resolve and query entries remove
     * themselves on their first answer; browse entries stay until stop().
     */
    private final List<DNSSDService> operations = new ArrayList<>();
    /**
     * Holds services that got as far as an IPv4 address, keyed "name.type". A later resolve of the
     * same key replaces the entry.
     */
    private final Map<String, DeviceInfo2> services = new HashMap<>();

    public BonjourServiceBrowser(Context context, ServiceEventListener listener) {
        this.dnssd = new DNSSDEmbedded(context, 0);
        this.listener = listener;
    }

    /** Starts browsing the type ("_airplay._tcp"); a second call adds another type. */
    public synchronized void browse(final String serviceType) {
        try {
            // The browse handle is kept so stop() can end it. A failure to start is only logged,
            // so the types already browsing keep running.
            operations.add(dnssd.browse(serviceType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    // Each sighting starts its own resolve, and nothing is recorded until the A
                    // query answers. A service lost before then causes no removal.
                    resolve(flags, ifIndex, serviceName, regType, domain);
                }

                @Override
                public void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    DeviceInfo2 lost;
                    // Locks on the outer browser, not the anonymous listener, so this removal is
                    // exclusive with found() and stop().
                    synchronized (BonjourServiceBrowser.this) {
                        // The key is built from name and type as in found(). A name that never
                        // completed resolve and query returns null here, and nothing is reported.
                        lost = services.remove(serviceName + "." + regType);
                    }
                    // The listener is called outside the lock so its work does not hold up the
                    // other callbacks.
                    if (lost != null && listener != null) {
                        listener.onServiceRemoved(lost);
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    // Only logged. The failed browse stays in operations until stop().
                    Logger.e("ExtraBonjour", "browse " + serviceType + " failed: " + errorCode);
                }
            }));
        } catch (DNSSDException e) {
            Logger.e("ExtraBonjour", "browse " + serviceType + ": " + e.getMessage());
        }
    }

    private synchronized void resolve(int flags, int ifIndex, final String serviceName, final String regType, String domain) {
        try {
            operations.add(dnssd.resolve(flags, ifIndex, serviceName, regType, domain, new ResolveListener() {
                @Override
                public void serviceResolved(DNSSDService service, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                    synchronized (BonjourServiceBrowser.this) {
                        // Ends the resolve after its first answer. If stop() already stopped and
                        // cleared it, remove returns false and it is not stopped twice.
                        if (operations.remove(service)) {
                            service.stop();
                        }
                    }
                    // Called after the lock is released. query takes the lock itself to add its
                    // own operation.
                    query(ifIndex, serviceName, regType, hostName, port, txtRecord);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    // Only logged. The service is never reported, and the operation stays listed
                    // until stop().
                    Logger.e("ExtraBonjour", "resolve " + serviceName + " failed: " + errorCode);
                }
            }));
        } catch (DNSSDException e) {
            Logger.e("ExtraBonjour", "resolve " + serviceName + ": " + e.getMessage());
        }
    }

    private synchronized void query(int ifIndex, final String serviceName, final String regType, final String hostName, final int port, final Map<String, String> txt) {
        try {
            // Asks for the host's A record in class IN on the interface the service was resolved
            // on.
            operations.add(dnssd.queryRecord(0, ifIndex, hostName, DNSSD.TYPE_A, DNSSD.CLASS_IN, new QueryListener() {
                // A per-query flag: only the first decodable answer is used, and later answers to
                // the same query are ignored.
                private boolean answered;

                @Override
                public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) {
                    String ip;
                    try {
                        // getByAddress accepts only 4- or 16-byte arrays. An answer it rejects is
                        // skipped without setting answered, so a later answer can still be used.
                        ip = InetAddress.getByAddress(rdata).getHostAddress();
                    } catch (Exception e) {
                        return;
                    }
                    synchronized (BonjourServiceBrowser.this) {
                        if (answered) {
                            return;
                        }
                        answered = true;
                        if (operations.remove(query)) {
                            query.stop();
                        }
                    }
                    // A null TXT record becomes an empty map, so DeviceInfo2 is always given a
                    // map.
                    found(new DeviceInfo2(serviceName, regType, hostName, ip, port, txt == null ? new HashMap<String, String>() : txt));
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    Logger.e("ExtraBonjour", "query " + hostName + " failed: " + errorCode);
                }
            }));
        } catch (DNSSDException e) {
            Logger.e("ExtraBonjour", "query " + hostName + ": " + e.getMessage());
        }
    }

    private void found(DeviceInfo2 service) {
        DeviceInfo2 before;
        synchronized (this) {
            // put returns the entry previously under this key, or null the first time the key is
            // seen.
            before = services.put(service.getServiceName() + "." + service.getServiceType(), service);
        }
        if (listener == null) {
            return;
        }
        if (before == null) {
            listener.onServiceAdded(service);
        } else if (!before.getIp().equals(service.getIp()) || before.getPort() != service.getPort()) {
            listener.onServiceUpdated(service);
        }
    }

    /** Stops browsing and resolving; the services found stay with the listener. */
    public synchronized void stop() {
        // Ends every outstanding browse, resolve and query. Clearing services means that a later
        // browse reports each service as added again.
        for (DNSSDService operation : operations) {
            operation.stop();
        }
        operations.clear();
        services.clear();
    }
}
