/*
 * Orders strings by their toneless lowercase pinyin, compared ignoring case, so Chinese text sorts
 * alphabetically by its sound.
 */
package app.pinyin;

import com.zentalia.ixbenix.common.utils.StringUtils2;

import java.util.Comparator;

public class PinyinComparator implements Comparator<String> {

    public static int comparePinyin(String string, String string2) {
        return pinyinOrEmpty(string).compareToIgnoreCase(pinyinOrEmpty(string2));
    }

    @Override // java.util.Comparator
    public int compare(String string, String other) {
        return comparePinyin(string, other);
    }

    private static String pinyinOrEmpty(String value) {
        String pinyinFirst = PinyinConverter.toPinyin(value);
        // A blank or failed conversion becomes empty, which sorts before any nonblank pinyin.
        if (StringUtils2.isBlank(pinyinFirst)) {
            return "";
        }
        return pinyinFirst;
    }
}
