package com.zentalia.statisticslibrary.model;

import android.app.Application;

import com.zentalia.statisticslibrary.bean.DeviceBackData;
import com.zentalia.statisticslibrary.bean.InitDeviceBean;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.utils.GsonCore;
import com.zentalia.statisticslibrary.utils.LPLogRecordUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The statistics server's requests: registering the app (initDevice, answered on a worker thread),
 * sending stored events (reportEvents) and asking where to upload a log (getUpMessage), both on the
 * caller's thread, which is already a worker.
 */
public class StatisticModel {
    /** The statistics server (a setting; tests point it at this machine). */
    public static volatile String host = "https://api.statistics.example";

    /** The S3 endpoint the logs go to; null: the one of the bucket's region (a setting). */
    public static volatile String s3Endpoint = null;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public StatisticModel(Application application) {
    }

    private String post(String url, String body) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), text);
            }
            return text;
        }
    }

    /** url: the registration address (the manager picks the release or the debug one). */
    public void initDevice(String url, InitDeviceBean bean, OnUpDeviceListener listener) {
        executor.execute(() -> {
            try {
                DeviceBackData data = GsonCore.fromJson(post(url, GsonCore.toJson(bean)), DeviceBackData.class);
                listener.onSuccess(data);
            } catch (Exception e) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Sends the events in one batch; true when the server took them. */
    public boolean reportEvents(List<LocalEventData> events) {
        JsonArray list = new JsonArray();
        for (LocalEventData event : events) {
            list.add(JsonParser.parseString(event.getReport_content()));
        }
        JsonObject body = new JsonObject();
        body.add("events", list);
        try {
            JsonObject answer = JsonParser.parseString(post(host + "/datav2/app/report", body.toString())).getAsJsonObject();
            return answer.has("code") && answer.get("code").getAsInt() == 0;
        } catch (Exception e) {
            LPLogRecordUtil.d("reportEvents: error = " + e.getMessage());
            return false;
        }
    }

    /** params: the upload parameters as JSON text. */
    public void getUpMessage(String appName, String params, String uuid, OnGetUpLoadMessageListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("appName", appName);
        body.addProperty("uuid", uuid);
        body.add("params", JsonParser.parseString(params));
        UpLoadMessage message;
        try {
            message = GsonCore.fromJson(post(host + "/datav3/log/feedbackUpload", body.toString()), UpLoadMessage.class);
        } catch (HttpError e) {
            listener.onFailed(e, e.status);
            return;
        } catch (Exception e) {
            listener.onFailed(e, 0);
            return;
        }
        if (message == null || message.getApi() == null || message.getApi().getData() == null) {
            listener.onFailed(new Exception("/datav3/log/feedbackUpload: no upload data"), 0);
            return;
        }
        listener.onSuccess(message);
    }

    private static final class HttpError extends IOException {
        final int status;

        HttpError(int status, String body) {
            super("HTTP " + status + " " + body);
            this.status = status;
        }
    }
}
