/*
 * A single step that takes a device and returns it.
 */
package app.dlna.action;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;

public interface DeviceInterceptor {

    DeviceInfo intercept(DeviceInfo device);
}
