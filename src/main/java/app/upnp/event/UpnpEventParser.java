/*
 * Turns the LastChange state variable of a GENA subscription into string maps. extractLastChange
 * fetches the payload, rewrites the CurrentTrackMetaData element as a self-closing tag and puts
 * each self-closing tag on its own line. The line-bound regex patterns in parsePlayQueueChanges
 * and parseRenderingControlChanges rely on that layout, while parseLastChange DOM-parses the
 * payload through parseXmlToMap and parseChildValues. The three subscription-based parsers return
 * null when the subscription is null or carries no LastChange value. parseRenderingControlChanges
 * falls back to parseLastChange when its pattern finds nothing.
 */
package app.upnp.event;

import logging.Logger;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.model.gena.GENASubscription;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.transport.spi.UnsupportedDataException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Only static methods and no fields, so calls share no state and need no set-up order.
 */
public class UpnpEventParser {

    /**
     * Returns the val attribute of each element two levels under the LastChange root, keyed by
     * local element name; a payload that is not well-formed XML makes parseXmlToMap throw
     * UnsupportedDataException rather than return null.
     */
    public static Map<String, String> parseLastChange(GENASubscription subscription) {
        String payload = extractLastChange(subscription);
        if (payload == null) {
            return null;
        }
        return parseXmlToMap(payload);
    }

    // Returns the LastChange payload with CurrentTrackMetaData collapsed into a self-closing tag
    // and one tag per line.
    private static String extractLastChange(GENASubscription subscription) {
        // A null subscription and a missing LastChange entry both leave the result null, which
        // every caller passes on as its own null result.
        if (subscription == null) {
            return null;
        }
        Map responseSrvEvent = subscription.getCurrentValues();
        String payload = null;
        if (responseSrvEvent.containsKey("LastChange")) {
            payload = ((StateVariableValue) responseSrvEvent.get("LastChange")).getValue().toString();
            // Takes the span from the opening of CurrentTrackMetaData up to the next '<', cuts it
            // at its last '">' and closes it with '"/>', dropping what lay between. Example:
            // <CurrentTrackMetaData val="x">t<A val="1"/> becomes <CurrentTrackMetaData
            // val="x"/><A val="1"/>. If there is no later '<' or no '">' in the span, the payload
            // stays as it was.
            if (payload.contains("<CurrentTrackMetaData")) {
                int startIndex = payload.indexOf("<CurrentTrackMetaData val=\"");
                if (startIndex >= 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(payload.substring(0, startIndex));
                    int endIndex = payload.indexOf("<", startIndex + 1);
                    if (endIndex > 0) {
                        String tag = payload.substring(startIndex, endIndex);
                        int linkIndex = tag.lastIndexOf("\">");
                        if (linkIndex >= 0) {
                            sb.append(tag.substring(0, linkIndex)).append("\"/>").append(payload.substring(endIndex));
                            payload = sb.toString();
                        }
                    }
                }
            }
            // Each self-closing tag goes on its own line, so the greedy (.*) groups in the regex
            // parsers, whose '.' does not match line breaks, stop at their own tag instead of
            // running on to the last '"/>' of the payload.
            payload = payload.replaceAll("/><", "/>\r\n<");
        }
        return payload;
    }

    /**
     * Returns play-queue fields matched by regex plus the online, userinfo and info values, or
     * null when there is no LastChange; an empty map means nothing matched.
     */
    public static Map<String, String> parsePlayQueueChanges(GENASubscription subscription) {
        String payload = extractLastChange(subscription);
        if (payload == null) {
            return null;
        }
        Logger.e("MUZO-UI", "getPlayQueueLastChanges: "+payload);

        // Group 1 is the tag name and group 2 the text between val=" and the last "/> on that
        // line; a tag repeated in the payload keeps its last value, and names are matched only as
        // spelled here.
        Pattern p = Pattern.compile("\\s*<(CurretPlayListName|LoopMpde|LoopMode|CurrentIndex)\\s+val=\"(.*)\"/>");
        Matcher m = p.matcher(payload);
        Map<String, String> map = new HashMap<String, String>();
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }

        // Adds the online, userinfo and info values that the pattern above does not cover; the two
        // name sets are disjoint, so nothing from the loop is overwritten.
        Map<String, String> onlineInfo = parseOnlineInfo(payload);
        map.putAll(onlineInfo);

