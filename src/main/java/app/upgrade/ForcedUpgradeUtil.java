/*
 * Asks a remote service whether the app must be upgraded for each connected device, and can show a
 * blocking dialog that opens an upgrade link. checkDevices builds a key per device and either
 * reuses a cached JSON reply or calls fetchUpdateInfo, which sends a signed GET and caches the
 * reply when it arrives. Either path parses the JSON with parseUpdateInfo and, through
 * handleUpdateInfo, posts a qualifying UpdateInfo2 on the default EventBus. showUpgradeDialog and
 * isDialogShowing share the single upgradeDialog field, so only the latest dialog is tracked.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.galsaza.triangle.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.alexa.AlexaCredentials;

import app.lang.ThemeUtils;

import logging.Logger;

import signing.AwsSigningInterceptor;

import app.dialog.MessageDialog;

public class ForcedUpgradeUtil {
    /** Base URL of the forced-update service; tests point it at a server on this machine. */
    public static volatile String baseUrl = "https://api.vendor.example";

    /**
     * Most recently created dialog, or null before the first showUpgradeDialog call; replaced on
     * each call.
     */
    MessageDialog upgradeDialog = null;


    /**
     * Posts only when status is 0 or more, needUpdate is true and url is non-empty. For example
     * {"status":0,"needUpdate":true,"url":"u"} is posted, while the same reply without status
     * keeps the default -1 and is dropped silently.
     */
    private void handleUpdateInfo(UpdateInfo2 updateInfo) {
        if (updateInfo != null && updateInfo.status >= 0) {
            if (updateInfo.needUpdate && !TextUtils.isEmpty(updateInfo.url)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(updateInfo);
            }
        }
    }

    /**
     * Each key is read only if present, so absent keys keep the UpdateInfo2 defaults. A bad value
     * or invalid JSON stops parsing at that point, and the partly filled object is still returned,
     * never null.
     */
    private UpdateInfo2 parseUpdateInfo(String json) {
        UpdateInfo2 info2 = new UpdateInfo2();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("status")) {
                info2.status = jsonObject.getInt("status");
            }
            if (jsonObject.has("error")) {
                info2.error = jsonObject.getInt("error");
            }
            if (jsonObject.has("needUpdate")) {
                info2.needUpdate = jsonObject.getBoolean("needUpdate");
            }
            if (jsonObject.has("url")) {
                info2.url = jsonObject.getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info2;
    }

    /**
     * The arguments fill the query in a fixed order: appname, then the literal android as ostype,
     * then the ostype argument as appversion, then muzo, firmware and mcu. checkDevices passes its
     * app device id as ostype, so that id lands in appversion.
     */
    public void fetchUpdateInfo(final Context context, final String appname, final String ostype, final String muzo, final String firmware, final String mcu) {
        String ForcedUpgradeUrl = baseUrl + "/apiv1/muzo/forceupdate?appname=%s&ostype=%s&appversion=%s&firmwareproject=%s&firmwareversion=%s&mcuversion=%s";

        try {
            // Null or empty values become empty strings before encoding, so every placeholder is
            // filled and reserved characters cannot break the query.
            String encodeAppName = URLEncoder.encode(TextUtils.isEmpty(appname) ? "" : appname, "UTF-8");
            String encodeAppVersion = URLEncoder.encode(TextUtils.isEmpty(ostype) ? "" : ostype, "UTF-8");
            String encodeFirmwareProject = URLEncoder.encode(TextUtils.isEmpty(muzo) ? "" : muzo, "UTF-8");
            String encodeAppU = URLEncoder.encode(TextUtils.isEmpty(firmware) ? "" : firmware, "UTF-8");
            String encodeMagicId = URLEncoder.encode(TextUtils.isEmpty(mcu) ? "" : mcu, "UTF-8");
            ForcedUpgradeUrl = String.format(ForcedUpgradeUrl, encodeAppName, "android", encodeAppVersion, encodeFirmwareProject, encodeAppU, encodeMagicId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String TAG = "MUZO-UI";
        Logger.e(TAG, "ForcedToUpgradeUtil url: " + ForcedUpgradeUrl);

        //签名
        AWSCredentialsProvider awsClientProvider = new AWSCredentialsProvider() {
            // Builds new basic credentials from the static accessors on each call; refresh below
            // does nothing.
            public AWSCredentials getCredentials() {
                Logger.e(TAG, "ForcedToUpgradeUtil getUpgradeInfo success");
                return new BasicAWSCredentials(AlexaCredentials.getAccessKey(), AlexaCredentials.getSecurityKey());
            }

            public void refresh() {
            }
        };
        // The service name and region become part of the request signature, so they must match the
        // endpoint behind baseUrl.
        AwsSigningInterceptor awsSigningInterceptor = new AwsSigningInterceptor(awsClientProvider, "execute-api", "us-east-1");
        // A new client is built for each fetch with a 15-second connect timeout; other timeouts
        // keep OkHttp defaults.
        OkHttpClient client = (new OkHttpClient.Builder()).connectTimeout(15L, TimeUnit.SECONDS).addInterceptor(awsSigningInterceptor).build();

        Request request = (new Request.Builder()).url(ForcedUpgradeUrl).build();

        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, so the
        // cache write and the EventBus post happen off the caller's thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request caches nothing, so the next checkDevices call for this key asks
                // again.
                Logger.e(TAG, "ForcedToUpgradeUtil onFailure: " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = new String(response.body().bytes());
                // Concatenated in the same order as the key in checkDevices, so a later check
                // finds this entry. Null parts turn into the text null.
                String key = appname + ostype + muzo + firmware + mcu;
                // Any reply body is cached before parsing, whatever its status, and later checks
                // reuse it instead of asking again.
                UpdateInfoCache.putUpdateInfo(context, key, json);
                Logger.e(TAG, "ForcedToUpgradeUtil onResponse: " + json);
                UpdateInfo2 updateInfo2 = parseUpdateInfo(json);
                handleUpdateInfo(updateInfo2);
            }
        });
    }


    /**
     * Does nothing for a null or empty list. The cache fills only when a reply arrives, so devices
     * sharing a key within one pass each start their own request.
     */
    public void checkDevices(Context context, List<DeviceItem> deviceItems) {
        if (deviceItems != null && deviceItems.size() > 0) {
            String appname = WAApplication.sResources.getString(R.string.app_name);
            final String TAG = "MUZO-UI";
            String appAgentVersion = WAApplication.sInstance.getAppDeviceId();
            for (DeviceItem deviceItem : deviceItems) {
                String muzo = deviceItem.project;
                DeviceProperty deviceProperty = deviceItem.devStatus;
                String firmware = deviceProperty.firmware;
                String mcu = deviceProperty.mcu_ver;
                // For example app name A, device id D, project P, firmware F and mcu M give the
                // key ADPFM; fetchUpdateInfo rebuilds the same string when the reply comes.
                String key = appname + appAgentVersion + muzo + firmware + mcu;
                Logger.e(TAG, "ForcedToUpgradeUtil getUpdateInfo: " + deviceItem.ssidName);
                String json = UpdateInfoCache.getUpdateInfo(context, key);
                if (!TextUtils.isEmpty(json)) {
                    Logger.e(TAG, "ForcedToUpgradeUtil has updateInfo: " + json);
                    UpdateInfo2 updateInfo2 = parseUpdateInfo(json);
                    handleUpdateInfo(updateInfo2);
                } else {
                    Logger.e(TAG, "ForcedToUpgradeUtil has no updateInfo");
                    fetchUpdateInfo(context, appname, appAgentVersion, muzo, firmware, mcu);
                }
            }
        }
    }

    /**
     * False when no dialog has been created yet or the last one was dismissed.
     */
    public boolean isDialogShowing() {
        if (this.upgradeDialog == null) {
            return false;
        } else {
            return this.upgradeDialog.isShowing();
        }
    }

    public void showUpgradeDialog(final Activity activity, final String url) {
        if (activity == null) {
            return;
        }

        // Only a dialog that is still showing is dismissed; one already closed is simply replaced
        // below.
        if (this.upgradeDialog != null && this.upgradeDialog.isShowing()) {
            this.upgradeDialog.dismiss();
            this.upgradeDialog = null;
        }

        this.upgradeDialog = new MessageDialog(activity, com.galsaza.triangle.R.style.CustomDialog);
        this.upgradeDialog.show();
        this.upgradeDialog.setTitle((String) null);
        this.upgradeDialog.setMessage(ThemeUtils.getLocalizedText("devicelist_For_a_better_experience_and_more_features__update_your_application"));
        this.upgradeDialog.setButtonText(ThemeUtils.getLocalizedText("devicelist_Update_App"));
        this.upgradeDialog.setTwoButtonMode(false);
        // Neither an outside touch nor back closes it, so the single button is the only way out.
        this.upgradeDialog.setCanceledOnTouchOutside(false);
        this.upgradeDialog.setCancelable(false);
        this.upgradeDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field, not a local, so if a newer dialog was created since, that newer
                // one is dismissed.
                upgradeDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                activity.startActivity(intent);
                // onAppExit runs right after the view intent is started, whether or not the user
                // completes the upgrade.
                WAApplication.sInstance.onAppExit();
            }
        });
    }
}
