/*
 * Builds display rows for a device-language picker from locale strings, and every label comes from
 * ThemeUtils.getLocalizedText. A locale is either one tag such as "de-DE" or two tags joined by a
 * space such as "en-US es-US". Each static lookup maps the exact strings it knows to a
 * localization key, then tries ExtraLanguageTable, and otherwise returns "". The first two
 * constructors fill the name, prompt and pair label from these lookups, one by language and one by
 * region. The third only records a paired locale, a paired language and a mode. getLocaleKey gives
 * a shorter label that two feature flags can force to English (US).
 */
package com.galsaza.model.alexa;

import alexalanguage.ExtraLanguageTable;

import app.settings.FeatureFlags;

import app.lang.ThemeUtils;

public class AlexaLanItem {
    /**
     * Set from getLanguageName by the single-locale constructor and from getRegionName by the
     * region constructor; the paired constructor leaves it "".
     */
    public String name = "";
    public String locale = "";
    /**
     * Localized question text with the language name inserted, built by getLanguagePrompt.
     */
    public String languagePrompt = "";

    /**
     * 0 after the single-locale constructor, 1 after the region constructor, and whatever the
     * caller passes in the paired constructor.
     */
    public int pairMode = 0;
    /**
     * Empty except after the region constructor, which copies the code it was given.
     */
    public String regionCode = "";
    public String pairedLocale = "";
    public String pairedLanguage = "";
    /**
     * Taken from getPairName, so it stays "" for a single tag unless ExtraLanguageTable lists that
     * tag.
     */
    public String pairLabel = "";


    /**
     * Every lookup uses the locale exactly as given, and a null locale throws NullPointerException
     * in getLanguageName at its first locale.equals. For example, "fr-FR" gets its name from the
     * French key, a prompt built from that name, and a pairLabel of "" unless the extra table
     * knows it.
     */
    public AlexaLanItem(String _locale) {
        this.locale = _locale;
        this.name = getLanguageName(_locale);
        this.languagePrompt = getLanguagePrompt(locale);
        this.pairLabel = getPairName(locale);
    }

    /**
     * name comes from the region table rather than the language table. For example, ("de-DE",
     * "CH") is labelled with the German (Switzerland) text, while the prompt still inserts the
     * plain language name of de-DE.
     */
    public AlexaLanItem(String _locale, String _regionCode) {
        this.locale = _locale;
        this.pairMode = 1;
        this.regionCode = _regionCode;
        this.name = getRegionName(_locale, _regionCode);
        this.languagePrompt = getLanguagePrompt(locale);
        this.pairLabel = getPairName(locale);
    }


    /**
     * name, locale, languagePrompt and pairLabel keep their "" defaults, so this form carries only
     * the paired fields and the mode.
     */
    public AlexaLanItem(String _pairedLocale, String _pairedLanguage, int _pairMode) {
        this.pairedLocale = _pairedLocale;
        this.pairedLanguage = _pairedLanguage;
        this.pairMode = _pairMode;
    }

