package com.fyber.requesters.a;

import com.fyber.utils.d;
import com.fyber.utils.v;

import java.util.Map;

/**
 * A request built from its data; b() gives its URL.
 */
public final class m {

    private final v a;
    private String b;

    public m(v data) {
        this.a = data;
    }

    /**
     * The path, then each parameter as key=value, URL-encoded and joined by &amp;. Built on the
     * first call only.
     */
    public final String b() {
        if (b == null) {
            StringBuilder url = new StringBuilder(a.a);
            char separator = '?';
            for (Map.Entry<String, Object> e : a.b.entrySet()) {
                url.append(separator).append(d.a(e.getKey())).append('=')
                        .append(d.a(String.valueOf(e.getValue())));
                separator = '&';
            }
            b = url.toString();
        }
        return b;
    }
}
