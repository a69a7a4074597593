/*
 * Runs the login page for a Veltabex account. initView finds the widgets, fills the fields from
 * the account kept in VeltabexStore and sets the sign-up texts; initUtils tints the button and
 * field icons; bindSlots sends the clicks to one shared listener. initView has to run before
 * initUtils and bindSlots, because both use the widgets it looks up. Confirm checks both fields,
 * saves the typed account, shows a loading indicator and calls VeltabexApi.loginUser with the
 * encrypted password. Whether a LoginCallback was passed to setCallback decides the result: with
 * one, the page pops itself and reports to it; without one, a successful login replaces the page
 * with FragVeltabexMainContent.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import auth.LoginCallback;

import app.dialog.MessageDialogHelper;

import veltabex.VeltabexApi;
import veltabex.VeltabexStore;

/**
 * Veltabex login page that validates input, stores the account, logs in, and then either notifies the
 * caller's callback or opens the main content.
 */
public class FragVeltabexLogin extends FragVeltabexBase {

    /**
     * Account read from VeltabexStore in initView; it is used only to fill in the two fields.
     */
    private LPAccount account;
    private TextView titleView = null;
    private Button confirmButton = null, backButton = null, moreButton = null;
    private TextView signUpView = null, signUpTipView = null;
    private EditText usernameEdit = null, passwordEdit = null;
    private ImageView passwordVisibilityToggle;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * fragment; onSuccess posts the page navigation through it.
     */
    private Handler handler4 = new Handler();

