/*
 * Runs the spinner page shown while a speaker is signed in to Amazon, then opens a success or
 * failure page. onResume picks the path: speakers with lwa_support of 1 go through
 * LwaServiceManager, and all others go through loginWithDevice, which needs profileInfo and
 * loginInfo to have been set through the setters first. dispatchLogin then either hands the auth
 * code straight to the speaker or first trades it for tokens and passes those on through
 * setAccessToken. Those steps end in showLoginSuccess or showLoginFailed, which post to the
 * main-thread handler. onPause clears and drops that handler, so a result that arrives after a
 * pause opens no page.
 */
package com.zentalia.alexa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.alexa.AlexaManager;

import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.lwa.AuthCodeBean;

import callback.LwaRequestCallback;

import app.lang.ThemeUtils;

import lwa.LwaServiceManager;

import logging.Logger;

public class AlexaLoggingFragment extends BaseAlexaFragment {
    private ImageView loadingImage;
    private TextView loggingText;
    private TextView deviceNameText;
    private AlexaProfileInfo profileInfo;
    /**
     * Holds the auth code on entry. requestAmazonToken writes the access and refresh tokens into
     * this same object, and setAccessToken then reads them from it.
     */
    private AmazonLoginInfo loginInfo = null;
    /**
     * Created on the main looper when a login starts and set to null in onPause. The show methods
     * post only while it is non-null, so with a null handler the outcome of a login is dropped.
     */
    private Handler handler = null;
    AuthCodeBean authCode;

    /**
     * Trades loginInfo.code for tokens. On error the same callback instance is passed in again, so
     * its attempts counter carries across retries: errors at attempts 0, 1 and 2 each retry, and
     * the fourth error (attempts 3) shows a toast with the code and the failure page, four
     * requests in all.
     */
    private void requestAmazonToken(final DeviceItem item) {
        if (item != null && profileInfo != null && loginInfo != null) {
            AlexaManager.requestAmazonToken(profileInfo, loginInfo.code, new AlexaManager.LoginCallback() {
                private int attempts = 0;

                @Override
                public void onError(int logoutcode, Exception error) {
                    Logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onFailed " + logoutcode + ' ' + error.getLocalizedMessage());
                    if (attempts < 3) {
                        attempts++;
                        AlexaManager.requestAmazonToken(profileInfo, loginInfo.code, this);
                    } else {
                        WAApplication.sInstance.showToast(getActivity(), true, "Code = " + logoutcode);
                        showLoginFailed();
                    }
                }

                @Override
                public void onSuccess3(AmazonLoginInfo info) {
                    Logger.e("AMAZON-ALEXA", "getAmazonTokenByCode onSuccess");
                    // Only a response whose requestType is access_token moves on to setAccessToken
                    // and resets the counter. Any other type ends the chain here with no page
                    // change.
                    if (info.requestType.equals("access_token")) {
                        attempts = 0;
                        loginInfo.access_token = info.access_token;
                        loginInfo.refresh_token = info.refresh_token;
                        setAccessToken(item);
                    }
                }
            });
        }

    }

    /**
     * Returns before showing the device name or starting the spinner when either login object or
     * the activity's device is missing.
     */
    private void loginWithDevice() {
        if (loginInfo == null || profileInfo == null) {
            return;
        }
        DeviceItem item = ((AlexaActivity)getActivity()).getDevice();
        if (item == null) {
            return;
        }
        deviceNameText.setText(item.getSpeakerName());
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        startLoadingAnimation();
        dispatchLogin(item);
    }

    /**
     * Chooses how the speaker receives credentials. It repeats the null checks because
     * requestAmazonToken and setAuthCodeOnSpeaker also depend on both login objects.
     */
    private void dispatchLogin(DeviceItem item) {
        if (item == null || profileInfo == null || loginInfo == null) {
            return;
        }
        // Firmware from 20180604 on takes the auth code directly
        boolean deviceSupports20180604 = item.devStatus != null &&
                !StringUtils2.isBlank(item.devStatus.alexa_ver) &&
                Integer.parseInt(item.devStatus.alexa_ver) >= 20180604;
        // The auth-code path needs both the feature flag and a numeric alexa_ver at or above the
        // threshold. A missing devStatus or a blank version falls back to the token exchange in
        // requestAmazonToken.
        if (FeatureFlags.speakerAuthCodeEnabled && deviceSupports20180604) {
            setAuthCodeOnSpeaker(item);
        } else {
            requestAmazonToken(item);
        }
    }

