/*
 * Robolectric tests of the native-library loading path. Each test swaps SoLoader's system-load
 * wrapper for one that records every library name it is asked for and throws UnsatisfiedLinkError
 * for one chosen name. The test then checks which names were loaded and how often the overridden
 * hook ran.
 */
package com.facebook.soloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In Robolectric: SoLoader reads android.os.Build when it loads. */
@RunWith(RobolectricTestRunner.class)
public class SoLoaderFragmentsTest {
    /**
     * The wrapper and the assertions share this list, and JUnit makes a new test instance, and so
     * a new list, for each test method.
     */
    private final List<String> loaded = new ArrayList<>();

    /**
     * With a null missing name every load succeeds, because name.equals(null) is false.
     */
    private void loader(String missing) {
        SoLoader.setSystemLoadLibraryWrapper(name -> {
            loaded.add(name);
            if (name.equals(missing)) throw new UnsatisfiedLinkError("no " + name);
        });
    }

    @After
    public void reset() {
        // This puts the default wrapper back so the recording hook does not leak into later tests.
        SoLoader.setSystemLoadLibraryWrapper(null);
    }

    @Test
    public void nativeLibraryLoadsOnceAndKeepsItsFailure() {
        loader("missing");
        // A one-element array lets the anonymous subclasses increase a count that they could not
        // reassign as a captured local.
        int[] calls = {0};
        w_2 ok = new w_2(new ArrayList<>(List.of("dep"))) {
            @Override
            protected void c() {
                calls[0]++;
            }
        };
        assertTrue(ok.d());
        assertTrue(ok.d());
        ok.a();
        assertEquals(1, calls[0]);
        assertEquals(List.of("dep"), loaded);

        w_2 broken = new w_2(new ArrayList<>(List.of("missing"))) {
            @Override
            protected void c() {
                calls[0]++;
            }
        };
        assertFalse(broken.d());
        assertFalse(broken.d());
        try {
            broken.a();
            fail();
        } catch (UnsatisfiedLinkError e) {
            assertSame(broken.b(), e);
        }
        assertEquals(List.of("dep", "missing"), loaded);
        assertEquals(1, calls[0]);
    }

    @Test
    public void delegateHandsLoadsToSoLoader() throws Exception {
        loader(null);
        x_2 delegate = new x_2();
        assertTrue(delegate.c("foo", 1));
        assertEquals(List.of("foo"), loaded);
        assertEquals(SoLoader.getSoSourcesVersion(), delegate.a());
    }
}