    /**
     * The account stays null until initView reads the stored one.
     */
    public FragVeltabexLogin() {
        account = null;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // Focus is cleared first, then the keyboard is hidden using this view's window token.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service can be null, and when the input method is not active there is no
        // keyboard to hide.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The sign-up tip and link texts come from ThemeUtils.getText with the application context;
     * the link gets the accent color so it stands out from the white tip.
     */
    private void updateSignUpTip() {
        String signUpTipText = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Don_t_have_an_account_");
        String signUpText = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Sign_up_now");

        signUpTipView.setText(signUpTipText);
        signUpTipView.setTextColor(ThemeColors.whitePlain);

        signUpView.setText(signUpText);
        signUpView.setTextColor(ThemeColors.accentTertiary);
    }

    ///////////////////////////////////////////////////////////////////////////
    View.OnClickListener clickListener = new View.OnClickListener() {

        // One listener handles every clickable widget, matching v by identity against the stored
        // fields; a view that matches none of them is ignored.
        public void onClick(View v) {
            if (backButton == v) {
                cview.clearFocus();
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                // With a caller callback, the page removes itself from the parent fragment's
                // stack, or from the activity's when there is no parent, and then ends the
                // caller's wait with an error. With no callback, goBack handles ordinary back
                // navigation.
                if (veltabexAccount != null) {

                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }

                    veltabexAccount.onError(new Exception("go back"));
                } else {
                    goBack();
                }
            } else if (moreButton == v) {
                // the more button has no action on this page
            } else if (confirmButton == v) {
                // Both inputs go through DebugLog.normalize before the blank checks, so the values
                // that are checked are also the ones stored and sent.
                String username = DebugLog.normalize(usernameEdit.getText().toString());
                String password = DebugLog.normalize(passwordEdit.getText().toString());
                if (StringUtils2.isBlank(username)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = ThemeUtils.getLocalizedText("veltabex_Hint");
                    item.message = ThemeUtils.getLocalizedText("veltabex_The_username_can_t_be_empty");
                    item.btnConfimText = ThemeUtils.getLocalizedText("veltabex_Confirm");
                    item.btnConfimColor = ThemeColors.accentTertiary;
                    // The hint dialog's confirm button only dismisses it; the early return leaves
                    // the page as it was so the user can fill in the field.
                    MessageDialogHelper.showWithConfirmListener(item, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            MessageDialogHelper.dismissCurrent();
                        }

                    });
                    return;
                }
                if (StringUtils2.isBlank(password)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = ThemeUtils.getLocalizedText("veltabex_Hint");
                    item.message = ThemeUtils.getLocalizedText("veltabex_The_password_can_t_be_empty");
                    item.btnConfimText = ThemeUtils.getLocalizedText("veltabex_Confirm");
                    item.btnConfimColor = ThemeColors.accentTertiary;
                    MessageDialogHelper.showWithConfirmListener(item, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            MessageDialogHelper.dismissCurrent();
                        }

                    });
                    return;
                }
                ThemeUtils.getLocalizedText("veltabex_Loading____");

                // The same flag is tested again in both login callbacks, so whichever indicator is
                // shown here is the one dismissed later.
                if (FeatureFlags.useMusicSourceSpecialDialog) {
                    dialogItem.cxt = getActivity();
                    dialogItem.message = ThemeUtils.getLocalizedText("");
                    dialogItem.visible = true;
                    dialogItem.bNavigationBackClick = true;
                    dialogItem.bAutoDefineDialog = true;
                    showMusicSourceSpecialLoadingDialog(dialogItem);
                } else {
                    showLoadingView();

                }

                // The typed account is saved before the server replies, so the next time initView
                // runs it fills in these values whether the login succeeded or failed.
                LPAccount user = new LPAccount();
                user.setUserName(username);
                user.setUserPassword(password);
                VeltabexStore.getInstance().setAccount(user);

                // The server receives the password after IxbenixNDK.encryptPwd, while the store
                // keeps the typed value; the third argument is sent as an empty string.
                VeltabexApi.loginUser(username, new IxbenixNDK().encryptPwd(password), "", new VeltabexApi.LoginCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        if (FeatureFlags.useMusicSourceSpecialDialog) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }

                        // On failure only a centered toast appears; the page stays open and the
                        // caller's callback is not called, so the user can try again.
                        String msg = ThemeUtils.getLocalizedText("veltabex_Login_failed");
                        WAApplication.sInstance.showToastWithDuration(getActivity(), true, msg, Gravity.CENTER);
                    }

                    @Override
                    public void onSuccess() {
                        if (FeatureFlags.useMusicSourceSpecialDialog) {
                            dismissMusicSourceSpecialDialog();
                        } else {
                            dismissLoadingView();
                        }

                        // The navigation is posted as its own message on handler4 instead of
                        // running inside the login callback.
                        handler4.post(new Runnable() {
                            @Override
                            public void run() {
                                // When a caller registered a callback, this page pops itself first
                                // and then reports success. Without a callback it replaces itself
                                // with the Veltabex main content.
                                if (veltabexAccount != null) {

                                    // The pop comes before onSuccess, so the login page is already
                                    // gone from the stack when the caller reacts.
                                    if (getParentFragment() != null) {
                                        FragmentUtils.popTopFragment(getParentFragment());
                                    } else {
                                        FragmentNavigator.popTopFragment(getActivity());
                                    }

                                    veltabexAccount.onSuccess();
                                } else {

                                    FragVeltabexMainContent mainContent = new FragVeltabexMainContent();
                                    // Inside a parent fragment, the parent's stack is cleared and
                                    // the main content put in its place. Otherwise R.id.vfrag is
                                    // replaced in the activity and this fragment is then passed to
                                    // attachFragment.
                                    if (getParentFragment() != null) {
                                        FragmentUtils.clearAndReplaceFragment(getParentFragment(), mainContent, true);
                                    } else {
                                        FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, mainContent, false);
                                        FragmentNavigator.attachFragment(getActivity(), FragVeltabexLogin.this);
                                    }
                                }

                            }
                        });

                    }
                });
            } else if (v == passwordVisibilityToggle) {
                // Only the plain-text state is recognised. A tap in that state masks the password;
                // any other state, including a field that starts masked, switches to visible text.
                // So the first tap on a masked field shows the password and sets the visible icon.
                if (passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibilityToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibilityToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            } else if (v == signUpView) {
                // The sign-up page opens through an ACTION_VIEW intent. Any exception from
                // startActivity, such as no app able to handle it, is caught, so the tap then does
                // nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.veltabex.com/signup");
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_login;
    }

    @Override
    public void bindSlots() {
        // The listener must be attached after initView has assigned these widgets; before that
        // they are null.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        passwordVisibilityToggle.setOnClickListener(clickListener);

        // Touching the page outside the fields clears focus and hides the keyboard, but only when
        // focus is inside cview.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                }
                // Returning false leaves the touch unconsumed, so normal handling of the event
                // continues.
                return false;
            }
        });

        // The sign-up tip text gets no listener; only the link text opens the sign-up page.
        signUpView.setOnClickListener(clickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.setupContentView(cview, true);

        // The button background is copied with mutateDrawable and then tinted with a pressed-state
        // color list, so the confirm button changes color while pressed.
        @SuppressWarnings("deprecation")
        Drawable buttonBgDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        Drawable tintedButtonBgDrawable = ThemeUtils.tintDrawable(buttonBgDrawable,
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        confirmButton.setBackground(tintedButtonBgDrawable);
        confirmButton.setTextColor(ThemeColors.whiteDivider);

        @SuppressWarnings("deprecation")
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        Drawable tintedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.whitePlain);
        // When applyAlpha returns null, the field keeps the icon set in its layout.
        if (tintedDrawable != null) {
            usernameEdit.setCompoundDrawables(tintedDrawable, null, null, null);
        }

        usernameEdit.setTextColor(ThemeColors.whitePlain);

        // The password field goes through the same icon steps as the username field, using its own
        // drawable.
        drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        tintedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.whitePlain);
        if (tintedDrawable != null) {
            passwordEdit.setCompoundDrawables(tintedDrawable, null, null, null);
        }

        passwordEdit.setTextColor(ThemeColors.whitePlain);

    }

    @Override
    public void initView() {
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        usernameEdit = (EditText) cview.findViewById(R.id.veditname);
        passwordEdit = (EditText) cview.findViewById(R.id.veditpwd);
        passwordVisibilityToggle = cview.findViewById(R.id.pw_visibility);
        confirmButton = (Button) cview.findViewById(R.id.vconfirm);

        signUpView = cview.findViewById(R.id.vsignup);
        signUpTipView = cview.findViewById(R.id.sign_up_tip);

        confirmButton.setText(ThemeUtils.getLocalizedText("veltabex_Login"));
        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Veltabex"));

        // initPageView is given the page view only after every widget reference above has been
        // looked up.
        initPageView(cview);

        // INVISIBLE hides the more button but keeps its space in the layout, so the title stays
        // where it is; the button's click does nothing here.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.selector_icon_veltabex_more);

        usernameEdit.setHint(ThemeUtils.getLocalizedText("veltabex_Email_Username"));
        passwordEdit.setHint(ThemeUtils.getLocalizedText("veltabex_Password"));

        account = VeltabexStore.getInstance().getAccount();
        // With no stored account both fields stay empty and show only their hints.
        if (account != null) {
            usernameEdit.setText(account.getUserName());
            passwordEdit.setText(account.getUserPassword());
        }

        updateSignUpTip();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Setting the callback changes how back and a successful login behave. It should be set before
     * the user acts on the page; passing null brings back the plain goBack and main-content
     * navigation.
     */
    public void setCallback(LoginCallback veltabexAccount) {
        this.veltabexAccount = veltabexAccount;
    }
}
