/*
 * Final screen of the skill-linking flow: it shows a congratulation message and a Done button, and
 * may check the device's name against the cloud before closing the activity. onCreateView inflates
 * the layout once, then runs initView, bindSlots, initUtils and the base step bindings, in that
 * order. On Done, when multi-product support is on and a device is present, the device is bound
 * through DeviceCloudGate. onCloudCheckResult then fetches the project device list and opens
 * RenameActivity if another device already uses this name, then finishes the activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.json.GsonUtil;
import logging.Logger;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.zentalia.setup.RenameActivity;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import kotlin.Unit;

public class FragLinkAlexaSkillCongratulations extends FragIOTAccountLoginBase {
    private View rootView = null;
    private TextView  label1, label2, label3,label4;
    private Button doneButton;
    private ImageView logoView;
    /**
     * Set by setDataInfo from the previous screen; when it is null, the text uses the fan wording
     * and Done just finishes the activity.
     */
    DataInfo dataInfo = null;

    /**
     * Shows the loading view and starts the cloud bind. The uuid is captured here so the result
     * handler can tell this device apart from others in the cloud list.
     */
    private void queryCloudDevices(DeviceItem deviceItem) {
        String uuid = deviceItem.devStatus.uuid;
        showLoadingView();
        // The callback gets a Boolean and must return kotlin Unit, which is why onCloudCheckResult
        // is declared to return Unit.
        DeviceCloudGate.INSTANCE.bindDeviceToCloud(deviceItem, (value) -> onCloudCheckResult(uuid, deviceItem, value));
    }

    /**
     * The Calderio flow closes here without the cloud name check. This branch assumes the host
     * activity is an AccountLoginActivity.
     */
    private void onDoneClick(View v) {
        if (FeatureFlags.multiProductSupport && dataInfo != null && dataInfo.deviceItem != null) {
            AccountLoginActivity activity = (AccountLoginActivity) getActivity();
            if (activity.isFromCalderio()) {
                activity.finish();
                return;
            }
            // Any other host goes through the cloud bind and the name check; on the success path
            // the activity is finished by onCloudCheckResult.
            queryCloudDevices(dataInfo.deviceItem);
            return;
        }
        // Without multi-product support or without a device, Done only closes the activity, with a
        // guard in case the fragment is already detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Handles the bind outcome from queryCloudDevices; unitNull is unboxed into a boolean, so the
     * gate must pass a non-null value.
     */
    private Unit onCloudCheckResult(String uuid, DeviceItem deviceItem, Boolean unitNull) {
        boolean success = unitNull;
        if (success) {
            // Only a successful bind requests the project device list; the name check runs inside
            // the callback.
            IotAccountService.Companion.getInstance().getProjectDeviceList(new RequestParams.ResponseCallback<Object>() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("IOT_SERVICE", "Get Cloud Device Failed,Error = " + e);
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true, "fail");

                }

                @Override
                public void onSuccess(Object o) {
                    // The response is cast to HttpResult, and the JSON text held in its url field
                    // is parsed into ProjectDeviceListCallBack.
                    HttpResult result = (HttpResult) o;
                    try {
                        ProjectDeviceListCallBack projectDeviceListCallBack = GsonUtil.fromJson(result.url, ProjectDeviceListCallBack.class);
                        Logger.e("IOT_SERVICE", "iotDeviceList: " + projectDeviceListCallBack.getCode() + result.url);
                        // Only code "0" counts as success. Any other code, and any exception
                        // thrown while parsing or scanning, goes to onFailure, which dismisses the
                        // loading view and shows a failure toast.
                        if (projectDeviceListCallBack.getCode().toString().equals("0")) {
                            // Another cloud device with a different uid already uses this name
                            Boolean hasDevice = false;
                            // Example: for this device with uuid A named Kitchen, an entry with
                            // uid B and name Kitchen sets hasDevice; an entry with uid A is
                            // skipped because it is this device.
                            for (ProjectDeviceListCallBack.Result r : projectDeviceListCallBack.getResult()) {
                                Logger.e("IOT_SERVICE", "List " + r.getDeviceUid().equals(uuid) + r);
                                if (!r.getDeviceUid().equals(uuid)) {
                                    if (r.getDeviceName().equals(deviceItem.Name)) {
                                        hasDevice = true;
                                        break;
                                    }
                                }
                            }
                            // The fragment may have been detached during the request; returning
                            // here skips both the rename screen and finish, and leaves the loading
                            // view up.
                            if (getActivity() == null) {
                                return;
                            }
                            // RenameActivity is started before finish so the user can pick another
                            // name; the activity finishes either way.
                            if (hasDevice) {
                                Intent intent = new Intent(getActivity(), RenameActivity.class);
                                startActivity(intent);
                            }
                            getActivity().finish();
                        } else {
                            Log.d("IOT_SERVICE", "Check Cloud Device Name Failed:" + result.url);
                            onFailure(new Exception("Get Cloud Device Failed,Error Code : " + projectDeviceListCallBack.getCode()));
                        }
                    } catch (Exception e) {
                        onFailure(e);
                    }
                }
            });
        } else {
            // A failed bind skips the list request and only clears the loading state and shows a
            // failure toast.
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, "fail");
        }

        return null;
    }

    /**
     * Styles the first three labels and the Done button; label4 is left unstyled. Each view is
     * null-checked, and the button and logo change only when their named drawable resolves.
     */
    private void applyButtonTheme() {
        if (label1 != null) {
            label1.setTextColor(ThemeColors.blackText);
        }
        if (label2 != null) {
            label2.setTextColor(ThemeColors.blackText);
        }
        if (label3 != null) {
            label3.setTextColor(ThemeColors.blackText);
        }

        Drawable bg = ThemeUtils.getDrawableByName("btn_background");
        ColorStateList pressedColor = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable tinted = ThemeUtils.tintDrawable(bg, pressedColor);
        if (doneButton != null && tinted != null) {
            doneButton.setTextColor(ThemeColors.whiteDivider);
            doneButton.setBackground(tinted);
        }

        if (logoView != null) {
            Drawable logoDrawable = ThemeUtils.getDrawableByName("setup_ble3_logo");
            if (logoDrawable != null) {
                logoView.setImageDrawable(logoDrawable);
            }
        }
    }

    /**
     * Header styling comes from the base class; called once from initUtils, after initView has
     * found the views.
     */
    private void updateTheme() {
        applyHeaderStyle(rootView);
        applyButtonTheme();
    }

    public void bindSlots() {
        doneButton.setOnClickListener((v) -> onDoneClick(v));
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        label3 = (TextView) rootView.findViewById(R.id.tv_label3);
        label4 = (TextView) rootView.findViewById(R.id.tv_label4);
        doneButton = (Button) rootView.findViewById(R.id.btn_done);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
        // Prev and Next are both hidden, so the Done button is this screen's own exit.
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText(""));
        label1.setText(ThemeUtils.getLocalizedText("Congratulations"));
        // With multi-product support the wording depends on the device's project: a matching
        // project reads "mirror" in both sentences, and anything else, including a missing
        // dataInfo, reads "bath fan" and "fan". The other branch uses fixed localized text.
        if (FeatureFlags.multiProductSupport) {
            boolean isMirror = dataInfo != null && dataInfo.deviceItem != null
                    && DeviceProperty.ProjectAxMatcher.is75105Ax(dataInfo.deviceItem.project);
            String alexaDeviceName = isMirror ? "mirror" : "fan";
            String alexaTypeLabel = isMirror ? "mirror" : "bath fan";
            label2.setText(String.format("You have successfully set up your BRIGHTVALE Alexa %s and it is ready for your Alexa Commands.", alexaTypeLabel));
            label3.setText(String.format("Please see your Instruction Manual for commands specifically created for your BRIGHTVALE Alexa %s. For feature specifically related to Alexa products, please feel free to search for 'Learn What Alexa Can Do'.",alexaDeviceName));
        } else {
            label2.setText(ThemeUtils.getLocalizedText("You have successfully set up your HOMEWERKS Alexa bath fan and it is ready for your Alexa Commands."));
            label3.setText(ThemeUtils.getLocalizedText("Please see your Instruction Manual for commands specifically created for your HOMEWERKS Alexa fan. For feature specifically related to Alexa products, please feel free to search for 'Learn What Alexa Can Do'."));
        }
        doneButton.setText(ThemeUtils.getLocalizedText("Done"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired only once and kept across onCreateView calls, so calling
        // setDataInfo after the first creation does not change the text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_alexa_skill_congratulation, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    /**
     * Must be called before the view is created for the text to reflect the device; Done reads the
     * field again when it is tapped.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }
}
