/*
 * Deezer login screen that checks the username and password, sends the password encrypted by
 * IxbenixNDK to DeezerUserManager.login, and handles the answer in LoginCallback. On success the
 * normalized credentials and the user info go to UserInfoStore and the page is replaced by
 * FragDeezerMainContent. On any error the stored credentials are blanked, a toast is shown and the
 * password field is cleared. initView builds the views and prefills them from stored info, and
 * bindSlots then wires every click to one shared listener.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import app.dialog.MessageDialog;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.lang.ThemeUtils;

import adapt.AdaptRootHost;

import ui.ViewUtils;

public class FragDeezerLogin extends FragDeezerBase implements AdaptRootHost {

    private View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton;
    private EditText usernameField = null;
    private EditText passwordField = null;
    private ImageView passwordToggle;
    private Button confirmButton = null;
    private TextView signUpView = null;
    /**
     * Bound to the main looper so the password field is cleared on the UI thread whatever thread
     * the callback arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Normalized values from the last attempt; LoginCallback.onSuccess saves them, so attemptLogin
     * sets them before calling login.
     */
    String username;
    String password;

    LoginCallback loginCallback;

    private DeezerUserInfoItem getSavedUserInfo() {
        return UserInfoStore.getInstance().getSavedLoginInfo();
    }

    private void saveCredentials(String username, String password) {
        UserInfoStore.getInstance().saveLoginCredentials(username, password);
    }

    /**
     * Sets the plain prefix plus a space, then appends the clickable part; LinkMovementMethod is
     * needed for the span to receive clicks, and the transparent highlight hides the press
     * background.
     */
    private void showSignUpLink() {
        String msgPrefix = ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Don_t_have_an_account_");
        String highlightedMsgPart = ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Sign_up_now");
        signUpView.setText(msgPrefix + " ");
        signUpView.setTextColor(ThemeColors.whitePlain);

        SpannableString ss = new SpannableString(highlightedMsgPart);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.accentTertiary);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                openSignUpPage();
            }
        };

        // The span covers the whole highlighted string, so any tap on it opens the sign-up page.
        ss.setSpan(clickableSpan, 0, highlightedMsgPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpView.append(ss);
        signUpView.setHighlightColor(Color.TRANSPARENT);
        signUpView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showDialog(String title, String message, String button) {
        // One-button dialog that neither back nor an outside touch can cancel, so only the content
        // click listener closes it.
        final MessageDialog dialog = new MessageDialog(getActivity(), com.galsaza.triangle.R.style.CustomDialog);
        dialog.show();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtonText(button);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void openSignUpPage() {
        // If no activity can handle the VIEW intent, the exception is swallowed and nothing
        // happens.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");

            Uri content_url = Uri.parse("http://dzr.fm/airable");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                hideKeyboard();
                goBack();
            } else if (v == confirmButton) {
                attemptLogin();
            } else if (v == passwordToggle) {
                // HideReturnsTransformationMethod means the text is currently shown, so a tap
                // masks it; any other method unmasks it, and the icon follows the new state.
                if (passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };

    private void attemptLogin() {
        username = DebugLog.normalize(usernameField.getText().toString());
        password = DebugLog.normalize(passwordField.getText().toString());

        // The username is checked first, so with both fields blank only the username dialog
        // appears.
        if (StringUtils2.isBlank(username)) {
            String title = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_Hint");
            String msg = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_The_username_can_t_be_empty");
            String button = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_Confirm");
            showDialog(title, msg, button);
            return;
        }

        if (StringUtils2.isBlank(password)) {
            String title = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_Hint");
            String msg = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_The_password_can_t_be_empty");
            String button = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_Confirm");
            showDialog(title, msg, button);
            return;
        }

        // Only the encrypted password goes to the server; the field keeps plain text, which is
        // what gets saved on success.
        IxbenixNDK ixbenixNDK = new IxbenixNDK();
        String base64Pwd = ixbenixNDK.encryptPwd(password);
        showLoadingView();
        // One callback is created lazily and reused by every later attempt.
        if (loginCallback == null) loginCallback = new LoginCallback();
        DeezerUserManager.getInstance().login("Deezer",
                username, base64Pwd, "", loginCallback);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);
    }

    @Override
    protected int getLayoutId() {
        // Both layouts must contain every id that initView looks up, since the lookups are
        // unconditional.
        if (TabletUtils.E()) {
            return R.layout.frag_rhapsody_login_tablet;
        } else {
            return R.layout.frag_rhapsody_login;
        }
    }

    @Override
    public View getAdaptRootView() {
        // Null until the content view exists.
        return cview != null ? cview.findViewById(R.id.contentContainer) : null;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, true);

        // The confirm button background shows greenMuted while pressed and accentSecondary
        // otherwise.
        int solid = ThemeColors.accentSecondary;
        int pressed = ThemeColors.greenMuted;
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(solid, pressed);
        Drawable bg = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(
                        WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background)),
                colorStateList);
        confirmButton.setBackground(bg);
        confirmButton.setTextColor(ThemeColors.whiteDivider);

        if (usernameField != null) {
            usernameField.setTextColor(ThemeColors.whitePlain);
            Drawable drawableLeft = ThemeUtils.getDrawableWithAlpha("sourcemanage_iheartlogin_003", ThemeColors.whitePlain);
            if (drawableLeft != null) {
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                usernameField.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }
        if (passwordField != null) {
            passwordField.setTextColor(ThemeColors.whitePlain);
            Drawable drawableLeft = ThemeUtils.getDrawableWithAlpha("sourcemanage_iheartlogin_005", ThemeColors.whitePlain);
            if (drawableLeft != null) {
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                passwordField.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }

    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        usernameField = (EditText) cview.findViewById(R.id.et_username);
        usernameField.setHint(ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Email_Username"));
        passwordField = (EditText) cview.findViewById(R.id.et_passwd);
        passwordToggle = (ImageView) cview.findViewById(R.id.pw_visibility);
        passwordField.setHint(ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Password"));
        confirmButton = (Button) cview.findViewById(R.id.vconfirm);
        confirmButton.setText(ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Login"));
        signUpView = (TextView) cview.findViewById(R.id.vsignup);

        titleView.setText(ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Deezer_Login"));
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
        showSignUpLink();

        // Prefills only when both name and password are non-blank; after a failed login both are
        // stored blank, so the fields stay empty.
        DeezerUserInfoItem savedUserInfo = getSavedUserInfo();
        if (savedUserInfo != null
                && !StringUtils2.isBlank(savedUserInfo.user_name)
                && !StringUtils2.isBlank(savedUserInfo.user_password)) {
            usernameField.setText(savedUserInfo.user_name);
            passwordField.setText(savedUserInfo.user_password);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            EditText focusView;
            if (usernameField.isActivated()) {
                focusView = usernameField;
            } else {
                focusView = passwordField;
            }
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    class LoginCallback implements DeezerUserManager.UserInfoCallback {

        @Override
        public void onSuccess(DeezerUserInfoItem result) {
            // The result is cast to the login item; a non-blank error or message is treated as a
            // failed login even though onSuccess was called.
            DeezerLoginUserInfoItem item = (DeezerLoginUserInfoItem) result;
            if (!StringUtils2.isBlank(item.error) || !StringUtils2.isBlank(item.message)) {
                saveCredentials("", "");
                dismissLoadingView();
                // Uses the server message when present, else the localized default.
                String text = StringUtils2.isBlank(item.message) ? ThemeUtils.getText(WAApplication.sInstance,
                        0, "deezer_Login_failed") : item.message;
                WAApplication.sInstance.showToastWithDuration(getActivity(), true, text, Gravity.CENTER);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (passwordField != null) {
                            passwordField.setText("");
                        }
                    }
                });
            } else {
                // Stores the plain normalized password, not the encrypted one, so initView can
                // prefill it next time.
                saveCredentials(username, password);
                UserInfoStore.getInstance().saveUserInfo(result);

                dismissLoadingView();

                // If the fragment has lost its activity before the answer arrives, credentials are
                // still saved but no navigation happens.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragDeezerMainContent fragDeezerMainContent = new FragDeezerMainContent();
                        // When nested, the parent fragment performs the swap; otherwise a
                        // MusicContentPagersActivity first pops its fragments before the main
                        // content is placed in R.id.vfrag.
                        if (getParentFragment() != null) {
                            FragmentUtils.clearAndReplaceFragment(getParentFragment(),
                                    fragDeezerMainContent, true);
                        } else {
                            if (getActivity() instanceof MusicContentPagersActivity) {
                                ((MusicContentPagersActivity) getActivity()).popAllFragments();
                            }
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag,
                                    fragDeezerMainContent, false);
                        }
                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Same cleanup as the error branch of onSuccess, but always with the default failure
            // text.
            t.printStackTrace();
            saveCredentials("", "");
            dismissLoadingView();
            String text = ThemeUtils.getText(WAApplication.sInstance,
                    0, "deezer_Login_failed");
            WAApplication.sInstance.showToastWithDuration(getActivity(), true, text, Gravity.CENTER);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (passwordField != null) {
                        passwordField.setText("");
                    }
                }
            });
        }
    }
}
