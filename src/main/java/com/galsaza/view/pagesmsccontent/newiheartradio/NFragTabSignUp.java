/*
 * Runs an account sign-up form with email, password, ZIP code, birth year, an optional gender
 * choice and a terms checkbox. Text watchers and the checkbox keep the sign-up button enabled only
 * while the four fields hold non-blank text and the box is ticked. A click validates the email,
 * password length and birth year, shows a loading view and sends the sign-up request. On success
 * it logs in through JalsaLinLoginManager with the encrypted password, saves the account and
 * fetches user info for a chosen device. It then either pops back and notifies the LoginCallback
 * or replaces the stack with NFragPrivateMainContent, and failures after the loading view appears
 * dismiss it.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.account.JalsaLinLoginManager;
import app.account.JalsaLinStore;

import callback.ErrorCallback;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import app.dialog.MessageDialogHelper;

import jalsalin.helper.JalsaLinHelper;

import java.util.Calendar;

import logging.Logger;

import login.LoginCallback;

import palette.ColorPalette;

import player.host.MediaInfoHolder;

import dialog.DialogHelper;

import app.lang.ThemeUtils;

import app.ui.UiUtils;

import ui.ViewUtils;

public class NFragTabSignUp extends JalsaLinBase {
    /**
     * Set on each sign-up click and read later by the asynchronous onResult callback, so the login
     * uses the email and encrypted password captured at click time rather than whatever the fields
     * hold when the response arrives.
     */
    String signUpEmail = "";
    String encryptedPassword = "";

    /**
     * Touch listener on the root view: when the root holds focus, it drops focus and hides the
     * soft keyboard for each of the four inputs. Returning false leaves the touch unconsumed, so
     * normal dispatch continues.
     */
    private boolean onClickView(View view, MotionEvent event) {
        if (cview.hasFocus()) {
            cview.clearFocus();
            hideKeyboard(accountInput);
            hideKeyboard(passwordInput);
            hideKeyboard(zipCodeInput);
            hideKeyboard(birthYearInput);
        }
        return false;
    }

    /**
     * Enabled state and background drawable change together, so the button's look always matches
     * whether it accepts clicks.
     */
    private void setSignInButtonEnabled(boolean enabled) {

        if (enabled) {
            signInButton.setEnabled(true);
            signInButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        } else {
            signInButton.setEnabled(false);
            signInButton.setBackgroundResource(R.drawable.iheart_button_3_default);
        }
    }

    /**
     * Builds the agreement line as plain prefix text followed by two clickable spans, the terms
     * and then the privacy policy with a trailing period, joined by the localized "and" text. Must
     * run after initView has found agreeText.
     */
    private void initSpanableString() {
        String agreePrefix = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_I_agree_to_the_");
        String termsText = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Terms_of_Service");
        String andText = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin__and_");
        String privacyText = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Privacy_Policy");
        privacyText = privacyText + ".";
        agreeText.setText(agreePrefix);
        SpannableString spannable = new SpannableString(termsText);
        ClickableSpan termsSpan = new ClickableSpan() {
            public void onClick(View v) {
                openTermsOfService();
            }

            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                // Replaces the default link color so the span draws white and underlined.
                paint.setColor(Color.WHITE);
                paint.setUnderlineText(true);
            }
        };
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers the whole terms string,
        // from 0 to its length.
        spannable.setSpan(termsSpan, 0, termsText.length(), 33);
        agreeText.append(spannable);
        agreeText.append(andText);
        spannable = new SpannableString(privacyText);
        ClickableSpan privacySpan = new ClickableSpan() {
            public void onClick(View v) {
                openPrivacyPolicy();
            }

            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(Color.WHITE);
                paint.setUnderlineText(true);
            }
        };
        spannable.setSpan(privacySpan, 0, privacyText.length(), 33);
        agreeText.append(spannable);
        // A zero highlight color is transparent, so tapping a link leaves no colored background.
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick at all.
        agreeText.setHighlightColor(0);
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showDlg(String title, String message, String buttonText, View.OnClickListener listener) {
        DialogHelper.show(getActivity(), title, message, buttonText, listener);
    }

    /**
     * Opens the privacy page in whichever app handles ACTION_VIEW for a web link; if none is
     * installed, startActivity throws ActivityNotFoundException.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/"));
        this.startActivity(intent);
    }

    private void openTermsOfService() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.iheart.com/content/terms-of-use/"));
        this.startActivity(intent);
    }


    /**
     * Clears the view's focus, then asks the input method manager to hide the keyboard for the
     * view's window. The isActive check skips the call when no input method is active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (inputManager != null && inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tracks the gender radio choice; starts as male and falls back to male when the group has no
     * recognized selection.
     */
    private boolean isMale = true;

    /**
     * Re-evaluates the button state whenever the agreement checkbox toggles, since agreement is
     * one of the enable conditions.
     */
    private void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.updateSignInButtonState();
    }
    private CheckBox agreeCheckBox;
    private TextView agreeText;
    private Button backButton;
    private EditText birthYearInput;
    private EditText zipCodeInput;
    private Button signInButton;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private RadioGroup genderGroup;
    private TextView genderLabel;
    private TextView titleText;
    private Button moreButton;
    private EditText accountInput;
    private EditText passwordInput;
    private LoginCallback callback;
    /**
     * Result of the post-sign-up login. Failure only logs and removes the loading view. Success
     * hops onto the fragment's handler to touch views, saves the typed account and password via
     * JalsaLinStore, then continues with loginAfterSignUp.
     */
    private JalsaLinLoginManager.ResultCallback loginResultCallback = new JalsaLinLoginManager.ResultCallback() {
        @Override
        public void onFailure(Throwable error) {
            Logger.log("jalsaLin", "\u4ece\u76d2\u5b50\u767b\u5f55\u5931\u8d25\uff01\uff01\uff01");
            dismissLoadingView();
        }

        @Override
        public void onSuccess() {
            // With no handler nothing is posted and the method returns.
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    String account = accountInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    LPAccount lpAccount = new LPAccount();
                    lpAccount.setUserName(account);
                    lpAccount.setUserPassword(password);
                    JalsaLinStore.saveAccount(lpAccount);
                    loginAfterSignUp();
                }
            });
        }
    };

    public NFragTabSignUp() {
    }

    /**
     * Parses the text as an integer and accepts it when the current year minus it is between 1 and
     * 100 inclusive. A year equal to the current one gives age 0 and fails; a year 100 years back
     * passes, and 101 years back fails. Empty or non-numeric text throws NumberFormatException,
     * which is caught and yields false.
     */
    public boolean isValidBirthYear(String birthYearStr) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        try {
            int birthYear = Integer.parseInt(birthYearStr);
            int age = currentYear - birthYear;
            return age >= 1 && age <= 100;
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Length check only, 4 to 32 characters inclusive and untrimmed: "abc" (3) fails, "abcd" (4)
     * passes, and spaces count toward the length.
     */
    public boolean isValidPassword(String password) {
        return password.length() >= 4 && password.length() <= 32;
    }

    /**
     * Optional. When set, a successful flow pops back and calls it instead of replacing the stack
     * with the private main content.
     */
    public void setLoginCallback(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @SuppressLint(value = "ClickableViewAccessibility")
    @Override
    public void bindSlots() {
        // Back hides the keyboard for each input before popping this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(accountInput);
                hideKeyboard(passwordInput);
                hideKeyboard(zipCodeInput);
                hideKeyboard(birthYearInput);
                FragmentUtils.popTopFragment(NFragTabSignUp.this);
            }
        });

        // One watcher is shared by all four inputs, and any edit re-runs the enable check. Only
        // onTextChanged does work.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                updateSignInButtonState();
            }
        };
        accountInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);
        zipCodeInput.addTextChangedListener(inputWatcher);
        birthYearInput.addTextChangedListener(inputWatcher);
        signInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String email = accountInput.getText().toString();
                String password = passwordInput.getText().toString();
                String zipCode = zipCodeInput.getText().toString();
                String birthYear = birthYearInput.getText().toString();
                // The handler check runs after reading the fields but before any validation, so
                // with no handler a click does nothing.
                if (handler == null) {
                    return;
                }

                // matches() needs the whole string to fit: at least one character, an @, then at
                // least one more. "a@b" passes; "@b", "a@" and "ab" fail. Checks run in the order
                // email, password, birth year, and the first failure shows its toast and stops;
                // ZIP code is only required to be non-blank.
                if (!email.matches(".+[@].+")) {
                    WAApplication.sInstance.showToast(NFragTabSignUp.this.getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Invalid_Email_"));
                    return;
                }

                if (!isValidPassword(password)) {
                    WAApplication.sInstance.showToast(NFragTabSignUp.this.getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Password_must_be_4_32_characters_"));
                    return;
                }
                if (!isValidBirthYear(birthYear)) {
                    WAApplication.sInstance.showToast(NFragTabSignUp.this.getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Please_enter_a_valid_birth_year_"));
                    return;
                }
                // The loading view shown here is dismissed by the error and failed-result branches
                // below, or later by loginAfterSignUp's callbacks on the success path.
                NFragTabSignUp.this.showLoadingView();
                IxbenixNDK ndk = new IxbenixNDK();
                signUpEmail = email;
                // Encrypted through the native helper once, up front, and kept for the login call
                // in onResult.
                encryptedPassword = ndk.encryptPwd(password);
                // Sign up with the plain password; the later login uses the encrypted one.
                JalsaLinRequestAction.getLocationConfig(email, passwordInput.getText().toString(), zipCode, birthYear, new JalsaLinRequestAction.SignUpCallback() {
                            // Request error: an empty message falls back to a generic localized
                            // text, shown with a single OK button that just closes the dialog.
                            @Override
                            public void onError(String errorMessage) {
                                NFragTabSignUp.this.dismissLoadingView();
                                String tip = errorMessage;
                                if (TextUtils.isEmpty(tip)) {
                                    tip = ThemeUtils.getLocalizedText("sourcemanage_iheart_custom_032");
                                }
                                NFragTabSignUp.this.showDlg("", tip, ThemeUtils.getLocalizedText("jalsalin_OK"), new View.OnClickListener() {
                                    public void onClick(View v) {
                                        DialogHelper.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResult(NIHRSignUpItem item) {
                                // Only a non-null item with success set moves on to login. The
                                // loading view stays up because loginResultCallback and
                                // loginAfterSignUp take over dismissing it. The third login
                                // argument is passed as an empty string.
                                if (item != null && item.success) {
                                    JalsaLinLoginManager.getInstance().login(signUpEmail, encryptedPassword, "", loginResultCallback);
                                    return;
                                }
                                dismissLoadingView();
                                MessageDlgItem dlgItem = new MessageDlgItem();
                                dlgItem.activity = NFragTabSignUp.this.getActivity();
                                dlgItem.title = "";
                                // Prefers the server's error description; a null item or an empty
                                // description uses the same generic fallback text as onError.
                                if (item != null && !TextUtils.isEmpty(item.errors_description)) {
                                    dlgItem.message = item.errors_description;
                                } else {
                                    dlgItem.message = ThemeUtils.getLocalizedText("sourcemanage_iheart_custom_032");
                                }
                                dlgItem.btnConfimText = ThemeUtils.getLocalizedText("jalsalin_OK");
                                dlgItem.btnConfimColor = ColorPalette.confirmColor;
                                MessageDialogHelper.showWithConfirmListener(dlgItem, new View.OnClickListener() {
                                    public void onClick(View v) {
                                        MessageDialogHelper.dismissCurrent();
                                    }
                                });
                            }
                        });

            }
        });

        // Maps the checked id to isMale. Female is the only choice that sets it false, and any
        // other id, such as -1 when the group is cleared, counts as male.
        this.genderGroup.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_female: {
                        isMale = false;
                        break;
                    }
                    case R.id.radio_male: {
                        isMale = true;
                        break;
                    }
                    default: {
                        isMale = true;
                    }
                }
            }
        });
        this.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
        // Lets a tap on the page background drop focus and dismiss the keyboard via onClickView.
        this.cview.setOnTouchListener((v, event) -> onClickView(v, event));
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, true);
        this.initSpanableString();
        // Sets the enabled-look background here. onActivityCreated then calls
        // updateSignInButtonState, which swaps in the disabled look while the fields are empty.
        this.signInButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        Drawable backDrawable = ThemeUtils.mutateDrawable(this.resources.getDrawable(R.drawable.select_icon_menu_back));
        backDrawable = ThemeUtils.tintDrawable(backDrawable, ThemeUtils.createPressedColorList(this.resources.getColor(R.color.white), this.resources.getColor(R.color.gray)));
        Button back = this.backButton;
        // The back icon is applied only when both the button and the tinted drawable exist.
        if (back != null && backDrawable != null) {
            back.setBackground(backDrawable);
        }
    }

    @TargetApi(value = 16)
    @Override
    public void initView() {
        this.cview.findViewById(R.id.vheader).setBackground(null);
        this.titleText = this.cview.findViewById(R.id.vtitle);
        this.moreButton = this.cview.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.INVISIBLE);
        this.titleText.setText(ThemeUtils.getLocalizedText("jalsalin_Sign_Up"));
        this.backButton = this.cview.findViewById(R.id.vback);
        this.signInButton = this.cview.findViewById(R.id.btn_sign_in);
        this.accountInput = this.cview.findViewById(R.id.iheart_accont_edit);
        this.passwordInput = this.cview.findViewById(R.id.iheart_password_edit);
        this.genderLabel = this.cview.findViewById(R.id.tv_label);
        this.genderGroup = this.cview.findViewById(R.id.vradio_group);
        this.maleRadio = this.cview.findViewById(R.id.radio_male);
        this.femaleRadio = this.cview.findViewById(R.id.radio_female);
        this.zipCodeInput = this.cview.findViewById(R.id.et_zip_code);
        this.birthYearInput = this.cview.findViewById(R.id.et_birth_year);
        this.agreeCheckBox = this.cview.findViewById(R.id.cb_agree);
        this.agreeText = this.cview.findViewById(R.id.tv_agree);
        this.signInButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Sign_Up"));
        this.accountInput.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Email_Address"));
        this.passwordInput.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Password"));
        this.zipCodeInput.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_ZIP_Code"));
        this.birthYearInput.setHint(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Birth_Year"));
        this.genderLabel.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Gender__optional_"));
        this.maleRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Male"));
        this.femaleRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Female"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sets the initial button state after the views are ready; with empty fields and an
        // unticked box this disables it.
        super.onActivityCreated(savedInstanceState);
        this.updateSignInButtonState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.cview == null) {
            this.cview = inflater.inflate(R.layout.frag_niheartradio_sign_up, ((ViewGroup) null));
            this.initView();
            this.bindSlots();
            this.initUtils();
            this.initPageView(this.cview);
        }

        return this.cview;
    }

    /**
     * Picks a device and fetches user info for it. Each callback dismisses the loading view and
     * posts its UI work to the main thread.
     */
    private void loginAfterSignUp() {
        // bAlarmMode true takes selectedDevice; otherwise MediaInfoHolder.ready decides, giving
        // selectedDevice when true and currentDevice when false.
        DeviceItem device = bAlarmMode ? WAApplication.sInstance.selectedDevice : MediaInfoHolder.ready ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        JalsaLinHelper.instance.fetchUserInfo(device, new ErrorCallback() {
            @Override
            public void onError(Exception error) {
                dismissLoadingView();
                UiUtils.postToMainThread(() -> showLoginFailure());
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingView();
                UiUtils.postToMainThread(() -> showLoginFailure());
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                UiUtils.postToMainThread(() -> navigateAfterLogin());
            }

            // With a LoginCallback, pops the top fragment twice and then notifies it; without one,
            // clears the stack and shows NFragPrivateMainContent.
            private void navigateAfterLogin() {
                if (callback != null) {
                    FragmentUtils.popTopFragment(NFragTabSignUp.this);
                    FragmentUtils.popTopFragment(NFragTabSignUp.this);
                    callback.onSuccess();
                } else {
                    FragmentUtils.clearAndReplaceFragment(NFragTabSignUp.this, new NFragPrivateMainContent(), true);
                }
            }

            // Both onError and onFailure end here with the same localized login-failure dialog,
            // whose OK button only closes it.
            private void showLoginFailure() {
                MessageDlgItem dlg = new MessageDlgItem();
                dlg.activity = getActivity();
                dlg.title = "";
                dlg.message = ThemeUtils.getLocalizedText("jalsalin_Login_failure");
                dlg.btnConfimText = ThemeUtils.getLocalizedText("jalsalin_OK");
                dlg.btnConfimColor = ColorPalette.confirmColor;
                MessageDialogHelper.showWithConfirmListener(dlg, v -> dismissDialog(v));
            }

            private void dismissDialog(View view) {
                MessageDialogHelper.dismissCurrent();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void applyBlurBackground() {
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    /**
     * Trims each field so whitespace-only input counts as empty. The button is enabled only when
     * all four fields have text and the terms box is ticked; gender plays no part. Checking the
     * text itself waits for the click.
     */
    private void updateSignInButtonState() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String zipCode = zipCodeInput.getText().toString().trim();
        String birthYear = birthYearInput.getText().toString().trim();
        boolean isAgreed = agreeCheckBox.isChecked();
        if (!account.equals("") && !password.equals("") && !zipCode.equals("") && !birthYear.equals("") && isAgreed) {
            setSignInButtonEnabled(true);
        } else {
            setSignInButtonEnabled(false);
        }
    }
}
