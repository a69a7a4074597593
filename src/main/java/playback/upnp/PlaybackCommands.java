/*
 * Sends AVTransport actions to a UPnP device through the Cling library and reports each outcome to
 * a ResultCallback. Every method first looks up the device's AVTransport service and fails through
 * handleException if it is absent. Otherwise it runs the action through ActionBase's
 * executeControl or execute. The action's failure override routes to handleFailure with an action
 * label, and success routes to handleSuccess with the output map. All methods except getInfoEx and
 * getMediaInfo also record an attempt in UpnpEventStats under the device host before sending, and
 * record a true or false result when the reply arrives.
 */
package playback.upnp;

import app.upnp.stats.UpnpEventStats;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaDeviceUtils;

import upnp.ActionBase;
import gh.ResultCallback;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.avtransport.callback.GetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Next;
import org.teleal.cling.support.avtransport.callback.Pause;
import org.teleal.cling.support.avtransport.callback.Play;
import org.teleal.cling.support.avtransport.callback.Previous;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.avtransport.callback.SeekBackward;
import org.teleal.cling.support.avtransport.callback.SeekForward;
import org.teleal.cling.support.avtransport.callback.SetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Stop;
import org.teleal.cling.support.model.MediaInfo;

public class PlaybackCommands extends ActionBase
{

    /**
     * Steps playback back using executeControl, like the other transport moves.
     */
    public static void seekBackward(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            // A device without AVTransport fails at once through the callback, before any stats
            // event is recorded.
            if (service == null)
            {
                handleException(new Exception("BackForward Error"), callback);
                return;
            }
            // The attempt is counted before sending. Its result is recorded later in failure or
            // success, but not when executeControl itself throws into the catch block below.
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new SeekBackward(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "SeekBackward", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    // super.success runs first so the action class's own success handling finishes
                    // before the caller is told.
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    // The output map holds the action's output arguments by name and goes to the
                    // callback as-is.
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            // Anything thrown while looking up the service or starting the action reaches the same
            // callback as a failure reply.
            handleException(e, callback);
        }
    }

    /**
     * Queries the device with execute and records nothing in UpnpEventStats.
     */
    public static void getInfoEx(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("getInfoEx Error"), callback);
                return;
            }
            execute(new GetInfoEx(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    // The label GetInfoEx is what handleFailure receives to identify the action.
                    handleFailure(invocation, "GetInfoEx", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Queries media info with execute and records no stats. The caller gets the raw output map,
     * not a MediaInfo object.
     */
    public static void getMediaInfo(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("GetMediaInfo Error"), callback);
                return;
            }
            execute(new GetMediaInfo(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    handleFailure(invocation, "GetMediaInfo", response, message, callback);
                }

                // Left empty, so the parsed MediaInfo is dropped; the output map passed on in
                // success is the only result the caller sees.
                @Override
                public void received(ActionInvocation invocation, MediaInfo mediaInfo)
                {
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    // super.success runs the GetMediaInfo handling that leads to received before
                    // the raw output map is passed on.
                    super.success(invocation);
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * A query that, unlike getInfoEx, is counted in UpnpEventStats but is sent through execute
     * rather than executeControl.
     */
    public static void getPDADeviceInfo(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("GetPDADeviceInfo Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            execute(new GetPDADeviceInfo(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    // A failed result is recorded before the callback hears of it, so the stats
                    // already reflect the outcome when handleFailure runs.
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "GetPDADeviceInfo", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Skips to the next track with executeControl and counts the attempt and result against the
     * device host.
     */
    public static void next(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Next Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            // The host is looked up again inside each callback rather than stored, so it reflects
            // the device at reply time.
            executeControl(new Next(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "Next", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Pauses playback with executeControl and counts the attempt and result under the device host.
     */
    public static void pause(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Pause Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new Pause(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    // The label Pause is passed to handleFailure along with the device's response
                    // and message.
                    handleFailure(invocation, "Pause", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Starts playback with executeControl and counts the attempt and result under the device host.
     */
    public static void play(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Play Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new Play(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "Play", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Goes to the previous track with executeControl and counts the attempt and result under the
     * device host.
     */
    public static void previous(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Previous Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new Previous(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "Previous", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Seeks to target, which goes unchanged into the Seek action with no check here. A value the
     * device rejects comes back through failure.
     */
    public static void seek(String target, final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Seek Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new Seek(service, target)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "Seek", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Steps playback forward with executeControl, mirroring seekBackward, with the same stats
     * recording.
     */
    public static void seekForward(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("SeekForward Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            executeControl(new SeekForward(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "SeekForward", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Sends five configuration strings, in the given order, to the device through execute. The
     * stats are recorded as for the transport actions.
     */
    public static void setPDADeviceInfo(final Device device, String firstInfo, String secondInfo, String thirdInfo, String fourthInfo, String fifthInfo, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("SetPDAClientCfg Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            execute(new SetPDADeviceInfo(service, firstInfo, secondInfo, thirdInfo, fourthInfo, fifthInfo)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    // Failures are labelled SetPDAClientCfg, not with the action class name, so
                    // that is the name handleFailure receives.
                    handleFailure(invocation, "SetPDAClientCfg", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

    /**
     * Stops playback through execute rather than the executeControl that play and pause use, while
     * still counting the attempt and result in UpnpEventStats.
     */
    public static void stop(final Device device, final ResultCallback callback)
    {
        try
        {
            Service service = DeviceService.AVTransport.getService(device);
            if (service == null)
            {
                handleException(new Exception("Stop Error"), callback);
                return;
            }
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            execute(new Stop(service)
            {

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String message)
                {
                    UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                    handleFailure(invocation, "Stop", response, message, callback);
                }

                @Override
                public void success(ActionInvocation invocation)
                {
                    super.success(invocation);
                    UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                    // On success the caller gets the Stop action's output map, after the true
                    // result has been recorded for this host.
                    handleSuccess(invocation.getOutputMap(), callback);
                }
            });
        }
        catch (Exception e)
        {
            handleException(e, callback);
        }
    }

}
