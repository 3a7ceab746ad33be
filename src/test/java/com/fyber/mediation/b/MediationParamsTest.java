/*
 * Checks the mediation params holder: object values are stored and read by key, typed reads return
 * a default on a mismatch, the string view is live, and String values go to a map of their own.
 */
package com.fyber.mediation.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class MediationParamsTest {

    @Test
    public void objectParamsAreStoredReadAndGivenAsStrings() {
        a params = new a();
        assertTrue(params.d().isEmpty());
        // The null and empty keys are expected to be dropped, so two entries remain once "test" is
        // added.
        params.a("timeout", 30).a(null, 1).a("", 2);
        // This view is taken before "test" is added, so the later "true" shows that it is live.
        Map<String, String> strings = params.d();
        params.a("test", true);

        assertEquals(Integer.valueOf(30), params.a("timeout"));
        assertEquals(Integer.valueOf(30), params.a("timeout", Integer.class));
        assertEquals("x", params.a("timeout", String.class, "x"));
        assertEquals(2, params.b().size());
        assertEquals("30", strings.get("timeout"));
        assertEquals("true", strings.get("test"));
    }

    @Test
    public void stringParamsAreKeptApart() {
        a params = new a().a("network", "demo");

        assertEquals(Collections.singletonMap("network", "demo"), params.c());
        assertNull(params.a("network"));
        assertTrue(params.d().isEmpty());
    }
}
