/*
 * Builds and runs a settings list screen. It makes ContentSettingItem rows from FeatureFlags and
 * the showMoreIcons switch, and shows them through a ContentSettingAdapter wrapped in a
 * RecyclerWrapperAdapter. Row taps go to other pages: most start ContainerActivity with a
 * FRAGMENT_TAG extra naming the page, sometimes with header_title and faq_url extras. Some taps
 * first open a product chooser popup, a rating dialog, or an ACTION_VIEW intent for a web or store
 * link. onCreateView inflates the layout and calls initView, bindSlots and initUtils in that
 * order, because bindSlots and updateTheme need the views and adapter those earlier steps create.
 * The fragment observes AlarmContextStore until onDestroy and rebuilds the rows when an
 * app-setting update message arrives; onResume rebuilds them again through updateAppLan.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RateDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.action.lan.LocaleLan;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppearanceUtils;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.dlg.DlgChooseProduct;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import menuadapter.RecyclerWrapperAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import logging.Logger;

import player.host.MediaInfoHolder;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import ui.ViewUtils;

/**
 * Fragment for the settings page; cview and uihd are inherited fields, not declared here.
 */
public class FragContentSettingDetail extends FragTabBackBase
{
    private TextView  titleView       = null;
    RecyclerView      recyclerView    = null;
    View              headerView      = null;
    private Button    backButton;
    /**
     * Holds the current rows. initList clears and refills this same list, and only creates a new
     * one when it is null.
     */
    List<ContentSettingItem> items = new ArrayList<>();

    ContentSettingAdapter    settingAdapter;
    RecyclerWrapperAdapter   wrapperAdapter;
     /**
      * Controls whether the version row shows a "more" arrow and whether the FAQ row and the
      * manual, release-notes and roadmap group appear; initView resets it to false before the
      * first build.
      */
     private boolean showMoreIcons;

    /**
     * Opens the "Chromecast enable manager" page in ContainerActivity. A null item stops it early.
     * Device_UUID is added only when there is a current device, so the target page must cope
     * without that extra.
     */
    private void openChromecastSettings(ContentSettingItem contentSettingItem) {
        if(contentSettingItem == null){
            return;
        }
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Chromecast enable manager");
        DeviceItem tmpDeivce = WAApplication.sInstance.currentDevice;
        if (tmpDeivce != null) {
            intent.putExtra("Device_UUID", tmpDeivce.uuid);
        }
        getActivity().startActivity(intent);
    }
    private void clearMoreIcons(){
        showMoreIcons = false;
    }
    /**
     * Rebuilds the rows from the current flags and, once initView has created the adapter, pushes
     * them to it and redraws. Before that, only the list is rebuilt.
     */
    private void refreshItems(){
        initList();
        if(settingAdapter != null){
            settingAdapter.setItems(items);
            settingAdapter.notifyDataSetChanged();
        }
    }

