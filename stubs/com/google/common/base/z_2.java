package com.google.common.base;

/**
 * Stand-in for an outside Guava-package regex compiler interface (com.google.common.base.z_2) that
 * a0_2 implements: compile turns a pattern into Guava's CommonPattern, a() says whether the engine is
 * PCRE-like.
 */
interface z_2 {
    CommonPattern compile(String pattern);

    boolean a();
}
