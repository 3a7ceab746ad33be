package com.fyber;

import com.fyber.requesters.a.c;
import com.fyber.requesters.a.m;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK configuration, one object for the process.
 */
public final class Fyber {

    private static final a a = new a();

    public static a getConfigs() {
        return a;
    }

    /**
     * Handed in by the library's caller; runs on each request before its URL is built.
     */
    public interface b {
        void a(c requester, m request);
    }

    /**
     * The SDK configuration: SDK-wide values by key, and the caller's hook.
     */
    public static final class a {

        private final Map<String, Object> a = new HashMap<>();
        private b b;

        public final Object a(String key) {
            return a.get(key);
        }

        public final a a(String key, Object value) {
            a.put(key, value);
            return this;
        }

        public final Map<String, Object> i() {
            return a;
        }

        public final a a(b hook) {
            b = hook;
            return this;
        }

        public final boolean h() {
            return b != null;
        }

        public final b e() {
            return b;
        }
    }
}
