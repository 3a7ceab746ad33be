package com.fyber.utils;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A live, read-only view of an object map with each value as its string.
 */
public final class z extends AbstractMap<String, String> {

    private final Map<String, Object> a;

    public z(Map<String, Object> map) {
        this.a = map;
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        Set<Entry<String, String>> entries = new LinkedHashSet<>();
        for (Entry<String, Object> e : a.entrySet())
            entries.add(new SimpleImmutableEntry<>(e.getKey(), String.valueOf(e.getValue())));
        return entries;
    }
}
