/*
 * Writes a list of KeyMappingItem as a KeyList document and reads one back. The builders number
 * each item's element Key1, Key2 and so on. parseKeyMapping rewrites those numbered tags to plain
 * Key and runs a SAX parse with KeyMappingHandler, which collects one item per Key element. The
 * handler keeps per-field text buffers and the item being filled, so each parse uses a new
 * handler.
 */
package upnp.keymapping;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import logging.Logger;
import queue.QueueNames;

public class KeyMappingXml {

    /**
     * SAX handler that fills one KeyMappingItem per Key element. startElement creates the item or
     * resets a field buffer, and characters appends text to the buffer of the current element.
     * endElement copies that buffer into the item or, on Key, adds the item to the list.
     */
    static class KeyMappingHandler extends DefaultHandler {
        List<KeyMappingItem> items = new ArrayList<KeyMappingItem>();
        StringBuffer nameBuf = new StringBuffer();
        StringBuffer urlBuf = new StringBuffer();
        StringBuffer picUrlBuf = new StringBuffer();
        StringBuffer metadataBuf = new StringBuffer();
        StringBuffer sourceBuf = new StringBuffer();
        /**
         * Last opened element. It is not cleared at endElement, so text between a closing tag and
         * the next opening tag lands in the buffer just closed. That text has no effect, because
         * the buffer was already read and is replaced at its next start tag.
         */
        String currentElement = null;
        /**
         * Null outside a Key element, which makes endElement ignore field tags that appear outside
         * one.
         */
        KeyMappingItem currentItem;

        public List<KeyMappingItem> getItems() {
            return items;
        }

        /**
         * SAXParser.parse registers this handler as its EntityResolver, so every external entity
         * reference resolves to empty text.
         */
        @Override
        public InputSource resolveEntity(String publicId, String systemId)
                throws IOException, SAXException {
            // External entities are never fetched
            return new InputSource(new StringReader(""));
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            super.characters(ch, start, length);
            if (currentElement == null) {
                return;
            }
            // SAX may deliver one element's text over several calls, so the pieces are appended
            // rather than assigned.
            String currectString = new String(ch, start, length);
            // Text read while Key is the current element, before its first field tag, is
            // discarded.
            if (currentElement.equals("Key")) {
            } else {
                if (currentElement.equals("Name")) {
                    nameBuf.append(currectString);
                } else if (currentElement.equals("Url")) {
                    urlBuf.append(currectString);
                } else if (currentElement.equals("Metadata")) {
                    metadataBuf.append(currectString);
                } else if (currentElement.equals("PicUrl")) {
                    picUrlBuf.append(currectString);
                } else if (currentElement.equals("Source")) {
                    sourceBuf.append(currectString);
                }
            }
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String name)
                throws SAXException {
            super.endElement(uri, localName, name);
            if (name == null || currentItem == null) {
                return;
            }
            // An item counts as radioKey exactly when its parsed Url is non-empty. It is added
            // even without a Name, as with the empty numbered element that toXml gives for a blank
            // name.
            if (name.equals("Key")) {
                if (currentItem.url != null && currentItem.url.length() > 0)
                    currentItem.radioKey = true;
                items.add(currentItem);
                currentItem = null;
            } else {
                // Name and Url pass through QueueNames.decode; Metadata, PicUrl and Source are
                // stored as read.
                if (name.equals("Name")) {
                    currentItem.name = QueueNames.decode(nameBuf.toString());
                } else if (name.equals("Url")) {
                    currentItem.url = QueueNames.decode(urlBuf.toString());
                } else if (name.equals("Metadata")) {
                    currentItem.metadata = metadataBuf.toString();
                } else if (name.equals("PicUrl")) {
                    currentItem.picUrl = picUrlBuf.toString();
                } else if (name.equals("Source")) {
                    currentItem.source = sourceBuf.toString();
                }
            }
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();

        }

