/*
 * Parses an XML document into a PresetItemSpotify through SAX callbacks. startElement records the
 * current tag, characters appends text to a shared buffer while that tag is PresetName, PresetKey,
 * Press_type, Volume or Name, and endElement writes the trimmed buffer into the matching field
 * before starting an empty buffer. The text of these five tags ends up as strings on presetItem.
 */
package playlist2;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import parser.BaseXmlHandler;

public class PresetItemSpotifyHandler extends BaseXmlHandler {
    /**
     * This is not cleared in endElement, so text that follows a closing tag still counts toward
     * that tag.
     */
    String currentElement = null;
    /**
     * The buffer is created lazily and is never set back to null; it is only replaced by an empty
     * buffer.
     */
    StringBuffer textBuffer = null;

    public PresetItemSpotifyHandler(String content) {
        super(content);
        // The handler fills this object, which is cast to PresetItemSpotify in endElement.
        this.presetItem = new PresetItemSpotify();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one element's text across several calls, which is why the text is appended
        // rather than assigned.
        super.characters(ch, start, length);
        if (this.currentElement != null) {
            // Whitespace after a closing tag lands here too, because currentElement still holds
            // that tag. For example, "\n  " after </PresetKey> sits in front of the next value
            // until trim removes it.
            String text = new String(ch, start, length);
            if (this.currentElement.equals("PresetName")) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuffer();
                }
                this.textBuffer.append(text);
            } else if (this.currentElement.equals("PresetKey")) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuffer();
                }
                this.textBuffer.append(text);
            } else if (this.currentElement.equals("Press_type")) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuffer();
                }
                this.textBuffer.append(text);
            } else if (this.currentElement.equals("Volume")) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuffer();
                }
                this.textBuffer.append(text);
            } else if (this.currentElement.equals("Name")) {
                if (this.textBuffer == null) {
                    this.textBuffer = new StringBuffer();
                }
                this.textBuffer.append(text);
            }
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Logs the parsed item at error level, using its toString.
        Log.e("label", "parse ok----------" + this.presetItem);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Each matched branch takes the whole buffer, so text gathered under any of the five tags
        // goes to the field of whichever of them closes next.
        super.endElement(uri, localName, qName);
        if (qName != null) {
            if (qName.equals("PresetName")) {
                // If the first tracked element is empty, characters never ran and the buffer is
                // still null, so the field keeps its old value. A later empty element instead
                // yields "".
                if (this.textBuffer != null) {
                    ((PresetItemSpotify) this.presetItem).PresetName = this.textBuffer.toString().trim();
                    // The fresh buffer keeps one field's text out of the next.
                    this.textBuffer = new StringBuffer();
                }
            } else if (qName.equals("PresetKey")) {
                if (this.textBuffer != null) {
                    ((PresetItemSpotify) this.presetItem).PresetKey = this.textBuffer.toString().trim();
                    this.textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Press_type")) {
                if (this.textBuffer != null) {
                    ((PresetItemSpotify) this.presetItem).Press_type = this.textBuffer.toString().trim();
                    this.textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Volume")) {
                if (this.textBuffer != null) {
                    ((PresetItemSpotify) this.presetItem).Volume = this.textBuffer.toString().trim();
                    this.textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Name") && this.textBuffer != null) {
                ((PresetItemSpotify) this.presetItem).Name = this.textBuffer.toString().trim();
                this.textBuffer = new StringBuffer();
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Recording the tag here is what lets characters decide whether to collect text.
        this.currentElement = qName;
    }
}
