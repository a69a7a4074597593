package org.teleal.cling.support.playqueue.callback.mediamanager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the Result of the media manager's GetMediaDiskInfo: the storage (USB disk, TF card) the
 * speaker has, as
 * <pre>
 * &lt;DiskList&gt;&lt;DiskNumber&gt;1&lt;/DiskNumber&gt;
 *   &lt;Disk1&gt;&lt;Name&gt;TF&lt;/Name&gt;&lt;TotalSize&gt;..&lt;/TotalSize&gt;&lt;FreeSize&gt;..&lt;/FreeSize&gt;&lt;/Disk1&gt;
 * &lt;/DiskList&gt;
 * </pre>
 */
public class ParserDowloadXml2ItemInfo {

    /**
     * The disks as "count:name1:name2...", e.g. "1:TF", or "0:" for none. The count is DiskNumber
     * when given, else the number of DiskN elements. A reply that is not XML throws SAXException.
     */
    public static String parseMediaDiskInfo(String xml) throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Do not resolve external entities where the parser allows turning them off
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception ex) { }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ex) { }
        SAXParser parser = factory.newSAXParser();
        DiskHandler handler = new DiskHandler();
        parser.parse(new ByteArrayInputStream((xml == null ? "" : xml).getBytes("utf-8")), handler);

        int count = handler.diskNumber >= 0 ? handler.diskNumber : handler.names.size();
        StringBuilder b = new StringBuilder().append(count).append(':');
        for (int i = 0; i < handler.names.size(); i++) {
            if (i > 0) {
                b.append(':');
            }
            b.append(handler.names.get(i));
        }
        return b.toString();
    }

    static class DiskHandler extends DefaultHandler {
        int diskNumber = -1;
        final List<String> names = new ArrayList<>();
        private boolean inDisk;
        private String name;
        private final StringBuilder text = new StringBuilder();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            text.setLength(0);
            if (qName.matches("Disk\\d+")) {
                inDisk = true;
                name = "";
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String value = text.toString().trim();
            if (qName.equals("DiskNumber")) {
                try {
                    diskNumber = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    diskNumber = -1;
                }
            } else if (inDisk && qName.equals("Name")) {
                name = value;
            } else if (qName.matches("Disk\\d+")) {
                names.add(name);
                inDisk = false;
            }
            text.setLength(0);
        }
    }
}