    /**
     * Only the two-tag strings listed here get a country label, and each order is listed on its
     * own, so "en-US fr-FR" and "fr-FR en-US" give mirrored keys. A single tag skips every literal
     * and can match only through ExtraLanguageTable.
     */
    public static String getPairName(String locale) {
        String name = "";
        if (locale.equals("en-US es-US")) {
            name = ThemeUtils.getLocalizedText("United States/Estados Unidos");
        } else if (locale.equals("es-US en-US")) {
            name = ThemeUtils.getLocalizedText("Estados Unidos/United States");
        } else if (locale.equals("en-US fr-FR")) {
            name = ThemeUtils.getLocalizedText("United States/France");
        } else if (locale.equals("fr-FR en-US")) {
            name = ThemeUtils.getLocalizedText("France/United States");
        } else if (locale.equals("en-US de-DE")) {
            name = ThemeUtils.getLocalizedText("United States/Deutschland");
        } else if (locale.equals("de-DE en-US")) {
            name = ThemeUtils.getLocalizedText("Deutschland/United States");
        } else if (locale.equals("en-US ja-JP")) {
            name = ThemeUtils.getLocalizedText("United States/日本");
        } else if (locale.equals("ja-JP en-US")) {
            name = ThemeUtils.getLocalizedText("日本/United States");
        } else if (locale.equals("en-US it-IT")) {
            name = ThemeUtils.getLocalizedText("United States/Italia");
        } else if (locale.equals("it-IT en-US")) {
            name = ThemeUtils.getLocalizedText("Italia/United States");
        } else if (locale.equals("en-US es-ES")) {
            name = ThemeUtils.getLocalizedText("United States/España");
        } else if (locale.equals("es-ES en-US")) {
            name = ThemeUtils.getLocalizedText("España/United States");
        } else if (locale.equals("en-IN hi-IN")) {
            name = ThemeUtils.getLocalizedText("India/भारत");
        } else if (locale.equals("hi-IN en-IN")) {
            name = ThemeUtils.getLocalizedText("भारत/India");
        } else if (locale.equals("fr-CA en-CA")) {
            // Both Canadian orders share one key, so they cannot be told apart by this label.
            name = ThemeUtils.getLocalizedText("Canada/Canada");
        } else if (locale.equals("en-CA fr-CA")) {
            name = ThemeUtils.getLocalizedText("Canada/Canada");
        } else if (locale.equals("en-US es-MX")) {
            name = ThemeUtils.getLocalizedText("United States/México");
        } else if (locale.equals("es-MX en-US")) {
            name = ThemeUtils.getLocalizedText("México/United States");
        } else if (ExtraLanguageTable.contains(locale)) {
            name = ThemeUtils.getLocalizedText(ExtraLanguageTable.getPairNameKey(locale));
        }
        return name;
    }


    public static String getLanguagePrompt(String locale) {
        String languageName = getLanguageName(locale);
        // String.format puts the language name into the localized template. An unknown locale
        // gives a name of "", so the template is returned with an empty name inserted.
        String lanPrompt = String.format(ThemeUtils.getLocalizedText("adddevice_Would_you_like_to_change_your_device_language_to_____"), languageName);

        return lanPrompt;
    }

