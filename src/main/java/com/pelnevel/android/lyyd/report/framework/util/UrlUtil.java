/*
 * Small string helpers: recognising http and https addresses, turning server-relative paths into
 * full addresses under the school base URL, lenient integer parsing, email checking and making
 * file names usable. Each returns null or false for null input instead of throwing.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;

import java.util.regex.Pattern;

/**
 * 地址、文件名和简单文本的判断与转换
 */
public class UrlUtil {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 是否为网络地址(http:// 或 https:// 开头)
     */
    public static boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The text is trimmed first, so leading spaces or upper-case letters before "http" still
        // count as a network address.
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 把服务器上的相对路径补全为服务器(SchoolUrls.getBaseUrl())上的完整地址；已是网络地址则原样返回
     */
    public static String toAbsoluteUrl(String path) {
        if (path == null || isNetworkUrl(path)) {
            return path;
        }
        String baseUrl = SchoolUrls.getBaseUrl();
        // The trailing slash is dropped here and exactly one slash is put back below, so
        // "/img/a.png" and "img/a.png" both join the base with a single slash.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    /**
     * 文字转为整数，不是整数时返回 null
     */
    public static Integer toInteger(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding spaces are allowed, so " 42 " gives 42. Decimals, empty text and values
            // outside the int range give null.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 是否为合法的邮箱地址
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    /**
     * 把文件名中不能用于文件名的字符换成下划线
     */
    public static String encodeName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Backslash, slash, colon, star, question mark, double quote, angle brackets, bar and each
        // whitespace character each become one underscore, so "a b:c.txt" becomes "a_b_c.txt".
        return fileName.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
