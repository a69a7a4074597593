/*
 * Maps the app's language codes to display names. The companion object holds one uppercase code
 * string per language and exposes each through a getter. getDisplayName compares an incoming code
 * against those getters and passes a native-language name to ThemeUtils.getString. There is no
 * instance state, so callers use the getters instead of literal codes. These code values are the
 * ones LocaleLanConfigUtil stores and compares.
 */
package com.galsaza.action.lan

import app.lang.ThemeUtils
import java.io.Serializable

/**
 * Serializable but holds no fields; every member is in the companion object, so an instance
 * carries nothing.
 */
open class LocaleLan : Serializable {
    companion object {
        private val LAN_EN = "EN"
        private val LAN_FR = "FR"
        private val LAN_DA = "DA"
        private val LAN_DE = "DE"
        private val LAN_ES = "ES"
        /**
         * Regional variants are whole codes such as "ESMX" and "PTBR", not a language plus a
         * region, so they never equal "ES" or "PT".
         */
        private val LAN_ESMX = "ESMX"
        private val LAN_FI = "FI"
        private val LAN_IT = "IT"
        private val LAN_NL = "NL"
        /**
         * The Norwegian constant's value is "NB", not "NO"; getNorwegian returns "NB", and any
         * code compared against it must use that value.
         */
        private val LAN_NO = "NB"
        private val LAN_PL = "PL"
        private val LAN_PT = "PT"
        private val LAN_PTBR = "PTBR"
        private val LAN_SK = "SK"
        private val LAN_SV = "SV"
        private val LAN_RU = "RU"
        private val LAN_ZH = "ZH"
        /**
         * Traditional Chinese uses "TW" and "HK" as separate codes, each with its own display name
         * below.
         */
        private val LAN_TW = "TW"
        private val LAN_HK = "HK"
        /**
         * The Indonesian constant's value is "IN", not "ID"; getIndonesian and getDisplayName
         * match only "IN".
         */
        private val LAN_ID = "IN"
        private val LAN_JA = "JA"
        private val LAN_KO = "KO"
        private val LAN_AR = "AR"
        private val LAN_HE = "HE"

        /**
         * Matches by exact, case-sensitive equality, so a lowercase code such as "de", an empty
         * string or any unknown code reaches else and gets the English name. Example: "PTBR" hits
         * the Brazilian Portuguese branch, while "PT-BR" falls through. Every code is distinct, so
         * at most one branch can match and their order changes nothing but how many comparisons
         * run.
         */
        fun getDisplayName(lan: String): String {
            return when {
                lan == getEnglish() -> {
                    ThemeUtils.getString("English")
                }
                lan == getSimplifiedChinese() -> {
                    ThemeUtils.getString("简体中文")
                }
                lan == getFrench() -> {
                    ThemeUtils.getString("Français")
                }
                lan == getDanish() -> {
                    ThemeUtils.getString("Dansk")
                }
                lan == getGerman() -> {
                    ThemeUtils.getString("Deutsch")
                }
                lan == getSpanish() -> {
                    ThemeUtils.getString("Español")
                }
                lan == getSpanishMexico() -> {
                    ThemeUtils.getString("Español (México)")
                }
                lan == getFinnish() -> {
                    ThemeUtils.getString("Suomi")
                }
                lan == getItalian() -> {
                    ThemeUtils.getString("Italiano")
                }
                lan == getDutch() -> {
                    ThemeUtils.getString("Nederlands")
                }
                lan == getNorwegian() -> {
                    ThemeUtils.getString("Norsk")
                }
                lan == getPolish() -> {
                    ThemeUtils.getString("Polski")
                }
                lan == getPortuguese() -> {
                    ThemeUtils.getString("Português")
                }
                lan == getPortugueseBrazil() -> {
                    ThemeUtils.getString("Português(Brasil)")
                }
                lan == getSlovak() -> {
                    ThemeUtils.getString("Slovenčina")
                }
                lan == getSwedish() -> {
                    ThemeUtils.getString("Svenska")
                }
                lan == getRussian() -> {
                    ThemeUtils.getString("РУССКИЙ")
                }
                // "HK" is tested before "TW", but the two strings differ, so swapping these
                // branches gives the same result.
                lan == getTraditionalChineseHK() -> {
                    ThemeUtils.getString("繁體中文(香港)")
                }
                lan == getTraditionalChinese() -> {
                    ThemeUtils.getString("繁體中文")
                }
                lan == getIndonesian() -> {
                    ThemeUtils.getString("Bahasa Indonesia")
                }
                lan == getJapanese() -> {
                    ThemeUtils.getString("日本語")
                }
                lan == getKorean() -> {
                    ThemeUtils.getString("한국어")
                }
                lan == getArabic() -> {
                    ThemeUtils.getString("العربية")
                }
                lan == getHebrew() -> {
                    ThemeUtils.getString("עברית")
                }
                else -> {
                    // Same key as the EN branch, so unknown codes display exactly like English.
                    ThemeUtils.getString("English")
                }
            }
        }

        /**
         * Each getter below only returns its constant, which gives callers one shared source for
         * the code strings.
         */
        fun getArabic(): String {
            return LAN_AR
        }

        fun getDanish(): String {
            return LAN_DA
        }

        fun getGerman(): String {
            return LAN_DE
        }

        fun getEnglish(): String {
            return LAN_EN
        }

        fun getSpanish(): String {
            return LAN_ES
        }

        fun getSpanishMexico(): String {
            return LAN_ESMX
        }

        fun getFinnish(): String {
            return LAN_FI
        }

        fun getFrench(): String {
            return LAN_FR
        }

        fun getHebrew(): String {
            return LAN_HE
        }

        fun getTraditionalChineseHK(): String {
            return LAN_HK
        }

        fun getIndonesian(): String {
            return LAN_ID
        }

        fun getItalian(): String {
            return LAN_IT
        }

        fun getJapanese(): String {
            return LAN_JA
        }

        fun getKorean(): String {
            return LAN_KO
        }

        fun getDutch(): String {
            return LAN_NL
        }

        fun getNorwegian(): String {
            return LAN_NO
        }

        fun getPolish(): String {
            return LAN_PL
        }

        fun getPortuguese(): String {
            return LAN_PT
        }

        fun getPortugueseBrazil(): String {
            return LAN_PTBR
        }

        fun getRussian(): String {
            return LAN_RU
        }

        fun getSlovak(): String {
            return LAN_SK
        }

        fun getSwedish(): String {
            return LAN_SV
        }

        fun getTraditionalChinese(): String {
            return LAN_TW
        }

        fun getSimplifiedChinese(): String {
            return LAN_ZH
        }
    }
}
