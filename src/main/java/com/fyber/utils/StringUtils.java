/*
 * Tells whether a string holds at least one character, rejecting null and "".
 */
package com.fyber.utils;

public final class StringUtils {

    public static boolean notNullNorEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
