/*
 * Entry page shown before login. It explains device binding and voice control and offers a login
 * button and a skip button. Login opens the sign-in page when no account is stored, or the
 * switch-account page when one is. Skip shows a hint dialog whose confirm button, like the back
 * path, finishes the activity. The view is built once in onCreateView in a fixed order: initView
 * creates the views and dialog, bindSlots attaches listeners, initUtils styles, and the shared
 * prev/next wiring comes last.
 */
package com.galsaza.view.iotaccountcontrol;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import app.dialog.AlertDialogBuilder;

public class FragIOTBeforeLogin extends FragIOTAccountLoginBase {
    private AlertDialogBuilder hintDialog;
    private Button loginButton;
    private Button skipButton;
    private TextView hintTitleView;
    TextView infoTextView;
    ImageView infoImageView;
    private final String tag = " FragIOTBeforeLogin ";
    /**
     * Cached so that when this page is recreated from the back stack, onCreateView returns the
     * same view without rebuilding or rebinding it.
     */
    private View rootView = null;
    private Handler handler = new Handler();

    private void showHintDialog() {
        hintDialog.show();
    }

    private void onSkipClicked(View v) {
        showHintDialog();
    }

    private void onLoginClicked(View v) {
        // A blank account, as judged by StringUtils2.isBlank, leads to SIGN IN and any other value
        // to SWITCH ACCOUNT. Both go on the back stack, so back returns here.
        String account = IOTLocalPreference.Companion.getAccount();
        if (StringUtils2.isBlank(account)) {
            ((AccountLoginActivity)getActivity()).showFragmentByName("SIGN IN", true);
        } else {
            ((AccountLoginActivity)getActivity()).showFragmentByName("SWITCH ACCOUNT", true);
        }

    }

    private void applyLoginButtonBackground() {
        int normal = ThemeColors.accentSecondary;
        int pressed = ThemeColors.greenMuted;
        Drawable base = ThemeUtils.getDrawable3("shape_iot_login_bg");
        // The tint list gives accentSecondary normally and greenMuted while pressed. The
        // background is only replaced when both the button and the tinted drawable exist.
        ColorStateList tintList = ThemeUtils.createPressedColorList(normal, pressed);
        Drawable tinted = ThemeUtils.tintDrawable(base, tintList);
        Button target = loginButton;
        if (target != null && tinted != null) {
            target.setBackground(tinted);
        }
    }

    /**
     * Must run after initView, which creates hintDialog and the buttons; before that the null
     * checks skip everything.
     */
    public void bindSlots() {
        if (hintDialog != null) {
            hintDialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    // The dialog is dismissed before onClickPrev finishes the activity.
                    dialog.dismiss();
                    onClickPrev();
                }
            });
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(v -> onSkipClicked(v));
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(v -> onLoginClicked(v));
        }
    }

    public void initUtils() {
        // Needs rootView from onCreateView; the header title is the localized login text in upper
        // case.
        applyHeaderStyle(rootView);
        if (skipButton != null) {
            skipButton.setTextColor(ThemeColors.whiteText);
            skipButton.setText(ThemeUtils.getLocalizedText("iot_Skip"));
        }
        if (hintTitleView != null) {
            hintTitleView.setText(ThemeUtils.getLocalizedText("iot_Please_bind_the_device__After_successful_login_you_can_use_the_voice_control_to_switch_light_and_the"));
            hintTitleView.setTextColor(ThemeColors.blackText);
        }
        if (infoTextView != null) {
            infoTextView.setTextColor(ThemeColors.blackText);
        }
        if (loginButton != null) {
            loginButton.setTextColor(ThemeColors.whiteText);
            loginButton.setText(ThemeUtils.getLocalizedText("iot_LOGIN"));
        }
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_LOGIN").toUpperCase());
        applyLoginButtonBackground();
    }

    public void initView() {
        hintDialog = new AlertDialogBuilder(getActivity());
        // The dialog is built before its title, button and message are set on it.
        hintDialog.build();
        hintDialog.setCancelableOnTouchOutside();
        hintDialog.setTitleAndButton("", ThemeUtils.getLocalizedText("I know"));
        hintDialog.setMessage(ThemeUtils.getLocalizedText("This feature is needed in the future and you can do the following:\nSelect the device in the device list, click on \"Gears\"->Binding device"));
        hintTitleView = (TextView) rootView.findViewById(R.id.tv_hint_title);
        skipButton = (Button) rootView.findViewById(R.id.bt_iot_cancel);
        loginButton = (Button) rootView.findViewById(R.id.bt_iot_login);
        infoImageView = (ImageView) rootView.findViewById(R.id.iv_info);
        infoTextView = (TextView) rootView.findViewById(R.id.tv_info);
        // Keeps the prev button visible, since this page's back action closes the whole flow.
        showPrevViewInVisible(rootView, true);
        // When Alexa is supported, sample voice commands are shown as text and the info image is
        // hidden; otherwise the image is shown and the text is hidden.
        if (FeatureFlags.alexaSupported) {
            if (infoImageView != null) infoImageView.setVisibility(View.GONE);
            if (infoTextView != null) {
                infoTextView.setVisibility(View.VISIBLE);
                infoTextView.setText(ThemeUtils.getLocalizedText("Alexa, turn on/off bathroom light. \r\n" +
                        "Alexa, change bathroom light to  daylight. \r\n" +
                        "Alexa, turn on/off bathroom fan.\r\n" +
                        "Alexa, ask smart fan to run for 5 minutes on bathroom."));
            }
        } else {
            if (infoImageView != null) infoImageView.setVisibility(View.VISIBLE);
            if (infoTextView != null) infoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Reached from the back key, the vback button and the hint dialog's confirm. It finishes
        // the activity, which can then open RenameActivity.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied; the container is not used here.
            rootView = inflater.inflate(R.layout.frag_iot_before_login_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }
}
