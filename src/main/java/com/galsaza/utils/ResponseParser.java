package com.galsaza.utils;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads one element's text from a speaker's XML answer (a queue, a preset). */
public class ResponseParser {

    private ResponseParser() {
    }

    /** {tag: text of the first such element}; empty when the XML doesn't parse or has none. */
    public static HashMap<String, String> parseResponse(String xml, String tag) {
        HashMap<String, String> map = new HashMap<>();
        if (xml == null || tag == null || xml.trim().isEmpty()) {
            return map;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
            NodeList nodes = doc.getElementsByTagName(tag);
            if (nodes.getLength() > 0) {
                map.put(tag, nodes.item(0).getTextContent());
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    public static HashMap<String, String> parse(String xml, String tag) {
        return parseResponse(xml, tag);
    }
}
