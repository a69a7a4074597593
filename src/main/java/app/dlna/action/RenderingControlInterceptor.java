/*
 * Tags every device that has the service with the result of RenderingControl's
 * GetControlDeviceInfo action, as ControlDeviceInfo; shouldSkip never vetoes.
 */
package app.dlna.action;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ControlDeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;

public class RenderingControlInterceptor extends ActionInterceptor<ControlDeviceInfo> {

    @Override
    protected boolean shouldSkip(DeviceInfo device) {
        return false;
    }

    @Override
    protected String getServiceType() {
        return "RenderingControl";
    }

    @Override
    protected String getActionName() {
        return "GetControlDeviceInfo";
    }

    @Override
    protected ArgumentBuilder customizeArguments(ArgumentBuilder builder, DeviceInfo device) {
        // Sets only InstanceID to 0; if the action declares no such input, setArgument leaves the
        // list unchanged.
        return builder.setArgument("InstanceID", 0);
    }
}
