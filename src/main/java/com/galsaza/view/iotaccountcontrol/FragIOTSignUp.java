/*
 * Runs the first sign-up step, which collects an email, a username or both depending on
 * FeatureFlags.emailOnly and usernameOnly. A text watcher keeps the Next button enabled only while
 * the required fields are filled. On click, the fields are checked, the username is looked up
 * through IotAccountService, and lookUpCallback routes by the reply: a lookup code other than "0"
 * goes to "INPUT PASSWORD", an UNCONFIRMED status resends a code and opens "VERIFICATION", and
 * CONFIRMED shows a toast. Before routing, the username and email are passed to
 * AccountLoginActivity.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog2;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.model.callback.ConfirmUserInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragIOTSignUp extends FragIOTAccountLoginBase {
    private final String TAG = " FragIOTSignUp ";
    /**
     * Cached so that first-time wiring in onCreateView happens once per fragment instance.
     */
    private View rootView = null;

    private ImageView logoImage;
    private EditText usernameEdit;
    private EditText emailEdit;
    private Button signUpButton;
    private TextView warningText;
    ImageView ivLine1, ivLine2;


    private LoadingDialog2 loadingDialog;
    /**
     * Set by the click handler and read by requestUsernameLookup and lookUpCallback. The same
     * names used as locals in updateSignUpButton shadow these fields.
     */
    private String email, username;

    private Handler handler = new Handler();
    private Gson gson = new Gson();

    private void requestUsernameLookup() {
        IotAccountService.instance.get().lookUpMember(username, lookUpCallback);
    }

    private void sendVerificationCode() {
        // No callback is passed, so the result of resending is not handled here.
        IotAccountService.instance.get().resendCode(username, null);
    }

    private void updateSignUpButton() {
        String email = emailEdit.getText().toString().trim();
        String username = usernameEdit.getText().toString().trim();

        // Username is optional in emailOnly mode. Email is optional in usernameOnly mode.
        boolean usernameValid = FeatureFlags.emailOnly || !StringUtils2.isBlank(username);
        boolean emailValid = FeatureFlags.usernameOnly || !StringUtils2.isBlank(email);

        signUpButton.setEnabled(usernameValid && emailValid);

        int solidColor = ThemeColors.accentSecondary;
        int strokeColor = ThemeColors.greenMuted;

        if (!signUpButton.isEnabled()) {
            solidColor = ThemeColors.grayLabel;
        }

        Drawable drawable = ThemeUtils.getDrawable3("shape_iot_login_bg");
        ColorStateList stateList = ThemeUtils.createPressedColorList(solidColor, strokeColor);
        Drawable tinted = ThemeUtils.tintDrawable(drawable, stateList);
        if (signUpButton != null && tinted != null) {
            signUpButton.setBackground(tinted);
        }

        // The divider drawables are reapplied on every text change, because this method runs from
        // the watcher.
        Drawable dLine = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (dLine != null) {
            if (ivLine1 != null) ivLine1.setImageDrawable(dLine);
            if (ivLine2 != null) ivLine2.setImageDrawable(dLine);
        }

    }

    private void updateTheme() {
        applyHeaderStyle(rootView);

        if (usernameEdit != null) {
            usernameEdit.setTextColor(ThemeColors.whiteBg);
        }
        if (emailEdit != null) {
            emailEdit.setTextColor(ThemeColors.whiteBg);
        }

        if (signUpButton != null) {
            signUpButton.setTextColor(ThemeColors.whiteDivider);
        }

        // Ends by computing the first enabled state and background of the button.
        updateSignUpButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_up_default, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }

        // Runs on every call, including later ones. It finds the views again in the cached
        // rootView, builds a new LoadingDialog2, and reapplies the title and field visibility.
        // Listeners are not rebound, since bindSlots stays in the first-time branch.
        initView();
        return rootView;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null) {
            return;
        }
        hideKeyboard(emailEdit);
        hideKeyboard(usernameEdit);
        AccountLoginActivity parent = (AccountLoginActivity) getActivity();
        // When opened from local settings, only this fragment is popped. Otherwise the whole
        // activity finishes.
        if (parent.isFromLocalSetting()) {
            FragmentNavigator.popTopFragment(parent);
        } else {
            parent.finish();
        }
    }

    public void initView() {
        ivLine1 = rootView.findViewById(R.id.iv_line1);
        ivLine2 = rootView.findViewById(R.id.iv_line2);
        logoImage = rootView.findViewById(R.id.image_logo);
        emailEdit = rootView.findViewById(R.id.edit_email);
        usernameEdit = rootView.findViewById(R.id.edit_username);
        signUpButton = rootView.findViewById(R.id.btn_sign_up);
        warningText = rootView.findViewById(R.id.txt_warning);
        usernameLayout = rootView.findViewById(R.id.username_layout);
        emailLayout = rootView.findViewById(R.id.email_layout);


        loadingDialog = new LoadingDialog2(getActivity(), R.style.CustomDialog);
        // Uses the same 30000 and 1000 values as the sign-in screen, but with no timeout callback.
        loadingDialog.setTimeout(30000, 1000);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("iot_SIGN_UP_1_3"));
        showNextViewInVisible(rootView, false);

        // Always hide logo uniformly
        logoImage.setVisibility(View.GONE);

        // Username field only for non-emailOnly apps
        usernameLayout.setVisibility(FeatureFlags.emailOnly ? View.GONE : View.VISIBLE);
        // Email field hidden for usernameOnly apps
        emailLayout.setVisibility(FeatureFlags.usernameOnly ? View.GONE : View.VISIBLE);

        signUpButton.setText(ThemeUtils.getLocalizedText("iot_Next"));
    }

    public void bindSlots() {
        emailEdit.addTextChangedListener(textWatcher);
        usernameEdit.addTextChangedListener(textWatcher);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(emailEdit);
                hideKeyboard(usernameEdit);

                email = emailEdit.getText().toString().trim();
                // Username and email are both trimmed.
                username = usernameEdit.getText().toString().trim();

                if (FeatureFlags.emailOnly) {
                    username = email;
                }

                // The email must be non-blank and pass isEmail, unless usernameOnly hides the
                // email field.
                if (!FeatureFlags.usernameOnly && (StringUtils2.isBlank(email) || !StringUtils2.isEmail(email))) {
                    String str = ThemeUtils.getLocalizedText("Please enter E-mail");
                    WAApplication.sInstance.showToast(getActivity(), true, str);
                    return;
                }

                // In usernameOnly mode this is the only check applied. In emailOnly mode it fails
                // only when the email was blank, which the check above already rejects.
                if (StringUtils2.isBlank(username)) {
                    String str = ThemeUtils.getLocalizedText("Please enter username");
                    WAApplication.sInstance.showToast(getActivity(), true, str);
                    return;
                }

                // lookUpCallback dismisses the dialog on every path.
                loadingDialog.show();

                requestUsernameLookup();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            updateSignUpButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private RelativeLayout usernameLayout;
    private RelativeLayout emailLayout;



    /**
     * Routes the user after the username lookup. The username and email are stored on the activity
     * once the reply has a code, whichever branch follows.
     */
    RequestParams.ResponseCallback lookUpCallback = new RequestParams.ResponseCallback() {
        @Override
        public void onError(Exception e) {
            Logger.info("IOT_SERVICE", TAG + "iotLookUpMemberWithUsername failed: " + e.getLocalizedMessage());

            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object o) {
            // Dismissed first, so even a null or code-less reply closes the dialog.
            loadingDialog.dismiss();

            if (o == null) {
                return;
            }

            HttpResult result = (HttpResult) o;
            Logger.info("IOT_SERVICE", TAG + "iotLookUpMemberWithUsername success: " + result.url);

            // The response body is read from the url field of HttpResult and parsed as JSON.
            ConfirmUserInfo info = gson.fromJson(result.url, ConfirmUserInfo.class);
            if (info == null || StringUtils2.isBlank(info.getCode())) {
                return;
            }

            ((AccountLoginActivity) getActivity()).setPendingNote(username);
            ((AccountLoginActivity) getActivity()).setPendingMessage(email);

            // Any code other than "0", for example "1", leads to the "INPUT PASSWORD" screen. A
            // status matching neither UNCONFIRMED nor CONFIRMED shows nothing.
            if (info.getCode().equals("0")) {
                // The status is compared ignoring case, so "unconfirmed" matches as well.
                if (info.getResult().getUserStatus().equalsIgnoreCase("UNCONFIRMED")) {
                    // The resend request is sent before navigating to "VERIFICATION", and its
                    // result is not awaited.
                    sendVerificationCode();
                    ((AccountLoginActivity) getActivity()).showFragmentByName("VERIFICATION", true);
                } else if (info.getResult().getUserStatus().equalsIgnoreCase("CONFIRMED")) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("User already exists. Please sign in."));
                }
            } else {
                ((AccountLoginActivity) getActivity()).showFragmentByName("INPUT PASSWORD", true);
            }
        }
    };
}
