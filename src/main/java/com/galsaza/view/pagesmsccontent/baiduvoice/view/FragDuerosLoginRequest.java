/*
 * Exchanges an authorization code for tokens and passes them to the device while a progress screen
 * is shown. onActivityCreated calls requestTokenByCode, which asks DuerosLogin.fetchAccessToken
 * for access and refresh tokens; CodeTokenCallback stores them in mLoginInfo and calls
 * requestAccessToken, which sends them to the device through setAmazonAccessToken.
 * AccessTokenCallback then posts navigation to the success screen. Each step retries on error and
 * ends on the failure screen once its retries are used up, and both steps need mDataInfo, its
 * deviceItem, mLoginInfo and mProfileInfo.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import theme.ThemeColors;

import app.zalmeno.DuerosLogin;

import app.net.NoOpCallback;

public class FragDuerosLoginRequest extends FragDuerosBase {
    SimpleProgressBar progressBar;
    TextView labelView;
    Button backButton;
    TextView titleView;

    /**
     * Bound to the looper of the thread that constructs the fragment; both navigate methods post
     * through it, so fragment replacement runs there whatever thread a callback arrives on.
     */
    Handler handler = new Handler();
    /**
     * Held as fields, so each callback's retryCount lasts across retries for this fragment
     * instance.
     */
    FragDuerosLoginRequest.CodeTokenCallback codeCallback = new FragDuerosLoginRequest.CodeTokenCallback();
    FragDuerosLoginRequest.AccessTokenCallback tokenCallback = new FragDuerosLoginRequest.AccessTokenCallback();

    @Override
    public void initView() {
        progressBar = cview.findViewById(R.id.anim_load);
        labelView = cview.findViewById(R.id.tv_label0);
        backButton = cview.findViewById(R.id.vback);
        titleView = cview.findViewById(R.id.vtitle);

        labelView.setText(ThemeUtils.getLocalizedText("dueros_Landing") + "...");
        backButton.setVisibility(View.GONE);

        // The title is set only when a device is present; otherwise it keeps its layout value.
        DeviceItem item = mDataInfo.deviceItem;
        if (item != null) {
            String deviceName = item.Name;
            if (StringUtils2.isEmpty(deviceName)) {
                deviceName = mDataInfo.deviceItem.ssidName;
            }
            if (titleView != null) {
                TextViewHelper.setText(titleView, deviceName, 0);
            }
        }

        initPageView(cview);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void bindSlots() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_request, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the exchange here means the view is built and the activity is attached when the
        // first request goes out.
        requestTokenByCode();
    }

    private void requestTokenByCode() {
        // A detached fragment stops silently, with no navigation.
        if (getActivity() == null) {
            return;
        }
        // Missing inputs go straight to the failure screen, which then gets whatever info this
        // fragment holds.
        if (mDataInfo == null || mDataInfo.deviceItem == null || mLoginInfo == null || mProfileInfo == null) {
            navigateToFailed();
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DuerosLogin.fetchAccessToken(mProfileInfo, mLoginInfo.code, codeCallback);
            }
        });
    }

    private void  requestAccessToken() {
        if (getActivity() == null) {
            return;
        }
        if (mDataInfo == null || mDataInfo.deviceItem == null || mLoginInfo == null || mProfileInfo == null) {
            navigateToFailed();
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DuerosLogin.setAmazonAccessToken(mDataInfo.deviceItem, mLoginInfo.access_token, mLoginInfo.refresh_token, tokenCallback);
            }
        });
    }

    private void navigateToFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragDuerosLoginFailed f = new FragDuerosLoginFailed();
                f.setDataInfo(mDataInfo);
                f.setLogininfo(mLoginInfo);
                f.setProfileInfo(mProfileInfo);
                FragmentNavigator.replaceFragment(getActivity(), mDataInfo.frameId, f, false);
            }
        });
    }

    private void navigateToSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragDuerosLoginSuccess f = new FragDuerosLoginSuccess();
                f.setDataInfo(mDataInfo);
                f.setLogininfo(mLoginInfo);
                f.setProfileInfo(mProfileInfo);
                FragmentNavigator.replaceFragment(getActivity(), mDataInfo.frameId, f, false);
            }
        });
    }

    private void updateTheme() {
        labelView.setTextColor(ThemeColors.labelTextColor);
    }

    class CodeTokenCallback implements DuerosLogin.DuerosLoginCallback {

        private int retryCount = 0;

        @Override
        public void onError(int statusCode, Exception e) {
            Logger.e("MUZO-UI", "Dueros getTokenByCode onFailed " + statusCode + " " + e.getLocalizedMessage());
            // Trace: errors one to three retry, with retryCount rising to 3, and the fourth error
            // shows the status-code toast and opens the failure screen, so there are four attempts
            // in all.
            if (retryCount < 3) {
                retryCount += 1;
                requestTokenByCode();
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, "Code = " + statusCode);
                navigateToFailed();
            }
        }

        @Override
        public void onSuccess(DuerosLoginInfo o) {
            Logger.e("MUZO-UI", "Dueros getTokenByCode onSuccess");
            // Only a response of type "access_token" moves on; any other type leaves the progress
            // screen showing with no further request.
            if (o.requestType.equals("access_token")) {
                retryCount = 0;
                mLoginInfo.access_token = o.access_token;
                mLoginInfo.refresh_token = o.refresh_token;
                requestAccessToken();
            }
        }
    }

    class AccessTokenCallback extends NoOpCallback {
        private int retryCount = 0;

        @Override
        public void onError2(Exception e) {
            Logger.e("MUZO-UI", "Dueros setAccessToken failure   " + e.getLocalizedMessage());
            // Same limit of four attempts as the code exchange, but failure here shows no toast.
            if (retryCount < 3) {
                retryCount += 1;
                requestAccessToken();
            } else {
                navigateToFailed();
            }
        }

        @Override
        public void onSuccess2(Object o) {
            Logger.e("MUZO-UI", "Dueros setTokenCallback success");
            retryCount = 0;
            System.gc();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // fromAddr 0, 1 and 2 all lead to the success screen; any other value leaves
                    // the progress screen showing.
                    int fromType = mDataInfo.fromAddr;
                    if (fromType == 1) {
                        navigateToSuccess();
                    } else if (fromType == 0) {
                        navigateToSuccess();
                    } else if (fromType == 2) {
                        navigateToSuccess();
                    }
                }
            });
        }
    }
}