    public static String getLanguageName(String locale) {
        String languageName = "";

        // Single tags are matched first and two-tag strings after them. Since matching uses
        // whole-string equality, the order of the branches does not change any result.
        if (locale.equals("en-US")) {
            languageName = ThemeUtils.getLocalizedText("alexa_English__United_States_");
        } else if (locale.equals("en-GB")) {
            languageName = ThemeUtils.getLocalizedText("alexa_English_United_Kingdom_Ireland_");
        } else if (locale.equals("de-DE")) {
            languageName = ThemeUtils.getLocalizedText("alexa_Deutsch_Deutschland__sterreich_");
        } else if (locale.equals("en-CA")) {
            languageName = ThemeUtils.getLocalizedText("alexa_Canada");
        } else if (locale.equals("ja-JP")) {
            languageName = ThemeUtils.getLocalizedText("adddevice_Japanese");
        } else if (locale.equals("en-IN")) {
            languageName = ThemeUtils.getLocalizedText("alexa_English__India_");
        } else if (locale.equals("en-AU")) {
            languageName = ThemeUtils.getLocalizedText("alexa_English_Australia_New_Zealand_");
        } else if (locale.equals("fr-FR")) {
            languageName = ThemeUtils.getLocalizedText("content_French");
        } else if (locale.equals("it-IT")) {
            languageName = ThemeUtils.getLocalizedText("devicelist_Italian");
        } else if (locale.equals("es-MX")) {
            languageName = ThemeUtils.getLocalizedText("devicelist_Spanish__MS_");
        } else if (locale.equals("es-ES")) {
            languageName = ThemeUtils.getLocalizedText("devicelist_Spanish");
        } else if (locale.equals("fr-CA")) {
            languageName = ThemeUtils.getLocalizedText("devicelist_French__CA_");
        } else if (locale.equals("pt-BR")) {
            languageName = ThemeUtils.getLocalizedText("Brazil");
        } else if (locale.equals("es-US")) {
            languageName = ThemeUtils.getLocalizedText("Español (United States)");
        } else if (locale.equals("hi-IN")) {
            languageName = ThemeUtils.getLocalizedText("NewDeviceList_Hindi__India_");
        } else if (locale.equals("ar-SA")) {
            languageName = ThemeUtils.getLocalizedText("alexa_Arabic__Saudi_Arabia_");
        } else if (locale.equals("en-US es-US")) {
            languageName = ThemeUtils.getLocalizedText("English/Español");
        } else if (locale.equals("es-US en-US")) {
            languageName = ThemeUtils.getLocalizedText("Español/English");
        } else if (locale.equals("en-US fr-FR")) {
            languageName = ThemeUtils.getLocalizedText("English/Français");
        } else if (locale.equals("fr-FR en-US")) {
            languageName = ThemeUtils.getLocalizedText("Français/English");
        } else if (locale.equals("en-US de-DE")) {
            languageName = ThemeUtils.getLocalizedText("English/Deutsch");
        } else if (locale.equals("de-DE en-US")) {
            languageName = ThemeUtils.getLocalizedText("Deutsch/English");
        } else if (locale.equals("en-US ja-JP")) {
            languageName = ThemeUtils.getLocalizedText("English/日本語");
        } else if (locale.equals("ja-JP en-US")) {
            languageName = ThemeUtils.getLocalizedText("日本語/English");
        } else if (locale.equals("en-US it-IT")) {
            languageName = ThemeUtils.getLocalizedText("English/Italiano");
        } else if (locale.equals("it-IT en-US")) {
            languageName = ThemeUtils.getLocalizedText("Italiano/English");
        } else if (locale.equals("en-US es-ES")) {
            languageName = ThemeUtils.getLocalizedText("English/Español");
        } else if (locale.equals("es-ES en-US")) {
            languageName = ThemeUtils.getLocalizedText("Español/English");
        } else if (locale.equals("en-IN hi-IN")) {
            languageName = ThemeUtils.getLocalizedText("English/हिन्दी");
        } else if (locale.equals("hi-IN en-IN")) {
            languageName = ThemeUtils.getLocalizedText("हिन्दी/English");
        } else if (locale.equals("fr-CA en-CA")) {
            languageName = ThemeUtils.getLocalizedText("Français/English");
        } else if (locale.equals("en-CA fr-CA")) {
            languageName = ThemeUtils.getLocalizedText("English/Français");
        } else if (locale.equals("en-US es-MX")) {
            languageName = ThemeUtils.getLocalizedText("English/Español");
        } else if (locale.equals("es-MX en-US")) {
            languageName = ThemeUtils.getLocalizedText("Español/English");
        } else if (ExtraLanguageTable.contains(locale)) {
            languageName = ThemeUtils.getLocalizedText(ExtraLanguageTable.getLanguageNameKey(locale));
        }
        return languageName;
    }

