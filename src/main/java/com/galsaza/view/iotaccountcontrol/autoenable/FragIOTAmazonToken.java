/*
 * Exchanges the Amazon authorization code for tokens and enables the Alexa skill, showing only a
 * progress screen while it runs. Setting the skill info fills an AlexaProfileInfo from the first
 * auth entry. initView then starts the chain fetchAmazonToken, requestAuthCode, enableSkills,
 * where each step is launched from the success callback of the one before. On success the chain
 * reports a discover event and opens FragLinkAlexaSkillSuccess. Every failure in the chain goes
 * through showFailure, which shows a toast and finishes the activity. setLoginInfo, setSkillInfo
 * and setDataInfo must all be called before the view is created, because initView starts the chain
 * at once.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import logging.Logger;

public class FragIOTAmazonToken extends FragIOTAccountLoginBase {

    private View rootView = null;
    private TextView labelView;
    SimpleProgressBar progressBar;
    LPIoTSkillInfo skillInfo = null;
    DataInfo dataInfo = null;
    private AmazonLoginInfo loginInfo = null;

    /**
     * profileInfo is created and filled by fillProfileInfo when setSkillInfo runs. Its url is
     * overwritten in enableSkills.
     */
    private AlexaProfileInfo profileInfo;
    /**
     * showFailure posts through this handler so that the toast and finish run on the looper of the
     * thread that built the fragment, even when a network callback fires elsewhere.
     */
    Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_amazon_token, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {

        progressBar = (SimpleProgressBar) rootView.findViewById(R.id.anim_load);

        labelView = (TextView) rootView.findViewById(R.id.tv_label1);
        labelView.setText(ThemeUtils.getLocalizedText("Logging into Amazon"));

        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, true);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Link alexa skill"));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("Cancel"));


        // The next button (labelled Cancel) gets pressed and normal text colours and no
        // background, so it looks like a text link.
        ColorStateList createColor = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
        setNextTextColor(rootView, createColor);
        setNextBackground(rootView, null);

        // The token chain starts here, at the first view creation. With no device in dataInfo
        // nothing starts, and the screen stays on the progress label.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            startTokenFlow(dataInfo.deviceItem);
        }

    }

    public void bindSlots() {

    }

    /**
     * A missing skillInfo fails the flow at once. showFailure("") shows only the localized failure
     * prefix.
     */
    private void startTokenFlow(DeviceItem device) {
        if (device == null || skillInfo == null) {
            showFailure("");
            return;
        }

        fetchAmazonToken(device);
    }

    private void fetchAmazonToken(DeviceItem device) {
        if (device == null || skillInfo == null) {
            showFailure("");
            return;
        }
        // loginInfo must already be set, or reading its code throws. The exchange uses the client
        // id and secret that fillProfileInfo copied into profileInfo.
        AlexaManager.requestAmazonToken(profileInfo, loginInfo.code, new AlexaManager.LoginCallback() {
            private int retryCount = 0;
            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("IOT_SERVICE", "FragIOTAmazonToken getAmazonTokenByCode onFailed " + errorCode + " " + e.getLocalizedMessage());
                // retryCount belongs to this one callback instance, which is passed back on each
                // retry. Trace: failures at counts 0, 1 and 2 each resend, and the fourth failure,
                // at count 3, calls showFailure with the error code, so there are at most four
                // requests.
                if (retryCount < 3) {
                    retryCount++;
                    AlexaManager.requestAmazonToken(profileInfo, loginInfo.code, this);
                } else {
                    showFailure("" + errorCode);
                }
            }

            @Override
            public void onSuccess3(AmazonLoginInfo tokenInfo) {
                Logger.e("IOT_SERVICE", "FragIOTAmazonToken getAmazonTokenByCode onSuccess");
                // Only a result whose requestType is "access_token" continues. Its access and
                // refresh tokens are stored on loginInfo for enableSkills. Any other type fails
                // the flow.
                if (tokenInfo.requestType.equals("access_token")) {
                    retryCount = 0;
                    loginInfo.access_token = tokenInfo.access_token;
                    loginInfo.refresh_token = tokenInfo.refresh_token;
                    requestAuthCode();
                } else {
                    showFailure("");
                }
            }
        });
    }

    private void requestAuthCode() {
        RequestParams.ResponseCallback<Object> callback = new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onFailure(Exception e) {
                Logger.error("IOT_SERVICE","FragIOTAmazonToken getAuthCode, failed:"+e.getMessage());
                showFailure("");
            }

            @Override
            public void onSuccess(Object o) {
                HttpResult httpResult = (HttpResult)o;
                Logger.e("IOT_SERVICE","FragIOTAmazonToken getAuthCode response received");
                // The JSON body is read from the url field of HttpResult. Code "0" continues. A
                // blank code fails like any other code other than "0".
                NormalCallBack normalCallBack = new Gson().fromJson(httpResult.url,NormalCallBack.class);
                // The blank check runs first so that equals is never called on a null code.
                if (StringUtils2.isBlank(normalCallBack.getCode())){
                    showFailure("");
                    return;
                }
                if (normalCallBack.getCode().equals("0") ){
                    enableSkills(normalCallBack.getResult().getContent());
                }else {
                    showFailure("");
                }
            }
        };

        // The stored IoT account token authorizes this request. The callback result is cast to
        // HttpResult.
        IotAccountService.Companion.getInstance().getAuthCode(IOTLocalPreference.Companion.getToken(),callback);

    }

    private void enableSkills(String AuthCode) {
        // The redirect URI that fillProfileInfo copied into profileInfo is replaced with a fixed
        // address before the skill is enabled.
        profileInfo.url = "https://cloud-us.vendor.example/user/code";
        // The call needs the Amazon access token from the token step, the auth code from
        // requestAuthCode, and the skill's id and stage. A retValue of 0 counts as success.
        IotAccountService.Companion.getInstance().enableSkills(loginInfo.access_token, AuthCode, skillInfo.skillId, skillInfo.stage, profileInfo, new StatusListener() {
            @Override
            public void onResult(int retValue, String message) {
                Logger.e("IOT_SERVICE", "FragIOTAmazonToken enableSkills, result:" + retValue);
                if (retValue == 0) {
                    // The discover report is fire-and-forget: a failure is ignored, and a success
                    // is only logged. The success page is shown without waiting for the report to
                    // finish.
                    RequestParams.ResponseCallback callback = new RequestParams.ResponseCallback() {
                        @Override
                        public void onFailure(Exception e) {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            HttpResult httpResult = (HttpResult)o;
                            Logger.e("IOT_SERVICE","FragIOTAmazonToken iotDiscoverReoprtEvent, result: "+httpResult.url);
                        }
                    };
                    IotAccountService.Companion.getInstance().reportDiscoverEvent(IOTLocalPreference.Companion.getToken(),callback);
                    FragLinkAlexaSkillSuccess fragment = new FragLinkAlexaSkillSuccess();
                    fragment.setSkillInfo(skillInfo);
                    fragment.setDataInfo(dataInfo);
                    // The success page is opened only while the fragment is still attached.
                    if (getActivity() != null) {
                        ((AccountLoginActivity) getActivity()).showFragment(fragment, true);
                    }
                } else {
                    showFailure("");
                }
            }
        });
    }

    private void showFailure(final String message) {
        // If the fragment has already detached by the time the runnable runs, no toast is shown
        // and nothing is finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("homenetwerks_iot_Fail") + " " + message);
                    // A failure at any step ends the whole activity instead of returning to an
                    // earlier step.
                    getActivity().finish();
                }
            }
        });
    }

    private void fillProfileInfo() {
        // The profile object is always created, even when skillInfo is null, so later steps never
        // get a null profileInfo.
        if (profileInfo == null) {
            profileInfo = new AlexaProfileInfo();
        }
        if (skillInfo == null) {
            return;
        }
        // Only the first auth entry is used. With no entries, client id, secret and url stay
        // unset.
        if (skillInfo.skillAuth != null && skillInfo.skillAuth.size() > 0) {
            profileInfo.client_id = skillInfo.skillAuth.get(0).clientId;
            profileInfo.client_secert = skillInfo.skillAuth.get(0).clientSecret;
            profileInfo.url = skillInfo.skillAuth.get(0).linkRedirectUri;
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Both next (labelled Cancel) and prev cancel the whole linking flow by finishing the
        // activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setLoginInfo(AmazonLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setSkillInfo(LPIoTSkillInfo skillInfo) {
        this.skillInfo = skillInfo;
        // The profile is filled as soon as the skill is set, so this call must come before the
        // view is created.
        fillProfileInfo();
    }


    private Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The handler is cleared and set to null on the first pause, and the null check keeps any
        // later pause from dereferencing it.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
