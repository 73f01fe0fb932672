package com.google.common.base;

/**
 * Stand-in for an outside Guava-package stopwatch (com.google.common.base.d_2) that a0_2 hands on:
 * K() starts it from the system's nanosecond clock and returns it.
 */
public final class d_2 {
    private long startNanos;

    public d_2 K() {
        startNanos = System.nanoTime();
        return this;
    }
}
