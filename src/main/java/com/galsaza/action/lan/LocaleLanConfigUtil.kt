/*
 * Chooses, stores and applies the app's language. setLocaleLan saves a code in the
 * locale_lan_config preferences. getLocaleLan reads it back, or, when nothing is stored, derives
 * one from the device locale and checks it against the lazily built supportLans list. changeAppLan
 * turns that code into a Locale, builds a Context configured with it and hands it to
 * TuneInRepository. getDefaultAppLan and getPrivacyLan derive further codes from the device
 * locale, and the privacy code ignores the saved choice.
 */
package com.galsaza.action.lan

import android.content.Context
import android.text.TextUtils
import app.settings.FeatureFlags
import com.blankj.utilcode.util.SPUtils
import com.galsaza.view.pagesmsccontent.menu_settings.lan.SettingAppLanItem
import java.io.Serializable
import java.util.Locale
import tunein.TuneInRepository

object LocaleLanConfigUtil : Serializable {
    /**
     * Public event name; nothing in this object sends or reads it.
     */
    val EVENT_REFRESH_LANGUAGE = "refresh language"
    private val SP_LOCALE_LAN_CONFIG = "locale_lan_config"
    private val SP_KEY_LOCALE_LAN = "locale_lan"

    /**
     * Filled by initSupportLans on first use, then reused. getAppSupportLans returns this same
     * mutable list, so anything a caller adds or removes also changes getLocaleLan's matching.
     */
    private var supportLans = ArrayList<SettingAppLanItem>()


    /**
     * Parses the fixed "lang-REGION" list into uppercase codes. "en-US" gives "EN", and "zh-CN"
     * keeps "zh" because its region is CN, giving "ZH", so the list ends as EN, ZH, DE, FR. A zh
     * entry with region TW would become "TW", and any other non-CN region "HK". Entries with no
     * "-" or an empty language part are skipped, and clearing first avoids duplicates if this runs
     * again.
     */
    private fun initSupportLans() {
        supportLans.clear()
        val langs = "en-US,zh-CN,de-DE,fr-FR".split(",")
        if (langs.isNotEmpty()){
            langs.forEach {
                if (!TextUtils.isEmpty(it)){
                    val locales = it.split("-")
                    if (locales.size > 1) {
                        var localLan = locales[0]
                        val locale = locales[1]
                        if (!TextUtils.isEmpty(localLan)) {
                            if (localLan.startsWith(LocaleLan.getSimplifiedChinese(), true) && !TextUtils.equals(locale, "CN")) {
                                if (TextUtils.equals(locale, "TW")) {
                                    localLan = LocaleLan.getTraditionalChinese()
                                } else {
                                    localLan = LocaleLan.getTraditionalChineseHK()
                                }
                            }
                            // Uppercased with the default locale, the same way getLocaleLan
                            // uppercases the device language before comparing.
                            val lan = localLan.uppercase(Locale.getDefault())
                            supportLans.add(SettingAppLanItem(lan))
                        }
                    }
                }
            }
        }
    }

