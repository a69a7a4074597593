/*
 * Shows the languages a device supports and lets the user switch the device to one of them. The
 * static currentDevice must be set before the screen opens: loadLanguages reads its language mask
 * to build the list of localized names and to find the current one. A bidirectional map turns
 * codes into names and names back into codes. Tapping a different name sends its code to the
 * application's selected device, and only a successful reply moves the highlighted row and updates
 * the cached code on currentDevice.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.net.NoOpCallback;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.LanguageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.LoadingActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseLanguageActivity extends LoadingActivity {

    Handler handler = new Handler();

    /**
     * Properties of the device whose language is changed.
     */
    public static DeviceProperty currentDevice;

    private Button backButton = null;
    private TextView titleView = null;
    private ListView listView = null;
    private RelativeLayout contentLayout = null;
    private Resources resources = null;

    LanguageAdapter languageAdapter;

    /**
     * Localized names of the languages the device supports.
     */
    private ArrayList<String> languageNames;

    /**
     * Current language name.
     */
    private String currentLanguage;

    /**
     * Maps language codes to language names and language names to language codes.
     */
    private HashMap<String, String> languageCodes;

    /**
     * Works in both directions because languageCodes holds code-to-name and name-to-code entries,
     * so a code such as "en_us" yields its localized name. An unknown value yields null, as does a
     * null or empty input.
     */
    private String translateLanguage(String mLanguage) {
        if (mLanguage == null || mLanguage.length() == 0) return null;
        return languageCodes.get(mLanguage);
    }

    /**
     * @param device target device
     * @return null -- device was not set.
     */
    private String getDeviceLanguageName(DeviceProperty device) {

        // With no device there is no name to derive, so null is returned.
        if (device == null) return null;
        String language = device.language;
        // Several languages in the mask: keep the language reported by the device.
        if (!isValidLanguageMask(device.languages)) {
            return language;
        }
        // Get language according to language mask.
        MenuBarState menuBarState = new MenuBarState(device.languages);
        if (MenuBarUtils.hasLanguage(menuBarState, 1)) {
            language = ThemeUtils.getLocalizedText("content_Chinese");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 2)) {
            language = ThemeUtils.getLocalizedText("content_English");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 3)) {
            language = ThemeUtils.getLocalizedText("content_German");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 5)) {
            language = ThemeUtils.getLocalizedText("content_Spanish");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 6)) {
            language = ThemeUtils.getLocalizedText("content_French");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 7)) {
            language = ThemeUtils.getLocalizedText("content_Portuguese");
        } else if (MenuBarUtils.hasLanguage(menuBarState, 8)) {
            language = ThemeUtils.getLocalizedText("content_Italian");
        }
        return language;
    }

    /**
     * Initialize language map.
     */
    private void initLanguageMap() {
        // Codes and localized names share one map, so the lookup direction depends on the key.
        // This relies on no localized name being equal to one of the codes.
        languageCodes = new HashMap<>();
        // language code -> language name
        languageCodes.put("zh_cn", ThemeUtils.getLocalizedText("content_Chinese"));
        languageCodes.put("en_us", ThemeUtils.getLocalizedText("content_English"));
        languageCodes.put("Ger_de", ThemeUtils.getLocalizedText("content_German"));
        languageCodes.put("spanish", ThemeUtils.getLocalizedText("content_Spanish"));
        languageCodes.put("french", ThemeUtils.getLocalizedText("content_French"));
        languageCodes.put("portuguese", ThemeUtils.getLocalizedText("content_Portuguese"));
        languageCodes.put("italian", ThemeUtils.getLocalizedText("content_Italian"));
        // language name -> language code
        languageCodes.put(ThemeUtils.getLocalizedText("content_Chinese"), "zh_cn");
        languageCodes.put(ThemeUtils.getLocalizedText("content_English"), "en_us");
        languageCodes.put(ThemeUtils.getLocalizedText("content_German"), "Ger_de");
        languageCodes.put(ThemeUtils.getLocalizedText("content_Spanish"), "spanish");
        languageCodes.put(ThemeUtils.getLocalizedText("content_French"), "french");
        languageCodes.put(ThemeUtils.getLocalizedText("content_Portuguese"), "portuguese");
        languageCodes.put(ThemeUtils.getLocalizedText("content_Italian"), "italian");
    }

    /**
     * Load languages from current device.
     */
    private void loadLanguages() {
        // Both early returns leave languageNames and currentLanguage at null, and initViews passes
        // those nulls to the adapter.
        if (currentDevice == null) return;
        int languages = currentDevice.languages;
        if (languages == 0) return;

        MenuBarState menuBarState = new MenuBarState(languages);
        languageNames = new ArrayList<>();
        // The list order follows this fixed sequence of checks (indices 1, 2, 3, 5, 6, 7, 8), not
        // the order of bits in the mask.
        if (MenuBarUtils.hasLanguage(menuBarState, 1))
            languageNames.add(ThemeUtils.getLocalizedText("content_Chinese"));
        if (MenuBarUtils.hasLanguage(menuBarState, 2))
            languageNames.add(ThemeUtils.getLocalizedText("content_English"));
        if (MenuBarUtils.hasLanguage(menuBarState, 3))
            languageNames.add(ThemeUtils.getLocalizedText("content_German"));
        if (MenuBarUtils.hasLanguage(menuBarState, 5))
            languageNames.add(ThemeUtils.getLocalizedText("content_Spanish"));
        if (MenuBarUtils.hasLanguage(menuBarState, 6))
            languageNames.add(ThemeUtils.getLocalizedText("content_French"));
        if (MenuBarUtils.hasLanguage(menuBarState, 7))
            languageNames.add(ThemeUtils.getLocalizedText("content_Portuguese"));
        if (MenuBarUtils.hasLanguage(menuBarState, 8))
            languageNames.add(ThemeUtils.getLocalizedText("content_Italian"));

        // A single-language mask names the current language directly.
        if (isValidLanguageMask(languages)) {
            currentLanguage = getDeviceLanguageName(currentDevice);
        } else {
            // With several languages in the mask, the device's language code is looked up in
            // languageCodes. An unrecognized code gives a null current language.
            currentLanguage = translateLanguage(currentDevice.language);
        }
    }

    /**
     * Check whether a language mask is zero or has exactly one language bit set.
     *
     * @param languageMask Input language mask
     * @return valid
     */
    private boolean isValidLanguageMask(int languageMask) {

        // Zero counts as valid, so getDeviceLanguageName falls back to the reported language.
        if (languageMask == 0) return true;
        // Only single bits 0 through 14 are accepted. For example, mask 4 equals 1 << 2 and
        // passes, while mask 6 has two bits set, matches no shift, and returns false.
        for (int i = 0; i < 15; i++) {
            if (languageMask == (1 << i)) return true;
        }
        return false;
    }

    @Override
    protected View getRootLayout() {
        return contentLayout;
    }

    /**
     * Needs the views and languageAdapter created in initViews, so onCreate calls it afterwards.
     */
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ArrayList<String> languages = languageAdapter.getLanguages();
                String currentLanguage = languageAdapter.getSelected();
                // Taps are ignored while the adapter has no list or no selected language.
                if (languages == null || languages.size() == 0 || StringUtils2.isBlank(currentLanguage)) return;
                String languageName = languages.get(position);
                // Tapping the language already selected sends no request.
                if (currentLanguage.equals(languageName)) return;
                // The row's localized name is turned back into its device code through the
                // name-to-code half of languageCodes.
                setLanguage(languageCodes.get(languageName), languageName);
            }
        });
    }

    /**
     * @param language      language code.
     * @param language_name language name.
     */
    private void setLanguage(String language, final String language_name) {
        // The request goes to the application's selected device, not to currentDevice. If none is
        // selected, nothing is sent and no loading indicator appears.
        if (WAApplication.sInstance.selectedDevice == null) return;
        showLoadingWithText(ThemeUtils.getLocalizedText("content_Settings") + "...");
        DeviceSettingAction.setDeviceStringSetting(WAApplication.sInstance.selectedDevice, language, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                // On failure the adapter selection and currentDevice.language stay as they were,
                // so the old language remains highlighted.
                super.onError2(error);
                hideLoading();
                WAApplication.sInstance.showToast(ChooseLanguageActivity.this, true, ThemeUtils.getLocalizedText("devicelist_Set_fail"));
            }

            @Override
            public void onSuccess2(Object content) {
                super.onSuccess2(content);
                // The selection moves and the cached code on currentDevice changes only after the
                // device confirms the setting.
                languageAdapter.setSelected(language_name);
                languageAdapter.notifyDataSetChanged();
                currentDevice.language = language;
                hideLoading();
                WAApplication.sInstance.showToast(ChooseLanguageActivity.this, true, ThemeUtils.getLocalizedText("devicelist_Successfully_Set"));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dev_content);
        // resources must be set before applyTheme, which reads the divider color from it.
        resources = WAApplication.sInstance.getResources();
        // initViews runs before setListeners and applyTheme because both use the views it looks
        // up.
        initViews();
        setListeners();
        applyTheme();
    }

    private void applyBackgroundAndDivider() {
        contentLayout.setBackgroundResource(R.drawable.global_backgound);
        listView.setDivider(new ColorDrawable(resources.getColor(R.color.color_3f3f3f)));
        listView.setDividerHeight(2);
    }

    /**
     * Apply theme changes.
     */
    public void applyTheme() {
        applyBackgroundAndDivider();
    }

    /**
     * Bind the views and fill the language list.
     */
    public void initViews() {
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Change_the_device_language"));

        // Load language mappings
        initLanguageMap();
        // Initialize data set
        loadLanguages();
        // Initialize adapter
        languageAdapter = new LanguageAdapter(ChooseLanguageActivity.this);
        // Either value may be null when there is no device or its mask is zero.
        languageAdapter.setLanguages(languageNames);
        languageAdapter.setSelected(currentLanguage);
        listView.setAdapter(languageAdapter);
    }
}
