/*
 * Checks the request builder c against the process-wide Fyber configuration: copying, custom
 * params, reads that fall back to configuration values, and lazy building of the m request with
 * the hook; tearDown resets the shared configuration after every test.
 */
package com.fyber.requesters.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fyber.Fyber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class RequestTest {

    @After
    public void tearDown() {
        Fyber.getConfigs().i().clear();
        // The cast picks the hook overload, because a bare null would match the String overload
        // too.
        Fyber.getConfigs().a((Fyber.b) null);
    }

    @Test
    public void describesARequestAndCopiesIt() {
        c r = new c().c("app").b("space").d("menu").a(1, 2).a(true);
        r.a("level", "3");
        c copy = new c(r);

        assertEquals("app", copy.h());
        assertEquals("space", copy.a());
        // d() sets the value that b() returns, and the copy is expected not to carry it, while the
        // other values carry over.
        assertNull(copy.b());
        assertTrue(copy.c());
        assertArrayEquals(new int[]{1, 2}, copy.d);
        assertEquals("menu", r.b());
        copy.a("level", "4");
        // The custom params are expected to be shared, so the copy's change shows on the original.
        assertEquals("4", r.g().get("level"));
    }

    @Test
    public void customParamsAreAddedRemovedAndCleared() {
        c r = new c().a("a", "1").a(Collections.singletonMap("b", "2"));
        Map<String, String> params = r.a("CUSTOM_PARAMS_KEY");
        assertEquals(2, params.size());
        r.e("a");
        assertEquals(Collections.singletonMap("b", "2"), params);
        r.d();
        assertTrue(params.isEmpty());

        r.a(Collections.singletonMap("c", "3"));
        // After a clear, adding params makes a fresh map, and the old view stays empty.
        assertNotSame(params, r.a("CUSTOM_PARAMS_KEY"));
        assertTrue(params.isEmpty());
    }

    @Test
    public void paramsAreReadWithFallbackToTheConfigs() {
        Fyber.getConfigs().a("k", "global").a("n", "global");
        assertEquals("global", new c().a("k"));
        c r = new c().a("k", (Object) 5).a("n", (Object) null).a("", (Object) 1);

        assertEquals(Integer.valueOf(5), r.a("k"));
        assertEquals("global", r.a("n"));
        // The typed read is expected not to fall back to the configuration, unlike the untyped
        // read above.
        assertNull(r.a("n", String.class));
        assertEquals(Integer.valueOf(5), r.a("k", Integer.class));
        assertEquals("x", r.a("k", String.class, "x"));
        assertNull(r.a(""));
    }

    @Test
    public void buildsTheRequestRunningTheHookFirst() {
        List<m> hooked = new ArrayList<>();
        Fyber.getConfigs().a("user", "a b");
        c r = new c().b("main menu");
        // Configuration values join the URL with each key and value URL-encoded: "main menu"
        // becomes "main+menu" and "a b" becomes "a+b".
        assertEquals("main+menu?user=a+b", r.e().b());

        Fyber.getConfigs().a((requester, request) -> {
            assertSame(r, requester);
            hooked.add(request);
            Fyber.getConfigs().a("late", "1");
        });
        r.e();
        // e() returns the request built above, so the hook set since then has not run.
        assertTrue(hooked.isEmpty());
        // f() drops the cached request; the hook then runs once, and the "late" key it adds
        // appears in the rebuilt URL.
        m rebuilt = r.f().e();
        assertEquals(Collections.singletonList(rebuilt), hooked);
        assertTrue(rebuilt.b().contains("late=1"));
        assertSame(rebuilt, r.e());
    }
}
