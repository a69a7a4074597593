/*
 * Wraps three alarm-queue UPnP actions (delete, get and set) as static calls that answer through a
 * ResultCallback. Each call locates the Service on the Device and reports an error and stops when
 * none is found. It then records the attempt in UpnpEventStats by device host and runs the action
 * through execute. The action's failure and success overrides record the outcome and pass the
 * failure details or the output map on. getTotalAlarmQueue builds on getAlarmQueue, parsing the
 * returned AlarmContext string into AlarmInfo objects before the caller sees it.
 */
package app.upnp;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaDeviceUtils;

import app.action.ActionBase;
import gh.ResultCallback;

import app.alarm2.DeleteAlarmQueueAction;
import app.alarm2.GetAlarmQueueAction;
import app.alarm2.SetAlarmQueueAction;
import app.upnp.stats.UpnpEventStats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmQueueApi extends ActionBase {
    /**
     * A missing service, a failed invocation, and an exception thrown while building or running
     * the action are routed to reportError or reportFailure with callback. device is final so the
     * anonymous action can read its host.
     */
    public static void deleteAlarmQueue(final Device device, String queueID, ResultCallback callback) {
        try {

            Service service = DeviceService.ServiceLocator.findService(device);
            if (null == service) {
                reportError(new Exception("DeleteAlarmQueue Error"), callback);
                return;
            }

            // The event is recorded only after a service is found, so failed lookups are not
            // counted. The failure and success overrides below each add the matching recordResult.
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            AlarmQueueApi.execute(new DeleteAlarmQueueAction(service, queueID) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "DeleteAlarmQueue", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    // The raw output map is printed to standard output, then forwarded to the
                    // callback as is.
                    System.out.println(invocation.getOutputMap());
                    Map maps = invocation.getOutputMap();
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(maps, callback);
                }
            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }

    /**
     * Same flow as deleteAlarmQueue, with queueID naming the queue to read; the output map reaches
     * the callback unparsed.
     */
    public static void getAlarmQueue(final Device device, String queueID, ResultCallback callback) {
        try {

            Service service = DeviceService.ServiceLocator.findService(device);
            if (null == service) {
                reportError(new Exception("GetAlarmQueue Error"), callback);
                return;
            }

            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            AlarmQueueApi.execute(new GetAlarmQueueAction(service, queueID) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "GetAlarmQueue", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    System.out.println(invocation.getOutputMap());
                    Map maps = invocation.getOutputMap();
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(maps, callback);
                }
            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }

    /**
     * Reads the queue named "TotalAlarmQueue" and replaces the raw output with a new map whose
     * "AlarmContext" key holds the parsed List<AlarmInfo>.
     */
    public static void getTotalAlarmQueue(Device device, final ResultCallback callback) {
        getAlarmQueue(device, "TotalAlarmQueue", new ResultCallback() {

            @Override
            public void onFailure(Throwable error) {
                // callback may be null here; a failure is then dropped.
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Map params) {
                try {
                    // A missing AlarmContext entry throws NullPointerException at toString, and
                    // the parser can also throw. Both reach onFailure through the catch below.
                    List<AlarmInfo> list = org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfoParser.parseList(params.get("AlarmContext").toString());
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("AlarmContext", list);

                    if (callback != null) {
                        callback.onSuccess(maps);
                    }

                    System.out.println(maps);
                } catch (Exception e) {
                    // The catch also wraps callback.onSuccess, so an exception thrown by the
                    // caller's handler leads to a further onFailure call on the same callback.
                    onFailure(e);
                }

            }
        });
    }

    /**
     * Same flow as deleteAlarmQueue, with the AlarmInfo given to SetAlarmQueueAction as the
     * action's input.
     */
    public static void setAlarmQueue(final Device device, AlarmInfo alarm, ResultCallback callback) {
        try {
            Service service = DeviceService.ServiceLocator.findService(device);
            if (null == service) {
                reportError(new Exception("SetAlarmQueue Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            AlarmQueueApi.execute(new SetAlarmQueueAction(service, alarm) {
                @Override
                public void failure(ActionInvocation invocation,
                                    UpnpResponse operation,
                                    String defailMsg) {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    reportFailure(invocation, "SetAlarmQueue", operation, defailMsg, callback);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    System.out.println(invocation.getOutputMap());
                    Map maps = invocation.getOutputMap();
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    reportSuccess(maps, callback);
                }
            });
        } catch (Exception e) {
            reportError(e, callback);
        }
    }
}
