/*
 * Builds an ad request: fluent setters record app id, ad space id, a flag, a format array and a
 * placement, while extra values go into a lazily created map e. Custom String parameters live as a
 * nested map stored in e under "CUSTOM_PARAMS_KEY". f() builds an m from the ad space id and the
 * Fyber configs, and e() calls f() only when no m exists yet, caching it. Key lookups through
 * a(key) fall back to Fyber.getConfigs() when e has no non-null value for the key.
 */
package com.fyber.requesters.a;

import com.fyber.Fyber;
import com.fyber.requesters.request.k;
import com.fyber.utils.StringUtils;
import com.fyber.utils.v;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public final class c implements k {

    protected String a, b;
    private String f;
    protected boolean c;
    protected int[] d;
    protected Map<String, Object> e;
    private m g;

    @Override
    public final k b(String key, Object value) {
        return a(key, value);
    }

    public c() {
        super();
    }

    public c(c r) {
        this.a = r.a;
        this.b = r.b;
        this.c = r.c;
        this.d = r.d;
        // e is copied into a new HashMap only when l.b holds; the nested custom-param map and the
        // format array are shared with the source, and the placement and built m are not copied.
        if (com.fyber.utils.l.b(r.e)) this.e = new HashMap<>(r.e);
    }

    @SuppressWarnings("WeakerAccess")
    public final c b(String adSpaceId) {
        this.b = adSpaceId;
        return this;
    }

    public final c a(boolean enabled) {
        this.c = enabled;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public final c c(String appId) {
        this.a = appId;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public final c a(int... formats) {
        this.d = formats;
        return this;
    }

    public final c d(String placement) {
        this.f = placement;
        return this;
    }

    public final String b() {
        return f;
    }

    @Override
    public final String a() {
        return b;
    }

    public final boolean c() {
        return c;
    }

    @SuppressWarnings("WeakerAccess")
    public final c a(Map<String, String> params) {
        Map<String, String> customParams = g();
        // When l.a holds for the current nested map, a fresh map is stored under
        // CUSTOM_PARAMS_KEY; a null params makes putAll throw NullPointerException.
        if (com.fyber.utils.l.a(customParams)) {
            customParams = new HashMap<>();
            i().put("CUSTOM_PARAMS_KEY", customParams);
        }
        customParams.putAll(params);
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public final c a(String key, String value) {
        Map<String, String> customParams = g();

        // The nested map is created on the first single put; an existing key is overwritten.
        if (customParams == null) {
            customParams = new HashMap<>();
            i().put("CUSTOM_PARAMS_KEY", customParams);
        }

        customParams.put(key, value);
        return this;
    }

    /**
     * Clears all the custom params of this request.
     *
     * @see #a(Map)
     */
    public final c d() {
        // Clearing keeps the empty nested map in place, so later puts reuse it.
        Map<String, String> customParams = g();
        if (customParams != null) customParams.clear();
        return this;
    }

    /**
     * Removes the custom param whose key matches <code>key</code>.
     *
     * @see #a(Map)
     */
    public final c e(String key) {
        Map<String, String> customParams = g();
        if (customParams != null) customParams.remove(key);
        return this;
    }

    public final c a(String key, Object value) {
        // Values may be null; a caller can also overwrite CUSTOM_PARAMS_KEY here, after which g()
        // casts whatever was stored.
        if (StringUtils.notNullNorEmpty(key))
            i().put(key, value);
        return this;
    }

    public final m e() {
        // The m is built once; changes made after the first call are not reflected unless f() is
        // called again.
        if (g == null) f();
        return g;
    }

    // Builds the request from the ad space id and the SDK configuration.
    public final c f() {

        // The request data comes from the ad space id passed through d.a together with the
        // configs' i() value.
        v requestData =
                v.a(com.fyber.utils.d.a(b),
                        Fyber.getConfigs().i());

        g = new m(requestData);

        // Only when the configs' h() holds does their e() get to act on this request and the new
        // m, and that happens before g.b() runs.
        if (Fyber.getConfigs().h())
            Fyber.getConfigs().e().a(this, g);

        g.b();

        return this;
    }

    @SuppressWarnings("unchecked")
    protected final Map<String, String> g() {
        // If the value under CUSTOM_PARAMS_KEY is not a Map, this cast throws ClassCastException.
        return (e != null) ? (Map<String, String>) i().get("CUSTOM_PARAMS_KEY") : null;
    }

    private Map<String, Object> i() {
        // Lazy creation means i() never returns null, unlike e itself.
        if (e == null) e = new HashMap<>();
        return e;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T a(String key) {
        // A key missing locally or mapped to null falls through to the SDK configs, so a local
        // null never hides a configured value.
        if (e != null && e.get(key) != null)
            return (T)e.get(key);
        else
            return (T)Fyber.getConfigs().a(key);
    }

    /**
     * Unlike a(key), this lookup never consults the configs and returns null on a type mismatch.
     */
    public final <T> T a(String key, Class<T> clazz) {
        if (com.fyber.utils.l.b(e)) {
            Object value = e.get(key);
            if ((value != null) && clazz.isAssignableFrom(value.getClass()))
                return clazz.cast(value);
        }
        return null;
    }

    @Override
    public final <T> T a(String key, Class<T> clazz, T defaultValue) {
        // The default covers both an absent key and a value of another type.
        T value = a(key, clazz);
        return (value != null) ? value : defaultValue;
    }

    public final String h() {
        return a;
    }

}
