package com.galsaza.model.menubar;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads the speaker's support masks (MenuBarState) and play medium names.
 * <ul>
 * <li>Inputs: bit n of plm_support is input mode n, the same numbers the menu uses for the
 * selected input: 1 line-in, 2 Bluetooth, 3 USB, 4 optical, 5 RCA, 6 coaxial, 7 radio (FM),
 * 8 line-in 2, 9 XLR, 10 HDMI, 11 CD, 13 TF card, 14 Bluetooth sink, 15 HiFi USB, 16 phono.</li>
 * <li>Features (index 17 and up, e.g. 17 Bluetooth transmitter, 21 SPDIF resolution, 22 sleep
 * timer): bit n of capability, continued by cap1 for n of 32 and up.</li>
 * <li>Music services: bit n of streams is service id n.</li>
 * <li>Voice prompt languages: bit n of languages.</li>
 * </ul>
 */
public class MenuBarUtils {

    /** First index that names a feature (capability bit) rather than an input (plm_support bit). */
    private static final int FIRST_FEATURE_INDEX = 17;

    /** Codecs of a digital input, in the bit order of audio_type_support (e.g. "0x1F" = all). */
    private static final String[] AUDIO_TYPES = {"PCM", "AC3", "EAC3", "DTS", "DOLBY_ATMOS"};

    /** Menu ids of the input modes (the play medium a device reports while playing an input). */
    public static final int MENU_ID_NETWORK = 0;
    public static final int MENU_ID_TF_CARD = 9998;
    public static final int MENU_ID_UDISK = 9999;

    private MenuBarUtils() {
    }

    private static boolean bit(long mask, int n) {
        if (mask == MenuBarState.UNPARSED || n < 0 || n > 31) {
            return false;
        }
        return ((mask >>> n) & 1L) == 1L;
    }

    /** An input (index up to 16) from plm_support, a feature (17 and up) from capability. */
    public static boolean isSupported(MenuBarState state, int index) {
        if (state == null) {
            return false;
        }
        if (index < FIRST_FEATURE_INDEX) {
            return bit(state.plmSupport, index);
        }
        return hasCapability(state, index);
    }

    public static boolean supports(MenuBarState state, int index) {
        return isSupported(state, index);
    }

    /** Input mode n (plm_support bit n), e.g. 14 = the Bluetooth sink. */
    public static boolean hasPlmFeature(MenuBarState state, int n) {
        return state != null && bit(state.plmSupport, n);
    }

    /** Feature n: capability bit n, cap1 bit n - 32 from 32 on. */
    public static boolean hasCapability(MenuBarState state, int n) {
        if (state == null || n < 0) {
            return false;
        }
        if (n < 32) {
            return bit(state.capability, n);
        }
        return bit(state.cap1, n - 32);
    }

    public static boolean supportsCapability(MenuBarState state, int n) {
        return hasCapability(state, n);
    }

    public static boolean supportsPlmCapability(MenuBarState state, int n) {
        return isSupported(state, n);
    }

    /** Music service id n (streams bit n). */
    public static boolean isVisible(MenuBarState state, int serviceId) {
        return state != null && bit(state.streams, serviceId);
    }

    public static boolean isSourceVisible(MenuBarState state, int serviceId) {
        return isVisible(state, serviceId);
    }

    /** Voice prompt language n (languages bit n). */
    public static boolean hasLanguage(MenuBarState state, int n) {
        return state != null && bit(state.languages, n);
    }

    /** A status mask: "0x"-prefixed hex or decimal; anything else gives 0. */
    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String text = value.trim();
        try {
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return Long.parseLong(text.substring(2), 16);
            }
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Hex text with or without "0x"; throws NumberFormatException when it isn't hex. */
    public static long parseHex(String value) {
        String text = value.trim();
        if (text.startsWith("0x") || text.startsWith("0X")) {
            text = text.substring(2);
        }
        return Long.parseLong(text, 16);
    }

    /** True when coding names the codec (case and surrounding blanks ignored). */
    public static boolean matchesCodec(String coding, String codec) {
        if (coding == null || codec == null) {
            return false;
        }
        return coding.trim().equalsIgnoreCase(codec.trim());
    }

    /**
     * Whether a digital input's codec is in the device's audio_type_support mask. A codec the
     * mask doesn't describe, or an unknown mask (-1), counts as supported.
     */
    public static boolean isAudioTypeSupported(String coding, int audioTypeSupport) {
        if (TextUtils.isEmpty(coding) || audioTypeSupport == -1) {
            return true;
        }
        for (int i = 0; i < AUDIO_TYPES.length; i++) {
            if (matchesCodec(coding, AUDIO_TYPES[i])) {
                return ((audioTypeSupport >>> i) & 1) == 1;
            }
        }
        return true;
    }

    public static boolean isCodingSupported(String coding, int audioTypeSupport) {
        return isAudioTypeSupported(coding, audioTypeSupport);
    }

    /**
     * The menu id of a play medium: the input mode number for an input (1 line-in ... 22 ARC,
     * MENU_ID_TF_CARD, MENU_ID_UDISK), MENU_ID_NETWORK for everything played over the network.
     */
    public static int toMenuId(String playMedium) {
        if (playMedium == null) {
            return MENU_ID_NETWORK;
        }
        switch (playMedium.trim().toUpperCase(Locale.ROOT)) {
            case "LINE-IN":
                return 1;
            case "BLUETOOTH":
                return 2;
            case "EXTERNAL_USB":
                return 3;
            case "OPTICAL":
                return 4;
            case "RCA":
                return 5;
            case "CO_AXIAL":
                return 6;
            case "FM":
                return 7;
            case "SECORD_LINEIN":
                return 8;
            case "XLR":
                return 9;
            case "HDMI":
                return 10;
            case "CD":
                return 11;
            case "PHONO":
                return 16;
            case "DAB":
                return 17;
            case "SECOND_OPTICAL":
                return 18;
            case "SECOND_CO_AXIAL":
                return 19;
            case "ARC":
                return 22;
            case "SONGLIST-LOCAL_TF":
            case "EXTERNAL_TFCARD":
                return MENU_ID_TF_CARD;
            case "SONGLIST-LOCAL":
            case "UDISK":
                return MENU_ID_UDISK;
            default:
                return MENU_ID_NETWORK;
        }
    }

    public static int parsePlayMedium(String playMedium) {
        return toMenuId(playMedium);
    }

    /**
     * The input key (as the input lists and the source menu name it, e.g. "plm_line-in") of the
     * input a play medium stands for; "" for network playback.
     */
    public static String toPlayMediumType(String playMedium) {
        switch (toMenuId(playMedium)) {
            case 1:
                return "plm_line-in";
            case 2:
                return "plm_bluetooth";
            case 3:
                return "plm_ext_usb";
            case 4:
                return "plm_optical";
            case 5:
                return "plm_rca";
            case 6:
                return "plm_coaxial";
            case 7:
                return "plm_radio";
            case 8:
                return "plm_line-in2";
            case 9:
                return "plm_xlr";
            case 10:
                return "PLM_HDMI";
            case 11:
                return "PLM_CD";
            case 16:
                return "plm_phono";
            case 17:
                return "DAB";
            case 18:
                return "plm_optical2";
            case 19:
                return "plm_coaxial2";
            case 22:
                return "plm_arc";
            case MENU_ID_TF_CARD:
                return "plm_tfcard";
            case MENU_ID_UDISK:
                return "plm_udisk";
            default:
                return "";
        }
    }
}
