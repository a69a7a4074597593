/*
 * Maps the device language to a lowercase language-region tag, falling back to "en-us" when no
 * check matches.
 */
package http.client;

import com.galsaza.utils.UserPhoneInfo;

public class LanguageCode {

    public static String getLanguageTag() {
        // The checks run in order and the first one that is true wins, so if more than one
        // language test returned true, the earlier entry decides the tag.
        if (UserPhoneInfo.isLanguageZH()) {
            return "zh-cn";
        }
        if (UserPhoneInfo.isLanguageTW_HK()) {
            return "zh-tw";
        }
        if (UserPhoneInfo.isLanguageDe()) {
            return "de-de";
        }
        if (UserPhoneInfo.isLanguageJapan()) {
            return "ja-jp";
        }
        if (UserPhoneInfo.isLanguageKorea()) {
            return  "ko-kr";
        }
        if (UserPhoneInfo.isLanguageItaly()) {
            return "it-it";
        }
        if (UserPhoneInfo.isLanguagePortuguese()) {
            return "pt-pt";
        }
        if (UserPhoneInfo.isLanguageFr()) {
            return "fr-fr";
        }
        if (UserPhoneInfo.isLanguageNl()) {
            return "nl-nl";
        }
        if (UserPhoneInfo.isLanguageSpanish()) {
            return "es-es";
        }
        return "en-us";
    }
}
