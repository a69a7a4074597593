/*
 * Shows a verification code fetched from the account service for enabling a skill, with buttons to
 * copy the code, request a new one after a countdown, and open the Alexa app or its store page.
 * onCreateView builds the view once: initView looks up the widgets, bindSlots wires the three
 * buttons, initUtils clears the handler and applies theme colors, and requestCode makes the first
 * request. A response with code 0 posts the code onto the main-looper handler and starts a
 * one-second countdown that keeps the resend button disabled. The handler and countdownSeconds are
 * shared by every request and countdown, and onDestroy clears the handler so no tick runs after
 * the fragment is gone.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.VerifiedCodeBean;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;

import app.json.GsonUtil;

import app.net.RequestParams;
import app.net.HttpResult;

import logging.Logger;

public class FragIOTEnableSkill3PDA extends FragIOTAccountLoginBase {

    private View rootView;
    private TextView titleText;
    private RelativeLayout contentLayout;
    private TextView labelText;
    private TextView codeText;
    private Button copyButton;
    private Button resendButton;
    private Button openAlexaButton;
    private RelativeLayout headerLayout;
    private Button backButton;
    /**
     * Seconds left before resend is allowed. Each countdown tick decrements it, and it is set back
     * to 30 only when it reaches zero, so every countdown starts again from 30.
     */
    public int countdownSeconds = 30;
    /**
     * Bound to the main looper, so posted code updates and countdown ticks run on the UI thread.
     * Its queue is cleared in initUtils, when the countdown ends, and in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown ticks and code updates so none of them touch views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so when the view is created again the same
        // widgets are returned and no new code is requested.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_iot_enable_skill_3pda, null);
            // bindSlots dereferences the buttons found by initView, so initView must come first.
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);

            // 调用后端接口获取验证码
            requestCode();
        }
        return rootView;
    }

    private void requestCode() {
        // Passes 30 * 1000 (30000) to the base loading view; both callback paths below hide it
        // again.
        showLoading(30 * 1000);
        IotAccountService.Companion.getInstance().requestEnableVerifiedCode(new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onFailure(Exception e) {
                hideLoading();
                WAApplication.sInstance.showToast(getActivity(), true, "fail");
            }

            @Override
            public void onSuccess(Object msg) {
                // 接口访问成功，隐藏加载框
                hideLoading();
                HttpResult httpResult = (HttpResult) msg;
                try {
                    // The response body is read from the url field of the HttpResult and parsed
                    // into VerifiedCodeBean.
                    VerifiedCodeBean verifiedCodeBean = GsonUtil.fromJson(httpResult.url, VerifiedCodeBean.class);
                    Logger.e("IOT_SERVICE", "iotEnableVerifiedCode: " + httpResult.url);
                    // Only code 0 shows the code and starts the countdown; any other code just
                    // leaves the loading view hidden with no message.
                    if(verifiedCodeBean.getCode() == 0) {
                        // A missing result throws here, and so does a parse error above; the catch
                        // below routes both to onFailure and its fail toast.
                        Objects.requireNonNull(verifiedCodeBean.getResult());
                        // The text update is posted to the main-looper handler rather than set
                        // directly in the callback.
                        handler.post(() -> showCode(verifiedCodeBean));
                        startCountdown();
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            private void showCode(VerifiedCodeBean verifiedCodeBean) {
                codeText.setText(verifiedCodeBean.getResult().getCode());
            }
        });
    }

    private void copyCode(View view) {
        // Copies the trimmed text currently held by codeText, so the clipboard gets whatever the
        // view shows at the moment of the click.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = codeText.getText().toString().trim();
        clipboard.setText(text);
        WAApplication.sInstance.showToast(getActivity(), true, "Copy successful");
    }

    private void onResendClicked(View view) {
        // 重新获取验证码
        requestCode();
    }

    private void onOpenAlexaClicked(View view) {
        // The first call, with false, decides the branch: when it returns true the app is opened
        // with a second call passing true, otherwise the store page is opened.
        if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
            AlexaDeviceUi.openAmazonApp(getActivity(), true);
        } else {
            AlexaDeviceUi.openAlexaStorePage(getActivity());
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Leaves this step by popping the fragment back stack after the base class handling.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void bindSlots() {
        copyButton.setOnClickListener(this::copyCode);
        resendButton.setOnClickListener(this::onResendClicked);
        openAlexaButton.setOnClickListener(this::onOpenAlexaClicked);
    }

    public void initUtils() {
        // Clears any ticks or posts left on the handler before the first request can start a
        // countdown.
        handler.removeCallbacksAndMessages(null);
        updateTheme();
        applyButtonStyles();
    }

    public void initView() {
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Enable Skills"));
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);

        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        contentLayout = (RelativeLayout) rootView.findViewById(com.galsaza.triangle.R.id.content);
        codeText = (TextView) rootView.findViewById(R.id.tv_code);
        copyButton = (Button) rootView.findViewById(R.id.btn_copy);
        resendButton = (Button) rootView.findViewById(R.id.btn_resend);
        openAlexaButton = (Button) rootView.findViewById(R.id.btn_open_alexa);
        labelText = (TextView) rootView.findViewById(R.id.txt_label1);
    }

    private void startCountdown() {
        // The label is set to 30s directly, matching the 30 that countdownSeconds holds at start,
        // and the button stays disabled and gray until the countdown finishes.
        resendButton.setText("30s");
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(R.color.gray));

        // Each tick runs one second after the last. Starting from 30, the first tick shows 29s,
        // the 29th shows 1s, and the 30th reaches 0, re-enables the button, shows Resend and
        // resets the counter to 30.
        Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    // Clears the handler queue, ending the chain of ticks, before restoring the
                    // button.
                    handler.removeCallbacksAndMessages(null);
                    resendButton.setEnabled(true);
                    resendButton.setText("Resend");
                    resendButton.setTextColor(Color.WHITE);
                    countdownSeconds = 30; // 重置倒计时时间
                } else {
                    resendButton.setText(countdownSeconds + "s");
                    handler.postDelayed(this, 1000);
                }
            }
        };

        // The first tick is delayed a second so the initial 30s label stays visible for a full
        // second.
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void applyButtonStyles() {
        // 主题色状态变化
        final int colorPrimary = ThemeColors.primaryColor;
        final int colorAccent = ThemeColors.accentColor;
        // The copy and resend buttons each get their own drawable from a separate getDrawable3
        // call, tinted with the same pressed color list built from the primary and accent colors.
        // A button is left unstyled when its drawable is null.
        Drawable drawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"),
                ThemeUtils.createPressedColorList(colorPrimary, colorAccent));
        if (null != copyButton && drawable != null) {
            copyButton.setBackground(drawable);
        }

        Drawable drawable1 = ThemeUtils.tintDrawable(ThemeUtils.getDrawable3("shape_iot_login_bg"),
                ThemeUtils.createPressedColorList(colorPrimary, colorAccent));
        if (null != resendButton && drawable1 != null) {
            resendButton.setBackground(drawable1);
        }

        applyOpenAlexaStyle();
    }

    private void applyOpenAlexaStyle() {
        final int colorPrimary = ThemeColors.primaryColor;
        final int colorAccent = ThemeColors.accentColor;
        ColorStateList csl = ThemeUtils.createPressedColorList(colorPrimary, colorAccent);
        // The drawable is tinted only when the color list is non-null. It is then given bounds
        // equal to its minimum size before being set as the open-Alexa background along with the
        // text color.
        Drawable drawable2 = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (csl != null) {
            drawable2 = ThemeUtils.tintDrawable(drawable2, csl);
        }
        if (drawable2 != null && openAlexaButton != null) {
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            openAlexaButton.setBackground(drawable2);
            openAlexaButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void hideLoading() {
        dismissLoadingView();
    }

    private void updateTheme() {
        // Each widget is null-checked, so colors are applied only to views that initView actually
        // found.
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.backgroundColor);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.textColorPrimary);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.bgColor);
        }

        // The back button's background is the menu-back icon tinted with a pressed color list made
        // from the primary text color and grayLabel.
        ColorStateList titleColorStateList = ThemeUtils.createPressedColorList(ThemeColors.textColorPrimary, ThemeColors.grayLabel);
        Drawable mutate = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        Drawable drawableLeft = ThemeUtils.tintDrawable(mutate, titleColorStateList);
        if (drawableLeft != null && backButton != null) {
            backButton.setBackground(drawableLeft);
        }
        if (labelText != null) {
            labelText.setTextColor(ThemeColors.contentTextColor);
        }
        if (codeText != null) {
            codeText.setTextColor(ThemeColors.contentTextColor);
        }
    }

    private void showLoading(int i) {
        showLoadingView(i);
    }
}
