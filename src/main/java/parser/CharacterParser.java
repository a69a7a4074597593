package parser;

import app.pinyin.PinyinConverter;

/**
 * Spells names in pinyin for sorting and the alphabet side bar: Chinese characters become their
 * lower-case toneless pinyin, other characters stay as they are.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The whole name in pinyin, syllables joined without separator ("" for null). */
    public String getSpelling(String text) {
        return text == null ? "" : PinyinConverter.toPinyin(text);
    }

    public String getPinyin(String text) {
        return getSpelling(text);
    }

    public String toPinyin(String text) {
        return getSpelling(text);
    }
}
