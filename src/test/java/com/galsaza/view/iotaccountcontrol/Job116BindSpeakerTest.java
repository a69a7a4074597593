package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.model.DeviceItem;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.net.HttpResult;
import app.net.RequestParams;
import cloud.StandInCloud;

/** Job 116: bind the speaker to the signed-in account, then unbind it (the cloud device list's delete). */
@RunWith(RobolectricTestRunner.class)
public class Job116BindSpeakerTest {
    private StandInCloud cloud;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start();
        oldBase = IotEndpoints.baseUrl;
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
    }

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
    }

    private static Object await(AtomicReference<Object> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box.get();
    }

    private static RequestParams.ResponseCallback<Object> into(AtomicReference<Object> box) {
        return new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                box.set(((HttpResult) result).url);
            }

            @Override
            public void onFailure(Exception e) {
                box.set(e);
            }
        };
    }

    @Test
    public void bindsOnlyWhenSignedInAndUnbinds() throws Exception {
        DeviceItem speaker = new DeviceItem();
        speaker.uuid = "uuid:FF31F09E-0000-1000-8000-00E04C123456";
        speaker.Name = "Kitchen";
        speaker.devStatus.mac = "00:E0:4C:12:34:56";

        AtomicReference<Object> bound = new AtomicReference<>();
        IOTLocalPreference.Companion.saveAccessToken("");
        IotAccountService.instance.bindDevice(speaker, ok -> {
            bound.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Boolean.FALSE, await(bound));

        AtomicReference<Object> signIn = new AtomicReference<>();
        IotAccountService.instance.signIn("tester@example.com", "secret123", into(signIn));
        JSONObject tokens = new JSONObject((String) await(signIn)).getJSONObject("result");
        IOTLocalPreference.Companion.saveAccessToken(tokens.getString("accessToken"));

        bound.set(null);
        IotAccountService.instance.bindDevice(speaker, ok -> {
            bound.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Boolean.TRUE, await(bound));
        JsonObject device = cloud.account("tester@example.com").devices.get(speaker.uuid);
        assertNotNull(device);
        assertEquals("Kitchen", device.get("deviceName").getAsString());

        AtomicReference<Object> deleted = new AtomicReference<>();
        IotAccountService.instance.deleteCloudDevice(speaker.uuid, device.get("activationCode").getAsString(), into(deleted));
        assertTrue(new JSONObject((String) await(deleted)).getString("code").equals("0"));
        assertFalse(cloud.account("tester@example.com").devices.containsKey(speaker.uuid));
    }
}