    /**
     * Older path: sets the locale on the context's resource configuration, applies it through
     * updateConfiguration and returns the same context object.
     */
    private fun updateAppLanguageBeforeAPI17(context: Context, locale: Locale): Context {
        val resources = context.resources
        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    /**
     * API 17+ path: returns a new context built from the updated configuration; the locale only
     * takes effect for code that uses the returned context.
     */
    private fun updateAppLanguageOnAPI17(context: Context, locale: Locale): Context {
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * 更新app语言
     */
    fun changeAppLan(context: Context): Context {

        // With the flag off, the original context is returned and TuneInRepository is not updated.
        if (!FeatureFlags.sLanSwitchEnabled) {
            return context
        }

        val localLan = getLocaleLan()
        var newContext: Context

        // Both branches build the same Locale from the code; only the way it is applied differs by
        // SDK level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newContext = context
            // Example: "TW" and "HK" both yield Locale.TRADITIONAL_CHINESE, and "ESMX" yields
            // es_MX. A plain code like "DE" becomes Locale("de") with no country, and an empty
            // code uses the device default.
            val locale = when {
                localLan == LocaleLan.getSimplifiedChinese() -> Locale.SIMPLIFIED_CHINESE
                localLan == LocaleLan.getTraditionalChinese() -> Locale.TRADITIONAL_CHINESE
                localLan == LocaleLan.getTraditionalChineseHK() -> Locale.TRADITIONAL_CHINESE
                localLan == LocaleLan.getSpanishMexico() -> Locale("es", "MX")
                localLan == LocaleLan.getPortugueseBrazil() -> Locale("pt", "BR")
                else -> {
                    if (TextUtils.isEmpty(localLan)) {
                        Locale.getDefault()
                    } else {
                        Locale(localLan.lowercase(Locale.getDefault()))
                    }
                }
            }

            newContext = updateAppLanguageOnAPI17(newContext, locale)
        } else {
            val locale = when {
                localLan == LocaleLan.getSimplifiedChinese() -> Locale.SIMPLIFIED_CHINESE
                localLan == LocaleLan.getTraditionalChinese() -> Locale.TRADITIONAL_CHINESE
                localLan == LocaleLan.getTraditionalChineseHK() -> Locale.TRADITIONAL_CHINESE
                localLan == LocaleLan.getSpanishMexico() -> Locale("es", "MX")
                localLan == LocaleLan.getPortugueseBrazil() -> Locale("pt", "BR")
                else -> if (TextUtils.isEmpty(localLan)) {
                    Locale.getDefault()
                } else {
                    Locale(localLan.lowercase(Locale.getDefault()))
                }
            }

            newContext = updateAppLanguageBeforeAPI17(context, locale)
        }

        // Reached on both SDK paths, always with the context that carries the chosen locale.
        TuneInRepository.getInstance().setContext(newContext)

        return newContext
    }


    /**
     * Builds the list on the first call and returns the shared instance afterwards.
     */
    fun getAppSupportLans(): ArrayList<SettingAppLanItem> {
        if(supportLans.isEmpty()){
            initSupportLans()
        }
        return supportLans
    }


    /**
     * Returns getLocaleLan's result unless it is empty. In that case it derives a code from the
     * device locale: Chinese outside CN becomes "TW" (never "HK"), Spanish in MX becomes "ESMX",
     * and Portuguese in BR becomes "PTBR". This path does not check the supported list.
     */
    fun getDefaultAppLan(): String {
        var localLan = getLocaleLan()
        if (TextUtils.isEmpty(localLan)) {
            val locale = Locale.getDefault()
            localLan = locale.language.uppercase(Locale.getDefault())
            val country = locale.country.uppercase(Locale.getDefault())
            when (localLan) {
                LocaleLan.getSimplifiedChinese() -> {
                    localLan = if (TextUtils.equals(country, "CN")) {
                        LocaleLan.getSimplifiedChinese()
                    } else {
                        LocaleLan.getTraditionalChinese()
                    }
                }
                LocaleLan.getSpanish() -> {
                    localLan = if (TextUtils.equals(country, "MX")) {
                        LocaleLan.getSpanishMexico()
                    } else {
                        LocaleLan.getSpanish()
                    }
                }
                LocaleLan.getPortuguese() -> {
                    localLan = if (TextUtils.equals(country, "BR")) {
                        LocaleLan.getPortugueseBrazil()
                    } else {
                        LocaleLan.getPortuguese()
                    }
                }
                else -> {

                }
            }
        }

        return localLan
    }

    /**
     * 获取app当前语言
     */
    fun getLocaleLan(): String {
        // A missing key and a stored empty string both lead to the device-locale fallback, which
        // is computed on each call and never saved.
        val sp = SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, 0)
        var localLan = sp.getString(SP_KEY_LOCALE_LAN)
        if (TextUtils.isEmpty(localLan)) {
            val locale = Locale.getDefault()
            localLan = locale.language.uppercase(Locale.getDefault())
            val country = locale.country.uppercase(Locale.getDefault())
            // The list must be filled before the firstOrNull match below.
            if(supportLans.isEmpty()){
                initSupportLans()
            }
            // Same Chinese rule as initSupportLans: device zh_TW gives "TW", zh_HK or zh_SG gives
            // "HK", and zh_CN stays "ZH".
            if (localLan.startsWith(LocaleLan.getSimplifiedChinese(), true) && !TextUtils.equals(country, "CN")) {
                localLan = if (TextUtils.equals(country, "TW")) {
                    LocaleLan.getTraditionalChinese()
                } else {
                    LocaleLan.getTraditionalChineseHK()
                }
            }

            // Keeps the derived code only if some item's value starts with it, ignoring case;
            // otherwise the result is "EN". Example: device ja_JP gives "JA", and unless an item
            // value begins with "JA" the method returns "EN".
            val item: SettingAppLanItem? = supportLans.firstOrNull {
                it.value.startsWith(localLan, ignoreCase = true)
            }
            if (null == item) {
                localLan = LocaleLan.getEnglish()
            }
        }

        return localLan
    }

    /**
     * Uses only the device locale, never the saved choice. German, English and French pass
     * through, and Chinese counts only with region CN. Everything else, including zh_TW, gives
     * "EN".
     */
    fun getPrivacyLan(): String {
        val locale = Locale.getDefault()
        val localLan = locale.language.uppercase(Locale.getDefault())
        val country = locale.country.uppercase(Locale.getDefault())
        var privacyLan = LocaleLan.getEnglish()

        when (localLan) {
            LocaleLan.getSimplifiedChinese() -> {
                privacyLan = if (TextUtils.equals(country, "CN")) {
                    LocaleLan.getSimplifiedChinese()
                } else {
                    LocaleLan.getEnglish()
                }
            }
            LocaleLan.getGerman() -> {
                privacyLan = LocaleLan.getGerman()
            }
            LocaleLan.getEnglish() -> {
                privacyLan = LocaleLan.getEnglish()
            }
            LocaleLan.getFrench() -> {
                privacyLan = LocaleLan.getFrench()
            }
            else -> {
                privacyLan = LocaleLan.getEnglish()
            }
        }

        return privacyLan
    }

    /**
     * 保存app语言
     */
    fun setLocaleLan(local_lan: String) {
        // Stores the code as given, with no check against supportLans or LocaleLan. Saving an
        // empty string makes getLocaleLan fall back to the device locale again.
        val sp = SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, 0)
        sp.put(SP_KEY_LOCALE_LAN, local_lan)
    }

}
