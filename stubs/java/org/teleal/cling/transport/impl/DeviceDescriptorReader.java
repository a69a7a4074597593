/* Part of the stand-in for the modified Cling 1.0 (no registry serves it): reads a device
 * description and each service's SCPD into a RemoteDevice. */
package org.teleal.cling.transport.impl;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.Icon;
import org.teleal.cling.model.meta.ManufacturerDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;
import org.teleal.cling.model.types.UDN;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DeviceDescriptorReader {

    public RemoteDevice read(URL descriptorURL, int maxAgeSeconds, InetAddress localAddress) throws Exception {
        HttpClient.Reply reply = HttpClient.request("GET", descriptorURL, null, null);
        if (reply.status != 200) {
            throw new IllegalStateException("Description " + descriptorURL + " answered " + reply.status);
        }
        Document doc = XmlUtil.parse(reply.body);
        Element root = doc.getDocumentElement();
        URI base = descriptorURL.toURI();
        String urlBase = XmlUtil.text(root, "URLBase");
        if (urlBase != null && !urlBase.isEmpty()) {
            base = URI.create(urlBase);
        }
        Element device = XmlUtil.child(root, "device");
        if (device == null) {
            throw new IllegalStateException("No <device> in " + descriptorURL);
        }
        return readDevice(device, base, descriptorURL, maxAgeSeconds, localAddress);
    }

    private RemoteDevice readDevice(Element e, URI base, URL descriptorURL, int maxAge, InetAddress local) throws Exception {
        UDN udn = new UDN(XmlUtil.text(e, "UDN"));
        String presentation = XmlUtil.text(e, "presentationURL");
        DeviceDetails details = new DeviceDetails(
                XmlUtil.text(e, "friendlyName"),
                new ManufacturerDetails(XmlUtil.text(e, "manufacturer")),
                new ModelDetails(XmlUtil.text(e, "modelName"), XmlUtil.text(e, "modelDescription"), XmlUtil.text(e, "modelNumber")),
                XmlUtil.text(e, "serialNumber"),
                presentation == null || presentation.isEmpty() ? null : base.resolve(presentation));
        List<Icon> icons = new ArrayList<>();
        for (Element icon : XmlUtil.children(XmlUtil.child(e, "iconList"), "icon")) {
            String url = XmlUtil.text(icon, "url");
            if (url != null) {
                icons.add(new Icon(XmlUtil.text(icon, "mimetype"), intOf(XmlUtil.text(icon, "width")),
                        intOf(XmlUtil.text(icon, "height")), base.resolve(url)));
            }
        }
        List<RemoteService> services = new ArrayList<>();
        for (Element s : XmlUtil.children(XmlUtil.child(e, "serviceList"), "service")) {
            services.add(readService(s, base));
        }
        List<RemoteDevice> embedded = new ArrayList<>();
        for (Element d : XmlUtil.children(XmlUtil.child(e, "deviceList"), "device")) {
            embedded.add(readDevice(d, base, descriptorURL, maxAge, local));
        }
        return new RemoteDevice(new RemoteDeviceIdentity(udn, maxAge, descriptorURL, local),
                DeviceType.valueOf(XmlUtil.text(e, "deviceType")), details, icons.toArray(new Icon[0]),
                services.toArray(new RemoteService[0]), embedded.toArray(new RemoteDevice[0]));
    }

    @SuppressWarnings("unchecked")
    private RemoteService readService(Element s, URI base) {
        URI scpd = resolve(base, XmlUtil.text(s, "SCPDURL"));
        List<Action<RemoteService>> actions = new ArrayList<>();
        if (scpd != null) {
            try {
                HttpClient.Reply reply = HttpClient.request("GET", scpd.toURL(), null, null);
                if (reply.status == 200) {
                    Element root = XmlUtil.parse(reply.body).getDocumentElement();
                    java.util.Map<String, String> types = new java.util.HashMap<>();
                    for (Element v : XmlUtil.children(XmlUtil.child(root, "serviceStateTable"), "stateVariable")) {
                        types.put(XmlUtil.text(v, "name"), XmlUtil.text(v, "dataType"));
                    }
                    for (Element a : XmlUtil.children(XmlUtil.child(root, "actionList"), "action")) {
                        List<ActionArgument> args = new ArrayList<>();
                        for (Element arg : XmlUtil.children(XmlUtil.child(a, "argumentList"), "argument")) {
                            String related = XmlUtil.text(arg, "relatedStateVariable");
                            args.add(new ActionArgument(XmlUtil.text(arg, "name"), related,
                                    "out".equalsIgnoreCase(XmlUtil.text(arg, "direction"))
                                            ? ActionArgument.Direction.OUT : ActionArgument.Direction.IN, types.get(related)));
                        }
                        actions.add(new Action<>(XmlUtil.text(a, "name"), args.toArray(new ActionArgument[0])));
                    }
                }
            } catch (Exception ignored) {
                // A service whose SCPD can't be read is kept without actions.
            }
        }
        return new RemoteService(ServiceType.valueOf(XmlUtil.text(s, "serviceType")), ServiceId.valueOf(XmlUtil.text(s, "serviceId")),
                scpd, resolve(base, XmlUtil.text(s, "controlURL")), resolve(base, XmlUtil.text(s, "eventSubURL")),
                actions.toArray(new Action[0]));
    }

    private static URI resolve(URI base, String path) {
        return path == null || path.isEmpty() ? null : base.resolve(path);
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
