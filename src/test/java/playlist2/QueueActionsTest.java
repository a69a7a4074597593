package playlist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;

import speaker.StandInSpeaker;
import upnp.keymapping.GetKeyMappingAction;
import upnp.keymapping.SetKeyMappingAction;

/** The app's play-queue actions (job 22) against the stand-in speaker: what they set reads back. */
public class QueueActionsTest {
    private static final String QUEUE = "<?xml version=\"1.0\" ?><PlayList><ListName>MyList</ListName><ListInfo><TrackNumber>2</TrackNumber></ListInfo>"
            + "<Tracks><Track1><URL>http://h/1.mp3</URL><Metadata>&lt;dc:title&gt;One&lt;/dc:title&gt;</Metadata></Track1>"
            + "<Track2><URL>http://h/2.mp3</URL><Metadata>&lt;dc:title&gt;Two&lt;/dc:title&gt;</Metadata></Track2></Tracks></PlayList>";

    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;
    private Service queue;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Living Room").start();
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

    private String run(ActionCallback callback) throws InterruptedException {
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new ActionCallback(callback.getActionInvocation()) {
            @Override
            public void success(ActionInvocation invocation) {
                callback.success(invocation);
                result.add("ok " + invocation.getOutputMap());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                result.add("failed " + invocation.getFailure().getErrorCode());
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void createdQueuePlaysAtIndexAndReadsBack() throws Exception {
        assertEquals("ok {}", run(new CreateQueueAction(queue, QUEUE) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals("ok {}", run(new PlayQueueWithIndexAction(queue, "MyList", new UnsignedIntegerFourBytes(2)) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals("play", speaker.state.playStatus);
        assertEquals("Two", speaker.state.currentTrack().title);
        String browsed = run(new BrowseQueueAction(queue, "MyList") {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        });
        assertEquals("ok {QueueContext=" + QUEUE + "}", browsed);
    }

    @Test
    public void loopModeIsKeptAndBadValuesRefused() throws Exception {
        assertEquals("ok {}", run(new SetQueueLoopModeAction(queue, 3) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals(3, speaker.state.loopMode);
        assertEquals("failed 402", run(new SetQueueLoopModeAction(queue, 9) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals(3, speaker.state.loopMode);
    }

    @Test
    public void removingTracksAndBrowsingAMissingQueue() throws Exception {
        run(new CreateQueueAction(queue, QUEUE) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        });
        assertEquals("ok {}", run(new RemoveTracksInQueueAction(queue, "MyList", 1, 1) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals(1, speaker.state.queue.size());
        assertEquals("failed 402", run(new BrowseQueueAction(queue, "NoSuchQueue") {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
    }

    @Test
    public void appendExPutsTheRangeAfterThePlayingTrack() throws Exception {
        run(new CreateQueueAction(queue, QUEUE) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        });
        String more = QUEUE.replace("One", "Three").replace("Two", "Four");
        assertEquals("ok {}", run(new AppendTracksInQueueExAction(queue, more, 2, 2, 1) {
        }));
        assertEquals(3, speaker.state.queue.size());
        assertEquals("Four", speaker.state.queue.get(1).title);
        assertEquals("ok {}", run(new AppendTracksInQueueExAction(queue, more, 1, 0, 0) {
        }));
        assertEquals("Four", speaker.state.queue.get(4).title);
        assertEquals("failed 402", run(new AppendTracksInQueueExAction(queue, more, 3, 2, 0) {
        }));
    }

    @Test
    public void keyMappingReadsBackAsSet() throws Exception {
        String keys = "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>20</MaxNumber>"
                + "<Key1><Name>Jazz</Name><Source>TuneIn</Source></Key1></KeyList>";
        assertEquals("ok {}", run(new SetKeyMappingAction(queue, keys) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
        assertEquals("ok {QueueContext=" + keys + "}", run(new GetKeyMappingAction(queue) {
            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        }));
    }
}
