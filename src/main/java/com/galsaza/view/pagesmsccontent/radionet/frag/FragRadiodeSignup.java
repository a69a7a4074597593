/*
 * Runs a radio.net account sign-up form: it fills a layout with localized labels, keeps the
 * sign-up button enabled only while every field is filled, the email parses and the privacy and
 * terms boxes are ticked, then checks the input again on tap and posts a registration request.
 * onCreate must run first so the activity field is set; onCreateView then runs initView, bindSlots
 * and initUtils in that order. On a successful reply it posts the login, password and a "logout"
 * state to MessageHub and pops itself off the fragment stack.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;

import radio.ui.MessageHub;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.ThemeColors;
import ui.ViewStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class FragRadiodeSignup extends FragTabRadioNetBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private TextView nameView = null;
    private EditText emailField = null;
    private EditText usernameField;
    private EditText passwordField = null;
    private EditText confirmPasswordField;
    private Resources resources = null;

    /**
     * Three check boxes: the newsletter box is optional and only fills the newsletter flag, while
     * the privacy and terms boxes gate both the button state and the submit path.
     */
    CheckBox privacyCheckBox;
    private TextView privacyLabel;
    CheckBox newsletterCheckBox;
    private TextView newsletterLabel;
    CheckBox termsCheckBox;
    private TextView termsLabel;
    private TextView skipRegistrationView;
    private TextView signUpLinkView;
    private Button signupButton;
    /**
     * Set in onCreate and used for every pop, so it is null if a click could arrive before
     * onCreate.
     */
    private FragmentActivity activity;

    /**
     * Needs initView to have looked up every view first. The newsletter box gets no listener
     * because its state has no effect on whether the button is enabled.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        signupButton.setOnClickListener(clickListener);
        skipRegistrationView.setOnClickListener(clickListener);
        signUpLinkView.setOnClickListener(clickListener);

        privacyCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        termsCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Runs after bindSlots; updateTheme needs the text fields, nameView and signupButton that
     * initView assigned.
     */
    @Override
    public void initUtils() {
        ViewStyler.applyStyle(this.cview, true);
        updateTheme();
    }

    /**
     * Looks up every widget in cview and sets localized texts and hints. The text watcher is
     * attached before the fields are cleared further down, so the clearing already calls
     * updateSignupButton.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        nameView = (TextView) cview.findViewById(R.id.vtxt_name);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);

        initPageView(cview);

        skipRegistrationView = (TextView) cview.findViewById(R.id.continuewithoutregistration);
        signUpLinkView = (TextView) cview.findViewById(R.id.signup);

        newsletterLabel = (TextView) cview.findViewById(R.id.vName1);
        termsLabel = (TextView) cview.findViewById(R.id.vName2);
        privacyLabel = (TextView) cview.findViewById(R.id.vName3);

        emailField = (EditText) cview.findViewById(R.id.email);
        usernameField = (EditText) cview.findViewById(R.id.username);
        passwordField = (EditText) cview.findViewById(R.id.veditpwd);
        confirmPasswordField = (EditText) cview.findViewById(R.id.comfirmpass);

        emailField.addTextChangedListener(textWatcher);
        usernameField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);
        confirmPasswordField.addTextChangedListener(textWatcher);

        newsletterCheckBox = (CheckBox) cview.findViewById(R.id.onOff1);
        privacyCheckBox = (CheckBox) cview.findViewById(R.id.onOff2);
        termsCheckBox = (CheckBox) cview.findViewById(R.id.onOff3);

        signupButton = (Button) cview.findViewById(R.id.btn_signup);

        skipRegistrationView.setText(app.lang.ThemeUtils.getLocalizedText("radiode_Continue_without_registration"));
        signupButton.setText(app.lang.ThemeUtils.getLocalizedText("radionet_Sign_Up"));

        titleView.setText("radio.net " + app.lang.ThemeUtils.getLocalizedText("radionet_register"));

        newsletterLabel.setText(app.lang.ThemeUtils.getLocalizedText("radionet_I_would_like_to_get_the_newsletter_"));
        termsLabel.setText(app.lang.ThemeUtils.getLocalizedText("radionet_By_creating_an_account_you_agree_to_the_following_Terms_and_conditions_"));
        privacyLabel.setText(app.lang.ThemeUtils.getLocalizedText("radionet_I_agree_to_the_processing_of_my_personal_data_for_the_purposes_set_out_in_the_Privacy_Policy_"));

        setEmptyText(cview, app.lang.ThemeUtils.getLocalizedText("radionet_No_Result"));
        showEmptyView(false);

        // Each setText fires afterTextChanged and so updateSignupButton, which reads the check
        // boxes and signupButton; this works only because they were looked up above. Only the
        // email and password fields are cleared; username and confirm keep any text left in a
        // reused view.
        emailField.setText("");
        passwordField.setText("");
        emailField.setHint(app.lang.ThemeUtils.getLocalizedText("radionet_Email"));
        usernameField.setHint(app.lang.ThemeUtils.getLocalizedText("radionet_Username"));
        passwordField.setHint(app.lang.ThemeUtils.getLocalizedText("radionet_Password"));
        confirmPasswordField.setHint(app.lang.ThemeUtils.getLocalizedText("radionet_Confirm_your_password"));
    }

    /**
     * Clears focus from the given field, then asks the input method to hide the soft keyboard for
     * that field's window, but only when the manager exists and reports itself active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();

        InputMethodManager keyboard = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null && keyboard.isActive()) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Recomputes the sign-up button state from all four fields and both required boxes; called
     * from the text watcher and the check-box listener.
     */
    private void updateSignupButton() {

        boolean emailValid, usernameValid, passwordValid, confirmPasswordValid;
        emailValid = (emailField.getText().length() != 0);
        usernameValid = (usernameField.getText().length() != 0);
        passwordValid = (passwordField.getText().length() != 0);
        confirmPasswordValid = (confirmPasswordField.getText().length() != 0);

        boolean emailFormatValid;
        if (StringUtils2.isEmail(emailField.getText().toString())) {
            emailFormatValid = true;
        } else {
            emailFormatValid = false;
        }

        boolean buttonEnabled = !(emailValid &&
                usernameValid &&
                passwordValid &&
                confirmPasswordValid &&
                emailFormatValid &&
                privacyCheckBox.isChecked() &&
                termsCheckBox.isChecked());

        // False here means every check passed, so the button is enabled with btn_background;
        // otherwise it is disabled with the highlighted drawable. Either branch replaces the
        // tinted background that updateTheme set.
        if (false == buttonEnabled) {
            signupButton.setEnabled(true);
            signupButton.setBackgroundResource(R.drawable.btn_background);
        } else {
            signupButton.setEnabled(false);
            signupButton.setBackgroundResource(R.drawable.global_button_001_highlighted_an);
        }
    }

    /**
     * Builds the register URL from RadioNetApi.base() and a fixed route. It sends eight name/value
     * pairs: the username goes under "login", the booleans become the strings "true" or "false",
     * and the API key comes last. The caller's callback is handed straight to the shared client's
     * post.
     */
    private void registerAccount(String email, String password, String username, boolean newsletter, boolean newsletterhtml, boolean dataprotect, boolean termsofuse, NoOpCallback callback) {
        String route="info/partner_v3/user/register";
        String url = RadioNetApi.base() + "/" + route;
        List<RequestParams.HeaderPair> paramList = new ArrayList<>();

        paramList.add(new RequestParams.HeaderPair("email", email));
        paramList.add(new RequestParams.HeaderPair("password", password));
        paramList.add(new RequestParams.HeaderPair("login", username));
        paramList.add(new RequestParams.HeaderPair("newsletter", newsletter ? "true" : "false"));
        paramList.add(new RequestParams.HeaderPair("newsletterhtml", newsletterhtml ?  "true" : "false"));
        paramList.add(new RequestParams.HeaderPair("dataprotect", dataprotect ? "true" : "false"));
        paramList.add(new RequestParams.HeaderPair("termsofuse", termsofuse ? "true" : "false"));
        paramList.add(new RequestParams.HeaderPair("apikey", RadioNetApi.apiKey));
        DefaultHttpClient.getInstance().post(url, callback, paramList);
    }

    //////////////////////////////////////////////////////////////////////////
    ////////////////////   Listeners    //////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Any edit to email, username, password or confirm re-evaluates the button.
        @Override
        public void afterTextChanged(Editable s) {
            updateSignupButton();
        }
    };
    /**
     * Attached only to the privacy and terms boxes in bindSlots.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            updateSignupButton();
        }
    };
    /**
     * Dispatches by comparing the clicked view with the stored widget references; a view that
     * matches none of them does nothing, and so does moreButton, which is hidden anyway.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard for the email and password fields only, then pops this page
            // through the activity captured in onCreate.
            if (v == backButton) {

                cview.clearFocus();
                hideKeyboard(emailField);
                hideKeyboard(passwordField);
                FragmentNavigator.popTopFragment(activity);
            } else if (v == moreButton) {

            } else if (v == skipRegistrationView) {
                // Leaves without registering; nothing is sent.
                FragmentNavigator.popTopFragment(activity);
            } else if (v == signUpLinkView) {
                // Pushes a new instance of this same sign-up page into R.id.vfrag.
                FragRadiodeSignup signupFragment = new FragRadiodeSignup();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, signupFragment, true);
            } else if (v == signupButton) {
                // Reads the raw text and checks it in order: email, username, password, confirm.
                // The first blank one shows a toast and stops the click.
                String email = emailField.getText().toString();
                String username = usernameField.getText().toString();
                String password = passwordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();

                if (StringUtils2.isBlank(email)) {
                    WAApplication.sInstance.showToast(getActivity(), true, app.lang.ThemeUtils.getLocalizedText("radionet_The_username_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isBlank(username)) {
                    WAApplication.sInstance.showToast(getActivity(), true, app.lang.ThemeUtils.getLocalizedText("radionet_The_username_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isBlank(password)) {
                    WAApplication.sInstance.showToast(getActivity(), true, app.lang.ThemeUtils.getLocalizedText("radionet_The_password_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isBlank(confirmPassword)) {
                    WAApplication.sInstance.showToast(getActivity(), true, app.lang.ThemeUtils.getLocalizedText("radionet_The_password_can_t_be_empty"));
                    return;
                }
                // Exact, case-sensitive comparison. For example "Abc1" against "abc1" fails and
                // shows the mismatch toast.
                if (!confirmPassword.equals(password)) {
                    WAApplication.sInstance.showToast(getActivity(), true, app.lang.ThemeUtils.getLocalizedText("radionet_The_passwords_don_t_match__Please_enter_same_password_in_both_fields_and_try_again_"));
                    return;
                }

                boolean newsletter = newsletterCheckBox.isChecked();

                // Unticked privacy or terms ends the click silently with no toast;
                // updateSignupButton normally keeps the button disabled in that state.
                if(!privacyCheckBox.isChecked()){
                    return;
                }
                if(!termsCheckBox.isChecked())
                {
                    return;
                }

                // The loading view appears before the request, and both callback paths dismiss it
                // first.
                showLoadingView(app.lang.ThemeUtils.getLocalizedText("radionet_Registering____"));
                // newsletterhtml is always false, while dataprotect and termsofuse are sent as
                // true because the two checks above have just passed.
                registerAccount(email, password, username, newsletter, false, true, true, new NoOpCallback() {
                    @Override
                    public void onError2(Exception e) {
                        dismissLoadingView();
                        // Falls back to the localized "No Result" text when the exception or its
                        // message is null.
                        String errorText = (e != null && e.getMessage() != null) ? e.getMessage()
                                : app.lang.ThemeUtils.getLocalizedText("radionet_No_Result");
                        WAApplication.sInstance.showToast(getActivity(), true, errorText);
                    }

                    @Override
                    public void onSuccess2(Object extra) {
                        dismissLoadingView();
                        // With a null reply the loading view is gone but the page stays open and
                        // no message is posted.
                        if (extra == null) {
                            return;
                        }
                        HttpResult result = (HttpResult) extra;

                        // Posts a message with what 0 to MessageHub. Its map holds the username
                        // and password captured when the button was tapped, plus state "logout".
                        // The page is then popped.
                        Message msg = new Message();
                        msg.what = 0;
                        HashMap<String, Object> message = new HashMap<>();
                        message.put("login", username);
                        message.put("pass", password);
                        message.put("state", "logout");
                        msg.obj = message;
                        MessageHub.getInstance().postMessage(msg);
                        FragmentNavigator.popTopFragment(activity);
                    }
                });
            }
        }
    };

    /**
     * Colors only the email, password and name views; the username and confirm fields keep their
     * layout colors. The button background is tinted with a pressed-state list built from
     * accentSecondary and greenMuted.
     */
    private void updateTheme() {
        emailField.setTextColor(ThemeColors.whitePlain);
        passwordField.setTextColor(ThemeColors.whitePlain);
        nameView.setTextColor(ThemeColors.whitePlain);

        Drawable button_text_color = app.lang.ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        button_text_color = app.lang.ThemeUtils.tintDrawable(button_text_color, app.lang.ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        signupButton.setBackground(button_text_color);
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * Captures the host activity here so the click handlers can pop the page later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reuses the inflated cview when the view is created again. It is detached from its old parent
     * first, since an Android view can have only one parent. initView, bindSlots and initUtils run
     * on every call, including calls that reuse cview.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_radiode_signup, null);
        } else {
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }
}
