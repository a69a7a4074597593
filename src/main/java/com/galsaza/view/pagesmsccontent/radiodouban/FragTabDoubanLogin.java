/*
 * Shows a Douban login form and signs in through DoubanPlaylistSync.createPlaylist for the current
 * device, or for the selected device in alarm mode. onCreateView inflates the layout or reuses the
 * cached one, then always runs initView, bindSlots and initUtils in that order: views are looked
 * up first, then listeners are wired, then theming is applied. The confirm button checks both
 * fields, shows a loading view and starts the login. loginCallback then shows a localized toast,
 * and on success it saves the credentials and swaps R.id.vfrag to FragTabDoubanAppChls through a
 * posted runnable.
 */
package com.galsaza.view.pagesmsccontent.radiodouban;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ui.ViewUtils;

import com.zentalia.ixbenix.common.utils.StringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import app.dialog.MessageDialogHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import douban.ui.DoubanPlaylistSync;
import douban.ui.DoubanPrefs;

public class FragTabDoubanLogin extends FragTabDoubanBase {
    private Button backButton = null;
    private Button moreButton = null;
    private Button confirmButton = null;
    private TextView titleView = null;
    private EditText usernameEdit = null;
    private EditText passwordEdit = null;
    private TextView registerView = null;
    /**
     * Filled from DoubanPrefs.loadCredentials in initView, with index 0 as the username and index
     * 1 as the password; a null entry leaves that field as it is.
     */
    private String[] loginInfo;
    /**
     * Created in onCreate and used only by the confirm click, so onCreate must have run before the
     * button can be pressed.
     */
    private DoubanPlaylistSync loginManager = null;
    /**
     * Shared by both callback paths: success posts the navigation through it, and each path first
     * removes anything still pending on it.
     */
    Handler handler = new Handler();
    private Resources resources = null;

