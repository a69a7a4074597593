/*
 * Shows a settings list whose rows depend on feature flags, and turns a tap on a row into a
 * fragment added over the list in R.id.vcontent, or into a browser intent. onCreate inflates the
 * layout, and initViews finds the views and fills a LocalSettingAdapter from buildSettingItems.
 * bindListeners then wires the back button and the adapter's click callback, and setupTheme
 * colours the header, title, container and back button. Rows are told apart only by their
 * mCompareTxt key, which onItemSelected matches string by string. initViews must run before
 * bindListeners, because settingAdapter and backButton are assigned there.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.local.iperf.IperfFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingActivity extends FragmentActivity {

    private TextView titleText = null;
    private Button backButton = null;
    private Button moreButton = null;

    View headerView;
    ListView listView;
    RelativeLayout containerLayout;

    LocalSettingAdapter settingAdapter;

    /**
     * The version row is always first, and the feedback, FAQ and iperf rows are appended in that
     * order only when their flags are set. For example, with only faqEnabled on, the list has two
     * rows: version, then FAQ. Each mCompareTxt set here must match a key tested in
     * onItemSelected, or a tap on that row does nothing.
     */
    private List<SettingActItem> buildSettingItems() {
        List<SettingActItem> items = new ArrayList<>();

        SettingActItem versionItem = new SettingActItem();
        versionItem.mTitle = ThemeUtils.getLocalizedText("setting_Ver");
        // The description under the version title is whatever getAppDeviceId returns.
        versionItem.mDiscription = WAApplication.sInstance.getAppDeviceId();
        versionItem.mCompareTxt = "compare ver";
        items.add(versionItem);

        if (FeatureFlags.feedbackEnabled) {
            SettingActItem feedbackItem = new SettingActItem();
            // Only the title depends on submitRequestMode; both variants share the "compare
            // feedback" key and open the same flow.
            if (FeatureFlags.submitRequestMode) {
                feedbackItem.mTitle = ThemeUtils.getLocalizedText("setting_Submit_a_request");
            } else {
                feedbackItem.mTitle = ThemeUtils.getLocalizedText("setting_Send_us_feedback");
            }
            feedbackItem.mDiscription = "";
            feedbackItem.mCompareTxt = "compare feedback";
            items.add(feedbackItem);
        }

        if (FeatureFlags.faqEnabled) {
            SettingActItem faqItem = new SettingActItem();
            faqItem.mTitle = ThemeUtils.getLocalizedText("setting_FAQ");
            faqItem.mDiscription = "";
            faqItem.mCompareTxt = "compare faq";
            // The FAQ row is the only one built here with moreVisible set, so it is the only row
            // whose adapter arrow is VISIBLE rather than GONE.
            faqItem.moreVisible = true;
            items.add(faqItem);
        }

        if (FeatureFlags.iperfEnabled) {
            SettingActItem iperfItem = new SettingActItem();
            iperfItem.mTitle = ThemeUtils.getLocalizedText("Iperf");
            iperfItem.mDiscription = "";
            iperfItem.mCompareTxt = "COMPARE_IPERF";
            items.add(iperfItem);
        }

        return items;
    }

    /**
     * Dispatches on the item's key and ignores position. A null item is ignored, but a non-null
     * item must have a non-null mCompareTxt, since equals is called on it.
     */
    private void onItemSelected(int position, SettingActItem item) {
        if (item == null)
            return;

        // This key is deliberately handled as a no-op.
        if (item.mCompareTxt.equals("compare about")) {
            return;
        } else if (item.mCompareTxt.equals("compare ver")) {
            showLogoFragment();
        } else if (item.mCompareTxt.equals("compare feedback")) {
            showFeedbackFragment();
        } else if (item.mCompareTxt.equals("compare eula")) {
            onEulaClicked();
        } else if (item.mCompareTxt.equals("compare faq")) {
            // The page title is the localized FAQ text in upper case; only the defaultE branch
            // below replaces it with the row's own title.
            String title = ThemeUtils.getLocalizedText("setting_FAQ").toUpperCase();
            String url;

            // With faqEnabled, the URL is a ConfigManager value chosen by the current device's
            // project. This reads WAApplication.sInstance.currentDevice.devStatus.project, so a
            // current device with a status must be set before this row is tapped.
            if (FeatureFlags.faqEnabled) {
                if (DeviceProperty.ProjectAxMatcher.is75105Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                    url = ConfigManager.Companion.getInstance().getString("homewerks_mirror_faq_url");
                } else if (DeviceProperty.ProjectAxMatcher.is7148Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                    url = ConfigManager.Companion.getInstance().getString("homewerks_baby_fan_faq_url");
                } else {
                    url = ConfigManager.Companion.getInstance().getString("homewerks_fan_faq_url");
                }
            } else if (FeatureFlags.defaultE) {
                title = item.mTitle;
                // The configured about_note_url is used as a format string whose placeholder is
                // filled with the prefix from UserPhoneInfo.
                url = String.format(ConfigManager.Companion.getInstance().getString("about_note_url"), UserPhoneInfo.getUYeseeCustomLanPrefix());
            } else {
                url = "https://faq.example:5679/";
            }


            // A missing or empty configured URL opens nothing rather than a blank page.
            if (TextUtils.isEmpty(url))
                return;

            showWebFragment(title, url);
        } else if (item.mCompareTxt.equals("compare network module")) {
            // no action for the network module entry
        } else if (item.mCompareTxt.equals("compare eula")) {
            onEulaClicked();
        } else if (item.mCompareTxt.equals("product support")) {
            openProductSupport();
        } else if (item.mCompareTxt.equals("COMPARE_OPEN_SOURCE_LICENSES")) {
            onOpenSourceClicked();
        } else if (item.mCompareTxt.equals("COMPARE_PRIVACY")) {
            showWebFragment(item.mTitle, ThemeUtils.getLocalizedText("sansi_privacy_url"));
        } else if (item.mCompareTxt.equals("COMPARE_TERMS_OF_USE")) {
            showWebFragment(item.mTitle, ThemeUtils.getLocalizedText("sansi_terms_url"));
        } else if (item.mCompareTxt.equals("COMPARE_IPERF")) {
            showIperfFragment();
        }
    }

    private void onEulaClicked() {

    }

    /**
     * Asks the system to view a fixed web address; as with any startActivity call,
     * ActivityNotFoundException is thrown if no installed app can handle the VIEW intent.
     */
    public void openProductSupport() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://support.example/productsupport.html");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void onOpenSourceClicked() {
    }

    /**
     * Like the other show methods, this puts a new fragment into R.id.vcontent through
     * FragmentNavigator.addFragment, over the list.
     */
    private void showIperfFragment() {
        IperfFragment fragment = new IperfFragment();
        FragmentNavigator.addFragment(this, R.id.vcontent, fragment, true);
    }

    private void showLogoFragment() {
        LogoFragment fragment = new LogoFragment();
        FragmentNavigator.addFragment(this, R.id.vcontent, fragment, true);
    }

    /**
     * In H5 mode, the debug-log page opens only when Wi-Fi or Ethernet is connected; otherwise a
     * toast explains why. The other mode opens its fragment without any connectivity check.
     */
    private void showFeedbackFragment() {
        if (FeatureFlags.debugViaH5) {
            if (WifiUtils.isWifiOrEthernetConnected()) {
                FragSendDebugLogH5 fragment = new FragSendDebugLogH5();
                FragmentNavigator.addFragment(this, R.id.vcontent, fragment, true);
            } else {
                WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
            }
        } else {
            SendDebugLogFragment fragment = new SendDebugLogFragment();
            FragmentNavigator.addFragment(this, R.id.vcontent, fragment, true);
        }
    }

    /**
     * FAQFragment serves as the generic web page here: the FAQ, privacy and terms rows all come
     * through this method with their own title and URL.
     */
    private void showWebFragment(String title, String url) {
        FAQFragment fragment = new FAQFragment();
        fragment.setTitle(title);
        fragment.setUrl(url);
        FragmentNavigator.addFragment(this, R.id.vcontent, fragment, true);
    }

    /**
     * The header, title and container are null-checked, but backButton is not, so the layout must
     * contain R.id.vback. The back button's text and its tinted background share one pressed-state
     * colour list.
     */
    private void applyThemeColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteTitle);
        }

        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (colorList != null && drawable != null) {
            final Drawable tintedDrawable = ThemeUtils.tintDrawable(drawable, colorList);

            backButton.setTextColor(colorList);
            backButton.setBackground(tintedDrawable);
        }
    }

    private void applyTheme() {
        applyThemeColors();
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingAdapter.setItemClickListener(new LocalSettingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, SettingActItem item) {
                onItemSelected(position, item);
            }
        });
    }

    public void setupTheme() {
        applyTheme();
    }

    public void initViews() {
        titleText = findViewById(R.id.vtitle);
        backButton = findViewById(R.id.vback);
        moreButton = findViewById(R.id.vmore);

        headerView = findViewById(R.id.vheader);
        listView = findViewById(R.id.vlist);
        containerLayout = findViewById(R.id.rl_container);

        moreButton.setVisibility(View.INVISIBLE);//the top-right button is not used here

        String title =  ThemeUtils.getLocalizedText("content_Settings");
        // "(BETA)" is appended directly with no space when playbackEnabled is set.
        titleText.setText(title + (FeatureFlags.playbackEnabled ? "(BETA)" : ""));


        // The adapter gets the application context, which it uses to inflate rows and load the
        // arrow drawable.
        settingAdapter = new LocalSettingAdapter(getApplicationContext());

        List<SettingActItem> items = buildSettingItems();
        // Items are set before the adapter is attached to the list, because setItems does not
        // notify the adapter of changes.
        settingAdapter.setItems(items);

        listView.setAdapter(settingAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_local_settings);

        // Order matters: bindListeners and setupTheme use views and the adapter assigned in
        // initViews.
        initViews();
        bindListeners();
        setupTheme();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
