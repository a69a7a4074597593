/*
 * Keeps one shared finder that turns each SSDP message into a device record and caches it by UDN
 * in a concurrent map. find handles each message in one of three ways: a byebye evicts the device,
 * a cached UDN returns the stored device, and anything else goes to describe. describe fetches the
 * description at the message's location, resolves each service's control and SCPD paths, and reads
 * their actions. The result then passes through the registered interceptors before it is cached
 * under the UDN the final device reports. All HTTP goes through fetch, which sets timeouts and
 * turns parse failures into an IOException.
 */
package ta;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ActionInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.Argument;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ServiceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DiscoveryInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.dlna.action.DeviceInterceptor;

/**
 * Turns what the SSDP search heard into devices: reads the description at the answer's LOCATION
 * and each service's SCPD (actions and their arguments), lets every interceptor add what it
 * learns (results of actions run on the device), and keeps the devices by their UDN until they
 * say byebye.
 */
public class DiscoveryFinder {

    /**
     * Used as both the connect and the read timeout of every description and SCPD fetch.
     */
    private static final int TIMEOUT_MS = 5000;
    private static final DiscoveryFinder INSTANCE = new DiscoveryFinder();

    /**
     * Copy-on-write so find can loop over it while addInterceptor runs on another thread;
     * addInterceptor keeps each interceptor only once.
     */
    private final List<DeviceInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Keyed by UDN; a device whose UDN is null is never stored here.
     */
    private final Map<String, DeviceInfo> devices = new ConcurrentHashMap<>();

    public static DiscoveryFinder getInstance() {
        return INSTANCE;
    }

    public DiscoveryFinder addInterceptor(DeviceInterceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        return this;
    }

    /** The devices found so far. */
    public List<DeviceInfo> getDevices() {
        // A snapshot copy, so callers can iterate while find adds or removes devices.
        return new ArrayList<>(devices.values());
    }

    public DeviceInfo getDevice(String udn) {
        return udn == null ? null : devices.get(udn);
    }

    /**
     * Handles one SSDP message: a byebye drops the device, a known device is kept as it is, a new
     * one is described and intercepted. Returns the device, or null when there is none.
     */
    public DeviceInfo find(DiscoveryInfo info) throws IOException {
        String udn = info.getUdn();
        if (info.isByeBye()) {
            if (udn != null) {
                devices.remove(udn);
            }
            return null;
        }
        // A known UDN returns the cached device without fetching, so a device is described once
        // until a byebye evicts it.
        if (udn != null && devices.containsKey(udn)) {
            return devices.get(udn);
        }
        String location = info.getLocation();
        if (location == null || location.isEmpty()) {
            return null;
        }
        DeviceInfo device = describe(location);
        // Interceptors run in registration order, each taking the previous one's result.
        for (DeviceInterceptor interceptor : interceptors) {
            device = interceptor.intercept(device);
        }
        // The key is the UDN the description or an interceptor gives, which need not match the
        // message's UDN; when it is null the device is returned but not cached, so the next
        // message for it describes it again.
        if (device.getUdn() != null) {
            devices.put(device.getUdn(), device);
        }
        return device;
    }

    /** The device described at location, with its services and their actions. */
    public DeviceInfo describe(String location) throws IOException {
        Document description = fetch(location);
        // The lookup searches all descendants in document order under any namespace, so this is
        // the first device element, the root device.
        Element deviceElement = firstElement(description.getDocumentElement(), "device");
        if (deviceElement == null) {
            throw new IOException("no device in " + location);
        }
        String base = childText(description.getDocumentElement(), "URLBase");
        // Relative paths resolve against URLBase when given, else against the description's own
        // location: with a location ending in /dev/desc.xml, a controlURL of ctl gives /dev/ctl on
        // the same host and /ctl gives /ctl.
        String root = base == null || base.isEmpty() ? location : base;
        DeviceInfo device = new DeviceInfo(childText(deviceElement, "deviceType"), childText(deviceElement, "UDN"),
                childText(deviceElement, "friendlyName"), location);
        Element serviceList = firstElement(deviceElement, "serviceList");
        if (serviceList == null) {
            return device;
        }
        NodeList services = serviceList.getChildNodes();
        for (int i = 0; i < services.getLength(); i++) {
            Node node = services.item(i);
            // Skips the whitespace text nodes between service elements.
            if (!(node instanceof Element) || !"service".equals(localName(node))) {
                continue;
            }
            Element serviceElement = (Element) node;
            ServiceInfo service = new ServiceInfo(childText(serviceElement, "serviceType"),
                    resolve(root, childText(serviceElement, "controlURL")));
            String scpd = childText(serviceElement, "SCPDURL");
            if (scpd != null && !scpd.isEmpty()) {
                try {
                    readActions(fetch(resolve(root, scpd)), service);
                } catch (IOException e) {
                    // A service whose description can't be read is kept without actions.
                }
            }
            device.addService(service);
        }
        return device;
    }

    private static void readActions(Document scpd, ServiceInfo service) {
        // The wildcard namespace match finds every action element anywhere in the SCPD.
        NodeList actions = scpd.getElementsByTagNameNS("*", "action");
        for (int i = 0; i < actions.getLength(); i++) {
            Element actionElement = (Element) actions.item(i);
            ActionInfo action = new ActionInfo(childText(actionElement, "name"));
            NodeList arguments = actionElement.getElementsByTagNameNS("*", "argument");
            for (int j = 0; j < arguments.getLength(); j++) {
                Element argument = (Element) arguments.item(j);
                action.addArgument(new Argument(childText(argument, "name"), childText(argument, "direction"),
                        childText(argument, "relatedStateVariable")));
            }
            service.addAction(action);
        }
    }

    private static String resolve(String base, String path) {
        // A null or empty path comes back as it is.
        if (path == null || path.isEmpty()) {
            return path;
        }
        try {
            return URI.create(base).resolve(path).toString();
        } catch (IllegalArgumentException e) {
            // A base that isn't a valid URI falls back to the raw path, so describe still builds
            // the service.
            return path;
        }
    }

    private static Document fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200, redirects included, fails the fetch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Namespace awareness gives nodes a local name, which the wildcard lookups and
                // localName rely on.
                factory.setNamespaceAware(true);
                try {
                    // Rejects documents that have a DOCTYPE; where the parser lacks that feature,
                    // entity references are at least left unexpanded.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    factory.setExpandEntityReferences(false);
                }
                return factory.newDocumentBuilder().parse(in);
            } catch (IOException e) {
                // IOExceptions keep their type, while parse and configuration errors are wrapped
                // so callers handle one exception type.
                throw e;
            } catch (Exception e) {
                throw new IOException("bad description at " + url, e);
            }
        } finally {
            // Runs after the stream is closed and on every failure path.
            connection.disconnect();
        }
    }

    private static String localName(Node node) {
        // Falls back to the node name for nodes that carry no local name.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static Element firstElement(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /** The text of parent's direct child element name, or null. */
    private static String childText(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && name.equals(localName(child))) {
                // Only direct children match, the first match wins and its text is trimmed, so a
                // same-named element deeper down is ignored.
                return child.getTextContent().trim();
            }
        }
        return null;
    }
}