    /**
     * On the main thread, it clears bAlexaLogin and publishes a message that carries only the
     * device UUID through RightFragObservable, so observers of that device can refresh. It then
     * shows the failure page even when there is no device.
     */
    private void showLoginFailed() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceItem item = ((AlexaActivity)getActivity()).getDevice();
                    if (item != null) {
                        item.bAlexaLogin = false;
                        MessageDataItem msgItem = new MessageDataItem();
                        msgItem.strDevUUID = item.devInfoExt.getDeviceUUID();
                        RightFragObservable.getInstance().publish(msgItem);
                    }
                    AlexaLoginFailedFragment fragment = new AlexaLoginFailedFragment();
                    showFragment(fragment, true);
                }
            });
        }
    }

    /**
     * Mirror of showLoginFailed that marks the device logged in. The options screen needs both
     * alexaOptionsEnabled and farFieldEnabled. Otherwise the language chooser opens. Either page
     * is flagged as coming from ezlink.
     */
    private void showLoginSuccess() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DeviceItem item = ((AlexaActivity) getActivity()).getDevice();
                    if (item != null) {
                        item.bAlexaLogin = true;
                        MessageDataItem msgItem = new MessageDataItem();
                        msgItem.strDevUUID = item.devInfoExt.getDeviceUUID();
                        RightFragObservable.getInstance().publish(msgItem);
                    }
                    DataInfo dataInfo = new DataInfo();
                    dataInfo.deviceItem = item;
                    dataInfo.frameId = R.id.rl_alexa_container;
                    if (FeatureFlags.alexaOptionsEnabled && FeatureFlags.farFieldEnabled) {
                        AlexaOptions_Far fragment = new AlexaOptions_Far();
                        fragment.setDataInfo(dataInfo);
                        fragment.setFromEzlink(true);
                        showFragment(fragment, false);
                    } else {
                        Logger.e("AMAZON-ALEXA", "loginAccount:AlexaLanguageChooseFragment");

                        AlexaLanguageChooseFragment fragment = new AlexaLanguageChooseFragment();
                        fragment.setDataInfo(dataInfo);
                        fragment.setFromEzlink(true);
                        showFragment(fragment, false);
                    }
                }
            });
        }
    }

    /**
     * Sends the tokens from requestAmazonToken to the speaker. Retries reuse this callback, so its
     * counter allows four sends before the failure page. A success goes straight to
     * showLoginSuccess.
     */
    private void setAccessToken(final DeviceItem item) {
        if (item == null || profileInfo == null || loginInfo == null) {
            return;
        }
        AlexaManager.setAmazonAccessToken(item, loginInfo.access_token, loginInfo.refresh_token, new NoOpCallback() {
            private int attempts = 0;
            @Override
            public void onSuccess2(Object result) {
                Logger.e("AMAZON-ALEXA", "setTokenCallback success");
                attempts = 0;
                showLoginSuccess();
            }

            @Override
            public void onError2(Exception error) {
                Logger.e("AMAZON-ALEXA", "setAmazonAccessToken failure   " + error.getLocalizedMessage());
                if (attempts < 3) {
                    attempts++;
                    AlexaManager.setAmazonAccessToken(item, loginInfo.access_token, loginInfo.refresh_token, this);
                } else {
                    showLoginFailed();
                }
            }
        });

    }

    /**
     * The LWA path shows the device name and spinner, then asks LwaServiceManager for a token
     * using the speaker uuid and the authCode field. It does not read profileInfo or loginInfo.
     */
    private void startLwaLogin() {

        DeviceItem item = ((AlexaActivity)getActivity()).getDevice();
        if (item == null) {
            return;
        }
        deviceNameText.setText(item.getSpeakerName());
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        startLoadingAnimation();
        LwaServiceManager.getInstance(WAApplication.sInstance.getApplicationContext()).getToken(item.uuid, authCode, new LwaRequestCallback() {
        });
    }

    /**
     * Hands the auth code and profile url to the speaker, which finishes the token exchange
     * itself. No token request is made from the app on this path.
     */
    private void setAuthCodeOnSpeaker(final DeviceItem item) {
        if (item == null || profileInfo == null || loginInfo == null) {
            return;
        }
        AlexaManager.setTokenParams(item, loginInfo.code, profileInfo.url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                super.onSuccess2(o);
                if (o == null) {
                    return;
                }
                // Success requires the response's url field to be exactly OK. A blank or any other
                // value shows the failure page, and a null response returns above with no page
                // change.
                HttpResult response = (HttpResult) o;
                String result = response.url;
                Logger.e("AMAZON-ALEXA", "setCodeForSpeaker onSuccess:" + result);
                if (StringUtils2.isBlank(result) || !result.equals("OK")) {
                    showLoginFailed();
                } else {
                    showLoginSuccess();
                }
            }

            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                Logger.e("AMAZON-ALEXA", "setCodeForSpeaker failure   " + error.getLocalizedMessage());
                showLoginFailed();

            }
        });
    }

    /**
     * Spins the image about its own centre, 0 to 360 degrees every 3000 ms, restarting until it is
     * cleared. Going through runOnUiThread lets this be called from any thread.
     */
    private void startLoadingAnimation() {
        if (loadingImage == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setRepeatMode(Animation.RESTART);
                anim.setRepeatCount(Integer.MAX_VALUE);
                anim.setDuration(3000);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                loadingImage.startAnimation(anim);
            }
        });

    }

    /**
     * Called from onPause so the rotation does not keep running while the fragment is paused.
     */
    private void stopLoadingAnimation() {
        if (loadingImage == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingImage.clearAnimation();
            }
        });
    }

    /**
     * Must run after the views are bound in onCreateView. The spinner icon is replaced only when
     * the themed drawable resolves; otherwise the layout's image stays.
     */
    private void initUtils() {
        View mRootView = rootView;
        setPageBackground(mRootView);
        Drawable loadingIconReplacement = ThemeUtils.getDrawable3("sourcemanage_amazon_alexa_003");
        loadingIconReplacement = ThemeUtils.applyAlphaToDrawable(loadingIconReplacement, ThemeColors.primaryColor);
        if (loadingIconReplacement != null) {
            loadingImage.setImageDrawable(loadingIconReplacement);
        }
        loggingText.setTextColor(ThemeColors.whitePlain);
        deviceNameText.setTextColor(ThemeColors.whitePlain);
    }

    /**
     * Must be called before the fragment resumes; without it loginWithDevice and every step on the
     * non-LWA path return early.
     */
    public void setProfileInfo(AlexaProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * Its code field is what gets sent. The token fields are filled in later by
     * requestAmazonToken.
     */
    public void setLoginInfo(AmazonLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }


    /**
     * The view is inflated once and kept in rootView, so a fragment that comes back reuses its
     * views and skips theming.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alexa_logging, null);
            loadingImage = rootView.findViewById(R.id.img_logging);
            deviceNameText = rootView.findViewById(R.id.tv_device_name);
            loggingText = rootView.findViewById(R.id.tv_logging);
            loggingText.setText(ThemeUtils.getLocalizedText("alexa_Logging_into_Amazon"));
            LPFontUtils.getInstance().applyFont(loggingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(deviceNameText, LPFontUtils.LP_Enum_Text_Type.Text_Title);
            initUtils();
        }
        return rootView;
    }

    /**
     * Dropping the handler also discards pending success or failure posts. Because onResume starts
     * login again, each resume begins the flow afresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLoadingAnimation();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Login starts on every resume, not only the first. The instanceof check guards the cast used
     * to read the device.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof AlexaActivity) {
            DeviceItem item = ((AlexaActivity) getActivity()).getDevice();
            if (item == null) {
                return;
            }
            if (item.devStatus != null && item.devStatus.lwa_support == 1) {
                startLwaLogin();
            } else {
                loginWithDevice();
            }
        }

    }
}