        @Override
        public void startElement(String uri, String localName,
                                 String name, Attributes attributes)
                throws SAXException {
            super.startElement(uri, localName, name, attributes);
            currentElement = name;
            if (name == null) {
                return;
            }
            // A nested or repeated Key start replaces currentItem and drops any unfinished item.
            if (name.equals("Key")) {
                currentItem = new KeyMappingItem();
            } else {
                if (name.equals("Name")) {
                    nameBuf = new StringBuffer();
                } else if (name.equals("Url")) {
                    urlBuf = new StringBuffer();
                } else if (name.equals("Metadata")) {
                    metadataBuf = new StringBuffer();
                } else if (name.equals("PicUrl")) {
                    picUrlBuf = new StringBuffer();
                } else if (name.equals("Source")) {
                    sourceBuf = new StringBuffer();
                }
            }
        }
    }

    /**
     * Synchronized on the class; a null argument throws NullPointerException at replaceAll. Only
     * one- or two-digit suffixes are rewritten. So a Key100 tag, which buildQueueXml writes for
     * the hundredth item, stays as it is and that item is not collected.
     */
    public synchronized static List<KeyMappingItem> parseKeyMapping(
            String queueContext)
            throws IOException, ParserConfigurationException,
            SAXException {
        // Numbered <KeyN> tags are normalised to <Key> before parsing
        String xmlContext = queueContext;
        xmlContext = xmlContext.replaceAll("<Key\\d{1,2}>", "<Key>")
                .replaceAll("</Key\\d{1,2}>", "</Key>");

        Logger.d("UPNP-SEARCH", "keymapping xmlContext: "
                + xmlContext);

        return parseXml(xmlContext);
    }

    /**
     * Writes the XML declaration and a KeyList root holding ListName (the encoded text
     * KeyMappingQueue) and MaxNumber 20, then wraps item i in Key{i+1}. A null list gives only
     * this header and the closing tag. Example: two items become <Key1>…</Key1><Key2>…</Key2>.
     */
    public static String buildQueueXml(List<KeyMappingItem> items) {

        String xml = "";
        xml += "<?xml version=\"1.0\"?>";
        xml += "<KeyList> ";
        xml += "<ListName>" + QueueNames.encode("KeyMappingQueue")
                + "</ListName>";
        xml += "<MaxNumber>20</MaxNumber> ";

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                KeyMappingItem item = items.get(i);
                xml += "<Key" + (i + 1) + ">" + item.toXml() + "</Key"
                        + (i + 1) + ">";
            }
        }

        xml += "</KeyList>";
        return xml;
    }

    /**
     * Same document as buildQueueXml, with <ActionFlag>1</ActionFlag> added after ListName.
     */
    public static String buildQueueXmlWithFlag(List<KeyMappingItem> items) {
        String xml = "";
        xml += "<?xml version=\"1.0\"?>";
        xml += "<KeyList> ";
        xml += "<ListName>" + QueueNames.encode("KeyMappingQueue") + "</ListName>";
        xml += "<ActionFlag>1</ActionFlag>";
        xml += "<MaxNumber>20</MaxNumber> ";
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                KeyMappingItem item = items.get(i);
                xml += "<Key" + (i + 1) + ">" + item.toXml() + "</Key" + (i + 1) + ">";
            }
        }
        xml += "</KeyList>";
        return xml;
    }

    /**
     * Builds a new factory, parser and handler on each call and returns the handler's list, with
     * items in document order.
     */
    private static List<KeyMappingItem> parseXml(String xml)
            throws IOException, ParserConfigurationException,

            SAXException {

        SAXParserFactory f = SAXParserFactory.newInstance();

        SAXParser sp = f.newSAXParser();
        KeyMappingHandler handler = new KeyMappingHandler();
        sp.parse(new ByteArrayInputStream(xml.getBytes()), handler);

        return handler.getItems();
    }
}
