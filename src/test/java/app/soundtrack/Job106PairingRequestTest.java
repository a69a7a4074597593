package app.soundtrack;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.PairingCallback;
import streamingb.StreamingServerB;

/**
 * Job 106: pairing a speaker with the business music service (FragSoundtrackIndex) asks the
 * partner API for a code for the speaker's hardware id. The partner credential is a resource the
 * sources leave without a key, so the stand-in refuses and the page hears the error.
 */
@RunWith(RobolectricTestRunner.class)
public class Job106PairingRequestTest {

    private StreamingServerB server;
    private String url;

    @Before
    public void start() throws Exception {
        server = new StreamingServerB().start();
        url = SoundtrackManager.partnerApiUrl;
        SoundtrackManager.partnerApiUrl = server.pairingApiUrl();
    }

    @After
    public void stop() {
        SoundtrackManager.partnerApiUrl = url;
        server.stop();
    }

    @Test
    public void pairingAsksForTheSpeakersCodeAndReportsTheRefusal() throws Exception {
        DeviceItem device = new DeviceItem();
        device.devStatus.uuid = "UUID-Speaker-01";
        SoundtrackDeviceItem item = new SoundtrackDeviceItem();
        item.setDevice(device);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> error = new AtomicReference<>();
        SoundtrackManager.INSTANCE.requestPairingCodeInBackground(item, new PairingCallback() {
            @Override
            public void onSuccess(String code) {
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                error.set(e);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(server.requests().toString(), server.requests().toString().contains("/soundtrack/api"));
        assertNotNull(error.get());
        assertTrue(error.get().getMessage(), error.get().getMessage().contains("error code = 401"));
    }
}
