/*
 * Lets the user pick the Alexa language for the device held in dataInfo, and in row style also the
 * country. onCreateView builds the views and a first list from AlexaDeviceUi, which a list fetched
 * from the device may replace. onActivityCreated then reads the device's current language, and in
 * row style its country, so the adapter can mark that row. Tapping a different row opens a confirm
 * dialog: ConfirmListener sets the language, SetCountryCallback may then set the country, and
 * openNextPage moves on to an Alexa options page. The callbacks share selectedLanguage and
 * selectedCountry and copy them into whichever adapter is current.
 */
package com.zentalia.alexa;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;

import app.settings.ThemeColors;

import app.alexa.AlexaManager;

import app.dialog.MessageDialogHelper;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import app.net.HttpResult;
import app.net.NoOpCallback;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.JsonParser;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import ui.ViewUtils;

public class AlexaLanguageChooseFragment extends BaseAlexaFragment {

    /**
     * loadLanguages replaces this adapter when a fetched list arrives, so callbacks must read this
     * field at call time rather than keep their own reference.
     */
    private LanguageAdapter adapter;
    private ListView listView;
    /**
     * Inflated in initView but added to the list only in row style, where it shifts every list
     * position by one (see bindSlots).
     */
    View headerView;


    private TextView descView;
    private View rootView2 = null;

    private Button actionButton;
    private TextView hintText;
    private TextView hintSubText;
    private TextView deviceNameView = null;
    private ImageView settingIcon;

    public Resources resources = null;
    /**
     * Current device language and country as read back from the device, empty until it answers.
     * They are kept on the fragment so a rebuilt adapter gets the same selection, and
     * onLanguagePicked compares against them to skip the dialog.
     */
    private String selectedLanguage = "";
    private String selectedCountry = "";


