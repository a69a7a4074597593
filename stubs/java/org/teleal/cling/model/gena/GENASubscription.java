/* Stand-in for Cling's GENASubscription (modified Cling 1.0; no registry serves it): an event
 * subscription to a service, with the state variables of the latest event. */
package org.teleal.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.state.StateVariableValue;

public class GENASubscription<S extends Service> {
    protected final S service;
    protected final int requestedDurationSeconds;
    protected String subscriptionId;
    protected int actualDurationSeconds;
    protected long currentSequence = -1;
    protected final Map<String, StateVariableValue> currentValues = new LinkedHashMap<>();

    public GENASubscription(S service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public S getService() {
        return service;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getRequestedDurationSeconds() {
        return requestedDurationSeconds;
    }

    public int getActualDurationSeconds() {
        return actualDurationSeconds;
    }

    public void setActualDurationSeconds(int actualDurationSeconds) {
        this.actualDurationSeconds = actualDurationSeconds;
    }

    public long getCurrentSequence() {
        return currentSequence;
    }

    public void setCurrentSequence(long currentSequence) {
        this.currentSequence = currentSequence;
    }

    /** The values of the latest event by state variable name (e.g. "LastChange"). */
    public Map<String, StateVariableValue> getCurrentValues() {
        return currentValues;
    }
}
