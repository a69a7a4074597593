package org.teleal.cling.support.renderingcontrol.callback.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;

import app.alarm2.DeleteAlarmQueueAction;
import app.alarm2.GetAlarmQueueAction;
import app.alarm2.SetAlarmQueueAction;
import speaker.StandInSpeaker;

/**
 * Speaker alarms (job 70) through the app's alarm-queue actions against the stand-in speaker: an
 * alarm set is read back from the speaker's list as it was set, and deleting removes it.
 */
public class AlarmQueueTest {
    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;
    private Service queue;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Bedroom").start();
        System.setProperty(SsdpRouter.TARGET_PROPERTY, speaker.ssdpTarget());
        BlockingQueue<RemoteDevice> added = new ArrayBlockingQueue<>(1);
        upnp = new UpnpServiceImpl(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                added.add(device);
            }
        });
        upnp.getControlPoint().search();
        RemoteDevice device = added.poll(10, TimeUnit.SECONDS);
        assertNotNull(device);
        queue = device.findService(new UDAServiceType("PlayQueue"));
    }

    @After
    public void tearDown() {
        upnp.shutdown();
        speaker.stop();
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }

    /** Runs the action; "ok" with its AlarmContext output, or "failed <code>". */
    private String run(ActionInvocation invocation) throws InterruptedException {
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new ActionCallback(invocation) {
            @Override
            public void success(ActionInvocation inv) {
                Object out = inv.getOutputMap().get("AlarmContext");
                result.add("ok" + (out == null ? "" : " " + out));
            }

            @Override
            public void failure(ActionInvocation inv, UpnpResponse operation, String defaultMsg) {
                result.add("failed " + inv.getFailure().getErrorCode());
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    private static AlarmInfo alarm(String name, String context, String utc) {
        AlarmInfo a = new AlarmInfo();
        a.setName(name);
        a.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        a.setContext(context);
        a.setVolume(35);
        a.setPlayTime("2700");
        a.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
        a.setDaysSpecial("1:1:1:1:1:0:0");
        a.setUTCTime(utc);
        return a;
    }

    private List<AlarmInfo> alarmsOnSpeaker() throws InterruptedException {
        String answer = run(new GetAlarmQueueAction(queue, "TotalAlarmQueue") {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }.getActionInvocation());
        assertTrue(answer, answer.startsWith("ok "));
        return AlarmInfoParser.parseList(answer.substring(3));
    }

    @Test
    public void alarmsSetReadBackAndDelete() throws Exception {
        SetAlarmQueueAction set1 = new SetAlarmQueueAction(queue, alarm("clock_1", "clock_1_Jazz & Blues", "2024-05-01 05:30:00")) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        assertEquals("ok", run(set1.getActionInvocation()));
        AlarmInfo second = alarm("clock_2", "2", "2024-05-01 21:00:00");
        second.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
        second.setTrigger(AlarmInfo.AlarmTrigger.Once);
        second.setEnable(AlarmInfo.AlarmEnable.Disable);
        assertEquals("ok", run(new SetAlarmQueueAction(queue, second) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }.getActionInvocation()));

        List<AlarmInfo> alarms = alarmsOnSpeaker();
        assertEquals(2, alarms.size());
        AlarmInfo first = alarms.get(0);
        assertEquals("clock_1", first.getName());
        assertEquals("clock_1_Jazz & Blues", first.getContext());
        assertEquals("2024-05-01 05:30:00", first.getUTCTime());
        assertEquals("1:1:1:1:1:0:0", first.getDaysSpecial());
        assertEquals("35", first.getVolume());
        assertEquals("2700", first.getPlayTime());
        assertEquals(AlarmInfo.AlarmTrigger.EveryDay, first.getTrigger());
        assertEquals(AlarmInfo.AlarmEnable.Enable, first.getEnable());
        AlarmInfo back = alarms.get(1);
        assertEquals(AlarmInfo.AlarmMethod.PlayKeyMap, back.getMethod());
        assertEquals(AlarmInfo.AlarmTrigger.Once, back.getTrigger());
        assertEquals(AlarmInfo.AlarmEnable.Disable, back.getEnable());

        DeleteAlarmQueueAction delete = new DeleteAlarmQueueAction(queue, "clock_1") {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        assertEquals("ok", run(delete.getActionInvocation()));
        alarms = alarmsOnSpeaker();
        assertEquals(1, alarms.size());
        assertEquals("clock_2", alarms.get(0).getName());
        // the speaker refuses to delete an alarm it doesn't have
        assertEquals("failed 714", run(delete.getActionInvocation()));
    }
}
