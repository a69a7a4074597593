/* Part of the stand-in for the modified Cling 1.0 (no registry serves it): sends one action as a
 * SOAP request to the service's control address and fills the invocation's output or failure. */
package org.teleal.cling.transport.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionException;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.RemoteService;
import org.w3c.dom.Element;

public class SoapActionClient {

    /** Sends the invocation; returns the HTTP status. Output or failure is set on the invocation. */
    public UpnpResponse invoke(ActionInvocation<?> invocation) {
        if (invocation.getAction() == null) {
            invocation.setFailure(new ActionException(401, "No such action on the service"));
            return null;
        }
        if (!(invocation.getAction().getService() instanceof RemoteService)) {
            invocation.setFailure(new ActionException(501, "Only actions of network services can be sent"));
            return null;
        }
        RemoteService service = (RemoteService) invocation.getAction().getService();
        String actionName = invocation.getAction().getName();
        String serviceType = service.getServiceType().toString();
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
            .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">")
            .append("<s:Body><u:").append(actionName).append(" xmlns:u=\"").append(serviceType).append("\">");
        for (ActionArgumentValue<?> v : invocation.getOrderedInput()) {
            body.append('<').append(v.getName()).append('>').append(XmlUtil.escapeText(v.toString()))
                .append("</").append(v.getName()).append('>');
        }
        body.append("</u:").append(actionName).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + serviceType + "#" + actionName + "\"");
        HttpClient.Reply reply;
        try {
            reply = HttpClient.request("POST", service.getControlURL(), headers, body.toString());
        } catch (Exception e) {
            invocation.setFailure(new ActionException(-1, "Connection error: " + e.getMessage(), e));
            return null;
        }
        UpnpResponse response = new UpnpResponse(reply.status, reply.statusMessage);
        try {
            Element env = XmlUtil.parse(reply.body).getDocumentElement();
            if (reply.status == 200) {
                Element result = XmlUtil.find(env, actionName + "Response");
                if (result == null) {
                    invocation.setFailure(new ActionException(-1, "No " + actionName + "Response in the reply"));
                    return response;
                }
                for (Element out : XmlUtil.children(result, null)) {
                    invocation.setOutput(XmlUtil.localName(out), out.getTextContent());
                }
            } else {
                Element error = XmlUtil.find(env, "UPnPError");
                int code = -1;
                String description = reply.statusMessage;
                if (error != null) {
                    try {
                        code = Integer.parseInt(XmlUtil.text(error, "errorCode"));
                    } catch (Exception ignored) {
                    }
                    String d = XmlUtil.text(error, "errorDescription");
                    if (d != null) {
                        description = d;
                    }
                }
                invocation.setFailure(new ActionException(code, description));
            }
        } catch (Exception e) {
            invocation.setFailure(new ActionException(-1, "Can't read the reply: " + e.getMessage(), e));
        }
        return response;
    }
}
