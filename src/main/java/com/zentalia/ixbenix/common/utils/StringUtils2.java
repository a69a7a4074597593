/*
 * Static string helpers that pull digits and integers out of text and cut text before or after a
 * substring. They also parse numbers leniently, compare, count, split and join strings, check
 * formats, and produce hex and digest output. Many methods return a neutral value such as 0, -1,
 * "", false or the input itself on null or empty input instead of throwing. Emptiness is decided
 * either by the local isEmpty and isBlank or by CoreUtils. md5 goes through digest, and the hex
 * conversions go through the nested HexUtils, which writes each byte as two uppercase hex digits.
 */
package com.zentalia.ixbenix.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appcore.CoreUtils;

/**
 * 字符串工具类
 *
 */
public final class StringUtils2 {

    /**
     * 提取字符串中的所有数字 转为int类型
     */
    public static int extractDigitsAsInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        // All digits are concatenated whatever separates them, so "a1b-23" gives 123 and the minus
        // sign is lost. Input with no digit returns -1, the same as empty input.
        StringBuilder temp = new StringBuilder();
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("\\d");
        //返回Pattern编译模式
        Matcher m = p.matcher(str);
        //查找指定输入中的下一个匹配子序列（每带带参数的调用find方法，都从上次未匹配到的地方开始匹配查找）
        while (m.find()) {
            temp.append(m.group());
        }
        if (TextUtils.isEmpty(temp.toString())) {
            return -1;
        } else {
            // A digit run too long for int makes Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(temp.toString());
        }
    }

    public static int safeLength(String string) {
        return isEmpty(string) ? 0 : string.length();
    }

    /**
     * 提取字符串中的所有整型数字
     */
    public static List<Integer> extractIntegers(String str) {
        if (CoreUtils.isNullOrEmptyObject(str)) {
            return Collections.emptyList();
        }

        // "\\d+" takes maximal digit runs, so "v12.5-3" yields [12, 5, 3], without signs or
        // decimal points. A run too long for int makes parseInt throw. The list returned for null
        // or empty input is the immutable Collections.emptyList().
        Matcher m = Pattern.compile("\\d+").matcher(str);
        //查找指定输入中的下一个匹配子序列（每带带参数的调用find方法，都从上次未匹配到的地方开始匹配查找）
        List<Integer> list = new ArrayList<Integer>();
        while (m.find()) {
            list.add(Integer.parseInt(m.group()));
        }
        return list;
    }

    /**
     * 对 字符串进行 MD5
     *
     * @return 执行md5加密以后的字符串
     */
    public static String md5(String char_string) {

        // The digest is taken over the UTF-8 bytes and returned as 32 uppercase hex characters.
        return digest(char_string, "MD5", "UTF-8");
    }

    /**
     * 按指定字符分割字符串
     */

    public static String[] splitByChar(final String original, final char separator_char) {

        // The working array starts with 32 slots and doubles when full. The result is trimmed to
        // count + 1 entries, and the extra entry holds the text after the last separator. Empty
        // pieces are kept: "a,,b," with ',' gives ["a", "", "b", ""], unlike String.split, which
        // drops trailing empties. A null original throws.
        String[] array = new String[32];
        int i;
        int count = 0;
        int now_looking_index = 0;
        while ((i = original.indexOf(separator_char, now_looking_index)) != -1) {
            // 找到一个，要放进数组了
            if (array.length == count) {
                // 数组已填满，double它！
                array = Arrays.copyOf(array, array.length * 2);
            }

            // 从上一个位置到目前找到的位置放进数组
            array[count++] = original.substring(now_looking_index, i);
            // 继续找下一个
            now_looking_index = i + 1;
        }

        // 现在，最后一段是从上次的成功查找值开始，到字符串结尾。
        // replace the array with a new one of the right length
        final String[] retArr = Arrays.copyOf(array, count + 1);
        // there will still be room for the last part after this
        retArr[count] = original.substring(now_looking_index);

        return retArr;
    }

    /**
     * With the flag set, any run of \n and \r characters counts as one break, so blank lines
     * vanish. Otherwise each "\n" or "\r\n" splits, so empty lines in the middle are kept and a
     * lone "\r" is not a break. Both branches use String.split, which drops trailing empty
     * strings.
     */
    public static String[] splitLines(final String text, final boolean split_when_more_than_two_and_blank) {
        if (split_when_more_than_two_and_blank) {
            return text.split("[\n\r]+");
        } else {
            return text.split("\\r?\\n");
        }
    }

    /**
     * 截取从子串第一次出现的位置开始到结尾的部分
     */
    public static String substringFromFirst(String value, String find) {
        // A null or empty value is returned unchanged, and an empty search string or one that is
        // not found yields "". The match itself is kept: ("path/to/x", "/") gives "/to/x".
        if (CoreUtils.isNullOrEmptyObject(value)) {
            return value;
        }
        if (CoreUtils.isNullOrEmptyObject(find)) {
            return "";
        }
        int firstIndex = value.indexOf(find);
        return firstIndex == -1 ? "" : value.substring(firstIndex);
    }

    /**
     * 截取子串最后一次出现的位置之后的部分
     *
     * @param value 要截取的字符串
     * @param find  子串
     */
    public static String substringAfterLast(String value, String find) {
        if (CoreUtils.isNullOrEmptyObject(value)) {
            return value;
        }
        if (CoreUtils.isNullOrEmptyObject(find)) {
            return "";
        }
        int lastIndex = value.lastIndexOf(find);
        // A match that ends exactly at the end of value yields "", the same as no match at all.
        if (lastIndex == -1 || lastIndex + find.length() == value.length()) {
            return "";
        }
        // Returns the text after the end of the last match. For example,
        // "a/b/c" with "/" gives "c".
        return value.substring(lastIndex + find.length());
    }

    /**
     * 截取子串最后一次出现的位置之前的部分
     *
     * @param value  需要去处理的字符串
     * @param prefix 要查找的子串
     */
    public static String substringBeforeLast(String value, String prefix) {
        if (CoreUtils.isNullOrEmptyObject(value)) {
            return value;
        }
        // Unlike the two methods above, an empty or missing search string returns the whole value
        // here rather than "".
        if (CoreUtils.isNullOrEmptyObject(prefix)) {
            return value;
        }
        int lastIndex = value.lastIndexOf(prefix);
        if (lastIndex == -1) {
            return value;
        }
        return value.substring(0, lastIndex);
    }

    public static String formatCount(int count, String name) {
        return (count + " " + singularIfOne(count, name));
    }

    public static String singularIfOne(int count, String name) {
        // Only a trailing "s" is removed, and only when count is exactly 1. ("items", 1) gives
        // "item", while counts 0 or 2 keep "items". formatCount puts the count and a space in
        // front, for example "1 item".
        if (!CoreUtils.isNullOrEmptyObject(name) && name.endsWith("s") && count == 1) {
            return substringBeforeLast(name, "s");
        } else {
            return name;
        }
    }


    public static double parseDoubleSafe(String value) {
        // Blank input and any parse failure both return 0, so a real "0" cannot be told apart from
        // bad input.
        if (StringUtils2.isBlank(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 将字符串转成int类型，带有“.”会先转成double类型，再转成int类型
     */
    public static int parseIntSafe(String value) {
        int result = 0;
        try {
            // Text that contains a dot goes through parseDoubleSafe and is truncated toward zero,
            // so "3.9" gives 3 and "-3.9" gives -3. The double-to-int cast clamps out-of-range
            // values to Integer.MAX_VALUE or MIN_VALUE. Text without a dot that is malformed or
            // too large lands in the catch and yields 0.
            if (isNotEmpty(value)) {
                if (value.contains(".")) {
                    result = (int) parseDoubleSafe(value);
                } else {
                    result = Integer.parseInt(value);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 字符串转long类型，带有点的先转double类型，再转long
     */
    public static long parseLongSafe(String value) {
        long result = 0;
        try {
            if (StringUtils2.isNotEmpty(value)) {
                // This uses the same scheme as parseIntSafe with a long target: "12.7" gives 12,
                // and a plain integer too large for long is caught and gives 0.
                if (value.contains(".")) {
                    result = (long) parseDoubleSafe(value);
                } else {
                    result = Long.parseLong(value);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String bytesToString(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean listContains(List<String> list, String item) {
        return CoreUtils.isNotEmptyObject(list) && CoreUtils.isNotEmptyObject(item) && list.contains(item);
    }

    public static boolean listContainsAny(List<String> list, List<String> subList) {
        // The method returns true as soon as any element of subList appears in list.
        if (!CoreUtils.isNotEmptyObject(list) || !CoreUtils.isNotEmptyObject(subList)) {
            return false;
        }
        for (String str : subList) {
            if (list.contains(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsIgnoreCase(String mainString, String target) {
        // Both strings are lowercased with the default locale before the contains test. Null or
        // empty text on either side gives false.
        if (!CoreUtils.isNullOrEmptyObject(mainString) && !CoreUtils.isNullOrEmptyObject(target)) {
            String lowerCaseMain = mainString.toLowerCase();
            String lowerCaseTarget = target.toLowerCase();
            return lowerCaseMain.contains(lowerCaseTarget);
        }
        return false;
    }

    /**
     * 统计子串在字符串中出现的次数
     */
    public static int countOccurrences(String str, String subStr) {
        if (isBlank(str) || isBlank(subStr)) {
            return 0;
        }
        // 逐个查找子串来计数
        int count = 0;
        int index = 0;
        // Each search resumes after the end of the previous match, so matches never overlap:
        // "aaaa" with "aa" counts 2, not 3.
        while ((index = str.indexOf(subStr, index)) != -1) {
            count++;
            index += subStr.length();
        }
        return count;
    }

    /**
     * 统计多个子串在字符串中出现的总次数
     */
    public static int countOccurrencesOfAll(String source, List<String> filterTextArr) {
        // The counts of each filter are summed, so a filter listed twice is counted twice, and
        // blank filters add 0.
        if (!CoreUtils.isNullOrEmptyObject(source) && !CoreUtils.isNullOrEmptyObject(filterTextArr)) {
            int validRowNums = 0;
            for (String filterText : filterTextArr) {
                validRowNums = validRowNums + StringUtils2.countOccurrences(source, filterText);
            }
            return validRowNums;
        }
        return 0;
    }


    /**
     * 用指定的摘要算法和字符集计算字符串的摘要，返回16进制字符串
     */
    public static String digest(String char_string, String ciphertext_mode, String charset) {
        // An algorithm or charset name the platform does not know is rethrown as an unchecked
        // RuntimeException. A null input string throws from getBytes before any hashing.
        try {
            MessageDigest md = MessageDigest.getInstance(ciphertext_mode);
            md.update(char_string.getBytes(charset));
            byte[] bytes = md.digest();
            return bytesToHex(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 判断字符串 是否相等
     */
    public static boolean contentEquals(CharSequence s1, CharSequence s2) {
        // The reference check also covers the case where both are null. Two Strings are compared
        // with equals. Any other mix, such as a StringBuilder and a String, is compared char by
        // char once the lengths match, so equal text held in different types returns true.
        if (s1 == s2) {
            return true;
        }

        if (s1 != null && s2 != null) {
            int length = s1.length();
            int length2 = s2.length();
            if (length == length2) {
                if (s1 instanceof String && s2 instanceof String) {
                    return s1.equals(s2);
                } else {
                    for (int i = 0; i < length; i++) {
                        if (s1.charAt(i) != s2.charAt(i)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 给定的字符串需要否相同（忽略大小写）
     *
     * @param value01 字符串1
     * @param value02 字符串2
     * @return 是否相同，相同为true，否则为false
     */
    public static boolean equalsIgnoreCaseNullSafe(String value01, String value02) {
        return value01 == null ? value02 == null : value01.equalsIgnoreCase(value02);
    }


    /**
     * 如果指定的字符串为空，则返回提供的默认字符串，否则返回原字符串
     */

    public static String defaultIfBlank(String str, String defaultValue) {
        // Only null or zero-length text is replaced, because isEmpty is used rather than isBlank.
        // Whitespace-only text such as " " is returned unchanged.
        return isEmpty(str) ? defaultValue : str;
    }

    public static String stringToHex(String str) {
        return HexUtils.stringToHex(str);
    }

    /**
     * byte数组转16进制 字符串
     *
     * @param bytes
     */
    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);

    }

    public static String hexToString(String hex) {
        return HexUtils.hexToString(hex);
    }

    public static String encodeWithStringEncoder(String input) {
        return StringEncoder.encode(input);
    }

    /**
     * 判断字符串是否为整数（可带负号）
     */
    public static boolean isNumeric(String str) {
        try {
            if (isBlank(str)) {
                return false;
            }
            // One leading minus is stripped before the digit check, so "-12" passes but "-", "--5"
            // and "+5" fail. No length limit is applied, so a string too long for int or long
            // still returns true.
            if (str.startsWith("-")) {
                str = str.substring(1);
                if (isBlank(str)) {
                    return false;
                }
            }
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The name some callers use for isNumeric: an integer, with an optional minus. */
    public static boolean isInteger(String str) {
        return isNumeric(str);
    }

    /**
     * 判断字符串是否为邮箱地址
     */
    public static boolean isEmail(String str) {
        // The text is trimmed before matching. The pattern needs word characters on both sides of
        // "@" and at least one dot after it.
        return !isBlank(str)
                && Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(str.trim()).matches();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串是否为带小数点的数字
     */
    public static boolean isDecimal(String str) {
        boolean result = false;
        try {
            // A dot is required: "1.", ".5" and "-2.0" pass, while "5" and "." fail.
            if (isNotEmpty(str) && str.indexOf('.') != -1 && Pattern.compile("^[-\\+]?(\\d+\\.\\d*|\\.\\d+)$").matcher(str).matches()) {
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 判断字符串是否以http开头（忽略大小写）
     */
    public static boolean isHttpUrl(String str) {
        // This is only a case-insensitive prefix check, so "https" addresses match, and so does
        // any other text that starts with "http".
        return isNotEmpty(str) && str.toLowerCase().startsWith("http");
    }

    /**
     * 判断字符串是否为IPv4地址
     */
    public static boolean isIpAddress(String str) {
        // Each of the four parts must be between 0 and 255, with leading zeros allowed, so "010"
        // passes. Surrounding whitespace is trimmed first.
        return !isBlank(str)
                && Pattern.compile("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$")
                .matcher(str.trim()).matches();
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 判断字符串是否为空或只含空白字符
     */
    public static boolean isBlank(String str) {
        if (isEmpty(str)) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用分隔符连接集合中的元素
     */
    public static String join(Iterable<?> iterable, String separator) {
        if (iterable == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<?> iterator = iterable.iterator();
        // A one-character separator is appended as a char and any other separator as a string.
        // Elements go through StringBuilder.append(Object), so a null element appears as "null". A
        // null separator throws at length().
        char separatorChar = '\0';
        if (separator.length() == 1) {
            separatorChar = separator.charAt(0);
        }
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                if (separatorChar != '\0') {
                    sb.append(separatorChar);
                } else {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 用分隔符连接非空的字符串
     */
    public static String joinNonEmpty(String separator, String... parts) {
        List<String> list = new ArrayList<>(parts.length);
        for (String part : parts) {
            // Parts that CoreUtils.isNotEmptyObject rejects are dropped. A single survivor is
            // returned as it is, and none yields "".
            if (CoreUtils.isNotEmptyObject(part)) {
                list.add(part);
            }
        }
        int size = list.size();
        if (size == 0) {
            return "";
        }
        if (size == 1) {
            return list.get(0);
        }
        return join(list, separator);
    }

    /**
     * 用分隔符连接数组中的元素
     */
    public static String joinArray(String[] array, String separator) {
        if (array == null) {
            return "";
        }
        // The initial capacity assumes one separator plus one character per element, with a floor
        // of 16.
        StringBuilder sb = new StringBuilder(Math.max(16, (separator.length() + 1) * array.length));
        char separatorChar = '\0';
        if (separator.length() == 1) {
            separatorChar = separator.charAt(0);
        }
        for (int i = 0; i < array.length; i++) {
            if (i != 0) {
                if (separatorChar != '\0') {
                    sb.append(separatorChar);
                } else {
                    sb.append(separator);
                }
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    private static class HexUtils {

        private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

        public static String stringToHex(String str) {
            if (isBlank(str)) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            // getBytes() uses the platform default charset. Each byte becomes two uppercase hex
            // digits, high nibble first, so 0x4A gives "4A". The 0x0f0 mask discards the
            // sign-extended bits, so negative bytes still index 0 to 15.
            byte[] bs = str.getBytes();
            int bit;
            for (byte b : bs) {
                bit = (b & 0x0f0) >> 4;
                sb.append(HEX_DIGITS[bit]);
                bit = b & 0x0f;
                sb.append(HEX_DIGITS[bit]);
            }
            return sb.toString().trim();
        }


        /**
         * byte数组转16进制 字符串
         *
         * @param src byte[]
         */
        public static String bytesToHex(byte[] src) {
            char[] hexChars = new char[src.length * 2];
            // j advances twice per byte, once in the body and once in the loop header, while i
            // advances once, so each input byte fills two chars. The & 0xFF maps negative bytes
            // into 0 to 255, so -1 becomes "FF".
            for (int j = 0, v, i = 0; j < hexChars.length; j++) {
                v = src[i++] & 0xFF;
                hexChars[j++] = HEX_DIGITS[v >>> 4];
                hexChars[j] = HEX_DIGITS[v & 0x0F];
            }
            return new String(hexChars);
        }


        public static String hexToString(String hex) {
            // Only uppercase digits are looked up, so a lowercase letter makes indexOf return -1
            // and that value enters the sum. With an odd length the last char is ignored. The
            // bytes are decoded with the platform default charset, the same one stringToHex
            // encodes with.
            String digital = "0123456789ABCDEF";
            char[] hex2char = hex.toCharArray();
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (digital.indexOf(hex2char[2 * i]) * 16 + digital.indexOf(hex2char[2 * i + 1]));
            }
            return new String(bytes);
        }
    }
}
