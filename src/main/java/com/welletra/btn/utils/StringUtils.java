/*
 * Static helpers for text checks: empty text views, mobile-number format, character membership,
 * null-to-empty and lowercase currency codes.
 */
package com.welletra.btn.utils;

import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isEmpty(TextView text) {
        // A null view counts as empty; text made only of spaces does not.
        return text == null || text.getText().toString().equals("");
    }

    public static boolean isPhoneNumber(String str) {
        // Accepts an optional 0, 86 or 17951 prefix, then one of the listed three-digit starts and
        // exactly eight more digits. For example "13812345678" and "8613812345678" match, while
        // "16012345678" does not.
        Pattern pattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * True when every character of chars occurs somewhere in s, with order and repeats ignored.
     * For s = "abc", chars = "ca" gives true, and chars = "cd" stops at 'd' and gives false. Empty
     * chars gives true; a null argument gives false.
     */
    public static boolean containsAllChars(String s, String chars) {
        boolean result = false;
        if (s != null && chars != null) {
            result = true;
            for (int i = 0, N = chars.length(); i < N && result; i++) {
                char c = chars.charAt(i);
                boolean contains = false;
                for (int j = 0, M = s.length(); j < M; j++) {
                    if (c == s.charAt(j)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static String nullToEmpty(String text) {
        return (text == null) ? "" : text;
    }

    public static String toCurrencyCode(String code) {
        // Each listed code maps to its own letters in lowercase, so any non-null input gives the
        // same as code.toLowerCase(). For example "JPY" gives "jpy", and "USD" falls through to
        // "usd".
        if (code == null) {
            return null;
        } else if ("EUR".equals(code)) {
            return "eur";
        } else if ("EGP".equals(code)) {
            return "egp";
        } else if ("KER".equals(code)) {
            return "ker";
        } else if ("JOD".equals(code)) {
            return "jod";
        } else if ("JPY".equals(code)) {
            return "jpy";
        } else if ("KES".equals(code)) {
            return "kes";
        } else if ("KHR".equals(code)) {
            return "khr";
        } else if ("KWD".equals(code)) {
            return "kwd";
        } else if ("LAK".equals(code)) {
            return "lak";
        } else if ("LBP".equals(code)) {
            return "lbp";
        } else if ("LKR".equals(code)) {
            return "lkr";
        } else {
            return code.toLowerCase();
        }
    }
}
