package com.galsaza.view.pagesdevcenter.roomcorrection.service;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.cloudRequest.model.CloudRCConfig;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.cloudRequest.upload.CloudUrls;
import com.galsaza.utils.cloudRequest.upload.model.UploadResponse;
import com.galsaza.utils.cloudRequest.upload.model.UrlMode;
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.net.HttpResult;
import app.net.NoOpCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.RxHttp;
import xa.ResultCallback;

/**
 * The room correction's traffic with the speaker and the cloud: the cloud's config of the speaker
 * (sweep files, the lowest app version it takes), the subwoofer settings, the room-correction
 * switch, playing the check sound and the measuring sweep on the speaker, the upload of the takes
 * and the download of the analysis.
 */
public class DataController {
    private static final DataController INSTANCE = new DataController();

    /** Answers of a request; each method has an empty default, so listeners pick what they need. */
    public interface DataCallback {
        default void onSuccess(String data) {
        }

        default void onFailure(String error) {
        }

        default void onFailed(String error) {
        }

        /** The speaker's room-correction switch: "On" or "Off". */
        default void onSwitchState(String state) {
        }

        default void onSwitchError(String error) {
        }
    }

    /** The file the speaker plays for the audio check (sweep of the config when there is none). */
    public static volatile String checkSoundUrl = "";

    private final List<DataCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DataController getInstance() {
        return INSTANCE;
    }

    public static DataController instance() {
        return INSTANCE;
    }

    private static DeviceItem device() {
        return WAApplication.sInstance.selectedDevice;
    }

    /**
     * Fetches the cloud's config of the speaker, keeps it in RoomCorrectionService and answers the
     * lowest app version it takes ("minimal_version", e.g. "1.3").
     */
    public void fetchMinimalVersion(String uuid, DataCallback callback) {
        if (uuid == null || uuid.isEmpty()) {
            callback.onFailure("no device");
            return;
        }
        RoomCorrectionService.INSTANCE.setDeviceUuid(uuid);
        ApiRequest.INSTANCE.getRCConfig(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject json = new JSONObject(response);
                    JSONObject result = json.optJSONObject("result");
                    if (json.optInt("code", -1) != 0 || result == null) {
                        callback.onFailure(response);
                        return;
                    }
                    RoomCorrectionService.INSTANCE.setRcConfig(GsonUtils.fromJson(result.toString(), CloudRCConfig.Result.class));
                    callback.onSuccess(result.optString("minimal_version", "0"));
                }, error -> callback.onFailure(String.valueOf(error)));
    }

    /** The speaker's subwoofer settings (getSubLPF JSON). */
    public void fetchSubwoofer(DataCallback callback) {
        DeviceSettingAction.getSubLpf(device(), new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result instanceof HttpResult && !"unknown command".equals(((HttpResult) result).url)) {
                    callback.onSuccess(((HttpResult) result).url);
                } else {
                    callback.onFailure("no subwoofer");
                }
            }

            @Override
            public void onError2(Exception e) {
                callback.onFailure(String.valueOf(e));
            }
        });
    }

    /** Listens to the room-correction switch; asks the speaker for it at once. */
    public void addCallback(DataCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        DeviceSettingAction.getRoomCorr(device(), new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                String state = null;
                if (result instanceof HttpResult) {
                    try {
                        state = new JSONObject(((HttpResult) result).url).optString("status", null);
                    } catch (Exception e) {
                        state = ((HttpResult) result).url;
                    }
                }
                final String s = state;
                main.post(() -> {
                    for (DataCallback c : callbacks) {
                        c.onSwitchState(s);
                    }
                });
            }

            @Override
            public void onError2(Exception e) {
                main.post(() -> {
                    for (DataCallback c : callbacks) {
                        c.onSwitchError(String.valueOf(e));
                    }
                });
            }
        });
    }

    public void removeCallback(DataCallback callback) {
        callbacks.remove(callback);
    }

    /** Turns the speaker's room correction on or off. */
    public void setRoomCorrectionSwitch(Boolean on, NoOpCallback callback) {
        DeviceSettingAction.setRoomCorrEnable(device(), on != null && on, callback);
    }

    /** Whether the speaker can only be measured as a stereo pair (no per-channel correction). */
    public boolean isStereoReady() {
        CloudRCConfig.Result config = RoomCorrectionService.INSTANCE.getRcConfig();
        return config == null || config.getRc_channel_ver() == null || config.getRc_channel_ver().isEmpty();
    }

    /** Plays the check sound on the speaker. */
    public void startPlayback() {
        String url = checkSoundUrl;
        if (url == null || url.isEmpty()) {
            CloudRCConfig.Result config = RoomCorrectionService.INSTANCE.getRcConfig();
            url = config != null && config.getRoom_correction() != null ? config.getRoom_correction().getSweep_file() : null;
        }
        play(url);
    }

    /** Plays a sweep file on the speaker for a take. */
    public void setSweepSource(String url, String title) {
        play(url);
    }

    /** Plays the stereo sweep on the speaker. */
    public void startSweep(String url, String title) {
        play(url);
    }

    private void play(String url) {
        DeviceItem device = device();
        if (device == null || url == null || url.isEmpty()) {
            return;
        }
        DeviceSettingAction.requestWithCallback(device, "setPlayerCmd:play:" + url, new DeviceSettingAction.StringCallback() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Zips the takes and the run's config (rc_config.json) and uploads them; the answer names the
     * analysis task (s3Key.result.taskId).
     */
    public void upload(UrlMode mode, int keyType, ResultCallback<UploadResponse> callback) {
        File zip;
        try {
            String recordDir = RoomCorrectionService.getRecordDir();
            RoomCorrectionFiles.INSTANCE.saveConfigJson(recordDir, null);
            zip = zipDirectory(new File(recordDir), new File(RoomCorrectionService.getOutputDir(), "record.zip"));
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        String url = CloudUrls.baseUrl() + "/autoEQ/upload?deviceUid=" + encode(RoomCorrectionService.INSTANCE.getDeviceUuid())
                + "&urlMode=" + encode(String.valueOf(mode)) + "&keyType=" + keyType
                + "&channelMode=" + encode(RoomCorrectionService.getChannelMode().getModeName());
        RxHttp.postForm(url)
                .addFile(new UpFile("file", zip))
                .asString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onSuccess(GsonUtils.fromJson(response, UploadResponse.class)),
                        callback::onFailure);
    }

    /** Downloads the analysis to path. */
    public void download(String url, String path, DataCallback callback) {
        new File(path).getParentFile().mkdirs();
        ApiRequest.INSTANCE.downloadFile(url, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onFailure(String.valueOf(error)));
    }

    static File zipDirectory(File dir, File zip) throws IOException {
        zip.getParentFile().mkdirs();
        File[] files = dir.listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (files != null) {
                for (File f : files) {
                    if (!f.isFile() || f.getName().endsWith(".pcm")) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(f.getName()));
                    try (InputStream in = new FileInputStream(f)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    out.closeEntry();
                }
            }
        }
        return zip;
    }
}
