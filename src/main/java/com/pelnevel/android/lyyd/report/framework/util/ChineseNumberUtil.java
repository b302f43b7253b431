/*
 * Converts integers from 0 to 99 into Chinese numerals by indexing a digit table; any other value
 * is returned as plain decimal text.
 */
package com.pelnevel.android.lyyd.report.framework.util;

/**
 * 数字转中文数字
 */
public class ChineseNumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0~99 的数字转为中文，如 3 为"三"，12 为"十二"，20 为"二十"；其它数字原样转为文字
     */
    public static String toChinese(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // A tens digit of 1 is left out: 12 gives tens 1 and ones 2, so "" + "十" + "二"; 35 gives
        // "三十五"; 20 gives "二十" with no trailing zero.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
