/*
 * Registers a device reached through DlnaServiceProviderPool with an IoT cloud account, or
 * refreshes an existing cloud record, and then sends the cloud-issued identity back to the device.
 * registerDevice and updateDevice first check the stored access token. getPdaDevice then gets the
 * device's endpoint description, either from the device itself or, in cloud project mode, from the
 * project and skill lookups in fetchProjectId and getSkillsByProject. registerPdaDevice renames
 * the endpoints and either refreshes the record or adds the device. For an add,
 * handleAddDeviceResult and onSetPdaInfoCallback push the certificate, key and session to the
 * device. Results reach the caller through RegisterCallback, but several early exits return
 * without calling it.
 */
package app.json;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.DeviceSyncAction;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.iotaccountcontrol.RegisterParams;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.VersionUtils;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.DeviceCloudGate;
import com.galsaza.view.iotaccountcontrol.model.callback.AddDeviceCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPDADeviceInfoCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid;

import gh.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import rxbus.RxBus;
import app.settings.FeatureFlags;
import app.ui.UiUtils;
import org.teleal.cling.model.action.ActionArgumentValue;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and the shared subscription set. registerDevice and updateDevice are
 * the public entry points; every other method is private and chained through asynchronous
 * callbacks, so no step returns its result directly.
 */
public class IotDeviceRegistrar {