    /**
     * Must be set through setDataInfo before the view is created. Without it the device is not
     * asked for its language or language list, and taps on rows do nothing.
     */
    DataInfo dataInfo = null;
    /**
     * Read by openNextPage, where true means a null device stops navigation; it is also passed on
     * to the next page.
     */
    private boolean fromEzlink = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadLanguageCode();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The row-style flag picks the layout here and also changes how the header, list positions
        // and selection marks work throughout the class.
        rootView2 = inflater.inflate(FeatureFlags.useAlexaRowStyle ? R.layout.frag_amazon_chooselanguage_row : R.layout.frag_amazon_chooselanguage, null);
        // Order matters: initView finds the views the later steps use and may point hintText at
        // the header's tip view before initUtils colors it, and initLanguageList must run before
        // any callback touches adapter.
        initView();
        bindSlots();
        initUtils();
        initLanguageList();
        applyFonts();
        return rootView2;
    }

    public void applyFonts() {
        LPFontUtils.getInstance().applyLabelFont(deviceNameView);
        LPFontUtils.getInstance().applyHintFont(hintText);
        LPFontUtils.getInstance().applyLabelFont(hintSubText);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.applyImmersiveLayout(rootView2, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.darkBg);
    }


    public void bindSlots() {
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list header view occupies the first position
                if (FeatureFlags.useAlexaRowStyle) {
                    // Example: in row style, tapping the first row below the header gives position
                    // 1, which becomes adapter index 0.
                    position = position - 1;
                }

                // A tap on the header itself leaves -1 here and is ignored.
                if (position < 0) {
                    return;
                }
                // The position is now an index into the adapter's own items. Section rows
                // (pairMode 2) are not languages and are ignored.
                Object obj = adapter.getItem(position);
                if (obj == null || !(obj instanceof AlexaLanItem))
                    return;
                AlexaLanItem item = (AlexaLanItem) obj;
                if (item.pairMode != 0 && item.pairMode != 1)
                    return;
                onLanguagePicked(item);
            }
        });
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNextPage(dataInfo.deviceItem);
                }
            });
        }
    }


    public void initUtils() {
        updateNormalTheme();

        // Centers the device-name block. The cast assumes the layout puts ll_devname inside a
        // RelativeLayout; otherwise getLayoutParams returns another type and the cast throws.
        LinearLayout ll_devName = (LinearLayout) rootView2.findViewById(R.id.ll_devname);
        if (ll_devName != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_devName.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_devName.setLayoutParams(layoutParams);
        }


    }


    public void initView() {
        resources = WAApplication.sInstance.getResources();

        this.listView = (ListView) rootView2.findViewById(R.id.vlist_lan);
        this.hintText = (TextView) rootView2.findViewById(R.id.txt_hint);
        this.hintSubText = (TextView) rootView2.findViewById(R.id.txt_hint_2);
        this.deviceNameView = (TextView) rootView2.findViewById(R.id.device_name);
        this.settingIcon = (ImageView) rootView2.findViewById(R.id.alexa_setting);

        if (hintSubText != null) {
            hintSubText.setText(ThemeUtils.getLocalizedText("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));

        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated in both styles, but only row style fills its texts here and adds it to the
        // list.
        headerView = inflater.inflate(R.layout.item_alexa_lan_header, null);
        if (FeatureFlags.useAlexaRowStyle) {
            descView = (TextView) headerView.findViewById(R.id.tv_desc);
            // In row style hintText is redirected from the page's txt_hint to the header's tip
            // view, so applyFonts and updateNormalTheme later style the header text instead.
            this.hintText = (TextView) headerView.findViewById(R.id.tip);

            if (hintText != null) {
                TextViewHelper.setText(hintText, ThemeUtils.getLocalizedText("newadddevice_Choose_language_for_Alexa"), 1);
                hintText.setTextColor(ThemeColors.whitePlain);
            }
            if (descView != null) {
                descView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                descView.setText(ThemeUtils.getLocalizedText("newadddevice_You_can_change_the_language_later_in___Alexa_settings__"));
            }

        } else {
            if (hintText != null) {
                hintText.setText(ThemeUtils.getLocalizedText("alexa_Please_choose_your_preferred_language_for_Alexa_"));
            }
        }

        // The device name falls back to ssidName when Name is blank and is shown in upper case.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceName = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                TextViewHelper.setText(deviceNameView, deviceName.toUpperCase(), 0);

            }
        }
    }


    /**
     * Renders AlexaLanItem rows of two view types: language rows (pairMode 0 or 1) and section
     * rows (any other pairMode). It keeps its own copy of the selection, separate from the
     * fragment's fields, and each setter redraws the list.
     */
    class LanguageAdapter extends BaseAdapter {
        private final int typeFooter = 2;
        private final int typeItem = 0;
        private final int typeHeader = 1;
        private List<AlexaLanItem> items;
        private String selectedLanguage = "";
        private String selectedCountry = "";

        /**
         * Both background getters load the same drawable resource through
         * ThemeUtils.mutateDrawable, so in the non-row style a checked row is told apart by its
         * text color, grayMuted instead of whitePlain.
         */
        private Drawable getCheckedBackground() {
            Resources resource = WAApplication.sInstance.getResources();
            Drawable mDrawable1 = resource.getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            mDrawable1 = ThemeUtils.mutateDrawable(mDrawable1);
            return mDrawable1;
        }

        private int getCheckedTextColor() {
            int color = ThemeColors.grayMuted;
            return color;
        }


        private Drawable getUncheckedBackground() {
            Resources resource = WAApplication.sInstance.getResources();
            Drawable mDrawable1 = resource.getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            mDrawable1 = ThemeUtils.mutateDrawable(mDrawable1);
            return mDrawable1;
        }

        private int getUncheckedTextColor() {
            int color = ThemeColors.whitePlain;
            return color;
        }

        /**
         * Used in the non-row style, where getView compares only the language.
         */
        public void setSelectedLanguage(String language) {
            selectedLanguage = language;
            notifyDataSetChanged();
        }

        /**
         * Used in row style, where getView marks a row only when both locale and regionCode match.
         */
        public void setSelection(String language, String country) {
            selectedLanguage = language;
            selectedCountry = country;
            notifyDataSetChanged();
        }


        public void setItems(List<AlexaLanItem> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list reads as empty, so the ListView can hold this adapter before setItems is
            // called.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The type is decided before inflating. Because getViewTypeCount reports both types,
            // the ListView only hands back a recycled convertView of the same type, so its tag is
            // the matching ViewHolder.
            int type = this.getItemViewType(position);
            ViewHolder viewHolder = null;
            AlexaLanItem item = items.get(position);

            if (type == typeItem) {
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    int id = R.layout.item_alexa_language;
                    if (FeatureFlags.useAlexaRowStyle) {
                        id = R.layout.item_alexa_language_row;
                    }
                    convertView = LayoutInflater.from(getActivity()).inflate(id, null);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_lan);
                    viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.txt_des);
                    viewHolder.divider = convertView.findViewById(R.id.vline);
                    viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
                    viewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_lan_info);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.titleView.setText(item.name);
                // descriptionView may be missing from a layout. When it is present it shows
                // pairLabel, or is set to GONE when the label is empty.
                if (viewHolder.descriptionView != null) {
                    if (!TextUtils.isEmpty(item.pairLabel)) {
                        viewHolder.descriptionView.setVisibility(View.VISIBLE);
                        viewHolder.descriptionView.setText(item.pairLabel);
                    } else {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                    }
                }
                LPFontUtils.getInstance().applyLabelFont(viewHolder.titleView);
                if (!FeatureFlags.useAlexaRowStyle) {
                    // Only the locale is compared, so two rows that share a locale but differ in
                    // regionCode are both highlighted.
                    if (item.locale.equals(selectedLanguage)) {
                        if (viewHolder.infoLayout != null) {
                            viewHolder.infoLayout.setBackground(getCheckedBackground());
                        }
                        if (viewHolder.titleView != null) {
                            viewHolder.titleView.setTextColor(getCheckedTextColor());
                        }
                        if (viewHolder.descriptionView != null) {
                            viewHolder.descriptionView.setTextColor(getCheckedTextColor());
                        }
                    } else {
                        if (viewHolder.infoLayout != null) {
                            viewHolder.infoLayout.setBackground(getUncheckedBackground());
                        }
                        if (viewHolder.titleView != null) {
                            viewHolder.titleView.setTextColor(getUncheckedTextColor());
                        }
                        if (viewHolder.descriptionView != null) {
                            viewHolder.descriptionView.setTextColor(getUncheckedTextColor());
                        }
                    }
                } else {
                    // Both fields must match. While selectedCountry is still empty, for example
                    // before loadCountry answers, a row is checked only if its regionCode is empty
                    // too.
                    if (item.locale.equals(selectedLanguage)
                            && item.regionCode.equals(selectedCountry)) {
                        if (viewHolder.checkIcon != null) {
                            viewHolder.checkIcon.setVisibility(View.VISIBLE);
                        }


                    } else {
                        if (viewHolder.checkIcon != null) {
                            // INVISIBLE keeps the icon's space, so the row layout does not shift
                            // between checked and unchecked rows.
                            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
                        }

                    }
                    if (viewHolder.divider != null) {
                        viewHolder.divider.setBackgroundColor(ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain));
                    }

                    if (viewHolder.titleView != null) {
                        viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
                    }
                    if (viewHolder.descriptionView != null) {
                        viewHolder.descriptionView.setTextColor(ThemeColors.whitePlain);
                    }
                    // The background is set on every bind because a recycled view keeps whatever
                    // was set on it before.
                    convertView.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                }
            } else {
                // Section rows show pairedLocale as their title and pairedLanguage as an optional
                // subtitle, both in 55% white.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    convertView = inflater.inflate(R.layout.item_alexa_language_header, null);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_lan);
                    viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txt_lan_subtitle);
                    viewHolder.divider = convertView.findViewById(R.id.vline);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                if (viewHolder.titleView != null) {
                    viewHolder.titleView.setText(item.pairedLocale);
                    viewHolder.titleView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                }
                if (!TextUtils.isEmpty(item.pairedLanguage)) {
                    if (viewHolder.subtitleView != null) {
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        viewHolder.subtitleView.setText(item.pairedLanguage);
                        viewHolder.subtitleView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                    }
                } else {
                    if (viewHolder.subtitleView != null) {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    }
                }

            }


            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;

        }

        @Override
        public int getItemViewType(int position) {
            // The size check sends an empty list to typeItem; any other position is assumed to lie
            // inside items.
            if (items != null && items.size() > 0) {
                AlexaLanItem item = items.get(position);
                // pair modes 0 and 1 are language rows, anything else is a section header
                if (item.pairMode != 0 && item.pairMode != 1) {
                    return typeHeader;
                }
            }
            return typeItem;
        }
    }


    /**
     * Fetches the supported languages from the device and rebuilds the adapter with them. lItems
     * is the locally built list, already decorated for row style, and is shown instead when there
     * is no device or the request fails.
     */
    private void loadLanguages(List<AlexaLanItem> lItems) {
        if (dataInfo == null || dataInfo.deviceItem == null) {
            showLanguages(lItems);
            Logger.e("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
            return;
        }
        showLoadingView();
        AlexaManager.getAlexaLanguageList(dataInfo.deviceItem, new NoOpCallback() {

            @Override
            public void onSuccess2(Object response) {
                // A null reply, a reply that is not an HttpResult, or the text "unknown command"
                // all go to onError2, which falls back to lItems.
                if (response == null) {
                    onError2(new Exception("response is null"));
                    return;
                }
                HttpResult ixbenixRs = null;
                if (response instanceof HttpResult) {
                    ixbenixRs = (HttpResult) response;
                }
                if (ixbenixRs == null) {
                    onError2(new Exception("responseitem is null"));
                    return;
                }
                // The reply text is carried in HttpResult.url and parsed as a JSON array of
                // strings.
                String body = ixbenixRs.url;
                if (body.equals("unknown command")) {
                    onError2(new Exception("unknown command"));
                    return;
                }
                List<AlexaLanItem> items = new ArrayList<>();

                String[] lanArray = JsonParser.JsonParserHolder.getInstance().fromJson(body, String[].class);
                // A null or empty array falls back to the built-in AlexaDeviceUi list. Otherwise
                // each entry is trimmed and turned into an item, and entries whose resulting name
                // is empty are dropped.
                if (lanArray == null || lanArray.length == 0) {
                    items = AlexaDeviceUi.getAlexaLanguages();
                } else {
                    for (int i = 0; i < lanArray.length; i++) {
                        AlexaLanItem item = new AlexaLanItem(lanArray[i].trim());
                        if (!TextUtils.isEmpty(item.name)) {
                            items.add(item);
                        }
                    }
                }

                // Sorted by name, then by pairLabel. For example, two items named "English" with
                // pairLabels "India" and "US" end up with India first. Sorting happens before the
                // section row and region languages are added, so those are not reordered.
                Collections.sort(items, (first, second) -> compareItems(first, second));
                // This replaces the adapter made in initLanguageList. The selection read from the
                // device so far is carried over.
                adapter = new LanguageAdapter();
                listView.setAdapter(adapter);
                adapter.setSelection(selectedLanguage, selectedCountry);
                Logger.e("AMAZON-ALEXA", "getAlexaLanguage success body=" + body);

                // Row style wraps the list the same way initLanguageList does: a Supported
                // Languages row goes at index 0 and the region languages are appended, but only
                // when the list is non-empty.
                if (FeatureFlags.useAlexaRowStyle) {
                    if (items.size() > 0) {
                        items.add(0, new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2));
                    }
                }
                if (FeatureFlags.useAlexaRowStyle && items.size() > 0) {
                    items.addAll(AlexaDeviceUi.getRegionLanguages());
                }
                adapter.setItems(items);
                // On this path the header is added here, after a successful fetch; on the other
                // paths showLanguages adds it.
                if (FeatureFlags.useAlexaRowStyle && headerView != null) {
                    listView.addHeaderView(headerView);
                }


                dismissLoadingView();
            }

            @Override
            public void onError2(Exception error) {
                dismissLoadingView();

                Logger.e("AMAZON-ALEXA", "getAlexaLanguage error e:" + error);
                showLanguages(lItems);
                return;
            }

            // Ties on name fall back to pairLabel; the result is 0 only when both name and
            // pairLabel are equal.
            private int compareItems(final AlexaLanItem object1, final AlexaLanItem object2) {

                int result = object1.name.compareTo(object2.name);

                if (object1.name.equals(object2.name)) {
                    result = object1.pairLabel.compareTo(object2.pairLabel);
                }

                return result;
            }

        });
    }

    /**
     * Second step of reading the device state in row style. It takes the language from
     * loadLanguageCode, asks for the country and applies both to the current adapter. It relies on
     * dataInfo being non-null, which loadLanguageCode has already checked.
     */
    private void loadCountry(final String languageCode) {
        AlexaManager.getAlexaCountry(dataInfo.deviceItem, new NoOpCallback() {

            @Override
            public void onSuccess2(Object response) {
                dismissLoadingView();
                if (response == null) {
                    return;
                }

                HttpResult ixbenixRs = (HttpResult) response;
                String responseStr = ixbenixRs.url;
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + responseStr);

                if (responseStr == null) {
                    return;
                }

                // "unknown command" and "failed" (in any case) mean no country. They are stored as
                // empty, so only rows with an empty regionCode can get the check mark.
                if (responseStr.equals("unknown command")
                        || responseStr.equalsIgnoreCase("failed")) {
                    responseStr = "";
                }

                selectedCountry = responseStr;
                adapter.setSelection(languageCode, responseStr);


            }

            @Override
            public void onError2(Exception error) {
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + error);
                // On failure only the language is applied, through the single-value setter.
                adapter.setSelectedLanguage(languageCode);
                dismissLoadingView();
            }

        });
    }

    /**
     * Reads the device's current language. In row style it chains to loadCountry; otherwise it
     * applies the language to the adapter directly.
     */
    private void loadLanguageCode() {
        if (dataInfo == null) {
            return;
        }

        showLoadingView();

        AlexaManager.getAlexaLanguage(dataInfo.deviceItem, new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                dismissLoadingView();
            }

            @Override
            public void onSuccess2(Object response) {
                dismissLoadingView();

                if (response == null) {
                    return;
                }

                // The reply text is in HttpResult.url; the cast assumes every non-null reply is an
                // HttpResult.
                HttpResult ixbenixRs = (HttpResult) response;
                String responseStr = ixbenixRs.url;

                if (responseStr == null) {
                    return;
                }

                // Stored on the fragment first, so a later adapter rebuild in loadLanguages keeps
                // this selection.
                selectedLanguage = responseStr;

                if (FeatureFlags.useAlexaRowStyle) {
                    loadCountry(responseStr);
                } else {
                    adapter.setSelectedLanguage(responseStr);
                }

            }
        });
    }

    /**
     * Builds the local list. In row style a Supported Languages row goes at index 0 and the region
     * languages are appended, so three built-in languages plus two region entries give six rows.
     * With fetchAlexaLanguages on, this list is only the fallback for loadLanguages.
     */
    private void initLanguageList() {
        List<AlexaLanItem> items = AlexaDeviceUi.getAlexaLanguages();
        if (FeatureFlags.useAlexaRowStyle) {
            if (items.size() > 0) {
                items.add(0, new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2));
            }
        }


        if (FeatureFlags.useAlexaRowStyle && items.size() > 0) {
            items.addAll(AlexaDeviceUi.getRegionLanguages());
        }
        // The adapter is attached while still empty, so later callbacks always have one to update.
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
        if (FeatureFlags.fetchAlexaLanguages) {
            loadLanguages(items);
        } else {
            showLanguages(items);
        }
    }

    /**
     * Shows the given list and, in row style, adds the header that shifts list positions in
     * bindSlots.
     */
    private void showLanguages(List<AlexaLanItem> items) {
        adapter.setItems(items);
        if (FeatureFlags.useAlexaRowStyle && headerView != null) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Picking the row that already matches the device skips the dialog and moves straight on; any
     * other row asks for confirmation first.
     */
    private void onLanguagePicked(AlexaLanItem item) {
        if (getActivity() == null || dataInfo == null) {
            return;
        }

        String locale = item.locale;
        String languageName = item.languagePrompt;
        String country = item.regionCode;
        if (FeatureFlags.useAlexaRowStyle) {
            // In row style a pairMode 1 row replaces the message with a fixed warning that the
            // language is not supported in the country, and gets its own title and button text
            // below.
            if (item.pairMode == 1) {
                languageName = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
            }
            // Row style counts a row as current only when both locale and country match, so the
            // same language in another region still asks.
            if (locale.equals(selectedLanguage)
                    && country.equals(selectedCountry)) {
                openNextPage(dataInfo.deviceItem);
                return;
            }
        } else {
            if (locale.equals(selectedLanguage)) {
                openNextPage(dataInfo.deviceItem);
                return;
            }
        }
        MessageDlgItem dlgItem = new MessageDlgItem();
        dlgItem.activity = getActivity();
        dlgItem.btnConfimColor = dlgItem.btnCancelColor = ThemeColors.accentSecondary;
        if (FeatureFlags.useAlexaRowStyle && item.pairMode == 1) {
            dlgItem.btnCancelText = ThemeUtils.getLocalizedText("alexa_OK");
            dlgItem.title = ThemeUtils.getLocalizedText("Change Alexa’s Language");

        } else {
            dlgItem.btnCancelText = ThemeUtils.getLocalizedText("adddevice_Yes__change");
            dlgItem.title = ThemeUtils.getLocalizedText("adddevice_Are_you_sure_");

        }
        dlgItem.btnConfimText = ThemeUtils.getLocalizedText("alexa_Cancel");
        dlgItem.message = languageName;
        // ConfirmListener carries this fragment, the locale and the item, so the later callbacks
        // can set the language and then the country.
        MessageDialogHelper.showWithListener(dlgItem, new ConfirmListener(this, locale, item));
    }

    /**
     * Last step of a row-style change after the language is set: sends the chosen region and, on
     * success, shows a toast and moves to the next page. A null country or missing dataInfo only
     * closes the loading view.
     */
    public void setCountry(final String country) {
        if (dataInfo == null || country == null) {
            dismissLoadingView();
            return;
        }
        String region = country;

        // An empty region is sent as the text "unknown command", the same text loadCountry reads
        // back as no country.
        if (TextUtils.isEmpty(region)) {
            region = "unknown command";
        }


        AlexaManager.setAlexaCountry(dataInfo.deviceItem, region, new NoOpCallback() {

            @Override
            public void onSuccess2(Object response) {
                if (response == null) {
                    return;
                }

                HttpResult ixbenixRs = (HttpResult) response;
                String responseStr = ixbenixRs.url;
                Logger.e("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + responseStr);
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
                openNextPage(dataInfo.deviceItem);


            }

            @Override
            public void onError2(Exception error) {
                // On failure a toast reports it and the page stays open, so the user can pick
                // again.
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
                Logger.e("AMAZON-ALEXA", "setAlexaCountry onFailure:" + error);
                dismissLoadingView();
            }


        });
    }


    private void openAlexaOptionPage() {
        FragAmazonAlexaOption fragAlexaOption = new FragAmazonAlexaOption();
        fragAlexaOption.setDataInfo(dataInfo);
        fragAlexaOption.setFromEzlink(isFromEzlink());
        showFragment(fragAlexaOption, false);
    }


    /**
     * Moves on after a language is set or re-picked. In the Ezlink flow a null device stops here;
     * in either flow useAlexaOptionPage chooses between FragAmazonAlexaOption and
     * AlexaOptions_Far, both given the same dataInfo and flag. It is package-visible so
     * SetCountryCallback can call it.
     */
    final void openNextPage(DeviceItem object) {

        if (isFromEzlink()) {
            if (object == null) {
                return;
            }

            if (FeatureFlags.useAlexaOptionPage) {
                openAlexaOptionPage();
            } else {
                AlexaOptions_Far alexaOp = new AlexaOptions_Far();
                alexaOp.setDataInfo(dataInfo);
                alexaOp.setFromEzlink(isFromEzlink());
                showFragment(alexaOp, false);
            }
        } else {
            if (FeatureFlags.useAlexaOptionPage) {
                openAlexaOptionPage();
            } else {
                AlexaOptions_Far alexaOp = new AlexaOptions_Far();
                alexaOp.setDataInfo(dataInfo);
                alexaOp.setFromEzlink(isFromEzlink());
                showFragment(alexaOp, false);
            }

        }
    }

    /**
     * Called from initUtils after initView, so the views it colors exist, and in row style
     * hintText is by then the header's tip view. The background is a flat color or an image
     * depending on useColorBackground, and the settings icon is always hidden.
     */
    private void updateNormalTheme() {
        Drawable drawable = null;
        if (FeatureFlags.useColorBackground) {
            drawable = new ColorDrawable(ThemeColors.contentBgColor);
        } else {
            drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (drawable != null) {
            rootView2.setBackground(drawable);
        }

        if (deviceNameView != null) {
            deviceNameView.setTextColor(ThemeColors.whitePlain);
        }

        if (hintSubText != null) {
            hintSubText.setTextColor(ThemeColors.grayLabel);
        }
        if (settingIcon != null) {
            settingIcon.setVisibility(View.GONE);
        }
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.whitePlain);
        }

    }

    /**
     * One holder type serves both row kinds. Language rows fill titleView, descriptionView,
     * infoLayout, checkIcon and divider; section rows fill titleView, subtitleView and divider.
     * Views a layout lacks stay null, which is why getView checks most of them.
     */
    public static class ViewHolder {



        TextView titleView = null;

        TextView descriptionView = null;

        RelativeLayout infoLayout = null;

        ImageView checkIcon = null;

        View divider = null;
        TextView subtitleView = null;
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }


}
