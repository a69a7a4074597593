/*
 * Shows the Alexa languages a device can use, marks the one it currently has, and confirms any
 * change before moving on to the next Alexa page. onCreateView wires the views and builds the
 * rows, either from a local catalogue or from the list the device reports. onActivityCreated then
 * loads the current language, and under the newer UI flag the country as well, to mark the
 * selected row. A tap goes through onLanguageSelected to a confirmation dialog.
 * LanguageConfirmListener and LanguageSetCallback write the language, then the country through
 * setCountry, and finish in navigateByMode, which picks the next fragment from the device's Alexa
 * state code.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import app.alexa.AlexaManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.JsonParser;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.FragEasySpeakerBase;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.ViewUtils;
import app.dialog.MessageDialogHelper;

public class FragAmazonLanguageChoose extends FragEasySpeakerBase {
    private ListView listView;
    private LanguageAdapter languageAdapter;
    private TextView hintView;
    private TextView hintSubView;
    private ImageView settingImage;
    private Button confirmButton;
    private TextView deviceNameView= null;
    /**
     * Chooses the navigation path in navigateByMode and is copied to every fragment opened from
     * here; set through setFromEzlink before the page is shown.
     */
    private boolean fromEzlink = false;
    /**
     * Supplies the device and frameId for every request and navigation here; navigateByMode and
     * openOptionPage read it without a null check, so it must be set before any tap or confirm is
     * handled.
     */
    DataInfo dataInfo=null;
    /**
     * Current device language as returned by fetchLanguage; it stays empty until then, so no row
     * matches and nothing is marked. It is compared with a tapped row's locale to decide whether a
     * change is needed.
     */
    private String selectedLanguage = "";
    /**
     * Current device country from fetchCountry, with 'unknown command' and 'failed' replies stored
     * as empty; only consulted under the newer UI flag.
     */
    private String selectedCountry = "";
    /**
     * Inflated in initView and added as the list's first row only under the newer UI, which is why
     * item taps are shifted by one there.
     */
    View headerView;
    private TextView headerDescView;

    /**
     * Second step of loading the current selection in the newer UI, called by fetchLanguage with
     * the language it just received. On error the language is still marked, with no country. On
     * success the country is stored and both are marked. It also clears the loading view that
     * fetchLanguage left showing.
     */
    private void fetchCountry(String language) {
        AlexaManager.getAlexaCountry(this.dataInfo.deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + e);
                languageAdapter.setSelectedLanguage(language);
                dismissLoadingView();
            }

            @Override
            public void onSuccess2(Object str) {
                // Cleared before the null checks, so the early returns below also leave no
                // spinner.
                dismissLoadingView();
                if (str == null) {
                    return;
                }
                String body = ((HttpResult) str).url;
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + body);
                if (body == null) {
                    return;
                }
                // These replies become an empty country, so afterwards only a row whose regionCode
                // is also empty gets the check mark.
                if (body.equals("unknown command") || body.equalsIgnoreCase("failed")) {
                    body = "";
                }
                selectedCountry = body;
                languageAdapter.setSelectedLanguageAndCountry(language, selectedCountry);
            }
        });
    }

    /**
     * Loads the device's current language into selectedLanguage; it does nothing when dataInfo is
     * missing. With the newer UI flag the spinner stays up and fetchCountry is chained so that
     * language and country are marked together. Otherwise the spinner is cleared at once and the
     * adapter marks the language alone.
     */
    private void fetchLanguage() {
        if (this.dataInfo == null) {
            return;
        }

        showLoadingView();
        AlexaManager.getAlexaLanguage(this.dataInfo.deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                dismissLoadingView();
            }

            @Override
            public void onSuccess2(Object str) {
                // Under the newer UI the spinner is left for fetchCountry to clear, so only the
                // old path dismisses it here.
                if (!FeatureFlags.newLanguageUi) {
                    dismissLoadingView();
                }
                if (str == null) {
                    dismissLoadingView();
                    return;
                }
                String body = ((HttpResult) str).url;
                if (body == null) {
                    dismissLoadingView();
                    return;
                }

                // Kept on the fragment as well, so a later adapter rebuild in fetchLanguages can
                // reapply it.
                selectedLanguage = body;

                if (FeatureFlags.newLanguageUi) {
                    fetchCountry(body);
                } else {
                    languageAdapter.setSelectedLanguage(body);
                }
            }
        });
    }

    /**
     * Builds the initial rows and attaches a fresh adapter. Under the newer UI a non-empty
     * catalogue gets a localized heading at index 0 and the region rows appended at the end; an
     * empty catalogue gets no heading. A flag decides whether these rows are shown directly or
     * replaced by the device-reported list in fetchLanguages, which falls back to them on failure.
     */
    private void setupList() {
        List<AlexaLanItem> items = AlexaDeviceUi.getAlexaLanguages();
        if (FeatureFlags.newLanguageUi) {
            if (items.size() > 0) {
                items.add(0, new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2));
                items.addAll(AlexaDeviceUi.getRegionLanguages());
            }
        }

        this.languageAdapter = new LanguageAdapter();
        listView.setAdapter(languageAdapter);

        if (FeatureFlags.fetchLanguagesFromDevice) {
            fetchLanguages(items);
        } else {
            showLanguages(items);
        }
    }

    /**
     * Gives the rows to the adapter and, under the newer UI, attaches the header; the header-count
     * check keeps repeated calls from stacking a second header.
     */
    private void showLanguages(List<AlexaLanItem> items) {
        languageAdapter.setItems(items);
        if (FeatureFlags.newLanguageUi) {
            if (this.headerView != null && this.listView.getHeaderViewsCount() == 0) {
                this.listView.addHeaderView(this.headerView);
            }
        }
    }

    /**
     * Opens the next Alexa page from the device's state code. A code of 3 or 4 opens the far-field
     * login success page, 1 or 2 the login success page, and 0 the main Alexa page; any other code
     * opens nothing. Each new fragment gets the same dataInfo and ezlink flag. For example, a code
     * of 2 in the normal flow adds FragAmazonAlexaLoginSuccess to dataInfo.frameId.
     */
    final void navigateByMode(DeviceItem deviceItem) {
        // In the ezlink flow pages go through LinkDeviceAddActivity, so nothing happens without
        // that activity or a device; code 0 is still added through FragmentNavigator.
        if (isFromEzlink()) {
            if ((getActivity() == null) || (!(getActivity() instanceof LinkDeviceAddActivity))) {
                return;
            }
            if (deviceItem == null) {
                return;
            }
            final int stateCode = AlexaDeviceUi.getAlexaStateCode(deviceItem);
            if ((stateCode == 3) || (stateCode == 4)) {
                FragAmazonAlexaLoginSuccess_FarField frag = new FragAmazonAlexaLoginSuccess_FarField();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
            } else if ((stateCode == 2) || (stateCode == 1)) {
                FragAmazonAlexaLoginSuccess frag = new FragAmazonAlexaLoginSuccess();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
            } else if (stateCode == 0) {
                FragAmazonAlexa frag = new FragAmazonAlexa();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());

                FragmentNavigator.addFragment(this.getActivity(), this.dataInfo.frameId, frag, false);
            }
        } else {
            // When this flag is set, the option page replaces the state-code choice entirely.
            if (FeatureFlags.showOptionPage) {
                openOptionPage();
                return;
            }

            // Here the state code is read from dataInfo's device rather than from the argument.
            final int stateCode = AlexaDeviceUi.getAlexaStateCode(this.dataInfo.deviceItem);
            Log.d("MYAlexaMode", "mode=" + stateCode);
            if ((stateCode == 4) || (stateCode == 3)) {
                FragAmazonAlexaLoginSuccess_FarField frag = new FragAmazonAlexaLoginSuccess_FarField();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());
                FragmentNavigator.addFragment(this.getActivity(), dataInfo.frameId, frag, false);
            } else if ((stateCode == 2) || (stateCode == 1)) {
                FragAmazonAlexaLoginSuccess frag = new FragAmazonAlexaLoginSuccess();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());
                FragmentNavigator.addFragment(this.getActivity(), dataInfo.frameId, frag, false);
            } else if (stateCode == 0) {
                FragAmazonAlexa frag = new FragAmazonAlexa();
                frag.setDataInfo(this.dataInfo);
                frag.setFromEzlink(isFromEzlink());
                FragmentNavigator.addFragment(this.getActivity(), dataInfo.frameId, frag, false);
            }
        }
    }

    /**
     * Decides whether a tapped row needs a confirmation dialog or can go straight on. Under the
     * newer UI a row counts as unchanged only when both its locale and its regionCode equal the
     * current values: the same locale with a different region still opens the dialog. The old UI
     * compares the locale alone. A dialog passes the row's locale and the row itself to
     * LanguageConfirmListener.
     */
    private void onLanguageSelected(AlexaLanItem item) {
        if ((this.getActivity() == null) || (this.dataInfo == null)) {
            return;
        }

        final String language = item.locale;
        String content = item.languagePrompt;

        if (FeatureFlags.newLanguageUi) {
            // Rows with pairMode 1 replace the prompt with a warning and get a different title and
            // button text below.
            if (item.pairMode == 1) {
                content = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
            }

            if (!language.equals(selectedLanguage) || !item.regionCode.equals(selectedCountry)) {
                final MessageDlgItem vt = new MessageDlgItem();
                vt.activity = this.getActivity();
                vt.btnConfimColor = vt.btnCancelColor = ThemeColors.accentSecondary;
                if (item.pairMode == 1) {
                    vt.btnCancelText = ThemeUtils.getLocalizedText("alexa_OK");
                    vt.title = ThemeUtils.getLocalizedText("Change Alexa’s Language");
                } else {
                    vt.btnCancelText = ThemeUtils.getLocalizedText("adddevice_Yes__change");
                    vt.title = ThemeUtils.getLocalizedText("adddevice_Are_you_sure_");
                }
                vt.btnConfimText = ThemeUtils.getLocalizedText("alexa_Cancel");
                vt.message = content;
                MessageDialogHelper.showWithListener(vt, new LanguageConfirmListener(this, language, item));
            } else {
                navigateByMode(this.dataInfo.deviceItem);
            }
        } else {
            // Picking the language already in use skips the dialog.
            if (language.equals(selectedLanguage)) {
                navigateByMode(this.dataInfo.deviceItem);
                return;
            }

            final MessageDlgItem vt = new MessageDlgItem();
            vt.activity = this.getActivity();
            vt.btnConfimColor = vt.btnCancelColor = ThemeColors.accentSecondary;
            if (FeatureFlags.newLanguageUi && item.pairMode == 1) {
                vt.btnCancelText = ThemeUtils.getLocalizedText("alexa_OK");
                vt.title = ThemeUtils.getLocalizedText("Change Alexa’s Language");
            } else {
                vt.btnCancelText = ThemeUtils.getLocalizedText("adddevice_Yes__change");
                vt.title = ThemeUtils.getLocalizedText("adddevice_Are_you_sure_");
            }
            vt.btnConfimText = ThemeUtils.getLocalizedText("alexa_Cancel");
            vt.message = content;
            MessageDialogHelper.showWithListener(vt, new LanguageConfirmListener(this, language, item));
        }
    }

    /**
     * Replaces the initial rows with the list the device reports. Without a device it shows the
     * given rows. Any error also falls back to them through onError2, which clears the spinner;
     * this covers a null or non-HttpResult reply, a null body, or 'unknown command'. On success a
     * JSON string array is parsed into one item per trimmed entry, dropping items whose name comes
     * out empty; a missing or empty array uses the local catalogue instead.
     */
    private void fetchLanguages(final List<AlexaLanItem> items) {
        if ((this.dataInfo == null) || (this.dataInfo.deviceItem == null)) {
            showLanguages(items);
            Logger.e("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
            return;
        }

        showLoadingView();
        AlexaManager.getAlexaLanguageList(this.dataInfo.deviceItem, new NoOpCallback() {
            // Orders rows by name and breaks ties by pairLabel; for example, two 'English' rows
            // labelled 'A' and 'B' sort with 'A' first.
            private static int compareLanItems(AlexaLanItem item1, AlexaLanItem item2) {
                int result = item1.name.compareTo(item2.name);
                if (item1.name.equals(item2.name)) {
                    result = item1.pairLabel.compareTo(item2.pairLabel);
                }
                return result;
            }

            @Override
            public void onError2(Exception e) {
                dismissLoadingView();
                Logger.e("AMAZON-ALEXA", "getAlexaLanguage error e:" + e);
                showLanguages(items);
            }

            @Override
            public void onSuccess2(Object str) {
                if (str == null) {
                    // Routing every failure through onError2 keeps one place that clears the
                    // spinner and shows the fallback rows.
                    onError2(new Exception("response is null"));
                    return;
                }

                HttpResult responseitem = null;
                if (str instanceof HttpResult) {
                    responseitem = (HttpResult) str;
                }
                if (responseitem == null) {
                    onError2(new Exception("responseitem is null"));
                    return;
                }
                String body = responseitem.url;
                if (body == null || body.equals("unknown command")) {
                    onError2(new Exception("unknown command"));
                    return;
                }

                List<AlexaLanItem> items = new ArrayList<>();
                String[] langList = JsonParser.JsonParserHolder.getInstance().fromJson(body, String[].class);
                if ((langList == null) || (langList.length == 0)) {
                    items = AlexaDeviceUi.getAlexaLanguages();

                } else {
                    for (int i = 0; i < langList.length; i++) {
                        AlexaLanItem mlan = new AlexaLanItem(langList[i].trim());
                        if (!TextUtils.isEmpty(mlan.name)) {
                            items.add(mlan);
                        }
                    }
                }

                // Sorting comes before the heading and region rows are added, so those keep their
                // fixed places at the start and the end.
                Collections.sort(items, (item1, item2) -> compareLanItems(item1, item2));
                // The new adapter replaces the one from setupList, so the selection known so far
                // is copied into it. Callbacks that reach languageAdapter later read the field at
                // that time, so they update this new adapter.
                languageAdapter = new LanguageAdapter();
                listView.setAdapter(languageAdapter);
                languageAdapter.setSelectedLanguageAndCountry(selectedLanguage, selectedCountry);

                Logger.e("AMAZON-ALEXA", "getAlexaLanguage success body=" + body);
                if (FeatureFlags.newLanguageUi) {
                    if (items.size() > 0) {
                        items.add(0, new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2));
                        items.addAll(AlexaDeviceUi.getRegionLanguages());
                    }
                }

                languageAdapter.setItems(items);

                if (FeatureFlags.newLanguageUi) {
                    if (headerView != null && listView.getHeaderViewsCount() == 0) {
                        listView.addHeaderView(headerView);
                    }
                }
                dismissLoadingView();
            }
        });
    }

    /**
     * Adds the option page to dataInfo.frameId with the same data and ezlink flag; used instead of
     * the state-code pages when the option-page flag is on.
     */
    private void openOptionPage() {
        FragAmazonAlexaOption frag = new FragAmazonAlexaOption();
        frag.setDataInfo(this.dataInfo);
        frag.setFromEzlink(isFromEzlink());
        FragmentNavigator.addFragment(this.getActivity(), dataInfo.frameId, frag, false);
    }

    /**
     * Draws two kinds of row: selectable language rows and heading rows. Any pairMode other than 0
     * or 1 makes a heading. It keeps its own selectedLanguage and selectedCountry, separate from
     * the fragment's fields, and redraws whenever they or the rows change.
     */
    class LanguageAdapter extends BaseAdapter {
        private List<AlexaLanItem> items;
        private final int typeCount = 2;
        private final int typeItem = 0;
        private final int typeHeader = 1;
        private String selectedLanguage = "";
        private String selectedCountry = "";

        LanguageAdapter() {
        }

        /**
         * The selected and normal getters load the same drawable, so in the old UI a selected row
         * differs only by text colour.
         */
        private Drawable getSelectedBackground() {
            Drawable background = null;
            Resources res = WAApplication.sInstance.getResources();
            background = res.getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            background = ThemeUtils.mutateDrawable(background);
            return background;
        }

        private int getSelectedTextColor() {
            return ThemeColors.accentTertiary;
        }

        private Drawable getNormalBackground() {
            Drawable background = null;
            Resources res = WAApplication.sInstance.getResources();
            background = res.getDrawable(R.drawable.bg_ble3_device_uncheck_item);
            background = ThemeUtils.mutateDrawable(background);
            return background;
        }

        private int getNormalTextColor() {
            return ThemeColors.whitePlain;
        }

        public void setSelectedLanguage(String language) {
            selectedLanguage = language;
            this.notifyDataSetChanged();
        }

        public void setSelectedLanguageAndCountry(String language, String country) {
            selectedLanguage = language;
            selectedCountry = country;
            this.notifyDataSetChanged();
        }

        public void setItems(List<AlexaLanItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list is empty until setItems is called.
            return items == null ? (0) : items.size();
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
        public int getViewTypeCount() {
            // Two view types let ListView recycle language rows and heading rows separately, so a
            // recycled view's tag always holds a holder from the matching layout.
            return typeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // With no rows, every position reports a language row.
            if (items != null && items.size() > 0) {
                AlexaLanItem item = this.items.get(position);
                int pairMode = item.pairMode;
                if (pairMode != 0 && pairMode != 1) {
                    return typeHeader;
                }
            }
            return typeItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            AlexaLanItem m = this.items.get(position);
            if (type == typeItem) {
                LanguageItemHolder holder = null;
                if (convertView == null) {
                    holder = new LanguageItemHolder();
                    // The row layout follows the UI flag; findViewById returns null for ids a
                    // layout lacks, which is why each holder field is checked below.
                    int layoutId = FeatureFlags.newLanguageUi ? R.layout.item_alexa_language_row : R.layout.item_alexa_language;
                    convertView = LayoutInflater.from(FragAmazonLanguageChoose.this.getActivity()).inflate(layoutId, null);
                    holder.languageText = (TextView) convertView.findViewById(R.id.txt_lan);
                    holder.descriptionText = (TextView) convertView.findViewById(R.id.txt_des);
                    holder.divider = convertView.findViewById(R.id.vline);
                    holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
                    holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_lan_info);
                    convertView.setTag(holder);
                } else {
                    holder = (LanguageItemHolder) convertView.getTag();
                }

                holder.languageText.setText(m.name);

                if (holder.descriptionText != null) {
                    if (!TextUtils.isEmpty(m.pairLabel)) {
                        holder.descriptionText.setVisibility(View.VISIBLE);
                        holder.descriptionText.setText(m.pairLabel);
                    } else {
                        holder.descriptionText.setVisibility(View.GONE);
                    }
                }

                LPFontUtils.getInstance().applyFont(holder.languageText);

                // Old UI: the selected row is shown by background and text colour, matched on
                // locale only.
                if (!FeatureFlags.newLanguageUi) {
                    if (m.locale.equals(selectedLanguage)) {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(getSelectedBackground());
                        }
                        if (holder.languageText != null) {
                            holder.languageText.setTextColor(getSelectedTextColor());
                        }

                        if (holder.descriptionText != null) {
                            holder.descriptionText.setTextColor(getSelectedTextColor());
                        }
                    } else {
                        if (holder.infoLayout != null) {
                            holder.infoLayout.setBackground(getNormalBackground());
                        }
                        if (holder.languageText != null) {
                            holder.languageText.setTextColor(getNormalTextColor());
                        }
                        if (holder.descriptionText != null) {
                            holder.descriptionText.setTextColor(getNormalTextColor());
                        }
                    }
                } else {
                    // Newer UI: the check mark needs both locale and region to match; INVISIBLE
                    // keeps the icon's space, so the text doesn't shift between rows.
                    if (m.locale.equals(selectedLanguage) && m.regionCode.equals(selectedCountry)) {
                        if (holder.checkedIcon != null) {
                            holder.checkedIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.checkedIcon != null) {
                            holder.checkedIcon.setVisibility(View.INVISIBLE);
                        }
                    }

                    if (holder.divider != null) {
                        holder.divider.setBackgroundColor(ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain));
                    }

                    if (holder.languageText != null) {
                        holder.languageText.setTextColor(ThemeColors.whitePlain);
                    }

                    if (holder.descriptionText != null) {
                        holder.descriptionText.setTextColor(ThemeColors.whitePlain);
                    }

                    convertView.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                }
            } else {
                // Heading rows show pairedLocale as the title and pairedLanguage as an optional
                // subtitle, both in white at 55% alpha.
                LanguageItemHolder holder = null;
                if (convertView == null) {
                    holder = new LanguageItemHolder();
                    convertView = LayoutInflater.from(FragAmazonLanguageChoose.this.getActivity()).inflate(R.layout.item_alexa_language_header, null);
                    holder.languageText = (TextView) convertView.findViewById(R.id.txt_lan);
                    holder.subtitleText = (TextView) convertView.findViewById(R.id.txt_lan_subtitle);
                    holder.divider = convertView.findViewById(R.id.vline);
                    convertView.setTag(holder);
                } else {
                    holder = (LanguageItemHolder) convertView.getTag();
                }

                if (holder.languageText != null) {
                    holder.languageText.setText(m.pairedLocale);
                    holder.languageText.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                }

                if (!TextUtils.isEmpty(m.pairedLanguage)) {
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        holder.subtitleText.setText(m.pairedLanguage);
                        holder.subtitleText.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                    }
                } else {
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the views of one inflated row in its tag; a field stays null when that layout has no
     * matching view.
     */
    public static class LanguageItemHolder {
        TextView languageText = null;
        TextView descriptionText = null;
        TextView subtitleText = null;
        RelativeLayout infoLayout;
        ImageView checkedIcon;
        View divider;
    }

    /**
     * Applies the page look: a plain colour or an image background depending on a flag, white and
     * gray text, and a hidden setting icon. It runs from initUtils after initView, so under the
     * newer UI hintView already points at the header's tip text.
     */
    private void updateNormalTheme() {
        Drawable bg = null;
        if (FeatureFlags.useColorBackground) {
            bg = new ColorDrawable(ThemeColors.contentBgColor);
        } else {
            Resources res = WAApplication.sInstance.getResources();
            bg = res.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bg != null) {
            this.rootView.setBackground(bg);
        }

        if (this.deviceNameView != null) {
            this.deviceNameView.setTextColor(ThemeColors.whitePlain);
        }

        if (this.hintSubView != null) {
            this.hintSubView.setTextColor(ThemeColors.grayLabel);
        }

        if (this.settingImage != null) {
            this.settingImage.setVisibility(View.GONE);
        }

        if (this.hintView != null) {
            this.hintView.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * Final write step of the newer UI, called by LanguageSetCallback once the language is set. A
     * null country or missing dataInfo only clears the spinner. An empty country is sent as
     * 'unknown command', the same text fetchCountry turns back into an empty country. On success
     * it toasts and navigates whatever the reply body is; on failure it toasts and stays on this
     * page.
     */
    public void setCountry(String country) {
        if ((this.dataInfo == null) || (country == null)) {
            dismissLoadingView();
            return;
        }

        if (TextUtils.isEmpty(country)) {
            country = "unknown command";
        }

        AlexaManager.setAlexaCountry(this.dataInfo.deviceItem, country, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
                Logger.e("AMAZON-ALEXA", "setAlexaCountry onFailure:" + e);
                dismissLoadingView();
            }

            @Override
            public void onSuccess2(Object str) {
                String body = (str == null) ? null : ((HttpResult) str).url;
                Logger.e("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + body);
                dismissLoadingView();

                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
                navigateByMode(dataInfo.deviceItem);
            }
        });
    }

    /**
     * Wires row taps to onLanguageSelected and ignores heading rows. With the header present, list
     * position 3 maps to adapter row 2, and a tap on the header itself becomes -1 and returns.
     */
    public void bindSlots() {
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the header view takes the first row in the new layout
                if (FeatureFlags.newLanguageUi) {
                    position = position - 1;
                }
                if (position < 0) {
                    return;
                }

                Object m = languageAdapter.getItem(position);
                if ((m == null) || !((m instanceof AlexaLanItem))) {
                    return;
                }
                AlexaLanItem lan = (AlexaLanItem) m;
                if (lan.pairMode != 0 && lan.pairMode != 1) {
                    return;
                }

                FragAmazonLanguageChoose.this.onLanguageSelected(lan);
            }
        });

        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateByMode(dataInfo.deviceItem);
                }
            });
        }
    }

    /**
     * Runs after initView and bindSlots and centres the device name group; the cast assumes that
     * group's parent gives it RelativeLayout parameters.
     */
    public void initUtils() {
        ViewUtils.setupRootView(this.rootView, true);

        updateNormalTheme();
        LinearLayout deviceNameGroup = (LinearLayout) this.rootView.findViewById(R.id.ll_devname);
        if (deviceNameGroup != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) deviceNameGroup.getLayoutParams();
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            deviceNameGroup.setLayoutParams(param);
        }
    }

    /**
     * Looks up the page views and inflates the list header. Under the newer UI hintView is
     * repointed from the page's hint to the header's tip, and the header description is filled in;
     * otherwise the page hint gets the older prompt. The device name falls back to ssidName when
     * Name is blank.
     */
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        this.listView = (ListView) this.rootView.findViewById(R.id.vlist_lan);
        this.hintView = (TextView) this.rootView.findViewById(R.id.txt_hint);
        this.hintSubView = (TextView) this.rootView.findViewById(R.id.txt_hint_2);
        this.deviceNameView = (TextView) this.rootView.findViewById(R.id.device_name);
        this.settingImage = (ImageView) this.rootView.findViewById(R.id.alexa_setting);

        if (this.hintSubView != null) {
            this.hintSubView.setText(ThemeUtils.getLocalizedText("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));
        }

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_alexa_lan_header, null);
        if (FeatureFlags.newLanguageUi) {
            this.headerDescView = (TextView) headerView.findViewById(R.id.tv_desc);
            this.hintView = (TextView) headerView.findViewById(R.id.tip);
            if (this.hintView != null) {
                TextViewHelper.setText(hintView, ThemeUtils.getLocalizedText("newadddevice_Choose_language_for_Alexa"), 1);
                this.hintView.setTextColor(ThemeColors.whitePlain);
            }
            if (this.headerDescView != null) {
                this.headerDescView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                this.headerDescView.setText(ThemeUtils.getLocalizedText("newadddevice_You_can_change_the_language_later_in___Alexa_settings__"));
            }

        } else {
            if (this.hintView != null) {
                this.hintView.setText(ThemeUtils.getLocalizedText("alexa_Please_choose_your_preferred_language_for_Alexa_"));
            }
        }

        if ((this.dataInfo != null) && (this.dataInfo.deviceItem != null)) {
            String deviceName = this.dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = this.dataInfo.deviceItem.ssidName;
            }

            if (this.deviceNameView != null) {
                TextViewHelper.setText(this.deviceNameView, deviceName, 0);
            }
        }
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fetching the current language here, after onCreateView has built the adapter, means its
        // callbacks always have an adapter to update.
        super.onActivityCreated(savedInstanceState);
        this.fetchLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated root is reused, but the setup calls below run again each time the
        // view is created.
        if (this.rootView == null) {
            int layoutId = FeatureFlags.newLanguageUi ? R.layout.frag_amazon_chooselanguage_row : R.layout.frag_amazon_chooselanguage;
            this.rootView = inflater.inflate(layoutId, null);
        }

        // Order matters: initView finds listView and inflates headerView, bindSlots needs
        // listView, initUtils recolours the views found, and setupList needs both the list and the
        // header.
        this.initView();
        this.bindSlots();
        this.initUtils();

        this.setupList();

        return this.rootView;
    }

    /**
     * Must be called before the page is shown; without it the loading steps return early and
     * nothing is marked.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEzlink(boolean value) {
        this.fromEzlink = value;
    }
}
