/*
 * Shows a login form for a music source, with username and password fields, a show/hide password
 * toggle, a confirm button and a tappable sign-up link. onCreateView inflates the layout once and
 * then runs initView, bindSlots and initUtils in that order, so the widgets are found before
 * listeners are attached and before theming tints them. Confirm checks both fields, saves the
 * account under getSourceName(), encrypts the password with IxbenixNDK and asks
 * RhapsodyPlaybackHelper to log in on the device while a loading view is shown. On success, a
 * caller registered through setLoginCallback gets the page popped and onSuccess called; without a
 * caller, the fragment stack is replaced with FragRhapsodyMainContent.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.settings.ThemeColors;
import ui.ViewUtils;
import d5.LoginCallback;
import login.LoginResultCallback;
import app.ui.UiUtils;
import rhapsody.AccountManager;
import adapt.AdaptRootHost;
import app.rhapsody.RhapsodyPlaybackHelper;
import app.lang.ThemeUtils;
import dialog.DialogHelper;

public class FragRhapsodyLogin extends FragRhapsodyBase implements AdaptRootHost {

    /**
     * Optional listener. When it is set, both the back button and a successful login pop this page
     * and report to it, instead of this page navigating on its own.
     */
    private LoginCallback loginCallback;
    private Button backButton = null;
    private Button moreButton;
    private TextView titleView = null;
    private EditText usernameInput = null;
    private EditText passwordInput = null;
    private ImageView passwordToggle;
    private Button confirmButton = null;
    private TextView signUpText = null;

    /**
     * Filled by attemptLogin after normalization; password holds the text as entered, not the
     * encrypted form sent to the device.
     */
    String username;
    String password;

    @Override
    public View getAdaptRootView() {
        // Returns null until onCreateView has inflated cview, so callers must handle a missing
        // root.
        return cview == null ? null : cview.findViewById(R.id.contentContainer);
    }

    @Override
    @TargetApi(21)
    public void initUtils() {
        // onCreateView runs this after initView, so every widget field used below has already been
        // looked up.
        ViewUtils.applyViewStyle(cview, true);
        super.initUtils();
        Drawable usernameDr = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        usernameDr = ThemeUtils.tintDrawable(WAApplication.sInstance, usernameDr, ThemeColors.whitePlain);
        // If tintDrawable gives back null, the field keeps whatever left drawable the layout
        // defined.
        if (usernameDr != null) {
            usernameInput.setCompoundDrawables(usernameDr, null, null, null);
        }
        usernameInput.setTextColor(ThemeColors.whitePlain);
        Drawable pwDr = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        pwDr = ThemeUtils.tintDrawable(WAApplication.sInstance, pwDr, ThemeColors.whitePlain);
        if (pwDr != null) {
            passwordInput.setCompoundDrawables(pwDr, null, null, null);
        }
        passwordInput.setTextColor(ThemeColors.whitePlain);

        // login button
        Drawable img = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        // The drawable is wrapped first so that the tint list built from the two theme colours can
        // be applied to the button background.
        img = ThemeUtils.wrapDrawable(img);
        img = ThemeUtils.setTintList(img, ThemeUtils.createColorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        confirmButton.setBackground(img);
        confirmButton.setTextColor(ThemeColors.whiteDivider);

        // The title depends on the mode from FragRhapsodyBase: a localized string in Rhapsody
        // mode, otherwise a fixed uppercase text.
        if (FragRhapsodyBase.isRhapsodyMode()) {
            String title = ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Torraria_Login");
            titleView.setText(title);
        } else {
            titleView.setText("ALDI LIFE MUSIK LOGIN");
        }
    }

    /**
     * Builds the text as plain prompt, then a space, then the link, so only the appended link part
     * responds to taps.
     */
    private void setupSignUpLink() {
        // "Don't have an account? Sign up now"
        String mainStr = ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Don_t_have_an_account_");
        String linkStr = ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Sign_up_now");

        // The trailing space keeps the plain prompt from running into the appended link.
        signUpText.setText(mainStr + " ");
        signUpText.setTextColor(ThemeColors.whitePlain);

        SpannableString ss = new SpannableString(linkStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openSignUpPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in accentTertiary with no underline, which overrides the
                // default link styling from super.
                ds.setColor(ThemeColors.accentTertiary);
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole link string, from index 0 to its length.
        ss.setSpan(clickableSpan, 0, linkStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpText.append(ss);
        // A transparent highlight hides the press highlight that LinkMovementMethod would
        // otherwise draw behind the tapped span.
        signUpText.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the ClickableSpan never receives taps.
        signUpText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the sign-up page in an external viewer, choosing the address by mode.
     */
    private void openSignUpPage() {
        try {
            Intent intent1 = new Intent();
            intent1.setAction("android.intent.action.VIEW");
            Uri content_url = FragRhapsodyBase.isRhapsodyMode() ? Uri.parse("https://order.rhapsody.com/checkout/rdp") : Uri.parse("https://www.aldilife.com/de/aktion");
            intent1.setData(content_url);
            // Any exception, such as no activity being able to handle the VIEW intent, is
            // swallowed, so the tap then does nothing.
            startActivity(intent1);
        } catch (Exception e) {
            // no-op
        }
    }

    @Override
    public void initView() {
        // Initialize UI elements here
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        usernameInput = (EditText) cview.findViewById(R.id.et_username);
        passwordInput = (EditText) cview.findViewById(R.id.et_passwd);
        passwordToggle = (ImageView) cview.findViewById(R.id.pw_visibility);
        confirmButton = (Button) cview.findViewById(R.id.vconfirm);
        signUpText = (TextView) cview.findViewById(R.id.vsignup);

        usernameInput.setHint(ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Email_Username"));
        passwordInput.setHint(ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Password"));
        confirmButton.setText(ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Login"));
        // hide "more" button from header
        moreButton.setVisibility(View.INVISIBLE);

        // initPageView comes from the base class and is handed the inflated root.
        initPageView(cview);
        setupSignUpLink();

        // Looks up the account stored for this source. attemptLogin saves under the same
        // getSourceName() key, so reopening the page shows the last credentials entered.
        LPAccount accountInfo = AccountManager.getInstance().getAccount(getSourceName());
        if (accountInfo != null) {
            if (!StringUtils2.isBlank(accountInfo.getUserName())
                    && !StringUtils2.isBlank(accountInfo.getUserName())) {
                usernameInput.setText(accountInfo.getUserName());
                passwordInput.setText(accountInfo.getUserPassword());
            }
        }
    }

    @Override
    public void bindSlots() {
        // Back, confirm and the password toggle all share one listener, which tells them apart by
        // view identity.
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);

        // Tapping the background clears focus and hides the keyboard. Returning false lets the
        // touch keep travelling to other handlers.
        cview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Shared action that closes the message dialogs opened by showMessageDialog.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.dismiss();
        }
    };

    /**
     * Shows a dialog with a single button that closes it through DialogHelper.dismiss.
     */
    private void showMessageDialog(String title, String message, String buttonTitle) {
        DialogHelper.showDialog(getActivity(), title, message, buttonTitle, dismissListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                hideKeyboard();
                // When a caller is waiting, the page is popped from the parent fragment's stack,
                // or from the activity's navigator if there is no parent. The caller then gets
                // onError with a "go back" exception, so it can tell that the login was abandoned.
                // Otherwise the base class goBack handles it.
                if (loginCallback != null) {
                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                    loginCallback.onError(new Exception("go back"));
                } else {
                    goBack();
                }
            } else if (v == confirmButton) {
                attemptLogin();
            } else if (v == passwordToggle) {
                // HideReturnsTransformationMethod means the password is currently visible, so it
                // is masked again and the icon changes to invisible. Any other state, including
                // the initial one, switches the password to visible.
                if (passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };

    /**
     * Reads and checks the fields, saves the account and starts the device login.
     */
    private void attemptLogin() {
        // Both values pass through DebugLog.normalize, and the checks below treat a null or empty
        // result as missing.
        this.username = DebugLog.normalize(usernameInput.getText().toString());
        password = DebugLog.normalize(passwordInput.getText().toString());

        // The username is checked first, so when both fields are empty only the username message
        // appears.
        if (username == null || username.length() == 0) {
            showMessageDialog(
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Hint"),
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_The_username_can_t_be_empty"),
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Confirm"));
        } else if (password == null || password.length() == 0) {
            showMessageDialog(
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Hint"),
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_The_password_can_t_be_empty"),
                ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Confirm"));
        } else {
            // The device receives the form encrypted by IxbenixNDK, while the saved account keeps
            // the text as entered.
            String pwd = new IxbenixNDK().encryptPwd(password);

            // save the account
            AccountManager.getInstance().saveAccount(username, password, getSourceName());

            // The loading view is shown before the call and is dismissed in both callback
            // branches.
            showLoadingView(20000L, ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_Log_in____"));
            RhapsodyPlaybackHelper.INSTANCE.loginRhapsodyOnDevice(
                getSourceName(),
                username, pwd,
                new LoginResultCallback() {

                    @Override
                    public void onSuccess() {
                        dismissLoadingView();
                        // Navigation is posted to the main thread through UiUtils, so the fragment
                        // transactions run there whichever thread delivers onSuccess.
                        UiUtils.postToMainThread(() -> navigateAfterLogin());
                    }

                    @Override
                    public void onError(Exception error) {
                        // On error only the loading view is dismissed; the form stays filled in
                        // for another try.
                        dismissLoadingView();
                    }

                });
        }
    }

    private void navigateAfterLogin() {
        // Leaves the login page after a successful login, first hiding the keyboard.
        UiUtils.hideKeyboard(getActivity());

        if (loginCallback != null) {
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
            loginCallback.onSuccess();
        } else {
            // Without a caller, the main content page replaces this one. Inside a parent fragment,
            // the parent's stack is cleared and replaced. Otherwise the page goes into R.id.vfrag
            // and the host's stack is emptied. The cast follows bAlarmMode
            // (AlarmMusicSelectActivity in alarm mode, otherwise MusicContentPagersActivity), so
            // the host activity must be of that type or a ClassCastException follows.
            FragRhapsodyMainContent fragMain = new FragRhapsodyMainContent();
            if (getParentFragment() != null) {
                FragmentUtils.clearAndReplaceFragment(getParentFragment(), fragMain, true);
            } else {
                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragMain, false);
                if (bAlarmMode) {
                    ((AlarmMusicSelectActivity) getActivity()).clearFragmentStack();
                } else {
                    ((MusicContentPagersActivity) getActivity()).popAllFragments();
                }
            }
        }
    }

    protected void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) (getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (imm != null & imm.isActive()) {
            // Uses the window token of the username field when it is activated, otherwise the
            // password field's; both fields are in the same window.
            final View view = (usernameInput.isActivated() ? usernameInput
                    : passwordInput);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Must be set before the user presses back or logs in, since both paths read the field at that
     * moment.
     */
    public void setLoginCallback(LoginCallback listener) {
        this.loginCallback = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, and later calls return the same cview, so
        // widgets, listeners and typed text survive view recreation. TabletUtils.isTablet()
        // chooses the layout, and because no parent is given, the container's layout params are
        // not applied.
        if (cview == null) {
            cview = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_rhapsody_login_tablet : R.layout.frag_rhapsody_login, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
