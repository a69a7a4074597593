/* Stand-in for Cling's SubscriptionCallback (modified Cling 1.0; no registry serves it): subscribes
 * to a network service's events (GENA), renews the subscription at half its duration, and hands
 * each event's state variables to eventReceived(). */
package org.teleal.cling.controlpoint;

import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpHeaders;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.transport.impl.GenaCallbackServer;
import org.teleal.cling.transport.impl.HttpClient;
import org.teleal.cling.transport.impl.XmlUtil;
import org.w3c.dom.Element;

public abstract class SubscriptionCallback implements Runnable {
    private static final Timer RENEWALS = new Timer("cling-gena-renewal", true);

    protected final Service service;
    protected final Integer requestedDurationSeconds;
    private ControlPoint controlPoint;
    private GENASubscription subscription;
    private String callbackUrl;
    private GenaCallbackServer server;
    private TimerTask renewal;

    protected SubscriptionCallback(Service service) {
        this(service, 1800);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public synchronized GENASubscription getSubscription() {
        return subscription;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void run() {
        GENASubscription sub = new GENASubscription(service, requestedDurationSeconds);
        // Cling subscribes to a local service in-process and needs run() to come through a control
        // point; this stub fails every service that is not a RemoteService and never reads
        // controlPoint.
        if (!(service instanceof RemoteService)) {
            failed(sub, null, new IllegalStateException("Only network services can be subscribed to"), "Not a remote service");
            return;
        }
        try {
            URL eventUrl = ((RemoteService) service).getEventSubscriptionURL();
            InetAddress local;
            // Unlike Cling, which builds the callback URL from the router's own addresses, this
            // stub opens a TCP connection to the event URL's host (port 80 when the URL has none)
            // only to learn which local address reaches it, so an unreachable host fails the
            // subscription here.
            try (Socket probe = new Socket(eventUrl.getHost(), eventUrl.getPort() < 0 ? 80 : eventUrl.getPort())) {
                local = probe.getLocalAddress();
            }
            server = GenaCallbackServer.on(local);
            callbackUrl = server.register(this::onNotify);
            Map<String, String> h = new LinkedHashMap<>();
            h.put("CALLBACK", "<" + callbackUrl + ">");
            h.put("NT", "upnp:event");
            h.put("TIMEOUT", "Second-" + requestedDurationSeconds);
            HttpClient.Reply reply = HttpClient.request("SUBSCRIBE", eventUrl, h, null);
            UpnpResponse response = new UpnpResponse(reply.status, reply.statusMessage);
            if (reply.status != 200 || reply.headers.getFirstHeader("SID") == null) {
                server.unregister(callbackUrl);
                failed(sub, response, null, "Subscription failed: " + response.getResponseDetails());
                return;
            }
            sub.setSubscriptionId(reply.headers.getFirstHeader("SID"));
            sub.setActualDurationSeconds(durationOf(reply.headers.getFirstHeader("TIMEOUT")));
            subscription = sub;
            scheduleRenewal();
            established(sub);
        } catch (Exception e) {
            if (server != null && callbackUrl != null) {
                server.unregister(callbackUrl);
            }
            failed(sub, null, e, "Subscription failed: " + e);
        }
    }

    private void scheduleRenewal() {
        final int seconds = Math.max(subscription.getActualDurationSeconds() / 2, 1);
        renewal = new TimerTask() {
            @Override
            public void run() {
                renew();
            }
        };
        RENEWALS.schedule(renewal, seconds * 1000L);
    }

    private synchronized void renew() {
        if (subscription == null) {
            return;
        }
        try {
            Map<String, String> h = new LinkedHashMap<>();
            h.put("SID", subscription.getSubscriptionId());
            h.put("TIMEOUT", "Second-" + requestedDurationSeconds);
            HttpClient.Reply reply = HttpClient.request("SUBSCRIBE", ((RemoteService) service).getEventSubscriptionURL(), h, null);
            if (reply.status == 200) {
                subscription.setActualDurationSeconds(durationOf(reply.headers.getFirstHeader("TIMEOUT")));
                scheduleRenewal();
                return;
            }
            endWith(CancelReason.RENEWAL_FAILED, new UpnpResponse(reply.status, reply.statusMessage));
        } catch (Exception e) {
            endWith(CancelReason.RENEWAL_FAILED, null);
        }
    }

    private void endWith(CancelReason reason, UpnpResponse response) {
        GENASubscription sub = subscription;
        subscription = null;
        server.unregister(callbackUrl);
        ended(sub, reason, response);
    }

    /** Cancels the subscription (UNSUBSCRIBE) and calls ended(subscription, null, response). */
    public synchronized void end() {
        if (subscription == null) {
            return;
        }
        if (renewal != null) {
            renewal.cancel();
        }
        UpnpResponse response = null;
        // In Cling the UNSUBSCRIBE goes to an executor and end() returns at once; here it is sent
        // on the calling thread while holding this callback's lock, so end() blocks until the
        // request returns.
        try {
            Map<String, String> h = new LinkedHashMap<>();
            h.put("SID", subscription.getSubscriptionId());
            HttpClient.Reply reply = HttpClient.request("UNSUBSCRIBE", ((RemoteService) service).getEventSubscriptionURL(), h, null);
            response = new UpnpResponse(reply.status, reply.statusMessage);
        } catch (Exception ignored) {
        }
        endWith(null, response);
    }

    private void onNotify(UpnpHeaders headers, String body) {
        GENASubscription sub;
        synchronized (this) {
            sub = subscription;
        }
        if (sub == null || !sub.getSubscriptionId().equals(headers.getFirstHeader("SID"))) {
            return;
        }
        long seq = -1;
        try {
            seq = Long.parseLong(headers.getFirstHeader("SEQ"));
        } catch (Exception ignored) {
        }
        long expected = sub.getCurrentSequence() + 1;
        try {
            Element set = XmlUtil.parse(body).getDocumentElement();
            sub.getCurrentValues().clear();
            for (Element property : XmlUtil.children(set, "property")) {
                for (Element variable : XmlUtil.children(property, null)) {
                    String name = XmlUtil.localName(variable);
                    sub.getCurrentValues().put(name, new StateVariableValue(name, variable.getTextContent()));
                }
            }
        } catch (Exception e) {
            return;
        }
        sub.setCurrentSequence(seq);
        // Cling ignores an event whose sequence is not above the current one; this stub accepts it
        // and moves currentSequence back, and reports missed events only when the count has grown,
        // e.g. current 4 then SEQ 7 gives 2 missed.
        if (seq > expected && expected > 0) {
            eventsMissed(sub, (int) (seq - expected));
        }
        eventReceived(sub);
    }

    private int durationOf(String timeout) {
        if (timeout != null && timeout.startsWith("Second-")) {
            try {
                return Integer.parseInt(timeout.substring(7).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return requestedDurationSeconds;
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg);

    protected abstract void established(GENASubscription subscription);

    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    protected abstract void eventReceived(GENASubscription subscription);

    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);
}
