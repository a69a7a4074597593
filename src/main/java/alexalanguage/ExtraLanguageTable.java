package alexalanguage;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-language voice-assistant locales beyond the ones AlexaLanItem names itself: for each pair
 * (two tags joined by a space, in the speaker's order) the text keys of its language name and of
 * its country pair.
 */
public final class ExtraLanguageTable {
    private static final Map<String, String[]> PAIRS = new HashMap<>();

    static {
        PAIRS.put("en-US pt-BR", new String[]{"English/Português", "United States/Brasil"});
        PAIRS.put("pt-BR en-US", new String[]{"Português/English", "Brasil/United States"});
        PAIRS.put("en-US ar-SA", new String[]{"English/العربية", "United States/السعودية"});
        PAIRS.put("ar-SA en-US", new String[]{"العربية/English", "السعودية/United States"});
    }

    private ExtraLanguageTable() {
    }

    public static boolean contains(String locale) {
        return PAIRS.containsKey(locale);
    }

    /** The text key of the pair's language name, or "" for a locale not in the table. */
    public static String getLanguageNameKey(String locale) {
        String[] keys = PAIRS.get(locale);
        return keys == null ? "" : keys[0];
    }

    /** The text key of the pair's countries, or "" for a locale not in the table. */
    public static String getPairNameKey(String locale) {
        String[] keys = PAIRS.get(locale);
        return keys == null ? "" : keys[1];
    }
}