        return map;
    }

    /**
     * Maps rendering-control fields from LastChange and splits Slave volume and channel changes
     * into extra keys; returns null when there is no LastChange or any step throws.
     */
    public static Map<String, String> parseRenderingControlChanges(GENASubscription subscription) {

        String payload = extractLastChange(subscription);
        if (payload == null) {
            return null;
        }
        Logger.e("MUZO-UI", "getRenderingControllLastChanges: "+payload);
        // Group 1 is the tag name, group 3 the action attribute when present and group 4 the val
        // text; channel="Master" or bare whitespace may also sit before val, and then group 3 is
        // null.
        Pattern p = Pattern.compile("<(Mute|Channel|Equaluzer|Volume|PresetNameList|Slave|" +
                "network|SlaveMask|TimeStamp|DeviceName|GroupName|NextInvalid|BtPairState|" +
                "BtPairDevAddr|PDALoginStatus|NetWorkEnterPairing|AirplayDelayNotify|FixVolume)\\s+(channel=\"Master\"\\s+|action=\"(.*)\"\\s+|\\s)?val=\"(.*)\"/>|<(TimeStamp)\\s+?val=\"(.*)\"/>");
        Matcher m = p.matcher(payload);
        Map<String, String> map = new HashMap();
        try {
            while (m.find()) {
                String key = m.group(1);
                String value = m.group(4);
                // NextInvalid is stored here; the if-chain below has no branch for it, so nothing
                // more happens for that key.
                if (key.equals("NextInvalid")) {
                    map.put(key, value);
                }
                if (key.equals("Mute")) {
                    map.put(key, value);
                } else {
                    if (key.equals("Channel")) {
                        map.put(key, value);
                    } else {
                        if (key.equals("Volume")) {
                            map.put(key, value);
                        } else {
                            if (key.equals("Equaluzer")) {
                                map.put(key, value);
                            } else {
                                if (key.equals("PresetNameList")) {
                                    map.put(key, value);
                                } else {
                                    if (key.equals("Slave")) {
                                        String action = m.group(3);
                                        String slaveUUID;
                                        int start;
                                        int end;
                                        String volume;
                                        String timeStamp;

                                        // rm and add store the raw value under slave_rm or
                                        // slave_add; the two change actions below split it into
                                        // separate keys instead.
                                        if (action.equals("rm")) {
                                            map.put("slave_rm", value);
                                        } else if (action.equals("add")) {
                                            map.put("slave_add", value);

                                        } else if (action.equals("volumechange")) {
                                            // value holds the quoted slave UUID, then SlaveVolume and TimeStamp
                                            value = value.replace(" ", "");

                                            // With spaces removed, a value such as
                                            // "abc"SlaveVolume="30"TimeStamp="99 gives slaveUUID
                                            // abc, volumechange 30 and volumechangeTimeStamp 99; a
                                            // leading quote is skipped by starting at index 1.
                                            if (value.startsWith("\"")) {
                                                start = 1;
                                                end = value.indexOf("\"", start);
                                            } else {
                                                start = 0;
                                                end = value.indexOf("\"", start);
                                            }
                                            slaveUUID = value.substring(start, end);
                                            start = value.indexOf("\"", value.indexOf("SlaveVolume")) + 1;
                                            end = value.indexOf("\"", start);
                                            volume = value.substring(start, end);
                                            start = value.indexOf("\"", value.indexOf("TimeStamp")) + 1;
                                            end = value.indexOf("\"", start);
                                            // When the timestamp has no closing quote, as when the
                                            // val group ended just before it, the rest of the
                                            // value is taken.
                                            if (end == -1) {
                                                timeStamp = value.substring(start);
                                            } else {
                                                timeStamp = value.substring(start, end);
                                            }
                                            map.put("slaveUUID", slaveUUID);
                                            map.put(action, volume);
                                            map.put(action + "TimeStamp", timeStamp);

                                        } else if (action.equals("channelchange")) {
                                            // value holds the quoted slave UUID, then SlaveChannel and TimeStamp
                                            value = value.replace(" ", "");

                                            // Same parsing as volumechange, but the number after
                                            // SlaveChannel goes under channelchange and
                                            // channelchangeTimeStamp, held meanwhile in the local
                                            // named volume.
                                            if (value.startsWith("\"")) {
                                                start = 1;
                                                end = value.indexOf("\"", start);
                                            } else {
                                                start = 0;
                                                end = value.indexOf("\"", start);
                                            }
                                            slaveUUID = value.substring(start, end);

                                            start = value.indexOf("\"", value.indexOf("SlaveChannel")) + 1;
                                            end = value.indexOf("\"", start);
                                            volume = value.substring(start, end);

                                            start = value.indexOf("\"", value.indexOf("TimeStamp")) + 1;
                                            end = value.indexOf("\"", start);
                                            if (end == -1) {
                                                timeStamp = value.substring(start);
                                            } else {
                                                timeStamp = value.substring(start, end);
                                            }

                                            map.put("slaveUUID", slaveUUID);
                                            map.put(action, volume);
                                            map.put(action + "TimeStamp", timeStamp);
                                        }

                                        // Slave is stored as well: space-stripped for the two
                                        // change actions, unchanged for rm, add and any other
                                        // action.
                                        map.put(key, value);

                                    } else {
                                        // A network event adds nothing to the map, whichever
                                        // action it carries.
                                        if (key.equals("network")) {
                                            String action = m.group(3);
                                            if (action.equals("disconnect")) {

                                            } else if (action.equals("connect")) {

                                            }
                                        } else {
                                            // Each remaining name is stored under its own key with
                                            // its val text.
                                            if (key.equals("SlaveMask")) {
                                                map.put("SlaveMask", value);
                                            } else if (key.equals("DeviceName")) {
                                                map.put("DeviceName", value);
                                            } else if (key.equals("GroupName")) {
                                                map.put("GroupName", value);
                                            } else if (key.equals("BtPairState")) {
                                                map.put("BtPairState", value);
                                            } else if (key.equals("BtPairDevAddr")) {
                                                map.put("BtPairDevAddr", value);
                                            } else if (key.equals("PDALoginStatus")) {
                                                map.put("PDALoginStatus", value);
                                            } else if (key.equals("TimeStamp")) {
                                                map.put("TimeStamp", value);
                                            } else if (key.equals("NetWorkEnterPairing")) {
                                                map.put("NetWorkEnterPairing", value);
                                            } else if (key.equals("AirplayDelayNotify")) {
                                                map.put("AirplayDelayNotify", value);
                                            } else if (key.equals("FixVolume")) {
                                                map.put("FixVolume", value);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } // end while
            // When no listed tag matched, the whole LastChange is DOM-parsed instead; an exception
            // there or anywhere in the loop is printed and the method returns null.
            if (map.size() == 0) {
                map = UpnpEventParser.parseLastChange(subscription);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return map;
    }

    private static Map<String, String> parseOnlineInfo(String payload) {
        // Newlines are removed and every pair of adjacent tags is split with \r\n, so each tag,
        // not only a self-closing one, is on its own line for the greedy val pattern; \r alone
        // still ends a line for '.' matching.
        payload = payload.replaceAll("\n", "").replaceAll("><", ">\r\n<");
        Map<String, String> map = new HashMap<String, String>();
        Pattern p = Pattern.compile("\\s*<(online|userinfo|info)\\s+val=\"(.*)\"/>");
        Matcher m = p.matcher(payload);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    protected static String getLocalName(Node element) {
        // Strips the namespace prefix and colon: ns:Volume with prefix ns gives Volume; a node
        // without a prefix keeps its full name.
        return element.getPrefix() != null ? element.getNodeName().substring(element.getPrefix().length() + 1) : element.getNodeName();
    }

    public static Map<String, String> parseXmlToMap(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getPrefix report the element's prefix, which getLocalName
            // depends on.
            factory.setNamespaceAware(true);
            try {
                // DOCTYPE declarations are refused where the parser supports this feature;
                // otherwise parsing goes on without it.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // not every parser supports this feature
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xml)));
            return parseChildValues(getRootElement(doc));
        } catch (Exception ex) {
            // Any failure, from builder set-up to parsing, is rethrown as UnsupportedDataException
            // carrying the original message and cause.
            throw new UnsupportedDataException(
                    "Can't transform message payload: " + ex.getMessage(),
                    ex
            );
        }
    }

    // Collects the "val" attribute of every element two levels below the root.
    protected static Map<String, String> parseChildValues(Element rootElement) {
        NodeList instanceElements = rootElement.getChildNodes();
        Map<String, String> map = new HashMap();
        for (int i = 0; i < instanceElements.getLength(); i++) {
            Node instanceNode = instanceElements.item(i);
            if (instanceNode.getNodeType() != 1) {
                continue;
            }
            NodeList attrElements = instanceNode.getChildNodes();
            for (int j = 0; j < attrElements.getLength(); j++) {
                Node attrNode = attrElements.item(j);
                if (attrNode.getNodeType() != 1) {
                    continue;
                }
                String attributeName = getLocalName(attrNode);
                Node valNode = attrNode.getAttributes().getNamedItem("val");
                String attributeValue = valNode != null ? valNode.getNodeValue() : "";
                // A name found under more than one second-level element keeps the value seen last.
                map.put(attributeName, attributeValue);
            }
        }
        return map;
    }

    protected static Element getRootElement(Document d) {
        return d.getDocumentElement();
    }
}