    /**
     * One static set holds the add-result subscriptions of every registration in progress. Each
     * wait for the login status keeps its own set, so whichever comes first, the login-status event
     * or the 45 s timer, cancels the other and leaves other registrations alone.
     */
    private static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Chooses where the device description comes from: cloud project mode goes to fetchProjectId,
     * otherwise the device's own DeviceService is asked. If no provider exists for the device
     * uuid, the method returns with no callback and no dialog change. isUpdate is passed through
     * untouched and only decides, in registerPdaDevice, between refresh and add.
     */
    private static void getPdaDevice(IOTRegistDeviceParam iotRegistDeviceParam, boolean isUpdate, RegisterCallback registerCallback) {
        if (FeatureFlags.cloudProjectMode) {
            fetchProjectId(iotRegistDeviceParam, isUpdate, registerCallback);
            return;
        }

        final DeviceService device = DlnaServiceProviderPool.getInstance().getProvider(iotRegistDeviceParam.deviceItem.uuid);
        if (device == null) {
            return;
        }

        if (iotRegistDeviceParam.bShowDlg) {
            Logger.info("IOT_SERVICE", "getPDADevice showDlg.");
            // The dialog is shown only here and only when bShowDlg is set. Every later step checks
            // the same flag before hiding it or changing its text, so the flag must not change
            // while a registration runs.
            UiUtils.showLoading((Activity) iotRegistDeviceParam.cxt, 15000L);
        }

        device.getPdaDeviceInfo(new ResultCallback() {
            // Hides the dialog before calling the caller's onFailure, so the caller sees it
            // already closed. It runs on the UI thread because it touches an Activity.
            private static void notifyFailure(IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback) {
                if (iotRegistDeviceParam.bShowDlg) {
                    Logger.info("IOT_SERVICE", "getPDADevice failed dismissDlg.");
                    UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
                }
                if (registerCallback != null) {
                    registerCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Map dataMap) {
                Logger.info("IOT_SERVICE", "getPDADevice Success: " + dataMap.toString());
                // registerPdaDevice reads the GetDeviceInfo, UUID and MacAddress keys of this map,
                // unwrapping them as ActionArgumentValue when bUpnpGetPDA is set. Unlike
                // onFailure, this call is not posted to the UI thread.
                registerPdaDevice(dataMap, isUpdate, iotRegistDeviceParam, registerCallback);
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.info("IOT_SERVICE", "getPDADevice failed: " + error.getMessage());
                ((Activity) iotRegistDeviceParam.cxt).runOnUiThread(() -> notifyFailure(iotRegistDeviceParam, registerCallback));
            }
        });
    }

    /**
     * Finds the project that matches the device through the account's access token, then hands
     * that project id to getSkillsByProject. An unparsable reply, an empty result list, a network
     * error or no match ends in onFailure.
     */
    private static void fetchProjectId(IOTRegistDeviceParam iotRegistDeviceParam, boolean isUpdate, RegisterCallback registerCallback) {
        iotRegistDeviceParam.bUpnpGetPDA = false;
        IotAccountService.Companion.getInstance().getPidByAppid(IOTLocalPreference.Companion.getAccessToken(), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                final HttpResult httpResp = (HttpResult) response;
                GetPidByAppid getPidByAppid = GsonUtil.fromJson(new String(httpResp.body), GetPidByAppid.class);
                Logger.info("IOT_SERVICE", "get GetPid Success: " + new String(httpResp.body));

                if (getPidByAppid != null) {
                    // A null or empty result list counts as failure, the same as a reply GsonUtil
                    // could not parse.
                    if (getPidByAppid.getResult() != null && getPidByAppid.getResult().size() > 0) {
                        if (FeatureFlags.cloudProjectMode) {
                            boolean isMatched = false;
                            // Results are walked in order and the first hit wins. A result with an
                            // MCU name list matches only when one of its names equals the device's
                            // project, and its project name is then ignored. A result without that
                            // list matches on its project name. Example: for results [A with list
                            // [x, y], B named y] and project y, A is picked.
                            for (GetPidByAppid.ResultBean resultBean : getPidByAppid.getResult()) {
                                if (resultBean.getMcuNameList() != null) {
                                    for (GetPidByAppid.MCUNameListBean mcuNameListBean : resultBean.getMcuNameList()) {
                                        if (TextUtils.equals(mcuNameListBean.getMcuName(), iotRegistDeviceParam.deviceItem.devStatus.project)) {
                                            getSkillsByProject(resultBean.getProjectId(), iotRegistDeviceParam, isUpdate, registerCallback);
                                            isMatched = true;
                                            break;
                                        }
                                    }
                                    // Needed to leave the outer loop as well; without it a later
                                    // result could start a second getSkillsByProject for the same
                                    // device.
                                    if (isMatched) {
                                        break;
                                    }
                                } else if (TextUtils.equals(resultBean.getProjectName(), iotRegistDeviceParam.deviceItem.devStatus.project)) {
                                    getSkillsByProject(resultBean.getProjectId(), iotRegistDeviceParam, isUpdate, registerCallback);
                                    isMatched = true;
                                    break;
                                }
                            }
                            // isMatched stays false only when no result matched, so either one
                            // skill lookup or one failure follows.
                            if (!isMatched && registerCallback != null) {
                                registerCallback.onFailure();
                            }
                        } else {
                            // Outside cloud project mode, the first result's project id is used
                            // without any comparison.
                            getSkillsByProject(getPidByAppid.getResult().get(0).getProjectId(), iotRegistDeviceParam, isUpdate, registerCallback);
                        }
                    } else if (registerCallback != null) {
                        registerCallback.onFailure();
                    }
                } else if (registerCallback != null) {
                    registerCallback.onFailure();
                }
            }

            @Override
            public void onFailure(Exception error) {
                // In cloud project mode getPdaDevice shows no loading dialog before coming here,
                // so this path only reports failure.
                if (registerCallback != null) {
                    registerCallback.onFailure();
                }
                Logger.info("IOT_SERVICE", "get GetPid Failed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches a project's skill template and turns it into the map that registerPdaDevice expects.
     * The device's MAC, name and uuid are filled into the template's endpoint array.
     */
    private static void getSkillsByProject(String projectId, IOTRegistDeviceParam iotRegistDeviceParam, boolean isUpdate, RegisterCallback registerCallback) {
        IotAccountService.Companion.getInstance().getSkillByProject(projectId, new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                final HttpResult httpResp = (HttpResult) response;
                Logger.info("IOT_SERVICE", "get Skill by project Success: " + new String(httpResp.body));
                try {
                    // A malformed body, a result that is not an array, or an endpoint value that
                    // is not array text throws JSONException, which the catch below turns into
                    // onFailure.
                    JSONObject jsonObj = new JSONObject(new String(httpResp.body));
                    if (jsonObj.has("result")) {
                        JSONArray resultArr = jsonObj.getJSONArray("result");
                        if (resultArr != null) {
                            Map map = new HashMap();
                            for (int i = 0; i < resultArr.length(); i++) {
                                JSONObject res = (JSONObject) resultArr.get(i);
                                if (res.has("endpoint")) {
                                    String endpointStr = res.getString("endpoint");
                                    // The endpoint value is itself JSON text holding an array, so
                                    // it is parsed a second time.
                                    JSONArray endpointArr = new JSONArray(endpointStr);

                                    Map<String, String> endpointMap = new HashMap();

                                    // JsonParser.replaceValues rewrites whatever values the
                                    // template holds under these three keys. Each endpoint then
                                    // carries this device's mac, Name and devStatus uuid.
                                    endpointMap.put("macAddress", iotRegistDeviceParam.deviceItem.devStatus.mac);
                                    endpointMap.put("friendlyName", iotRegistDeviceParam.deviceItem.Name);
                                    endpointMap.put("endpointId", iotRegistDeviceParam.deviceItem.devStatus.uuid);
                                    String modifiedEndpointStr = JsonParser.JsonParserHolder.getInstance().replaceValues(endpointArr.toString(), endpointMap);
                                    JSONArray modifiedEndpointArr = new JSONArray(modifiedEndpointStr);

                                    JSONObject endpointWrapper = new JSONObject();
                                    endpointWrapper.put("endpoints", modifiedEndpointArr);
                                    // Each entry that has an endpoint overwrites GetDeviceInfo.
                                    // With several such entries, only the last one's endpoints
                                    // reach registration.
                                    map.put("GetDeviceInfo", endpointWrapper.toString());
                                }
                                // MAC and uuid are written on every pass, even for entries without
                                // an endpoint. An empty result array leaves the map empty, which
                                // registerPdaDevice treats as a stop with no callback.
                                map.put("MacAddress", iotRegistDeviceParam.deviceItem.devStatus.mac);
                                map.put("UUID", iotRegistDeviceParam.deviceItem.devStatus.uuid);
                            }
                            registerPdaDevice(map, isUpdate, iotRegistDeviceParam, registerCallback);
                        } else {
                            Logger.info("IOT_SERVICE", "get Skill by project failed: no resultArr");
                            if (registerCallback != null) {
                                registerCallback.onFailure();
                            }
                        }
                    } else {
                        Logger.info("IOT_SERVICE", "get Skill by project failed: no result");
                        if (registerCallback != null) {
                            registerCallback.onFailure();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    if (registerCallback != null) {
                        registerCallback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (registerCallback != null) {
                    registerCallback.onFailure();
                }
                Logger.info("IOT_SERVICE", "get Skill by project faile: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Kotlin callback for DeviceCloudGate.bindDeviceToCloud. On success, registration continues as
     * a new add, never as an update. The returned null is what the Kotlin caller receives as its
     * Unit result.
     */
    private static Unit onAutoEnableResult(IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback, Boolean success) {
        if (success) {
            getPdaDevice(iotRegistDeviceParam, false, registerCallback);
        } else if (registerCallback != null) {
            registerCallback.onFailure();
        }
        return null;
    }

    /**
     * Filter used by handleAddDeviceResult. It lets the response code through only while the param
     * still has a context, so onSetPdaInfoCallback never runs with a null context. The code itself
     * is not inspected.
     */
    private static boolean isContextAvailable(IOTRegistDeviceParam iotRegistDeviceParam, String code) {
        return iotRegistDeviceParam.cxt != null;
    }

    /**
     * Second half of a new registration. With reply code "0" it sends the cloud-issued identity to
     * the device; otherwise it shows a short failure message and reports failure. It runs on the
     * main thread, through handleAddDeviceResult, and does not read httpResult.
     */
    private static void onSetPdaInfoCallback(HttpResult httpResult, IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback, AddDeviceCallBack addDeviceCallBack, String code) {
        // the response carries the device certificate and private key, so only its code is logged
        Logger.info("IOT_SERVICE", "setPDAInfo callback: " + code);

        if (TextUtils.equals(code, "0")) {
            // The provider is looked up again after the cloud round trip; a missing provider ends
            // the registration with failure.
            final DeviceService upnpDevice = DlnaServiceProviderPool.getInstance().getProvider(iotRegistDeviceParam.deviceItem.uuid);
            if (upnpDevice == null) {
                if (iotRegistDeviceParam.bShowDlg) {
                    Logger.info("IOT_SERVICE", "setPDAInfo callback provide empty dismissDlg.");
                    UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
                }
                if (registerCallback != null) {
                    registerCallback.onFailure();
                }
            } else {
                AddDeviceCallBack.ResultBean resultBean = addDeviceCallBack.getResult();
                IOTLocalPreference.Companion companion = IOTLocalPreference.Companion;
                // Builds the session as JSON text in which every quote is preceded by a backslash,
                // for example
                // {\"account\":\"user\",\"password\":\"\",\"accessToken\":\"t\",\"refreshToken\":\"r\"}.
                // The password is always sent empty.
                String sessionStr = String.format("{\\\"account\\\":\\\"%s\\\",\\\"password\\\":\\\"%s\\\",\\\"accessToken\\\":\\\"%s\\\",\\\"refreshToken\\\":\\\"%s\\\"}", companion.getAccount(), "", companion.getAccessToken(), companion.getRefreshToken());
                // Sends the device uid, REST endpoint, certificate, private key and session to the
                // device in one call.
                upnpDevice.setPdaClientConfig(resultBean.getDeviceUid(), resultBean.getClientRestEndpoint(), resultBean.getCertificatePem(), resultBean.getPrivateKey(), sessionStr, new ResultCallback() {
                    @Override
                    public void onSuccess(Map data) {
                        Logger.debug("IOT_SERVICE", "makeDlnaSetPDAClientCfg success");
                        // With waitPdaLoginStatus on, success is decided by the device's later
                        // login report, not by this reply.
                        if (FeatureFlags.waitPdaLoginStatus) {
                            CompositeDisposable loginDisposables = new CompositeDisposable();
                            // Only login-status events pass the filter, so other bus traffic has
                            // no effect. The handler runs on the main thread.
                            loginDisposables.add(RxBus.Companion.getInstance()
                                    .toFlowable()
                                    .filter(it -> it.getType() == RxBusEventType.EVENT_PDA_LOGIN_STATUS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(Throwable::printStackTrace)
                                    .subscribe(event -> {
                                        // The event data is cast to Boolean. A null status calls
                                        // neither callback method but still ends the wait.
                                        Boolean status = (Boolean) event.getData();

                                        Logger.debug("IOT_SERVICE", "pda login status: " + status);

                                        if (registerCallback != null && status != null) {
                                            if (status) {
                                                registerCallback.onSuccess();
                                            } else {
                                                registerCallback.onFailure();
                                            }
                                        }
                                        loginDisposables.clear();
                                    }));
                            // The timer runs on the io scheduler and fires once after 45 s. It
                            // reports failure only if no login status arrived first.
                            loginDisposables.add(Flowable.timer(45, TimeUnit.SECONDS, Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(time -> {
                                        Logger.warn("IOT_SERVICE", "pda login status timeout");

                                        if (registerCallback != null) {
                                            registerCallback.onFailure();
                                        }

                                        loginDisposables.clear();
                                    }));
                        } else {
                            ((Activity) iotRegistDeviceParam.cxt).runOnUiThread(() -> {
                                if (registerCallback != null) {
                                    try {
                                        registerCallback.onSuccess();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }

                            });
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Logger.warn("IOT_SERVICE", "makeDlnaSetPDAClientCfg failed:" + error.getMessage());
                        if (iotRegistDeviceParam.bShowDlg) {
                            Logger.info("IOT_SERVICE", "getPDADevice showDlg.");
                            // The dialog shows the failure text for 1000 ms, and failure is then
                            // reported on the UI thread.
                            UiUtils.setLoadingVisible((Activity) iotRegistDeviceParam.cxt, true, 1000L, "Registered device failed");
                        }

                        ((Activity) iotRegistDeviceParam.cxt).runOnUiThread(() -> {
                            if (registerCallback != null) {
                                registerCallback.onFailure();
                            }

                        });
                    }

                });
            }
        } else {
            // Any reply code other than "0" ends here without contacting the device.
            if (iotRegistDeviceParam.bShowDlg) {
                Logger.info("IOT_SERVICE", "setPDAInfo callback !0 showDlg.");
                UiUtils.setLoadingVisible((Activity) iotRegistDeviceParam.cxt, true, 1000L, "Registered device failed");
            }
            if (registerCallback != null) {
                registerCallback.onFailure();
            }
        }
    }

    /**
     * Starts a new registration. Without an access token, cloud project mode binds the device
     * through DeviceCloudGate and resumes in onAutoEnableResult. Otherwise the sign-in screen
     * opens for this device and failure is reported at once, while that screen is still showing.
     */
    public static void registerDevice(IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback) {
        // A missing device item fails at once, before any dialog or network work.
        if (iotRegistDeviceParam.deviceItem == null) {
            if (registerCallback != null) {
                registerCallback.onFailure();
            }
            return;
        }

        Logger.info("IOT_SERVICE", "iot register device: " + iotRegistDeviceParam.deviceItem.ssidName);

        if (TextUtils.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
            if (FeatureFlags.cloudProjectMode) {
                DeviceCloudGate.instance.bindDeviceToCloud(iotRegistDeviceParam.deviceItem, (success) -> onAutoEnableResult(iotRegistDeviceParam, registerCallback, success));
                return;
            }
            Intent intent = new Intent(iotRegistDeviceParam.cxt, AccountLoginActivity.class);
            // The extras mark the sign-in as coming from local settings, select the sign-in
            // fragment and pass the device along.
            intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
            intent.putExtra("FRAGMENT_TAG", "SIGN IN");
            intent.putExtra("IOT_CURRENT_DEVICE", iotRegistDeviceParam.deviceItem);
            iotRegistDeviceParam.cxt.startActivity(intent);

            if (registerCallback != null) {
                registerCallback.onFailure();
            }
        } else {
            getPdaDevice(iotRegistDeviceParam, false, registerCallback);
        }
    }

    /**
     * Same token check as registerDevice, but for an existing registration. isUpdate is passed on
     * and selects the refresh path in registerPdaDevice.
     */
    public static void updateDevice(IOTRegistDeviceParam iotRegistDeviceParam, boolean isUpdate, RegisterCallback registerCallback) {
        if (iotRegistDeviceParam.deviceItem == null) {
            if (registerCallback != null) {
                registerCallback.onFailure();
            }
            return;
        }

        Logger.info("IOT_SERVICE", "iot update device: " + iotRegistDeviceParam.deviceItem.ssidName);

        if (TextUtils.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
            Logger.info("IOT_SERVICE", "iot update device get Access token empty.");
            // Cloud project mode opens no sign-in. Failure is reported only when
            // VersionUtils.checkVersion accepts the release against "20201028"; otherwise the
            // method returns without calling back.
            if (FeatureFlags.cloudProjectMode) {
                if (iotRegistDeviceParam.deviceItem != null && VersionUtils.checkVersion(iotRegistDeviceParam.deviceItem.devStatus.release, "20201028")) {
                    if (registerCallback != null) {
                        registerCallback.onFailure();
                    }
                }
                return;
            } else if (iotRegistDeviceParam.deviceItem != null && FeatureFlags.debugMode
                    && TextUtils.equals(iotRegistDeviceParam.deviceItem.devStatus.mqtt_support, "1")) {

                // Outside cloud project mode, the sign-in screen opens only in debug mode and only
                // for devices whose mqtt_support is "1". In every case failure follows below.
                Intent intent = new Intent(iotRegistDeviceParam.cxt, AccountLoginActivity.class);
                intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                intent.putExtra("FRAGMENT_TAG", "SIGN IN");
                intent.putExtra("IOT_CURRENT_DEVICE", iotRegistDeviceParam.deviceItem);
                iotRegistDeviceParam.cxt.startActivity(intent);
            }

            if (registerCallback != null) {
                registerCallback.onFailure();
            }
        } else {
            getPdaDevice(iotRegistDeviceParam, isUpdate, registerCallback);
        }
    }

    /**
     * An empty map, or device info that GsonUtil cannot parse, only hides the loading dialog and
     * returns without calling back. When bUpnpGetPDA is set, each value is unwrapped from a
     * ActionArgumentValue. fetchProjectId clears that flag because getSkillsByProject stores plain
     * Strings.
     */
    private static void registerPdaDevice(Map map, boolean isUpdate, IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback) {
        if (map.size() == 0) {
            Logger.info("IOT_SERVICE", "registerDevice datamap empty.");
            if (iotRegistDeviceParam.bShowDlg) {
                Logger.info("IOT_SERVICE", "registerDevice dismissDlg.");
                UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
            }
            return;
        }

        // In the cloud project path these three values are the devStatus description, uuid and mac
        // that getSkillsByProject stored, not values read from the device.
        String curPDADeviceInfo = iotRegistDeviceParam.bUpnpGetPDA ? (String) ((ActionArgumentValue) map.get("GetDeviceInfo")).getValue() : (String) map.get("GetDeviceInfo");
        String uuid = iotRegistDeviceParam.bUpnpGetPDA ? (String) ((ActionArgumentValue) map.get("UUID")).getValue() : (String) map.get("UUID");
        String macAddress = iotRegistDeviceParam.bUpnpGetPDA ? (String) ((ActionArgumentValue) map.get("MacAddress")).getValue() : (String) map.get("MacAddress");

        Logger.info("IOT_SERVICE", "init curPDADeviceInfo: " + curPDADeviceInfo);

        // Example: text ending in "[1,2], }" becomes "[1,2]}" before GsonUtil parses it. A null or
        // empty value is turned into the empty string instead.
        if (!TextUtils.isEmpty(curPDADeviceInfo)) {
            // drop a trailing comma between "]" and "}"
            curPDADeviceInfo = curPDADeviceInfo.replaceAll("\\],[\\s]*\\}", "]}");
        } else {
            curPDADeviceInfo = "";
        }
        Logger.info("IOT_SERVICE", "curPDADeviceInfo: " + curPDADeviceInfo);
        GetPDADeviceInfoCallBack callBack = GsonUtil.fromJson(curPDADeviceInfo, GetPDADeviceInfoCallBack.class);
        if (callBack == null) {
            Logger.info("IOT_SERVICE", "registerDevice callBack is null.");
            if (iotRegistDeviceParam.bShowDlg) {
                Logger.info("IOT_SERVICE", "registerDevice callBack is null dismissDlg.");
                UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
            }
            return;
        }

        // Renaming edits the parsed object in place, and that same object is what the refresh or
        // add call sends.
        List<GetPDADeviceInfoCallBack.EndpointsBean> endpointsBeanList = callBack.getEndpoints();
        boolean hasBathRoomName = false;

        if (endpointsBeanList != null && endpointsBeanList.size() > 0) {
            Logger.info("IOT_SERVICE", "registerDevice endpoints> 0");
            if (FeatureFlags.cloudProjectMode) {
                // The first endpoint's name is the text replaced in every endpoint whose name
                // starts with the 7148_01_AX prefix. Example: names [7148_01_AX_L, 7148_01_AX_L
                // Fan] become [Bathroom, Bathroom Fan], and deviceItem.Name becomes Bathroom.
                String oldEndPointName = endpointsBeanList.get(0).getFriendlyName();
                Logger.info("IOT_SERVICE", "registerDevice oldEndPointName:" + oldEndPointName + ", oldDeviceName:" + iotRegistDeviceParam.oldDeviceName);

                for (int i = 0; i < endpointsBeanList.size(); i++) {
                    String tmpFriendlyName = endpointsBeanList.get(i).getFriendlyName();
                    if (!TextUtils.isEmpty(tmpFriendlyName)) {
                        if (tmpFriendlyName.startsWith("7148_01_AX")) {
                            String friendlyName = tmpFriendlyName.replace(oldEndPointName, "Bathroom");
                            Logger.info("IOT_SERVICE", "setFriendlyName: " + friendlyName);
                            endpointsBeanList.get(i).setFriendlyName(friendlyName);
                            // Because Name changes here, endpoints later in the list that take the
                            // other branch replace oldDeviceName with Bathroom.
                            hasBathRoomName = true;
                            iotRegistDeviceParam.deviceItem.Name = "Bathroom"; //换名
                        } else {
                            Logger.info("IOT_SERVICE", "tmpFriendlyName: " + tmpFriendlyName);
                            // Other endpoints swap the previous device name for the current one.
                            // Example: with oldDeviceName Lamp and Name Desk, "Lamp Light" becomes
                            // "Desk Light". With no oldDeviceName the name is kept, and endpoints
                            // with an empty name are left as they are.
                            if (!TextUtils.isEmpty(iotRegistDeviceParam.oldDeviceName)) {
                                tmpFriendlyName = tmpFriendlyName.replace(iotRegistDeviceParam.oldDeviceName, iotRegistDeviceParam.deviceItem.Name);
                            }
                            Logger.info("IOT_SERVICE", "setFriendlyName: " + tmpFriendlyName);
                            endpointsBeanList.get(i).setFriendlyName(tmpFriendlyName);
                        }
                    }
                }
            } else {
                // Outside cloud project mode, only the first endpoint is renamed, to the device's
                // current name; the others keep theirs.
                endpointsBeanList.get(0).setFriendlyName(iotRegistDeviceParam.deviceItem.Name);
            }
        }

        // An update only refreshes the cloud record and never pushes a client config to the
        // device. Only the code "0" in the reply counts as success.
        if (isUpdate) {
            Logger.warn("IOT_SERVICE", "iotRefreshDeviceInSevices++");
            // Sends the uuid, MAC, current name and edited endpoint description. Neither branch of
            // the refresh reply touches the loading dialog.
            IotAccountService.Companion.getInstance().refreshDeviceInServices(uuid, macAddress, iotRegistDeviceParam.deviceItem.Name, callBack, new RequestParams.ResponseCallback() {
                @Override
                public void onFailure(Exception error) {
                    Logger.warn("IOT_SERVICE", "iotRefreshDeviceInSevices is failed:" + error);
                    if (registerCallback != null) {
                        registerCallback.onFailure();
                    }

                }

                @Override
                public void onSuccess(Object response) {
                    final HttpResult httpResp = (HttpResult) response;
                    Logger.info("IOT_SERVICE", "iotRefreshDeviceInSevices is success");
                    AddDeviceCallBack addDeviceCallBack = GsonUtil.fromJson(new String(httpResp.body), AddDeviceCallBack.class);
                    // A reply that cannot be parsed, or has a code other than "0", counts as a
                    // failed refresh.
                    if (addDeviceCallBack != null && TextUtils.equals(addDeviceCallBack.getCode(), "0")) {
                        if (registerCallback != null) {
                            registerCallback.onSuccess();
                        }
                    } else {
                        if (registerCallback != null) {
                            registerCallback.onFailure();
                        }
                    }
                }
            });
        } else {
            Logger.info("IOT_SERVICE", "iotAddDeviceToServices++");
            // When an endpoint was renamed to Bathroom, the new name is also written to the device
            // and then, once that succeeds, to the local alias store. This runs alongside the
            // cloud add below, not before it.
            if (hasBathRoomName) {
                DeviceSyncAction.setDeviceName(iotRegistDeviceParam.deviceItem, iotRegistDeviceParam.deviceItem.Name, new NoOpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        new AliasDeviceDao().renameDevice(iotRegistDeviceParam.deviceItem.uuid, iotRegistDeviceParam.deviceItem);
                        Logger.info("IOT_SERVICE", "更改本地设备名字: " + iotRegistDeviceParam.deviceItem.Name);

                        // new Handler() binds to the looper of the thread running this callback.
                        // After 500 ms it posts a settings event on the default EventBus.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SettingOptionEventMessageItem item = new SettingOptionEventMessageItem();
                                EventBus.getDefault().post(item);
                            }
                        }, 500L);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // A failed device rename is not reported to registerCallback, and the
                        // cloud add goes ahead regardless.
                        super.onFailure(error);
                    }
                });
            }

            // Only devices that DeviceProperty.ProjectAxMatcher.is75105Ax accepts register as
            // MIRROR; all others register as LIGHT.
            String type = "LIGHT";
            if (DeviceProperty.ProjectAxMatcher.is75105Ax(iotRegistDeviceParam.deviceItem.project)) {
                type = "MIRROR";
            }

            RegisterParams registerParams = new RegisterParams();
            registerParams.setName(iotRegistDeviceParam.deviceItem.Name);
            registerParams.setCategory("DEVICE");
            registerParams.setUuid(uuid);
            registerParams.setFirmwareVersion(iotRegistDeviceParam.deviceItem.devStatus.release);
            registerParams.setMac(macAddress);
            // The MAC is used as mac, serial number and device id alike.
            registerParams.setSerialNumber(macAddress);
            registerParams.setDeviceType(type);
            registerParams.setDeviceId(macAddress);
            // The project id comes from ConfigManager by device family: mirror_ProjectId, then
            // babyfan_ProjectId for is7148Ax, and fan_ProjectId otherwise. The is75105Ax test is
            // checked first, so it wins if both matchers accept.
            if (DeviceProperty.ProjectAxMatcher.is75105Ax(iotRegistDeviceParam.deviceItem.project)) {
                registerParams.setProjectId(ConfigManager.Companion.getInstance().getValue("mirror_ProjectId"));
            } else if (DeviceProperty.ProjectAxMatcher.is7148Ax(iotRegistDeviceParam.deviceItem.project)) {
                registerParams.setProjectId(ConfigManager.Companion.getInstance().getValue("babyfan_ProjectId"));
            } else {
                registerParams.setProjectId(ConfigManager.Companion.getInstance().getValue("fan_ProjectId"));
            }
            registerParams.setProject(iotRegistDeviceParam.deviceItem.project);

            IotAccountService.Companion.getInstance().addDeviceToServices(registerParams, callBack, null, new RequestParams.ResponseCallback() {
                private static void notifyAddFailure(IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback) {
                    if (iotRegistDeviceParam.bShowDlg) {
                        Logger.info("IOT_SERVICE", "iotAddDeviceToServices is failed dismissDlg.");
                        UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
                    }
                    if (registerCallback != null) {
                        registerCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    Logger.warn("IOT_SERVICE", "iotAddDeviceToServices is failed:" + error);
                    ((Activity) iotRegistDeviceParam.cxt).runOnUiThread(() -> notifyAddFailure(iotRegistDeviceParam, registerCallback));

                }

                @Override
                @SuppressLint("CheckResult")
                public void onSuccess(Object response) {
                    Logger.warn("IOT_SERVICE", "iotAddDeviceToServices is success");
                    // A null response closes the dialog but never calls registerCallback.
                    if (response == null) {
                        if (iotRegistDeviceParam.bShowDlg) {
                            Logger.info("IOT_SERVICE", "iotAddDeviceToServices is success dismissDlg.");
                            UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
                        }
                        return;
                    }

                    handleAddDeviceResult(response, iotRegistDeviceParam, registerCallback);
                }
            });

        }
    }

    /**
     * Parses the add reply. When it carries a non-blank code, that code is forwarded on the main
     * thread through the shared disposables set; if the context is null by then, the code is
     * dropped and no callback fires. A reply without a code closes the dialog and fails.
     */
    private static void handleAddDeviceResult(Object response, IOTRegistDeviceParam iotRegistDeviceParam, RegisterCallback registerCallback) {
        final HttpResult httpResp = (HttpResult) response;
        AddDeviceCallBack addDeviceCallBack = GsonUtil.fromJson(new String(httpResp.body), AddDeviceCallBack.class);

        if (addDeviceCallBack != null && !StringUtils2.isBlank(addDeviceCallBack.getCode())) {
            // Flowable.just emits once and completes, so each subscription added here ends after a
            // single onSetPdaInfoCallback call.
            disposables.add(Flowable.just(addDeviceCallBack.getCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(code -> isContextAvailable(iotRegistDeviceParam, code))
                    .subscribe(code -> onSetPdaInfoCallback(httpResp, iotRegistDeviceParam, registerCallback, addDeviceCallBack, code)));
        } else {
            if (iotRegistDeviceParam.bShowDlg) {
                Logger.info("IOT_SERVICE", "setPDAInfo callbackjson empty dismissDlg.");
                UiUtils.hideLoading((Activity) iotRegistDeviceParam.cxt);
            }

            if (registerCallback != null) {
                registerCallback.onFailure();
            }
        }
    }

    /**
     * onSuccess means one of three things: the device accepted its cloud config, the device
     * reported a true login status when waitPdaLoginStatus is on, or a refresh reply carried code
     * "0". onFailure covers every reported error path.
     */
    public interface RegisterCallback {
        void onSuccess();

        void onFailure();
    }
}
