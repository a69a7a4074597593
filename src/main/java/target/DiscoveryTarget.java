/*
 * A value naming one discovery's group, service types and repeat interval, compared by value so
 * equal targets match in sets and maps.
 */
package target;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * What one discovery searches for: the multicast group (host:port) the searches go to, the
 * service types searched for and how often the search repeats.
 */
public class DiscoveryTarget {
    private final HostPort hostPort;
    private final Set<String> serviceTypes;
    private final long intervalMs;

    public DiscoveryTarget(HostPort hostPort, Set<String> serviceTypes, long intervalMs) {
        this.hostPort = hostPort;
        // A null set becomes empty; otherwise the types are copied in the caller's order, so later
        // changes to the caller's set don't reach this target.
        this.serviceTypes = serviceTypes == null ? Collections.<String>emptySet() : new LinkedHashSet<>(serviceTypes);
        this.intervalMs = intervalMs;
    }

    public HostPort getHostPort() {
        return hostPort;
    }

    public Set<String> getServiceTypes() {
        // A read-only view, so callers can't add types.
        return Collections.unmodifiableSet(serviceTypes);
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscoveryTarget)) {
            return false;
        }
        DiscoveryTarget other = (DiscoveryTarget) o;
        // Set equality ignores order, so the same types given in a different order still compare
        // equal.
        return intervalMs == other.intervalMs && Objects.equals(hostPort, other.hostPort) && serviceTypes.equals(other.serviceTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hostPort, serviceTypes, intervalMs);
    }
}
