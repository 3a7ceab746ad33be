package com.fyber.utils;

import java.util.Map;

public final class l {

    // True when the map is null or empty.
    public static boolean a(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    // True when the map holds something.
    public static boolean b(Map<?, ?> map) {
        return !a(map);
    }
}
