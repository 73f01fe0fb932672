/*
 * Runs fixed inputs through static helpers of this package and compares each result with the value
 * the test expects, so a change in any helper's output fails an assertion. TimeUnit has no WEEKS
 * constant, so the last lookup must come back empty.
 */
package com.google.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class GuavaFragmentsTest {
    @Test
    public void platformHelpers() {
        assertTrue(a0_2.b("a+b").matcher("aab").matches());
        assertTrue(a0_2.i());
        assertNull(a0_2.c(""));
        assertEquals(" ", a0_2.c(" "));
        assertEquals("", a0_2.h(null));
        assertEquals("3.142", a0_2.d(3.14159));
        assertEquals(Optional.of(TimeUnit.SECONDS), a0_2.e(TimeUnit.class, "SECONDS"));
        assertFalse(a0_2.e(TimeUnit.class, "WEEKS").isPresent());
    }

    @Test
    public void stringHelpers() {
        assertEquals(6, b_2.a(null, 2));
        assertEquals("id42", b0_2.a(8, "id", 42));
    }
}
