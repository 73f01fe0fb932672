/*
 * Integer payment method codes 0 to 3, plus an array listing all four.
 */
package com.github.dormedor;

public interface PayConstants {

    int CODE_ZERO = 0;

    int CODE_ONE = 1;

    int CODE_TWO = 2;

    int CODE_THREE = 3;

    int[] SUPPORT_PAY_METHODS = {CODE_ZERO, CODE_ONE, CODE_TWO, CODE_THREE};
}
