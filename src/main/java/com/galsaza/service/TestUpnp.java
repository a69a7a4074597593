/*
 * Runs a repeating test of the selected speaker on the main thread: runTests cancels any earlier
 * run, copies the task list and has next send one request at a time. When each answer or failure
 * comes back, the following step is posted to the main-thread handler; after the last task it
 * waits roundDelayMs and starts again at the first. The shared counter run tags every chain with
 * an id, so stop or a new runTests makes older chains and late answers fall silent.
 */
package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.device.command.CommandBuilder;
import app.net.RequestParams;
import gh.ResultCallback;

/**
 * The developer page's speaker test: runs the chosen requests (UPnP actions and the HTTP status)
 * against the selected speaker one after the other, again and again until stopped, and reports
 * every answer (onSuccess) and every failure (onError) as a line of text.
 */
public class TestUpnp {
    public static final TestUpnp instance = new TestUpnp();

    /** The pause between two rounds, in ms. */
    public static long roundDelayMs = 1000L;

    public enum TestTask {
        GetControlDeviceInfo, GetStatusEx, GetInfoEx, GetUserInfo, GetCurrentQueue
    }

    public interface Callback {
        void onError(String errormsg);

        void onSuccess(String msg);
    }

    /**
     * Bound to the main looper, so every step after the first runs on the main thread, whichever
     * thread delivered the answer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Run generation: each chain keeps the value it started with and stops once this moves on.
     */
    private volatile int run;

    private TestUpnp() {
    }

    public TestUpnp service() {
        return this;
    }

    /** Ends the running test; answers still on their way are dropped. */
    public void stop() {
        // Bumping the generation ends chains whose request is still pending; removing callbacks
        // ends chains waiting on a delay.
        run++;
        handler.removeCallbacksAndMessages(null);
    }

    public void runTests(List<TestTask> tasks, Callback callback) {
        stop();
        if (tasks == null || tasks.isEmpty() || callback == null) {
            return;
        }
        // Read after stop(), so this chain owns the newest generation.
        final int id = run;
        // The copy keeps later changes to the caller's list out of the running test.
        next(new ArrayList<>(tasks), 0, id, callback);
    }

    private void next(final List<TestTask> tasks, final int index, final int id, final Callback callback) {
        // A stale chain ends here, also when a late answer's goOn posts one more step.
        if (id != run) {
            return;
        }
        if (index >= tasks.size()) {
            // Past the last task: pause one round, then restart at index 0, so a run never ends by
            // itself.
            handler.postDelayed(() -> next(tasks, 0, id, callback), roundDelayMs);
            return;
        }
        final TestTask task = tasks.get(index);
        // Read anew at every step, so choosing another speaker mid-run takes effect at the next
        // task.
        final DeviceItem device = WAApplication.sInstance == null ? null : WAApplication.sInstance.selectedDevice;
        // Posting instead of calling next directly lets the handler's removeCallbacksAndMessages
        // cancel the step and keeps the chain from recursing.
        Runnable goOn = () -> handler.post(() -> next(tasks, index + 1, id, callback));
        if (device == null) {
            callback.onError(task + ": no device selected");
            // The missing device is reported, and the run moves on after a full delay.
            handler.postDelayed(() -> next(tasks, index + 1, id, callback), roundDelayMs);
            return;
        }
        ResultCallback result = new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                if (id == run) {
                    callback.onSuccess(task + ": " + map);
                }
                // The chain goes on even when the report was dropped; the next step then stops
                // itself.
                goOn.run();
            }

            @Override
            public void onFailure(Throwable t) {
                if (id == run) {
                    callback.onError(task + " failed: " + (t == null ? "" : t.getMessage()));
                }
                goOn.run();
            }
        };
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        switch (task) {
            case GetControlDeviceInfo:
                DeviceService.getControlDeviceInfo(device, result);
                break;
            case GetStatusEx:
                DeviceInfoParam param = new DeviceInfoParam();
                param.IP = device.IP;
                // The speaker's security is passed on only when it is set and non-empty.
                if (device.devStatus != null && device.devStatus.security != null && !device.devStatus.security.isEmpty()) {
                    param.security = device.devStatus.security;
                }
                RequestParams.withSecurity(param.security).request(CommandBuilder.getStatusExUrl(param), new RequestParams.ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (id == run) {
                            // An HttpResult is reported by its url; any other answer by its string
                            // form.
                            callback.onSuccess(task + ": " + (o instanceof app.net.HttpResult ? ((app.net.HttpResult) o).url : o));
                        }
                        goOn.run();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failures take the shared path, so they are reported and the chain goes
                        // on.
                        result.onFailure(e);
                    }
                });
                break;
            case GetInfoEx:
                // A speaker with no DeviceService in the pool counts as a failed task rather than
                // stopping the run.
                if (service == null) {
                    result.onFailure(new Exception("no device service"));
                } else {
                    service.queryStatus(result);
                }
                break;
            case GetUserInfo:
                if (service == null) {
                    result.onFailure(new Exception("no device service"));
                } else {
                    // A missing extended info or source becomes "" before the request.
                    String source = device.devInfoExt == null ? "" : device.devInfoExt.getDlnaTrackSource();
                    service.getUserInfo(source == null ? "" : source, result);
                }
                break;
            case GetCurrentQueue:
                if (service == null) {
                    result.onFailure(new Exception("no device service"));
                } else {
                    service.queryCurrentQueue(new DeviceService.QueueCallback() {
                        @Override
                        public void onCurrentQueueLoaded(SourceCurrentQueueItem item) {
                            if (id == run) {
                                // A null queue item is reported as "empty".
                                callback.onSuccess(task + ": " + (item == null ? "empty" : item.Name));
                            }
                            goOn.run();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            result.onFailure(throwable);
                        }
                    });
                }
                break;
            default:
                goOn.run();
        }
    }
}
