/*
 * Tests whether a speaker model string belongs to one of five named groups, each a fixed list of
 * exact names compared with case-sensitive equals. Null or blank input returns false from the
 * first three checks, and null or empty input from the last two; a whitespace-only string matches
 * nothing either way. SpeakerModelCheck keeps the same lists separately.
 */
package com.galsaza.utils;

import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;

public class SpeakerModelUtils {

    public static boolean isI50Model(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        // Ten names, with upper- and lower-case spellings of the same model entered twice since
        // equals does not ignore case.
        if (model.equals("Uyesee-80X")
                || model.equals("Uyesee-160")
                || model.equals("Uyesee-i50")
                || model.equals("uyesee-i50")
                || model.equals("uyesee-160")
                || model.equals("uyesee-am160")
                || model.equals("HDL-i50")
                || model.equals("AAT-i50")
                || model.equals("OEM-i50")
                || model.equals("a28youyishi")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAc1Model(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        // Eight names, some containing spaces, which must match exactly.
        if (model.equals("iEAST-01")
                || model.equals("iEAST-4Z")
                || model.equals("iEAST-O")
                || model.equals("iEAST-9023")
                || model.equals("U-AAT3")
                || model.equals("iEAST M3")
                || model.equals("AAT Audiocast AC-2")
                || model.equals("Uyesee-AC1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isM5Model(String model) {
        if (StringUtils2.isBlank(model)) {
            return false;
        }

        // Nine names; each hyphen, underscore and capitalisation variant is its own entry.
        if (model.equals("iEAST-02")
                || model.equals("AudioCast-M")
                || model.equals("AudioCast_M")
                || model.equals("iEAST-M")
                || model.equals("M5-AudioCast")
                || model.equals("iEAST_03")
                || model.equals("iEast-03")
                || model.equals("iEast-02")
                || model.equals("iEAST_02")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTrunkSpeakerModel(String model) {
        // Null or empty returns false before any comparison.
        if (TextUtils.isEmpty(model)) return false;
        boolean isTrunkSpeaker;
        // Either of the two exact names sets the flag; everything else leaves it false.
        if (model.equals("U_Trunk_speaker_GM")
                || model.equals("U_Trunk_speaker_PM")
        ) {
            isTrunkSpeaker = true;
        } else {
            isTrunkSpeaker = false;
        }
        return isTrunkSpeaker;
    }

    public static boolean isAudioCastModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        // Thirty-two exact names; a new model variant has to be added as one more equals term.
        if (model.equals("AudioCast_M5_2")
                || model.equals("AudioCast_M30")
                || model.equals("AudioCast_160")
                || model.equals("AudioCast_i50")
                || model.equals("AudioCast_01")
                || model.equals("AudoCast_03")
                || model.equals("AudioCst_05")
                || model.equals("AudioCast_04")
                || model.equals("iEAST_test")
                || model.equals("iEAST_CS01")
                || model.equals("iEAST_CS02")
                || model.equals("iEAST_CS03")
                || model.equals("iEAST_CS04")
                || model.equals("U10_AC1")
                || model.equals("U10_AC2")
                || model.equals("U10_AC3")
                || model.equals("U10_aa1_1")
                || model.equals("U10_aa1_2")
                || model.equals("U10_aa1_3")
                || model.equals("U10_aa1_4")
                || model.equals("U10_Project_S2v2")
                || model.equals("U10_Project_S3")
                || model.equals("U10_FACTOR_01")
                || model.equals("U10_FACTOR_02")
                || model.equals("U10_FACTOR_03")
                || model.equals("U10_Playstream_31")
                || model.equals("U10_Playstream_32")
                || model.equals("U10_Playstream_33")
                || model.equals("U10_PCBA01")
                || model.equals("U10_PCBA_02")
                || model.equals("U10_PCBA_03")
                || model.equals("U10_PCBA_04")
        ) {
            return true;
        } else {
            return false;
        }
    }
}
