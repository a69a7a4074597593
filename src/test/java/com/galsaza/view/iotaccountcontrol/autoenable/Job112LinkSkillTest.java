package com.galsaza.view.iotaccountcontrol.autoenable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;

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

/**
 * Job 112: linking the voice skill through the vendor account: the account's authorization code
 * with no voice-service token (its sign-in is refused) is turned down; with a token the test
 * hands it, the skill is enabled for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class Job112LinkSkillTest {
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

    private static JSONObject call(java.util.function.Consumer<RequestParams.ResponseCallback<Object>> request) throws Exception {
        AtomicReference<Object> box = new AtomicReference<>();
        request.accept(new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                box.set(((HttpResult) result).url);
            }

            @Override
            public void onFailure(Exception e) {
                box.set(e);
            }
        });
        Object reply = await(box);
        if (!(reply instanceof String)) {
            throw new AssertionError("request failed: " + reply);
        }
        return new JSONObject((String) reply);
    }

    private static String enable(String voiceToken, String authCode) throws InterruptedException {
        AtomicReference<Object> box = new AtomicReference<>();
        IotAccountService.instance.enableSkills(voiceToken, authCode, "skill-1", "live", null,
                (code, data) -> box.set(code + " " + data));
        return (String) await(box);
    }

    @Test
    public void linksOnlyWithTheVoiceServicesToken() throws Exception {
        IotAccountService service = IotAccountService.instance;
        String token = call(cb -> service.signIn("tester@example.com", "secret123", cb))
                .getJSONObject("result").getString("accessToken");
        IOTLocalPreference.Companion.saveAccessToken(token);

        String code = call(cb -> service.getAuthCode(token, cb)).getJSONObject("result").getString("content");
        assertEquals("6", enable("", code).split(" ")[0]);
        assertFalse(cloud.account("tester@example.com").skills.containsKey("skill-1"));

        String again = call(cb -> service.getAuthCode(token, cb)).getJSONObject("result").getString("content");
        assertEquals("0", enable("voice-token-from-test", again).split(" ")[0]);
        assertEquals("enable", cloud.account("tester@example.com").skills.get("skill-1"));
    }
}
