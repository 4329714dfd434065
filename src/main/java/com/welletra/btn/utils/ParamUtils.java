/*
 * Percent-encodes a single value in UTF-8, and spaces become "+" as URLEncoder does for form
 * encoding.
 */
package com.welletra.btn.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParamUtils {

    /**
     * The value URL-encoded in UTF-8, ready to stand in a query string.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
