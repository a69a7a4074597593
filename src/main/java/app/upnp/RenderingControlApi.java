/*
 * Exposes RenderingControl UPnP actions on a Device (device info, auto-sync, channel, mute and
 * volume) as static calls that answer through a ResultCallback. Each call fetches the
 * RenderingControl Service and reports an error and stops if it is absent. It then runs a cling
 * action callback through execute or executeAsync and forwards either the invocation's output map
 * or the failure details. Most calls bracket the action with UpnpEventStats recordEvent and
 * recordResult, keyed by the device's host. retryAction repeats a GetVolume query until it
 * succeeds or its attempt count runs out.
 */
package app.upnp;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaDeviceUtils;

import app.action.ActionBase;
import gh.ResultCallback;

import app.upnp.stats.UpnpEventStats;

import java.util.Map;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.GetControlDeviceInfo;
import org.teleal.cling.support.renderingcontrol.callback.SetMute;
import org.teleal.cling.support.renderingcontrol.callback.SetVolume;
import org.teleal.cling.support.renderingcontrol.callback.GetVolume;

public class RenderingControlApi extends ActionBase {

    @SuppressWarnings({"rawtypes"})
    public static void getControlDeviceInfo(final Device device, ResultCallback callback) {
        try {
            // device is checked for null first because building the action reads its identity; the
            // device's UDN string is passed as the action's argument.
            if (device == null) {
                reportError(new Exception("GetControlDeviceInfo Error"), callback);
                return;
            }
            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("GetControlDeviceInfo Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.execute(new GetControlDeviceInfo(service, device.getIdentity().getUdn().toString()) {

                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    // This failure path uses reportFailureWithName, which takes the action name
                    // first, rather than reportFailure as the other calls here do.
                    reportFailureWithName("GetControlDeviceInfo", invocation, operation, defailMsg, callback);
                }

                @SuppressWarnings({"unchecked"})
                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(invocation.getOutputMap(), callback);
                }

            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }

    /**
     * setAutoSyncInfo goes to the SetAutoSync action unchanged. The action runs through
     * executeAsync, while getControlDeviceInfo, setMute and retryAction use execute.
     */
    public static void setAutoSync(String setAutoSyncInfo, final Device device, ResultCallback callback) {

        try {
            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("SetAutoSync Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.executeAsync(new org.teleal.cling.support.renderingcontrol.callback.SetAutoSync(service, setAutoSyncInfo) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "SetAutoSync", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(invocation.getOutputMap(), callback);
                }

            });
        } catch (Exception e) {
            reportError(e, callback);
        }

    }

    /**
     * Same flow as setAutoSync, with the SetAutoSyncSub action and its own error name.
     */
    public static void setAutoSyncSub(String setAutoSyncSubInfo, final Device device, ResultCallback callback) {

        try {
            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("SetAutoSyncSub Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.executeAsync(new org.teleal.cling.support.renderingcontrol.callback.SetAutoSyncSub(service, setAutoSyncSubInfo) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "SetAutoSyncSub", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(invocation.getOutputMap(), callback);
                }

            });
        } catch (Exception e) {
            reportError(e, callback);
        }

    }

    /**
     * channelInfo is passed to the SetChannel action unchanged, through executeAsync.
     */
    public static void setChannel(final int channelInfo, final Device device, final ResultCallback callback) {
        try {
            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("SetChannel Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.executeAsync(new org.teleal.cling.support.renderingcontrol.callback.SetChannel(service, channelInfo) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "SetChannel", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(invocation.getOutputMap(), callback);
                }

            });
        } catch (Exception e) {
            reportError(e, callback);
        }

    }

    /**
     * muteInfo is passed to SetMute unchanged, and the action runs through execute rather than
     * executeAsync.
     */
    public static void setMute(boolean muteInfo, final Device device, final ResultCallback callback_setmute) {
        try {
            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("SetMute Error"), callback_setmute);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.execute(new SetMute(service, muteInfo) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "SetMute", operation, defailMsg, callback_setmute);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(invocation.getOutputMap(), callback_setmute);
                }
            });
        } catch (Exception e) {
            reportError(e, callback_setmute);
        }
    }

    /**
     * Unlike the other actions here, setVolume records no event or result in UpnpEventStats. It
     * runs through executeAsync and passes volume as a long unchanged.
     */
    public static void setVolume(long volume, final Device device, final ResultCallback callback_setvolume) {
        try {

            Service service = DeviceService.RenderingControl.getService(device);
            if (null == service) {
                reportError(new Exception("SetVolume Error"), callback_setvolume);
                return;
            }

            RenderingControlApi.executeAsync(new SetVolume(service, volume) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    reportFailure(invocation, "SetVolume", operation, defailMsg, callback_setvolume);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    reportSuccess(invocation.getOutputMap(), callback_setvolume);
                }
            });


        } catch (Exception ex) {
            reportError(ex, callback_setvolume);
        }
    }

    // Runs the action, retrying on failure until the retry count is used up
    public static void retryAction(final Device device, final int retryCount, final ResultCallback callback) {
        // Worked count: retryAction(d, 3, cb) runs with counter 2. A failure calls retryAction(d,
        // 2, cb), then retryAction(d, 1, cb), and then retryAction(d, 0, cb) returns at once, so
        // at most three GetVolume attempts are made. A count of zero or less makes no attempt and
        // calls no callback method.
        if (retryCount <= 0) {
            return;
        }
        final int counter = retryCount - 1;
        try {
            Service service = DeviceService.RenderingControl.getService(device);
            // A missing service uses up one attempt and recurses directly, so the recursion depth
            // is bounded by retryCount.
            if (null == service) {
                retryAction(device, counter, callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            RenderingControlApi.execute(new GetVolume(service) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defailMsg) {
                    // A failure uses up this attempt and starts the next one with counter; the
                    // failure details are not passed to callback.
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    RenderingControlApi.retryAction(device, counter, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    // Only a success reaches callback, carrying the GetVolume output map.
                    reportSuccess(invocation.getOutputMap(), callback);
                }
            });
        } catch (Exception e) {
            // An exception during the service lookup or while starting the action is printed and
            // also uses up one attempt.
            e.printStackTrace();
            retryAction(device, counter, callback);
        }
    }
}
