/*
 * Two-call contract to show and later dismiss a loading indicator.
 */
package org.nordaren.easyads;

public interface LoadingMask {
    void show();
    void dismiss();
}