    /**
     * Switching on regionCode means a null code throws NullPointerException, and an unlisted code
     * returns "". Only BE, CH and LU look at the locale; every other listed code gives one label
     * whatever the locale.
     */
    public static String getRegionName(String locale, String regionCode) {
        String regionName = "";
        switch (regionCode) {

            case "BE":

                // Every locale other than en-US takes the else branch and gets the French
                // (Belgium) label.
                if (locale.equals("en-US")) {
                    regionName = ThemeUtils.getLocalizedText("English US (Belgium)");
                } else {
                    regionName = ThemeUtils.getLocalizedText("French (Belgium)");
                }

                break;
            case "CH":
                // Unlike BE, CH has no fallback, so any locale outside these four leaves
                // regionName as "".
                if (locale.equals("de-DE")) {
                    regionName = ThemeUtils.getLocalizedText("German (Switzerland)");
                } else if (locale.equals("it-IT")) {
                    regionName = ThemeUtils.getLocalizedText("Italian (Switzerland)");
                } else if (locale.equals("en-US")) {
                    regionName = ThemeUtils.getLocalizedText("English US (Switzerland)");
                } else if (locale.equals("fr-FR")) {
                    regionName = ThemeUtils.getLocalizedText("French (Switzerland)");
                }

                break;
            case "FI":
                // From here on, each code maps to one fixed label; the locale parameter is not
                // read.
                regionName = ThemeUtils.getLocalizedText("English US (Finland)");

                break;

            case "LU":
                // Three locales are handled for LU, and any other locale returns "".
                if (locale.equals("de-DE")) {
                    regionName = ThemeUtils.getLocalizedText("German (Luxembourg)");
                } else if (locale.equals("fr-FR")) {
                    regionName = ThemeUtils.getLocalizedText("French (Luxembourg)");
                } else if (locale.equals("en-US")) {
                    regionName = ThemeUtils.getLocalizedText("English US (Luxembourg)");
                }

                break;
            case "PL":
                regionName = ThemeUtils.getLocalizedText("English US (Poland)");

                break;

            case "PT":
                regionName = ThemeUtils.getLocalizedText("English US (Portugal)");

                break;
            case "SE":
                regionName = ThemeUtils.getLocalizedText("English US (Sweden)");

                break;
            case "KR":
                regionName = ThemeUtils.getLocalizedText("English US (South Korea)");

                break;
            case "ZA":
                regionName = ThemeUtils.getLocalizedText("English US (South Africa)");

                break;
            case "MY":
                regionName = ThemeUtils.getLocalizedText("English US (Malaysia)");

                break;
            case "TH":
                regionName = ThemeUtils.getLocalizedText("English US (Thailand)");

                break;
            case "ID":
                regionName = ThemeUtils.getLocalizedText("English US (Indonesia)");

                break;
            case "PH":
                regionName = ThemeUtils.getLocalizedText("English US (Philippines)");

                break;
            case "HK":
                regionName = ThemeUtils.getLocalizedText("English US (Hong Kong)");

                break;
            case "TW":
                regionName = ThemeUtils.getLocalizedText("English US (Taiwan)");

                break;
            case "SG":
                regionName = ThemeUtils.getLocalizedText("English US (Singapore)");

                break;
            case "CL":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Chile)");

                break;
            case "DO":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Dominican Republic)");

                break;
            case "EC":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Ecuador)");

                break;
            case "PE":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Peru)");

                break;
            case "CO":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Colombia)");

                break;
            case "CR":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Costa Rica)");

                break;
            case "PR":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Puerto Rico)");

                break;
            case "AR":
                regionName = ThemeUtils.getLocalizedText("Spanish US (Argentina)");

                break;
            case "DK":
                regionName = ThemeUtils.getLocalizedText("English US (Denmark)");

                break;
            case "NO":
                regionName = ThemeUtils.getLocalizedText("English US (Norway)");

                break;
            case "TR":
                regionName = ThemeUtils.getLocalizedText("English US (Turkey)");

                break;
            case "AE":
                regionName = ThemeUtils.getLocalizedText("English US (United Arab Emirates)");

                break;
            case "SA":
                regionName = ThemeUtils.getLocalizedText("English US (Saudi Arabia)");

                break;
            case "NL":
                // NL is the only code mapped to an English UK label. The other fixed-label codes
                // use either English US or Spanish US labels.
                regionName = ThemeUtils.getLocalizedText("English UK (Netherlands)");

                break;


        }
        return regionName;
    }

    public static String getLocaleKey(String locale) {
        // With both flags set, every locale, null included, returns the English (US) label before
        // locale is read.
        if (FeatureFlags.forceEnglishUsName && FeatureFlags.alexaEnglishUsOnly) {
            return ThemeUtils.getLocalizedText("alexa_English_US_");
        }

        String key = "";
        // Only en-US and en-GB get keys shorter than the ones getLanguageName uses.
        if (locale.equals("en-US")) {
            key = ThemeUtils.getLocalizedText("alexa_English_US_");
        } else if (locale.equals("en-GB")) {
            key = ThemeUtils.getLocalizedText("alexa_English_UK_IE_");
        } else {
            // Every other locale falls through to getLanguageName, so "fr-FR" returns the same
            // text as its name and an unknown locale returns "".
            key = getLanguageName(locale);
        }
        return key;
    }
}
