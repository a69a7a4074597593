/*
 * Wraps three UPnP key-mapping actions in one pattern: reading the mapping, writing a mapping
 * string, and assigning a Spotify preset to a key number. Each method finds the device's service
 * through DeviceService.ServiceLocator and records an event for the device host. It then runs the
 * action through the inherited execute. On completion it records a success or failure result
 * before reporting to the callback. Exceptions thrown while locating the service or dispatching go
 * to reportError.
 */
package app.keymap;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaDeviceUtils;

import app.upnp.stats.UpnpEventStats;

import upnp.action.ActionBase;
import gh.ResultCallback;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

import upnp.keymapping.GetKeyMappingAction;
import upnp.keymapping.SetKeyMappingAction;
import upnp.keymapping.SetSpotifyPresetAction;

public class KeyMappingActions extends ActionBase {
    /**
     * A missing service is reported as an error before any event is recorded, so UpnpEventStats
     * counts only requests that reach execute.
     */
    public static void getKeyMapping(Device device, final ResultCallback callback) {
        try {
            Service service = DeviceService.ServiceLocator.findService(device);
            if (service == null) {
                reportError(new Exception("GetKeyMapping Error"), callback);
                return;
            }

            // recordEvent comes before execute, and each completion calls recordResult. An
            // exception thrown by execute itself goes to reportError without a matching
            // recordResult.
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));

            execute(new GetKeyMappingAction(service) {
                @Override
                public void success(ActionInvocation invocation) {
                    // device is captured by the anonymous subclass; Java allows this because the
                    // parameter is never reassigned.
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));

                    // The callback receives invocation.getOutputMap() as the result.
                    reportSuccess(invocation.getOutputMap(), callback);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));

                    reportFailure(invocation, "GetKeyMapping", operation, defaultMsg, callback);
                }
            });
        } catch (Exception e) {
            // Catches anything thrown while locating the service or dispatching; outcomes that
            // arrive later come through success or failure instead.
            reportError(e, callback);
        }
    }

    /**
     * keyMappingInfo is passed unchanged to SetKeyMappingAction; this method does not check its
     * content.
     */
    public static void setKeyMapping(String keyMappingInfo, Device device, final ResultCallback callback) {
        try {
            Service service = DeviceService.ServiceLocator.findService(device);
            if (service == null) {
                reportError(new Exception("SetKeyMapping Error"), callback);
                return;
            }

            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));

            execute(new SetKeyMappingAction(service, keyMappingInfo) {
                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));

                    reportSuccess(invocation.getOutputMap(), callback);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));

                    reportFailure(invocation, "SetKeyMapping", operation, defaultMsg, callback);
                }
            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }

    /**
     * keyNum goes straight to SetSpotifyPresetAction with no range check here.
     */
    public static void setSpotifyPreset(Device device, int keyNum, final ResultCallback callback) {
        try {
            Service service = DeviceService.ServiceLocator.findService(device);
            if (service == null) {
                reportError(new Exception("SetSpotifyPreset Error"), callback);
                return;
            }

            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));

            execute(new SetSpotifyPresetAction(service, keyNum) {
                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));

                    reportSuccess(invocation.getOutputMap(), callback);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));

                    // Unlike the other two labels, this one ends in " Error", so failure reports
                    // for this action carry that wording.
                    reportFailure(invocation, "SetSpotifyPreset Error", operation, defaultMsg, callback);
                }
            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }
}
