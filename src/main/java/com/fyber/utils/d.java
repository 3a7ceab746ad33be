/*
 * Percent-encodes query keys and values for m.b(), so "main menu" comes out as "main+menu".
 */
package com.fyber.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class d {

    // URL-encodes s as UTF-8.
    public static String a(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
