/* Stand-in for Cling's DIDLParser (modified Cling 1.0; no registry serves it): reads and writes
 * DIDL-Lite documents (containers, items, their res elements and other properties). */
package org.teleal.cling.support.contentdirectory;

import java.util.Map;

import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.cling.transport.impl.XmlUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class DIDLParser {
    private static final String DIDL_NS = "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/";
    private static final String DC_NS = "http://purl.org/dc/elements/1.1/";
    private static final String UPNP_NS = "urn:schemas-upnp-org:metadata-1-0/upnp/";
    private static final String DLNA_NS = "urn:schemas-dlna-org:metadata-1-0/";

    public DIDLContent parse(String xml) throws Exception {
        DIDLContent content = new DIDLContent();
        // Null or blank XML gives an empty DIDLContent in this stub, whereas Cling's parser
        // rejects null or empty XML with a runtime exception.
        if (xml == null || xml.trim().isEmpty()) {
            return content;
        }
        Element root = XmlUtil.parse(xml).getDocumentElement();
        for (Element e : XmlUtil.children(root, null)) {
            if ("container".equals(XmlUtil.localName(e))) {
                content.addContainer(readContainer(e));
            } else if ("item".equals(XmlUtil.localName(e))) {
                content.addItem(readItem(e));
            }
        }
        return content;
    }

    private Container readContainer(Element e) {
        // Every container comes out as a plain Container here, whereas Cling builds the container
        // subclass that matches its upnp:class, such as a storage folder or music album.
        Container c = new Container();
        readCommon(c, e);
        String count = e.getAttribute("childCount");
        if (!count.isEmpty()) {
            try {
                c.setChildCount(Integer.valueOf(count.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        c.setSearchable("1".equals(e.getAttribute("searchable")) || "true".equalsIgnoreCase(e.getAttribute("searchable")));
        for (Element child : XmlUtil.children(e, null)) {
            String name = XmlUtil.localName(child);
            if ("searchClass".equals(name) || "createClass".equals(name)) {
                DIDLObject.Class cl = new DIDLObject.Class(child.getTextContent().trim(), emptyToNull(child.getAttribute("name")),
                        "true".equalsIgnoreCase(child.getAttribute("includeDerived")) || "1".equals(child.getAttribute("includeDerived")));
                ("searchClass".equals(name) ? c.getSearchClasses() : c.getCreateClasses()).add(cl);
            }
        }
        return c;
    }

    private Item readItem(Element e) {
        String upnpClass = XmlUtil.text(e, "class");
        // Only classes starting with the music-track class value become a MusicTrack; any other
        // upnp:class, for example object.item.videoItem, gives a plain Item, while Cling picks the
        // matching item subclass (audio, video, image and others).
        Item item = upnpClass != null && upnpClass.startsWith(MusicTrack.CLASS.getValue()) ? new MusicTrack() : new Item();
        readCommon(item, e);
        String ref = e.getAttribute("refID");
        if (!ref.isEmpty()) {
            item.setRefID(ref);
        }
        return item;
    }

    private void readCommon(DIDLObject o, Element e) {
        o.setId(e.getAttribute("id"));
        o.setParentID(e.getAttribute("parentID"));
        String restricted = e.getAttribute("restricted");
        o.setRestricted("1".equals(restricted) || "true".equalsIgnoreCase(restricted));
        for (Element child : XmlUtil.children(e, null)) {
            String name = XmlUtil.localName(child);
            String ns = child.getNamespaceURI();
            String text = child.getTextContent().trim();
            if ("title".equals(name) && DC_NS.equals(ns)) {
                o.setTitle(text);
            } else if ("creator".equals(name) && DC_NS.equals(ns)) {
                o.setCreator(text);
            } else if ("class".equals(name) && UPNP_NS.equals(ns)) {
                o.setClazz(new DIDLObject.Class(text, emptyToNull(child.getAttribute("name"))));
            } else if ("res".equals(name)) {
                Res r = new Res();
                r.setProtocolInfo(emptyToNull(child.getAttribute("protocolInfo")));
                r.setDuration(emptyToNull(child.getAttribute("duration")));
                r.setSize(longOf(child.getAttribute("size")));
                r.setBitrate(longOf(child.getAttribute("bitrate")));
                r.setValue(text);
                o.addResource(r);
            } else if ("searchClass".equals(name) || "createClass".equals(name)) {
                // read by readContainer
            } else {
                // Anything else, a desc element included, becomes a plain string property with its
                // attributes; Cling reads desc elements into their own descriptor metadata rather
                // than into properties.
                DIDLObject.Property<String> p = new DIDLObject.Property<>(child.getPrefix(), name, text);
                NamedNodeMap attrs = child.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    p.addAttribute(a.getLocalName() != null ? a.getLocalName() : a.getName(), a.getValue());
                }
                o.addProperty(p);
            }
        }
    }

    public String generate(DIDLContent content) {
        StringBuilder b = new StringBuilder();
        b.append("<DIDL-Lite xmlns=\"").append(DIDL_NS).append("\" xmlns:dc=\"").append(DC_NS)
         .append("\" xmlns:upnp=\"").append(UPNP_NS).append("\" xmlns:dlna=\"").append(DLNA_NS).append("\">");
        for (Container c : content.getContainers()) {
            b.append("<container");
            attrs(b, c);
            if (c.getChildCount() != null) {
                b.append(" childCount=\"").append(c.getChildCount()).append('"');
            }
            b.append('>');
            body(b, c);
            b.append("</container>");
        }
        for (Item i : content.getItems()) {
            b.append("<item");
            attrs(b, i);
            if (i.getRefID() != null) {
                b.append(" refID=\"").append(XmlUtil.escape(i.getRefID())).append('"');
            }
            b.append('>');
            body(b, i);
            b.append("</item>");
        }
        return b.append("</DIDL-Lite>").toString();
    }

    private static void attrs(StringBuilder b, DIDLObject o) {
        b.append(" id=\"").append(XmlUtil.escape(nz(o.getId()))).append("\" parentID=\"").append(XmlUtil.escape(nz(o.getParentID())))
         .append("\" restricted=\"").append(o.isRestricted() ? "1" : "0").append('"');
    }

    @SuppressWarnings("unchecked")
    private static void body(StringBuilder b, DIDLObject o) {
        b.append("<dc:title>").append(XmlUtil.escape(nz(o.getTitle()))).append("</dc:title>");
        if (o.getCreator() != null) {
            b.append("<dc:creator>").append(XmlUtil.escape(o.getCreator())).append("</dc:creator>");
        }
        for (DIDLObject.Property p : (Iterable<DIDLObject.Property>) o.getProperties()) {
            String tag = (p.getPrefix() == null ? prefixOf(p.getDescriptorName()) : p.getPrefix()) + ":" + p.getDescriptorName();
            b.append('<').append(tag);
            for (Object a : p.getAttributes()) {
                org.teleal.cling.support.model.DIDLAttribute attr = (org.teleal.cling.support.model.DIDLAttribute) a;
                b.append(' ').append(attr.getNamespaceURI()).append("=\"").append(XmlUtil.escape(nz(attr.getValue()))).append('"');
            }
            b.append('>').append(XmlUtil.escape(String.valueOf(p.getValue()))).append("</").append(tag).append('>');
        }
        if (o.getClazz() != null) {
            b.append("<upnp:class>").append(XmlUtil.escape(o.getClazz().getValue())).append("</upnp:class>");
        }
        for (Res r : o.getResources()) {
            b.append("<res");
            if (r.getProtocolInfo() != null) {
                b.append(" protocolInfo=\"").append(XmlUtil.escape(r.getProtocolInfo())).append('"');
            }
            if (r.getDuration() != null) {
                b.append(" duration=\"").append(XmlUtil.escape(r.getDuration())).append('"');
            }
            if (r.getSize() != null) {
                b.append(" size=\"").append(r.getSize()).append('"');
            }
            if (r.getBitrate() != null) {
                b.append(" bitrate=\"").append(r.getBitrate()).append('"');
            }
            b.append('>').append(XmlUtil.escape(nz(r.getValue()))).append("</res>");
        }
    }

    private static final Map<String, String> DC_NAMES = Map.of("date", "dc", "description", "dc", "publisher", "dc",
            "language", "dc", "rights", "dc", "relation", "dc", "contributor", "dc");

    private static String prefixOf(String name) {
        return DC_NAMES.getOrDefault(name, "upnp");
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static Long longOf(String s) {
        try {
            return s == null || s.isEmpty() ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
