package com.fyber.utils;

import java.util.Map;

/**
 * The request's data: its path and its parameters.
 */
public final class v {

    public final String a;
    public final Map<String, Object> b;

    private v(String path, Map<String, Object> params) {
        this.a = path;
        this.b = params;
    }

    public static v a(String path, Map<String, Object> params) {
        return new v(path, params);
    }
}
