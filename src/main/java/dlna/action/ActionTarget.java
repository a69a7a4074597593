/*
 * Resolves a device, a service of a given type on that device and a named action of that service,
 * failing through ObjectUtils.requireNonNull with a message that names the missing part. It then
 * holds the three so that a request can read the control URL, service type and action.
 */
package dlna.action;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ActionInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ServiceInfo;
import com.zentalia.ixbenix.common.utils.ObjectUtils;

import java.io.IOException;

public class ActionTarget {
    private DeviceInfo device;
    private ServiceInfo service;
    private ActionInfo action;

    /**
     * Each step depends on the one before it, so the service is searched only on a non-null device
     * and the action only on a found service.
     */
    public static ActionTarget create(DeviceInfo targetDevice, String serviceType, String actionName) throws IOException {
        DeviceInfo dlnaDevice = ObjectUtils.requireNonNull(targetDevice, "device can't be null");
        ServiceInfo dlnaService = ObjectUtils.requireNonNull(dlnaDevice.findService(serviceType), "device can't find service of " + serviceType);
        ActionInfo actionInfo = ObjectUtils.requireNonNull(dlnaService.findAction(actionName), "service can't find action of " + actionName);
        return new ActionTarget(dlnaDevice, dlnaService, actionInfo);
    }

    private ActionTarget(DeviceInfo device, ServiceInfo service, ActionInfo action) {
        this.device = device;
        this.service = service;
        this.action = action;
    }

    public ActionInfo getAction() {
        return this.action;
    }

    public String getServiceType() {
        return this.service.getServiceType();
    }

    public String getControlUrl() {
        return this.service.getControlUrl();
    }
}
