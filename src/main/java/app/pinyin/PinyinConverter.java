/*
 * Converts text to lowercase pinyin without tone marks using pinyin4j and joins the syllables with
 * a chosen separator; toPinyin passes no separator.
 */
package app.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {

    public static String toPinyin(String nickname) {
        return toPinyinWithSeparator(nickname, "");
    }

    public static String toPinyinWithSeparator(String nickname, String separator) {
        // A new format is built for each call, so no settings are shared between calls.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            return PinyinHelper.toHanyuPinyinString(nickname, defaultFormat, separator);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        // Any exception, including a bad format combination, returns an empty string instead of
        // being thrown.
        return "";
    }
}
