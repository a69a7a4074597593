/*
 * Provides the login form for the Tidal music source. It checks that username and password are not
 * blank, encrypts the password through the native library and sends a login request keyed by
 * selectedUUID. A successful login is saved in TidalAccountStore and user info is fetched next;
 * only an "Auto_Define" reply replaces this page with FragTiDalMain. Network callbacks post their
 * UI work onto the fragment's Handler. When the special-dialog flag is on, a loading dialog covers
 * the request and is closed on success, on failure or after 20 seconds.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.MessageDialogHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal2.TidalAccountApi;
import app.tidal2.TidalAccountStore;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.Observable;

import logging.Logger;

public class FragTiDalLogin extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private EditText usernameEdit = null;
    private EditText passwordEdit = null;
    private Button confirmButton;
    ImageView tidalIcon;

    /**
     * Holds the login info read from TidalAccountStore in initView. Only a TiDalLoginItem is used
     * to refill the form fields.
     */
    TiDalLoginBaseItem loginItem = null;

    private Resources resources = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * instantiates the fragment. The API callbacks post their UI work here.
     */
    private Handler handler = new Handler();

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Back drops focus, hides the keyboard for both fields and closes any loading dialog
            // still shown before leaving the page.
            if (view == backButton) {
                cview.clearFocus();
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                goBack();
            } else if (view == moreButton) {

            } else if (view == confirmButton) {
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                cview.clearFocus();
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                // The checks run in order, so with both fields blank only the username dialog
                // appears. Each dialog just dismisses itself on confirm, and no login is sent.
                if (StringUtils2.isBlank(username)) {
                    MessageDlgItem dlgItem = new MessageDlgItem();
                    dlgItem.activity = getActivity();
                    dlgItem.title = ThemeUtils.getLocalizedText("tidal_Hint");
                    dlgItem.message = ThemeUtils.getLocalizedText("tidal_The_username_can_t_be_empty");
                    dlgItem.btnConfimText = ThemeUtils.getLocalizedText("tidal_Confirm");
                    dlgItem.btnConfimColor = ThemeColors.accentTertiary;
                    MessageDialogHelper.showWithConfirmListener(dlgItem, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDialogHelper.dismissCurrent();
                        }
                    });
                    return;
                }
                if (StringUtils2.isBlank(password)) {
                    MessageDlgItem dlgItem = new MessageDlgItem();
                    dlgItem.activity = getActivity();
                    dlgItem.title = ThemeUtils.getLocalizedText("tidal_Hint");
                    dlgItem.message = ThemeUtils.getLocalizedText("tidal_The_password_can_t_be_empty");
                    dlgItem.btnConfimText = ThemeUtils.getLocalizedText("tidal_Confirm");
                    dlgItem.btnConfimColor = ThemeColors.accentTertiary;
                    MessageDialogHelper.showWithConfirmListener(dlgItem, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDialogHelper.dismissCurrent();
                        }
                    });
                    return;
                }

                // Only the encrypted password goes to doLogin. The plain text stays in
                // passwordEdit and is read again on success.
                String encpassword = new IxbenixNDK().encryptPwd(password);

                doLogin(username, encpassword);
            }
        }
    };

    TidalAccountApi.LoginCallback loginCallback = new TidalAccountApi.LoginCallback() {
        @Override
        public void onSuccess(TiDalLoginBaseItem loginBaseItem) {
            Logger.e("PLAYER-UI" , "tidal: login onSuccess");
            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            // The cast throws ClassCastException if the callback delivers a different
            // TiDalLoginBaseItem subtype.
            TiDalLoginItem itmLogin = (TiDalLoginItem) loginBaseItem;
            // These sub-statuses come with a message that is shown to the user instead
            if (itmLogin.subStatus.equals("3001") || itmLogin.subStatus.equals("1002")) {
                WAApplication.sInstance.showToast(getActivity(), true, itmLogin.userMessage);
                return;
            }
            // Before saving, the item is filled in with the typed username and the plain password,
            // which initView later reads back to refill the form.
            itmLogin.userName = usernameEdit.getText().toString();
            itmLogin.userpwd = passwordEdit.getText().toString();

            TidalAccountStore.getInstance()
                    .saveLoginInfo(selectedUUID, loginBaseItem);

            if (handler == null) return;
            // Fetching user info is queued on the handler rather than called directly, so it runs
            // from the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.e("PLAYER-UI" , "tidal: clickTidal");
                    fetchUserInfo();
                }
            });

        }

        @Override
        public void onFailure(Throwable error) {
            Logger.e("PLAYER-UI" , "tidal: login onFailure");
            if (handler == null) return;
            // Both the failure toast and the dialog dismissal run on the handler's thread, not the
            // callback's.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Login_failed"));
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                }
            });
        }
    };

    private void fetchUserInfo() {
        // The user-info request uses the shared API instance with the same selectedUUID and the
        // "Tidal" source name as the login.
        TidalAccountApi.getInstance().getUserInfo(selectedUUID, "Tidal", new TidalAccountApi.UserInfoCallback() {
            @Override
            public void onSuccess(final TiDalGetUserInfoItem userInfo) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply or message is ignored with no feedback. Any msg other than
                        // the three handled below also shows nothing.
                        if (userInfo == null || userInfo.msg == null) {
                            return;
                        }
                        if (userInfo.msg.equals("Auto_Define")) {
                            // User info is stored under selectedUUID before navigation, and the
                            // same object is also handed straight to FragTiDalMain.
                            TidalAccountStore.getInstance().saveUserInfo(selectedUUID, userInfo);

                            if (userInfo == null) {
                                return;
                            }
                            // The fragment may have been detached while the request ran. Without
                            // an activity, the navigation calls below cannot proceed.
                            if (getActivity() == null) {
                                return;
                            }
                            FragTiDalMain frag = new FragTiDalMain();
                            frag.setUserInfo(userInfo);
                            FragmentNavigator.replaceFragment(getActivity(),
                                    R.id.vfrag, frag, false);
                            // The host activity is cast according to bAlarmMode. In alarm mode the
                            // page must be hosted by AlarmMusicSelectActivity, otherwise by
                            // MusicContentPagersActivity, or the cast throws.
                            if (bAlarmMode) {
                                ((AlarmMusicSelectActivity) getActivity())
                                        .clearFragmentStack();
                            } else {
                                ((MusicContentPagersActivity) getActivity())
                                        .popAllFragments();
                            }
                            FragmentNavigator.attachFragment(getActivity(),
                                    FragTiDalLogin.this);

                        } else if (userInfo.msg.equals("not login")) {
                            // Both "not login" and "action timeout" give the same generic
                            // login-failed toast.
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Login_failed"));
                        } else if (userInfo.msg.equals("action timeout")) {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Login_failed"));
                        }
                    }
                });


            }

            @Override
            public void onFailure(Throwable error) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Login_failed"));
                    }
                });
            }
        });
    }

    /**
     * Clears focus first, then asks the input method manager to hide the keyboard for the view's
     * window. Nothing happens when no input method is active.
     */
    private void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void doLogin(String username, String password) {
        if (FeatureFlags.useSpecialDialog) {
            // progItem comes from the base class. Its fields are set again on each login attempt
            // before the loading dialog is shown.
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // Close the loading dialog if the login takes too long
        handler.postDelayed(new Runnable() {
            // The 20000 ms timer is not cancelled when the login completes, so it fires 20 seconds
            // after every attempt, even one that has already finished.
            @Override
            public void run() {
                if (FeatureFlags.useSpecialDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 20000);

        // Keeps the empty-result view hidden during the login attempt.
        this.showEmptyView(false);
        TidalAccountApi api = new TidalAccountApi();
        api.login(selectedUUID, "Tidal", username, password, "", loginCallback);
    }

    @Override
    public void initView() {

        resources = WAApplication.sInstance.getResources();

        // cview must already be inflated, which onCreateView ensures before calling initView.
        backButton = (Button) cview.findViewById(R.id.vback);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is invisible but still takes up space and still gets the shared click
        // listener, whose branch for it does nothing.
        moreButton.setVisibility(View.INVISIBLE);

        usernameEdit = (EditText) cview.findViewById(R.id.veditname);
        passwordEdit = (EditText) cview.findViewById(R.id.veditpwd);
        confirmButton = (Button) cview.findViewById(R.id.vconfirm);
        tidalIcon = (ImageView) cview.findViewById(R.id.iv_tidal_icon);


        titleView.setText(ThemeUtils.getLocalizedText("tidal_Please_login_tidal_"));
        initPageView(cview);
        if (usernameEdit != null)
            usernameEdit.setHint(ThemeUtils.getLocalizedText("tidal_Email_Username"));
        if (passwordEdit != null)
            passwordEdit.setHint(ThemeUtils.getLocalizedText("tidal_Password"));
        if (confirmButton != null)
            confirmButton.setText(ThemeUtils.getLocalizedText("tidal_Login"));

        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        // Runs on every onCreateView, so any text typed earlier is replaced by the stored
        // credentials, or by empty strings when nothing is stored for selectedUUID.
        loginItem = TidalAccountStore.getInstance().getLoginInfo(selectedUUID);
        if (loginItem != null && loginItem instanceof TiDalLoginItem) {
            usernameEdit.setText(((TiDalLoginItem) loginItem).userName);
            passwordEdit.setText(((TiDalLoginItem) loginItem).userpwd);
        } else {
            usernameEdit.setText("");
            passwordEdit.setText("");
        }


    }

    @Override
    public void updateThemeWisound() {

    }

    @Override
    public void bindSlots() {
        // bindSlots runs on every onCreateView. Setting a listener replaces the previous one on
        // the reused views rather than adding another.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                // Tapping the page background drops focus and hides the keyboard. Returning false
                // leaves the touch unconsumed, so other handling still receives it.
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                }
                return false;
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        Drawable buttonDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.
                getResources().getDrawable(R.drawable.btn_background));
        // The confirm button background is tinted with a pressed-state color list built from the
        // theme's gradient start and end colors.
        ColorStateList stateListButton = ThemeUtils.createPressedColorList(ThemeColors.gradientStartColor, ThemeColors.gradientEndColor);
        buttonDrawable = ThemeUtils.tintDrawable(buttonDrawable, stateListButton);
        confirmButton.setBackground(buttonDrawable);
        confirmButton.setTextColor(ThemeColors.whiteDivider);
        Drawable drawable;
        Drawable renderedDrawable;

        drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        renderedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.whitePlain);
        if (renderedDrawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds. A null rendered
            // drawable leaves the field's existing icon in place.
            usernameEdit.setCompoundDrawables(renderedDrawable, null, null, null);
        }

        usernameEdit.setTextColor(ThemeColors.whitePlain);

        drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        renderedDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.whitePlain);
        if (renderedDrawable != null) {
            passwordEdit.setCompoundDrawables(renderedDrawable, null, null, null);
        }

        passwordEdit.setTextColor(ThemeColors.whitePlain);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens, which keeps
        // the focused field visible.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_login, null);
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before it is returned again.
            if (cview.getParent() != null)
                ((ViewGroup) cview.getParent()).removeView(cview);
        }
        // These run on every call, not just the first, so fields are looked up again, listeners
        // rebound, the theme reapplied and the form refilled from the store.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Skin changes are routed to updateThemeWisound, which is empty here, so the colors set in
        // updateTheme are not reapplied on a skin change.
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

}
