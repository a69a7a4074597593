/*
 * Checks user-entered strings against character and length rules: forbidden characters, label
 * names, overall length and passwords. The name and password checks delete each allowed character
 * class with a regex and accept only when nothing is left over.
 */
package com.galsaza.utils;

import android.text.TextUtils;

public class StringValidator {
    /**
     * 检查字符串包含 : / \ % ` ; 是否包含
     * @param str
     * @return
     */
    public static boolean containsIllegalChars(String str){
        // Null or empty input counts as having no illegal characters and returns false.
        if(TextUtils.isEmpty(str)){
            return false;
        }
        return  str.contains(":")||str.contains(";")||str.contains("/")||str.contains("\\")||str.contains("%")||str.contains("`");
    }
    /**
     * 判断label 名称是否合法
     *
     * @param name
     * @return
     */
    public static boolean isValidName(String name) {
        // Trimming comes before the length test, so surrounding spaces don't count, and 1 to 29
        // trimmed characters pass. Null input throws NullPointerException on trim.
        name = name.trim();
        if (name.length() <= 0 || name.length() >= 30) {
            return false;
        }
        // Deletes the listed CJK range, then digits, hyphen, underscore, ASCII letters and spaces.
        // Any leftover character, such as the dot in "a.b", makes the name invalid.
        name = name.replaceAll("[\u4e00-\u9fa5]", "");
        name = name.replaceAll("[0-9]", "");
        name = name.replaceAll("[-_]", "");
        name = name.replaceAll("[a-zA-Z]", "");
        name = name.replaceAll(" ", "");
        if (name.length() != 0) {
            return false;
        }
        return true;
    }

    public static boolean isValidLength(String name) {
        if (name.trim().length() == 0) {
            return false;
        }
        // Blank strings were already rejected above; this test counts the untrimmed length, spaces
        // included, so 1 to 79 characters pass.
        if (name.length() <= 0 || name.length() >= 80) {
            return false;
        }
        return true;
    }


    /**
     * 判断密码是否合法
     *
     * @param pwd
     * @return
     */
    public static boolean isValidPassword(String pwd) {
        // Any space rejects the password outright, and the length must be 8 to 32. After that only
        // digits, letters, hyphen and underscore may remain, so "abc_1234" passes and "abc.1234"
        // fails.
        if (pwd != null && (!pwd.contains(" ")) && pwd.length() >= 8 && pwd.length() <= 32) {
            String temp = pwd.replaceAll("[0-9]", "");
            temp = temp.replaceAll("[-_]", "");
            temp = temp.replaceAll("[a-zA-Z]", "");
            if (temp.length() <= 0) {
                return true;  //数字或者字符组成
            }
            return false;
        }
        return false;
    }


}
