// Stand-in for an internal helper of the AMap SDK (com.autonavi.amap.mapcore, obfuscated name a_2) that
// the Tencent polygon screen calls: a(v, exponent, add) is the root of v^exponent + add, the distance
// between two screen points given dy, 2 and dx².
package com.autonavi.amap.mapcore;

public final class a_2 {
    private a_2() {
    }

    public static double a(double v, double exponent, double add) {
        return Math.sqrt(Math.pow(v, exponent) + add);
    }
}
