package parser;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler over one XML text. A subclass sets presetItem to the object it fills; parse() runs
 * the text through the handler and returns that object (null when the text is not well-formed).
 */
public class BaseXmlHandler extends DefaultHandler {
    protected final String content;
    protected Object presetItem;

    public BaseXmlHandler(String content) {
        this.content = content;
    }

    public Object parse() {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.newSAXParser().parse(new InputSource(new StringReader(content)), this);
            return presetItem;
        } catch (Exception e) {
            return null;
        }
    }

    public Object getPresetItem() {
        return presetItem;
    }
}
