/*
 * Shows the settings list for the section. Its rows come from setSettingItems, and it has a back
 * button plus handlers for logout, the explicit-content page and two external web pages.
 * onCreateView inflates the layout once and runs initView, bindSlots and initUtils.
 * setSettingItems must be called before that, because initView hands the list to the adapter only
 * then. Logout runs from a row tap to a confirm dialog that sets IHeartUrls.enabled, then to
 * onLogout, which shows a loading view and calls the login manager. Its callback either clears the
 * stored user and returns to the index page, or shows a toast.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.account.JalsaLinLoginManager;
import app.account.JalsaLinStore;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import app.iheart.parser.IHeartUrls;

import app.jalsalin.SettingsAdapter;

import java.util.List;

import app.dialog.MessageDialog;

import model.ihr.IhrErrorInfo;

import app.lang.ThemeUtils;

import app.ui.UiUtils;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import theme.ColorPalette;

import ui.ViewUtils;

public class NFragPrivateMainSettings extends JalsaLinBase {
    private View rootView = null;
    private Button backButton;
    private Button moreButton;
    private TextView titleText;
    private PTRListView settingsListView;
    private SettingsAdapter settingsAdapter;

    View headerView;

    /**
     * Both the adapter and the click handler use this list. The handler indexes it with the
     * adapter's positions, so it must be the same list given to the adapter.
     */
    private List<IhrErrorInfo> settingItems;
    private MessageDialog logoutDialog = null;

    public void setSettingItems(List<IhrErrorInfo> items) {
        settingItems = items;
    }

    /**
     * On success, hides the loading view, clears the stored user info for the current device's
     * uuid, and posts the switch to NFragTabIndexPage to the main thread. On failure, shows a
     * toast and resets IHeartUrls.enabled, so the flag no longer marks an intended logout.
     */
    private JalsaLinLoginManager.ResultCallback logoutCallback = new JalsaLinLoginManager.ResultCallback() {

        @Override
        public void onSuccess() {
            dismissLoadingView();
            JalsaLinStore.clearUserInfo(JalsaLinStore.getCurrentDeviceUuid());
            UiUtils.postToMainThread(() -> navigateToIndex());
        }

        @Override
        public void onFailure(Throwable error) {
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Log_out_failed"));
            IHeartUrls.enabled = false;
        }

        private void navigateToIndex() {
            FragmentUtils.clearAndReplaceFragment(
                    NFragPrivateMainSettings.this
                    , new NFragTabIndexPage()
                    , true
            );
        }

    };

    private void onBackClicked(View v) {
        FragmentUtils.popTopFragment(this);
    }

    private void onLogout() {
        // The runnable below hides the loading view after 20000 ms (20 s) in case the callback has
        // not hidden it already.
        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Logging_out___"));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 20000);

        // In alarm mode the logout targets the selected device; otherwise it targets the current
        // device.
        DeviceItem source = bAlarmMode ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        JalsaLinLoginManager.getInstance().logout(source, "jalsaLin", logoutCallback);
    }

    /**
     * Public so that the explicit-content page, which holds a reference to this fragment, can
     * refresh the row after a change. It maps 0 to Off, 1 to On, and any other value to an empty
     * string. It needs settingsAdapter, which exists only after initView.
     */
    public void refreshExplicitStatus() {
        int explicitSetting = JalsaLinStore.getExplicitSetting();
        String content = "";

        if (explicitSetting == 0) {
            content = ThemeUtils.getLocalizedText("jalsalin_Off");
        } else if (explicitSetting == 1) {
            content = ThemeUtils.getLocalizedText("jalsalin_On");
        }

        settingsAdapter.setExplicitContent(content);
        settingsAdapter.notifyDataSetChanged();

    }

    private void openExplicitContent() {
        NFragExplicitContent explicitContent = new NFragExplicitContent();
        // Gives the explicit-content page a reference back to this fragment, so it can call
        // refreshExplicitStatus.
        explicitContent.setPrivateSettings(this);
        explicitContent.setExplicitContentEnabled(true);
        FragmentUtils.replaceFragment(this, explicitContent, true);
    }

    private void showLogoutConfirm() {
        // Closes any confirm dialog already showing, so only one is open.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        logoutDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        logoutDialog.show();
        logoutDialog.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Logout"));
        logoutDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Would_you_like_to_log_out_"));
        logoutDialog.setCancelTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Cancel"), ThemeColors.accentTertiary);
        logoutDialog.setOptionTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Log_Out"), ThemeColors.accentTertiary);
        logoutDialog.setTwoButtonMode(true);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }

            @Override
            public void onOption() {
                // Set before the logout call, so that the main page's dismissDialogs skips its
                // logged-out notice for this intended logout.
                IHeartUrls.enabled = true;
                onLogout();
                logoutDialog.dismiss();
            }
        });

    }

    private void openTermsPage() {
        // Opens the terms page in whatever app handles a VIEW intent for a web address.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://www.iheart.com/content/terms-of-use/");
        intent.setData(uri);
        startActivity(intent);

    }

    private void openPrivacyPage() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/");
        intent.setData(uri);
        startActivity(intent);

    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(v -> onBackClicked(v));
        settingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            String loggedInTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Logged_In_As");
            String explicitTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Explicit_Content");
            String termsTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Terms_of_Use");
            String privacyTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Privacy_Policy");

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list's pull-to-refresh header takes position 0
                position--;
                if (position < 0) return;
                int type = settingsAdapter.getItemViewType(position);
                // Section headers are not clickable
                if (type == 0) return;
                IhrErrorInfo item = settingItems.get(position);
                if (item.message.equals(loggedInTitle)) {
                    showLogoutConfirm();
                } else if (item.message.equals(explicitTitle)) {
                    openExplicitContent();
                } else if (item.message.equals(termsTitle)) {
                    openTermsPage();
                } else if (item.message.equals(privacyTitle)) {
                    openPrivacyPage();
                }
            }
        });
    }

    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();

        // Also closes the logout confirm, which the base dismissal does not know about.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.setStatusBarInset(rootView, true);

        // With a background image, the header gets an accent colour and the root view gets the
        // launch image. Otherwise the root view uses the palette's background colour.
        if (FeatureFlags.hasBgImage) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            Drawable drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (drawable != null && rootView != null)
                rootView.setBackground(drawable);
        } else rootView.setBackgroundColor(ColorPalette.background);
    }

    @Override
    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        settingsListView = (PTRListView) rootView.findViewById(R.id.vlist);
        settingsListView.setMode(PullToRefreshBase.Mode.BOTH);
        settingsListView.setJustScrolling(true);
        settingsAdapter = new SettingsAdapter(getActivity());
        // Without setSettingItems, the adapter stays empty.
        if (settingItems != null) {
            settingsAdapter.setItems(settingItems);
        }

        settingsListView.setAdapter(settingsAdapter);

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleText.setText(ThemeUtils.getLocalizedText("jalsalin_Settings"));
        // INVISIBLE rather than GONE, so the button still takes up its space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        // The layout is inflated and wired only once. Later calls return the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_jalsalin_settings_layout, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-showing confirm dialog so it does not outlive the fragment.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
