/*
 * Adapts the static SoLoader API to the b_2 interface, forwarding each call and translating only
 * the load flags.
 */
package com.facebook.soloader;

import java.io.IOException;

import j1.b_2;

public class x_2 implements b_2 {
    public x_2() {
    }

    @Override
    public int a() {
        return SoLoader.getSoSourcesVersion();
    }

    @Override
    public String b(String libName) throws IOException {
        return SoLoader.getLibraryPath(libName);
    }

    @Override
    public boolean c(String lib, int mask) {
        // Only bit 1 of mask is kept and mapped to SoLoader flag 16: mask 3 passes 16, and mask 2
        // passes 0.
        return SoLoader.loadLibrary(lib, (mask & 1) != 0 ? 16 : 0);
    }
}