    /**
     * Both methods return at once when the fragment is detached, because the toasts and fragment
     * transactions need getActivity.
     */
    DeviceService.LoginCallback loginCallback = new DeviceService.LoginCallback() {
        @Override
        public void onSuccess(final SourceItemDouban result) {
            if (getActivity() == null)
                return;
            dismissLoadingView();

            // MarkSearch is trimmed and then matched against the listed codes to choose a
            // localization key. Any other code leaves strMSG empty, so no toast is shown. For
            // example, " 3 " trims to "3" and selects the wrong-email-or-password key.
            String strMSG = "";
            String markSearch = result.MarkSearch.trim();
            if (markSearch.equals("1")) {
                strMSG = "douban_Success";

            } else if (markSearch.equals("2")) {
                strMSG = "douban_Fail";

            } else if (markSearch.equals("3")) {
                strMSG = "douban_Wrong_email_address_or_password";

            } else if (markSearch.equals("4")) {
                strMSG = "douban_Internal_error";

            } else if (markSearch.equals("6")) {
                strMSG = "douban_Invalid_Pandora_login";
            }

            if (!StringUtils.isBlank(strMSG)) {
                strMSG = ThemeUtils.getLocalizedText(strMSG);
                WAApplication.sInstance.showToast(getActivity(), true, strMSG);
            }

            // Success is decided by isLoginOK and not by the code match above, so the credentials
            // are saved and navigation happens only when the result reports a successful login.
            if (result.isLoginOK()) {
                DoubanPrefs.saveCredentials(result.Login_username, result.Login_password);
                // Clearing every pending post before adding one means only the newest navigation
                // runnable stays queued on this handler.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                // Navigation is deferred, so the activity is checked again inside the runnable,
                // since the fragment may detach before it runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragTabDoubanAppChls fragDouBan = new FragTabDoubanAppChls();
                        if (getActivity() == null)
                            return;
                        fragDouBan.setSelectedSource(result);
                        // In alarm mode the host is cast to AlarmMusicSelectActivity and its
                        // fragment stack is cleared. Otherwise the content container is cleared.
                        // Both branches then make the same replace call.
                        if (bAlarmMode) {
                            ((AlarmMusicSelectActivity) getActivity()).clearFragmentStack();
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragDouBan, false);
                        } else {
                            FragMenuContentCT.clearFragmentContainer(getActivity());
                            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragDouBan, false);
                        }

                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (getActivity() == null)
                return;
            // Drops any queued navigation and always shows the generic failure text, whatever the
            // error was.
            dismissLoadingView();
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("douban_Fail"));
        }
    };


    /**
     * Pops the top fragment when the activity's back stack has entries, and otherwise falls back
     * to goBack from the base class. Does nothing when detached.
     */
    private void navigateBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentNavigator.popTopFragment(getActivity());
            } else {
                goBack();
            }
        }
    }

    /**
     * Clears focus first, then hides the soft input bound to this view's window. The hide step is
     * skipped when the service is missing or not active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tints the login button with a pressed-state color list built from accentSecondary and
     * greenMuted, and tints each field's left icon with whitePlain. Each drawable is applied only
     * when the helper returns non-null.
     */
    private void updateTheme() {
        // Login button — accentSecondary pressed state
        Drawable btnBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        btnBg = ThemeUtils.mutateDrawable(btnBg);
        btnBg = ThemeUtils.tintDrawable(btnBg, ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if (btnBg != null) confirmButton.setBackground(btnBg);

        // Username EditText — compound drawable icon tint
        Drawable usernameDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        usernameDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, usernameDrawable, ThemeColors.whitePlain);
        if (usernameDrawable != null) {
            usernameEdit.setCompoundDrawables(usernameDrawable, null, null, null);
        }
        usernameEdit.setTextColor(ThemeColors.whitePlain);

        // Password EditText — compound drawable icon tint
        Drawable passwordDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        passwordDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, passwordDrawable, ThemeColors.whitePlain);
        if (passwordDrawable != null) {
            passwordEdit.setCompoundDrawables(passwordDrawable, null, null, null);
        }
        passwordEdit.setTextColor(ThemeColors.whitePlain);

        // Register link
        registerView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);

                navigateBack();
            }
        });

        // Tapping the root while it holds focus clears focus and hides the keyboard. Both branches
        // return false, so the touch goes on to normal handling.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                    return false;
                }
                return false;
            }
        });

        //register
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);

                // Opens the registration page through an ACTION_VIEW intent. Both fields lose the
                // keyboard first.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                
                Uri uri;
                uri = Uri.parse("https://accounts.douban.com/register");
                
                intent.setData(uri);
                startActivity(intent);
            }
        });

        //login
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and the first blank one shows a one-button dialog
                // and stops. With both fields empty, only the username message appears.
                String userName = usernameEdit.getText().toString();
                String pwd = passwordEdit.getText().toString();

                if (StringUtils.isBlank(userName)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = ThemeUtils.getLocalizedText("douban_Hint");
                    item.message = ThemeUtils.getLocalizedText("douban_The_username_can_t_be_empty");
                    item.btnConfimText = ThemeUtils.getLocalizedText("douban_Confirm");
                    item.btnConfimColor = ThemeColors.accentTertiary;
                    MessageDialogHelper.showWithConfirmListener(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDialogHelper.dismissCurrent();
                        }
                    });
                    return;
                }

                if (StringUtils.isBlank(pwd)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = ThemeUtils.getLocalizedText("douban_Hint");
                    item.message = ThemeUtils.getLocalizedText("douban_The_password_can_t_be_empty");
                    item.btnConfimText = ThemeUtils.getLocalizedText("douban_Confirm");
                    item.btnConfimColor = ThemeColors.accentTertiary;
                    MessageDialogHelper.showWithConfirmListener(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDialogHelper.dismissCurrent();
                        }
                    });
                    return;
                }

                // The loading view is given 60 * 1000 = 60000 ms. loginCallback dismisses it on
                // both success and failure.
                showLoadingView(60 * 1000L);
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);

                // Normally logs in for currentDevice. Alarm mode uses selectedDevice instead.
                DeviceItem item = WAApplication.sInstance.currentDevice;
                if (bAlarmMode) {
                    item = WAApplication.sInstance.selectedDevice;
                }

                // The result arrives in loginCallback.
                loginManager.createPlaylist(item, userName, pwd, 1, 10, loginCallback);
            }
        });

    }

    @Override
    public void initUtils() {
        // Runs after initView, so updateTheme finds confirmButton, the edit fields and
        // registerView already assigned.
        ViewUtils.setup(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        confirmButton = (Button) cview.findViewById(R.id.vdouban_login_confirm);
        usernameEdit = (EditText) cview.findViewById(R.id.vdouban_login_edit_name);
        passwordEdit = (EditText) cview.findViewById(R.id.vdouban_login_edit_pwd);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        registerView = (TextView) cview.findViewById(R.id.vdouban_login_register);

        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        passwordEdit.setHint(ThemeUtils.getLocalizedText("douban_Please_input_your_password"));
        usernameEdit.setHint(ThemeUtils.getLocalizedText("douban_Login_in_with_Douban_account") + "/" + ThemeUtils.getLocalizedText("douban_Email_Username"));
        confirmButton.setText(ThemeUtils.getLocalizedText("douban_Login"));
        titleView.setText(ThemeUtils.getLocalizedText("douban_Douban_FM_login"));
        registerView.setText(ThemeUtils.getLocalizedText("douban_Don_t_have_an_account__Sign_up_now"));

        loginInfo = DoubanPrefs.loadCredentials();
        // Saved credentials are written into the fields on every initView call, so any text typed
        // before the view is recreated is replaced by the stored values.
        if (loginInfo[0] != null) {
            usernameEdit.setText(loginInfo[0]);
        }
        if (loginInfo[1] != null) {
            passwordEdit.setText(loginInfo[1]);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = new DoubanPlaylistSync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreations. A reused view is detached from its
        // old parent first, because an Android view can have only one parent. Setup is rerun every
        // time.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_douban_login, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the input method helper to drop its views for this activity when the fragment is
        // destroyed.
        InputMethodUtils.clearInputMethodViews(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 防止事件穿透
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.hasFocus()) {
                    v.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                }
                return true;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
}