    private void openHelpCenter(){
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "help center");
        getActivity().startActivity(intent);
    }

    /**
     * Opens the store page for the product picked in the shop chooser. The country code is
     * uppercased with Locale.US so the key does not depend on the device locale. PURCHASE_LINKS
     * maps each product type to a country-to-URL table. For example, country "de" becomes "DE"; if
     * that table has no "DE" entry, the "US" entry is used instead.
     */
    private void openShop(DlgChooseProduct.ITEM_TYPE item_type){
        String lan = com.zentalia.ixbenix.common.utils.CountryCodeUtils.getCountryCode().toUpperCase(Locale.US);
        HashMap<String, String> urls = (HashMap) DlgChooseProduct.Companion.getPURCHASE_LINKS().get(item_type);
        String url = "";
        if(urls != null){
            url = urls.get(lan);
            // Fall back to the US shop when there is no URL for this country
            if(TextUtils.isEmpty(url)){
                url = urls.get("US");
            }
        }
        // There is no link when the product has no table or neither the country nor US has a URL;
        // then nothing opens and no message is shown.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Skips the launch when the fragment is no longer attached to an activity.
        if (getActivity() != null)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    /**
     * Opens the "app pre FAQ" page titled with the tapped row, passing the key (here a manual file
     * name) as faq_url. Any exception from building or starting the intent, for example with no
     * attached activity, is caught and printed, so a chooser callback never throws.
     */
    private void openFaqPage(String key, ContentSettingItem item) {
        try {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "app pre FAQ");
            intent.putExtra("header_title", item.title);
            intent.putExtra("faq_url", key);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. Exceptions are caught and printed, for
     * example when no app can open the link.
     */
    private void openUrl(String url){
        try {
            if (getActivity() != null)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills items in a fixed order. The version row comes first, then appearance, language, FAQ
     * (showMoreIcons only) and feedback, then either the isHomewerks pair or the manual,
     * release-notes and roadmap group. Example: with showAppearance, sLanSwitchEnabled and
     * showFeedback true, and isHomewerks and showMoreIcons false, the list is version, appearance,
     * language, feedback: four rows.
     */
    private void initList(){
        if(items == null){
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        ContentSettingItem item = new ContentSettingItem();
        // The version row is always added; its subtitle is the app's device id.
        item.title = ThemeUtils.getLocalizedText("setting_Ver");
        item.sub_desc = WAApplication.sInstance.getAppDeviceId();
        if(showMoreIcons){
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
        }else{
            item.bvisibleMore = false;
        }
        item.item_type = SETTING_ITEM_TYPE.VER_TYPE;
        items.add(item);

        // The appearance subtitle comes from AppearanceUtils each time the list is rebuilt, so a
        // change made on the appearance page shows after a refresh.
        if(FeatureFlags.showAppearance){
            item = new ContentSettingItem();
            item.title = ThemeUtils.getLocalizedText("setting_App_Appearance");
            item.sub_desc = AppearanceUtils.ScreenWakeHelperInstance.getAppearanceDesc();
            item.bvisibleMore = true;
            item.icon_name = "";
            item.icon_more_name = "devicelist_settings_more_default";
            item.item_type = SETTING_ITEM_TYPE.APP_Appearance;
            items.add(item);
        }

        // The subtitle shows the display name of the app's current language code, so rebuilding
        // after a language change updates it.
        if(FeatureFlags.sLanSwitchEnabled){
            item = new ContentSettingItem();
            item.title = ThemeUtils.getLocalizedText("setting_Language");
            String mCurrentAppLanguageCode = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
            item.sub_desc = LocaleLan.Companion.getDisplayName(mCurrentAppLanguageCode);
            item.bvisibleMore = true;
            item.icon_name = "";
            item.icon_more_name = "devicelist_settings_more_default";
            item.item_type = SETTING_ITEM_TYPE.App_Language;
            items.add(item);
        }

        if (showMoreIcons) {
            item = new ContentSettingItem();
            item.title =  ThemeUtils.getLocalizedText("setting_FAQ");
            item.sub_desc =  "";
            item.item_type = SETTING_ITEM_TYPE.FAQ_TYPE;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);
        }

        // The feedback row is built every time but added only when showFeedback is set. When it is
        // hidden, bindSlots keeps the feedback page reachable by long-pressing the title.
        item = new ContentSettingItem();
        item.title =  ThemeUtils.getLocalizedText("setting_Send_us_feedback");
        item.sub_desc =  "";
        item.bvisibleMore = true;
        item.item_type = SETTING_ITEM_TYPE.FEEDBACK_TYPE;
        item.icon_more_name = "devicelist_settings_more_default";
        if (FeatureFlags.showFeedback) {
            items.add(item);
        }

        // The isHomewerks branch wins. The manual, release-notes and roadmap rows need isHomewerks
        // false, defaultE false and showMoreIcons true together.
        if(FeatureFlags.isHomewerks){

            item = new ContentSettingItem();
            item.title =  ThemeUtils.getLocalizedText("setting_FAQ");
            item.sub_desc =  "";
            item.item_type = SETTING_ITEM_TYPE.FAQ_TYPE;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);


            item = new ContentSettingItem();
            // The whole sentence is used as the lookup key for getLocalizedText, as with the other
            // keys.
            item.title =  ThemeUtils.getLocalizedText("Can't control device with voice");
            item.sub_desc =  "";
            item.item_type = SETTING_ITEM_TYPE.CAN_NOT_CONTORL_TYPE;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);
        }else if(!FeatureFlags.defaultE && showMoreIcons){
            //user manual
            item = new ContentSettingItem();
            item.title = ThemeUtils.getLocalizedText("NewDeviceList_User_Manual");
            item.sub_desc = "";
            item.item_type = SETTING_ITEM_TYPE.User_Manual;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);

            //release notes
            item = new ContentSettingItem();
            item.title = ThemeUtils.getLocalizedText("setting_Release_Notes");
            item.sub_desc = "";
            item.item_type = SETTING_ITEM_TYPE.RELEASE_NOTES;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);

            // road map
            item = new ContentSettingItem();
            item.title = ThemeUtils.getLocalizedText("setting_Roadmap");
            item.sub_desc = "";
            item.item_type = SETTING_ITEM_TYPE.RoadMap;
            item.bvisibleMore = true;
            item.icon_more_name = "devicelist_settings_more_default";
            items.add(item);
        }
   }

    /**
     * Applies theme colours to the title and header and sets the page background. With
     * useColorBackground the background is a plain colour drawable, otherwise a drawable resource.
     * cview must already be inflated, which is why initUtils calls this only after onCreateView
     * has inflated it.
     */
    private void updateTheme(){
        if(titleView!= null) {
            titleView.setTextColor(ThemeColors.whiteIcon);
        }
        if(headerView != null){

            headerView.setBackgroundColor(ThemeColors.darkBg);
        }

        Drawable drawable = null;
        if(FeatureFlags.useColorBackground){
            drawable = new ColorDrawable(ThemeColors.contentBgColor);
        }else{
            drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }

        if(drawable != null){
            cview.setBackground(drawable);
        }

    }

    /**
     * Wires up user input. It must run after initView, because titleView and settingAdapter are
     * used here without null checks.
     */
    @Override
    public void bindSlots() {
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press opens feedback only while the feedback row is hidden. Returning
                // false leaves the long press unconsumed.
                if (!FeatureFlags.showFeedback) {
                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_TAG", "send_us_deedback");
                    getActivity().startActivity(intent);
                }
                return false;
            }
        });
        settingAdapter.setOnItemClickListener(new ContentSettingAdapter.OnSettingItemClickListener() {
            @Override
            public void onItemClick(int pos, ContentSettingItem info) {
                // Row taps after the fragment is detached are ignored, so every case below can use
                // getActivity().
                if (getActivity() == null){
                    return;
                }
                // Picks the target by the row's item_type. initList here only creates the version,
                // appearance, language, FAQ, feedback, voice-control, user-manual, release-notes
                // and roadmap types; the other cases run only for rows of those types.
                switch (info.item_type){
                    case VER_TYPE:
                        Intent intent = new Intent(getActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "app_version");
                        getActivity().startActivity(intent);
                        break;

                    case FEEDBACK_TYPE:
                        //send feed back
                        Intent intent1 = new Intent(getActivity(), ContainerActivity.class);
                        intent1.putExtra("FRAGMENT_TAG", "send_us_deedback");
                        getActivity().startActivity(intent1);
                        break;
                    case APP_Appearance:
                        Intent intent3 = new Intent(getActivity(), ContainerActivity.class);
                        intent3.putExtra("FRAGMENT_TAG", "app_appearance");
                        getActivity().startActivity(intent3);
                        break;
                    case App_Language:
                        Intent intent4 = new Intent(getActivity(), ContainerActivity.class);
                        intent4.putExtra("FRAGMENT_TAG", "app pre language");
                        getActivity().startActivity(intent4);
                        break;
                    case FAQ_TYPE:
                        // Starts from the localized FAQ URL and lets flags replace it. defaultE is
                        // checked first, so when it is set, the isHomewerks and isFresh overrides
                        // never apply; and with defaultE set but coreA off, the localized URL is
                        // kept.
                        String url = ThemeUtils.getLocalizedText("http_wifi_faq_url");
                        if (FeatureFlags.defaultE) {
                            if (FeatureFlags.coreA) {
                                // The configured about_app_url is a format pattern that receives
                                // the phone's language prefix.
                                url = String.format(ConfigManager.Companion.getInstance().getString("about_app_url"), UserPhoneInfo.getUYeseeCustomLanPrefix());
                            }
                        } else if (FeatureFlags.isHomewerks) {
                            // Reads the current device's project, so this path needs a current
                            // device with status; the project type picks one of three configured
                            // FAQ URLs.
                            if (DeviceProperty.ProjectAxMatcher.is75105Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                                url = ConfigManager.Companion.getInstance().getString("homewerks_mirror_faq_url");
                            } else if (DeviceProperty.ProjectAxMatcher.is7148Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                                url = ConfigManager.Companion.getInstance().getString("homewerks_baby_fan_faq_url");
                            } else {
                                url = ConfigManager.Companion.getInstance().getString("homewerks_fan_faq_url");
                                // For isFresh builds, the fan FAQ URL is replaced by a fixed
                                // support page.
                                if (FeatureFlags.isFresh) {
                                    url = "https://support.vendor.example/support/solutions?from_type=app";
                                }
                            }
                        } else if (FeatureFlags.isFresh) {
                            url = MediaInfoHolder.resources.getString(com.galsaza.triangle.R.string.faq_url);
                        }
                        // Picks which FAQ page hosts the URL. Example: isHomewerks and isFresh
                        // true with a project that is not 75105Ax gives "app fresh FAQ"; the same
                        // with a 75105Ax project gives "app pre FAQ"; both flags false gives "app
                        // pre FAQ".
                        Intent intent2 = new Intent(getActivity(), ContainerActivity.class);
                        if (FeatureFlags.isHomewerks) {
                            if (FeatureFlags.isFresh) {
                                if (DeviceProperty.ProjectAxMatcher.is75105Ax(WAApplication.sInstance.currentDevice.devStatus.project)) {
                                    intent2.putExtra("FRAGMENT_TAG", "app pre FAQ");
                                } else {
                                    intent2.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                                }
                            } else {
                                intent2.putExtra("FRAGMENT_TAG", "app pre FAQ");
                            }
                        } else if (FeatureFlags.isFresh) {
                            intent2.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                        } else {
                            intent2.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        }
                        intent2.putExtra("header_title", info.title);
                        intent2.putExtra("faq_url", url);
                        getActivity().startActivity(intent2);
                        break;
                    case PRIVACY_POLIVY:
                        String url1 = "";
                        // The privacy URL is filled only when defaultE and coreA are both set;
                        // otherwise the page gets an empty faq_url.
                        if (FeatureFlags.defaultE && FeatureFlags.coreA) {
                            url1 = String.format(ConfigManager.Companion.getInstance().getString("privacy_policy_url"), UserPhoneInfo.getUYeseeCustomLanPrefix());
                        }
                        Intent intent8 = new Intent(getActivity(), ContainerActivity.class);
                        intent8.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        intent8.putExtra("header_title", info.title);
                        intent8.putExtra("faq_url", url1);
                        getActivity().startActivity(intent8);
                        break;
                    case USER_AGREEMENT:
                        String url2 = "";
                        Intent intent9 = new Intent(getActivity(), ContainerActivity.class);
                        intent9.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        intent9.putExtra("header_title", info.title);
                        intent9.putExtra("faq_url", url2);
                        getActivity().startActivity(intent9);
                        break;
                    case VIFA_INSTRUCTIONS:
                        // url is declared in the FAQ_TYPE case, but Java scopes it to the whole
                        // switch block. This case therefore assigns it without declaring it again,
                        // and must assign it before use, because the FAQ_TYPE initializer does not
                        // run here.
                        url = String.format(ConfigManager.Companion.getInstance().getString("vifa_instructions_url"),
                                UserPhoneInfo.getCustomLanProfix());
                        Intent intent5 = new Intent(getActivity(), ContainerActivity.class);
                        intent5.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        intent5.putExtra("header_title", info.title);
                        intent5.putExtra("faq_url", url);
                        getActivity().startActivity(intent5);
                        break;
                    case VIFA_OFFICIAL_WEBSITE:
                        // Korean uses the Korean site URL; every other language, including Chinese
                        // and English, gets the base URL.
                        if (UserPhoneInfo.isLanguageKorea()) {
                            url = ConfigManager.Companion.getInstance().getString("vifa_official_website_ko_url");
                        } else if (UserPhoneInfo.isLanguageZH() || UserPhoneInfo.isLanguageEnglish()) {
                            url = ConfigManager.Companion.getInstance().getString("vifa_official_website_base_url");
                        } else {
                            url = ConfigManager.Companion.getInstance().getString("vifa_official_website_base_url");
                        }
                        Logger.log("APP-UI", "faq url: " + url);
                        Intent intent6 = new Intent(getActivity(), ContainerActivity.class);
                        intent6.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        intent6.putExtra("header_title", info.title);
                        intent6.putExtra("faq_url", url);
                        getActivity().startActivity(intent6);
                        break;
                    case CAN_NOT_CONTORL_TYPE:
                        Intent intent7 = new Intent(getActivity(), ContainerActivity.class);
                        intent7.putExtra("FRAGMENT_TAG", "can_not_control");
                        getActivity().startActivity(intent7);
                        break;
                    case User_Manual:
                        if(getActivity() == null){
                            return;
                        }
                        // Shows the product chooser at the bottom centre of cview with the remote
                        // entry visible. Each picked product maps to a manual PDF file name that
                        // is opened on the FAQ page; a pick with no mapped file does nothing.
                        DlgChooseProduct manualProducts = new DlgChooseProduct(getActivity(), cview);
                        manualProducts.setRemoteViewVisible(true);
                        manualProducts.showAtLocation(cview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        manualProducts.setListener(new DlgChooseProduct.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(DlgChooseProduct.ITEM_TYPE type) {
                                if (type == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    openFaqPage("wiim_pro_um_1.pdf", info);
                                } else if (type == DlgChooseProduct.ITEM_TYPE.Mini) {
                                    openFaqPage("wiim_mini_um_1.pdf", info);
                                } else if (type == DlgChooseProduct.ITEM_TYPE.Remote) {
                                    openFaqPage("wiim_voice_remote_um_1.pdf", info);
                                } else if (type == DlgChooseProduct.ITEM_TYPE.Pro_Plus) {
                                    openFaqPage("wiim_pro_plus_um_1.pdf", info);
                                } else if (type == DlgChooseProduct.ITEM_TYPE.amp) {
                                    openFaqPage("wiim_amp_um_1.pdf", info);
                                } else if (type == DlgChooseProduct.ITEM_TYPE.ultra) {
                                    openFaqPage("wiim_ultra_um_1.pdf", info);
                                }
                            }
                        });

                        break;
                    case RELEASE_NOTES:
                        if(getActivity() == null){
                            return;
                        }
                        // Shows the chooser with Pro Plus visible. Each picked product opens its
                        // release-notes article outside the app through openUrl; products without
                        // a URL are ignored.
                        DlgChooseProduct releaseProducts = new DlgChooseProduct(getActivity(), cview);
                        releaseProducts.showAtLocation(cview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        releaseProducts.setProPlusVisible(true);
                        releaseProducts.setListener(new DlgChooseProduct.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(DlgChooseProduct.ITEM_TYPE type) {
                                if(type == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000587188-pro-release-notes");
                                }else if(type == DlgChooseProduct.ITEM_TYPE.Mini){
                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000584412-mini-release-notes");
                                }else if(type == DlgChooseProduct.ITEM_TYPE.Pro_Plus){

                                    openUrl("https://faq.vendor.example/en/support/solutions/articles/72000611938-pro-plus-release-notes");
                                }else if(type == DlgChooseProduct.ITEM_TYPE.amp){
                                    openUrl("https://faq.vendor.example/en/support/solutions/articles/72000617766-amp-firmware-release-note");
                                }else if(type == DlgChooseProduct.ITEM_TYPE.ultra){
                                    openUrl("https://faq.vendor.example/en/support/solutions/articles/72000631650-ultra-firmware-release-note");
                                }
                            }
                        });
                        break;
                    case Shop:
                        if(getActivity() == null){
                            return;
                        }

                        // The shop chooser shows the remote entry too, and every pick is passed to
                        // openShop, which finds the link for the phone's country.
                        DlgChooseProduct shopProducts = new DlgChooseProduct(getActivity(), cview);
                        shopProducts.setRemoteVisible(true);
                        shopProducts.showAtLocation(cview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        shopProducts.setListener(new DlgChooseProduct.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(DlgChooseProduct.ITEM_TYPE type) {
                                openShop(type);
                            }
                        });
                        break;
                    case RATE:
                        // The rating dialog calls onRate when the user agrees to rate. The store
                        // URI is restricted to the store app's package and started as a new task;
                        // if that app is missing, the exception is caught and printed.
                        RateDialog rateDialog = new RateDialog(getActivity());
                        rateDialog.setListener(new RateDialog.RateListener() {
                            @Override
                            public void onRate() {
                                try {
                                    Uri uri = Uri.parse(
                                            "market://details?id=com.example.app");
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW, uri);
                                    intent.setPackage("com.android.vending");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    FragContentSettingDetail.this.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        rateDialog.show();
                        break;
                    case Help_Center :
                        openHelpCenter();
                        break;
                    case Chromecast_Built_In:
                        openChromecastSettings(info);
                        break;
                    case Forum:
                        openUrl("https://forum.vendor.example");
                        break;
                    case Things_to_Try:
                        openUrl("https://light-faq.vendor.example/en/support/solutions/articles/72000602813-how-to-use-alexa-to-control-your-wake-up-light");
                        break;
                    case RoadMap:
                        if(getActivity() == null){
                            return;
                        }
                        // The roadmap chooser hides Pro Plus, Amp and Ultra, leaving Pro and Mini,
                        // the only picks mapped to a URL here.
                        DlgChooseProduct roadmapProducts = new DlgChooseProduct(getActivity(), cview);
                        roadmapProducts.setProPlusVisible(false);
                        roadmapProducts.setAmpVisible(false);
                        roadmapProducts.setUltraVisible(false);
                        roadmapProducts.showAtLocation(cview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        roadmapProducts.setListener(new DlgChooseProduct.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(DlgChooseProduct.ITEM_TYPE type) {
                                if(type == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000586624-pro-roadmap");
                                }else if(type == DlgChooseProduct.ITEM_TYPE.Mini){
                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000586625-mini-roadmap");
                                }
                            }
                        });
                        break;
                    case Learn_Physical_Buttons:
                        Intent intent10 = new Intent(getActivity(), ContainerActivity.class);
                        intent10.putExtra("FRAGMENT_TAG", "Device Tutorial");
                        getActivity().startActivity(intent10);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs last in onCreateView: it applies the theme, pads the root for the status bar and
     * colours the status bar with the header colour.
     */
    @Override
    public void initUtils() {
        updateTheme();
        ViewUtils.adjustForStatusBar(cview, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.headerBgColor);
    }

    /**
     * Looks up the views from the inflated layout, so those ids must exist there; backButton and
     * titleView are used without null checks. It hides the back button, sets the title from
     * defaultE and shows a separator line for isHomewerks. It then builds the rows and attaches
     * the wrapped adapter with a vertical LinearLayoutManager.
     */
    @Override
    public void initView() {
        recyclerView = (RecyclerView) cview.findViewById(R.id.recycle_view);
        headerView  = cview.findViewById(R.id.vheader);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        backButton.setVisibility(View.GONE);
        if(FeatureFlags.defaultE){
            titleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Settings"));
        }else{
            titleView.setText(ThemeUtils.getLocalizedText("content_Settings"));
        }
        if(FeatureFlags.isHomewerks) {
            View lineView = cview.findViewById(R.id.vline);
            if(lineView != null) {
                lineView.setVisibility(View.VISIBLE);
            }
        }
        // This reset must come before initList, which reads showMoreIcons to decide which rows to
        // add.
        clearMoreIcons();
        initList();
        // settingAdapter is created here, and refreshItems and updateAppLan only push rows to it
        // once it exists.
        settingAdapter = new ContentSettingAdapter(getActivity());
        settingAdapter.setItems(items);
        wrapperAdapter = RecyclerWrapperAdapter.wrap(getActivity(), settingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflates without a parent; the fragment keeps the root in the inherited cview, which the
        // later steps and the chooser popups use as their anchor.
        cview = inflater.inflate(R.layout.frag_content_setting_detail, null);
        // Registers for app-setting updates before the views are built. The matching
        // deleteObserver is in onDestroy, so updates keep arriving while the view is torn down or
        // rebuilt, and refreshItems copes with a missing adapter.
        AlarmContextStore.getInstance().addObserver(this);
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    /**
     * Rebuilds the title and rows on each resume, so a language or appearance change made on
     * another page shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateAppLan();
    }

    /**
     * Observer callback from AlarmContextStore. Only AlbumMessage values of type
     * TYPE_UPDATE_APP_SETTING matter; anything else is ignored. The rebuild is posted to the uihd
     * handler instead of touching the adapter directly in this callback.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(arg instanceof AlbumMessage){
            AlbumMessage message = (AlbumMessage) arg;
            if(message.getType() == MessageAlbumType.TYPE_UPDATE_APP_SETTING){
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshItems();
                    }
                });
            }
        }
    }
    /**
     * Does nothing unless sLanSwitchEnabled is set; then the title and rows stay as first built.
     * Otherwise it re-reads the title text in the current language, rebuilds and redraws the rows,
     * and asks the wrapper adapter to refresh its own text. It uses titleView, so it must not run
     * before initView.
     */
    @Override
    public void updateAppLan(){
        if(FeatureFlags.sLanSwitchEnabled) {
            if(FeatureFlags.defaultE){
                titleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Settings"));
            }else{
                titleView.setText(ThemeUtils.getLocalizedText("content_Settings"));
            }
            initList();
            if(settingAdapter != null) {
                settingAdapter.setItems(items);
                settingAdapter.notifyDataSetChanged();
            }
            if(wrapperAdapter != null) {
                wrapperAdapter.refreshLanguage();
            }
        }

    }
}
