/*
 * Stores request parameters in two lazily created maps: a String map filled by a(String, String)
 * and read through c(), and an Object map filled by a(String, Object) or b(String, Object) and
 * read by the typed lookups. The Object map c and the companion map d are created together on the
 * first call to b(), so d stays null until then.
 */
package com.fyber.mediation.b;

import com.fyber.requesters.request.k;
import com.fyber.utils.StringUtils;
import com.fyber.utils.l;
import com.fyber.utils.z;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a implements k {

    public static String a = "AD_ID";

    private Map<String, String> b;
    private Map<String, Object> c;
    private Map<String, String> d;

    @Override
    public final String a() {
        return "";
    }

    @Override
    public final k b(String key, Object value) {
        return a(key, value);
    }

    public final Map<String, Object> b() {
        if (c == null) {
            c = new HashMap<>();
            // d is built around c at the moment c is created, which is why d() must not be called
            // expecting d before b() has run.
            d = new z(c);
        }
        return c;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T a(String key) {
        return c != null ? (T)c.get(key) : null;
    }

    public final <T> T a(String key, Class<T> clazz) {
        // A stored value is returned only if it is an instance of clazz, so an Integer stored
        // under a key and asked for as String.class yields null.
        if (l.b(c)) {
            Object value = c.get(key);
            if ((value != null) && clazz.isAssignableFrom(value.getClass()))
                return clazz.cast(value);
        }
        return null;
    }

    @Override
    public final <T> T a(String key, Class<T> clazz, T defaultValue) {
        T value = a(key, clazz);
        return (value != null) ? value : defaultValue;
    }

    public final a a(String key, String value) {
        // Created on first put, so c() returns null until a String pair is stored.
        if (b == null)
            b = new HashMap<>();
        b.put(key, value);
        return this;
    }

    public final Map<String, String> c() {
        return b;
    }

    public final a a(String key, Object value) {
        // Keys that fail StringUtils.notNullNorEmpty are dropped silently; this is still returned
        // so chained calls continue.
        if (StringUtils.notNullNorEmpty(key))
            b().put(key, value);
        return this;
    }

    public final Map<String, String> d() {
        if (l.b(c)) return d;
        else return Collections.emptyMap();
    }
}
