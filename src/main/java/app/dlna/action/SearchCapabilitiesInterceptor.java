/*
 * Tags media servers with the result of ContentDirectory's GetSearchCapabilities action, as
 * SearchCapacitiesInfo.
 */
package app.dlna.action;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.SearchCapacitiesInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ServiceInfo;

import upnp.DeviceTypeUtil;

public class SearchCapabilitiesInterceptor extends ActionInterceptor<SearchCapacitiesInfo> {

    private boolean hasSearchCapabilities(DeviceInfo device) {
        ServiceInfo service = device.findService(getServiceType());
        return service != null && service.findAction(getActionName()) != null && service.findAction("GetSearchCapabilities") != null;
    }

    @Override
    protected boolean shouldSkip(DeviceInfo device) {
        // A device is skipped when it is not a media server or its ContentDirectory lacks the
        // action. This runs before the base class's own availability check, so no request is made.
        return !DeviceTypeUtil.isMediaServer(device.getType()) || !hasSearchCapabilities(device);
    }

    @Override
    protected String getServiceType() {
        return "ContentDirectory";
    }

    @Override
    protected String getActionName() {
        return "GetSearchCapabilities";
    }
}
