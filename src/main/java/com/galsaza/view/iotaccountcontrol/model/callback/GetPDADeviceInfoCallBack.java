package com.galsaza.view.iotaccountcontrol.model.callback;

import java.util.List;

/**
 * The speaker's cloud-device description as it reports it: {"endpoints":[{"endpointId":"...",
 * "friendlyName":"..."}]}. The app renames the endpoints before registering them.
 */
public class GetPDADeviceInfoCallBack {
    private List<EndpointsBean> endpoints;

    public List<EndpointsBean> getEndpoints() {
        return endpoints;
    }

    public static class EndpointsBean {
        private String endpointId;
        private String friendlyName;

        public String getEndpointId() {
            return endpointId;
        }

        public String getFriendlyName() {
            return friendlyName;
        }

        public void setFriendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
        }
    }
}
