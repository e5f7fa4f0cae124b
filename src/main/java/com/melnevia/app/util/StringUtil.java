/*
 * String checks that also count the literal "null" as empty, and a trimmer for trailing decimal
 * zeros.
 */
package com.melnevia.app.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null、空白和 "null"（null 值拼接 "" 得到的文字）都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 去掉数字小数点后多余的 0，例如 "100.0" -> "100"，"1.50" -> "1.5"
     */
    public static String getRealString(String str) {
        if (isEmpty(str) || !str.contains(".")) {
            return str;
        }
        // Zeros go first, then a dangling dot: "2.00" becomes "2." and then "2". The contains
        // check above keeps integers such as "100" from losing their zeros.
        return str.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
