/*
 * Sends one UPnP SOAP action and reads its answer. Subclasses fix the control address, service
 * type and action name, and callers set the input arguments with withArguments. execute posts the
 * body from buildEnvelope and hands the reply bytes to parseResponse, which turns the children of
 * the actionName+"Response" element into a name-to-text map. executeAs copies that map into the
 * public String fields of a new object. Each call opens and closes its own connection, so one
 * request can be executed again with the same arguments.
 */
package dlna.request;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.Argument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One UPnP action call over SOAP: the action's input arguments are posted to the service's control
 * address, and the output arguments of the answer are read back by name (executeAs fills the
 * public fields of the same names in a new result object).
 */
public class ActionRequestBase {

    /**
     * Used for both the connect and the read timeout, so a silent device fails a call after about
     * 5 s in either phase.
     */
    private static final int TIMEOUT_MS = 5000;

    private final String controlUrl;
    private final String serviceType;
    private final String actionName;
    private List<Argument> inArguments = new ArrayList<>();

    protected ActionRequestBase(String controlUrl, String serviceType, String actionName) {
        this.controlUrl = controlUrl;
        this.serviceType = serviceType;
        this.actionName = actionName;
    }

    protected void setInArguments(List<Argument> arguments) {
        // A null list becomes empty, so buildEnvelope needs no null check. A non-null list is kept
        // as given, not copied, so later changes to it reach the next call.
        this.inArguments = arguments == null ? new ArrayList<>() : arguments;
    }

    /** The input arguments to send, with their values; returns this request. */
    public ActionRequestBase withArguments(List<Argument> arguments) {
        setInArguments(arguments);
        return this;
    }

    public List<Argument> getInArguments() {
        return inArguments;
    }

    /** The SOAP body of this call. */
    public String buildEnvelope() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
                .append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        // Example: action GetVolume with argument Channel=Master builds <u:GetVolume
        // xmlns:u="serviceType"><Channel>Master</Channel></u:GetVolume>; a null value gives an
        // empty element.
        sb.append("<u:").append(actionName).append(" xmlns:u=\"").append(escape(serviceType)).append("\">");
        for (Argument argument : inArguments) {
            Object value = argument.getValue();
            sb.append('<').append(argument.getName()).append('>')
                    .append(value == null ? "" : escape(String.valueOf(value)))
                    .append("</").append(argument.getName()).append('>');
        }
        sb.append("</u:").append(actionName).append("></s:Body></s:Envelope>");
        return sb.toString();
    }

    /** Sends the call and returns the output arguments by name; a fault or an HTTP error throws. */
    public Map<String, String> execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(controlUrl).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            // The SOAPACTION header carries the service type and action joined by # and wrapped in
            // quotes, the form the UPnP control protocol uses.
            connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + actionName + "\"");
            byte[] body = buildEnvelope().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(actionName + " failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                // parseResponse takes bytes, so the body is read fully before the stream is
                // closed.
                return parseResponse(readAll(in));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the call and fills a new instance of type from the output arguments (its public String fields). */
    public <T> T executeAs(Class<T> type) throws IOException {
        Map<String, String> out = execute();
        try {
            // Needs a no-argument constructor that can be reached; a missing or inaccessible one
            // ends up as the IOException below.
            T result = type.getDeclaredConstructor().newInstance();
            // getFields lists public fields, inherited ones included. Only non-static String
            // fields whose name is an output argument are set; the others keep their defaults.
            // Example: {Name=Kitchen} sets result.Name to "Kitchen".
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                        && out.containsKey(field.getName())) {
                    field.set(result, out.get(field.getName()));
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IOException("can't build " + type.getName(), e);
        }
    }

    /** The output arguments of an action answer; a SOAP fault throws. */
    public Map<String, String> parseResponse(byte[] xml) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness lets the "*" lookups below match Fault and the response element
            // whatever prefix the device uses.
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new IOException("bad answer to " + actionName, e);
        }
        Map<String, String> out = new LinkedHashMap<>();
        NodeList faults = document.getElementsByTagNameNS("*", "Fault");
        if (faults.getLength() > 0) {
            // A fault anywhere in the document wins over any output values; its whole text,
            // trimmed, goes into the exception message.
            throw new IOException(actionName + " fault: " + faults.item(0).getTextContent().trim());
        }
        NodeList responses = document.getElementsByTagNameNS("*", actionName + "Response");
        if (responses.getLength() == 0) {
            // An answer without the response element yields an empty map, not an error.
            return out;
        }
        NodeList children = responses.item(0).getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Only element children count, so whitespace text between them is skipped. The local
            // name drops any prefix, and getNodeName is the fallback when the parser gives no
            // local name.
            if (child instanceof Element) {
                String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
                // A repeated name keeps its last value, and the LinkedHashMap keeps the order in
                // which each name first appeared.
                out.put(name, child.getTextContent());
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static String escape(String text) {
        // & is replaced first so the entities added after it are not escaped twice: "a<b" becomes
        // "a&lt;b", not "a&amp;lt;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
