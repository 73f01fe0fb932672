/*
 * Callback for one ad load outcome; the ad may be null.
 */
package org.nordaren.easyads;

import org.nordaren.easyads.base.IAd;

import annotations.Nullable2;

/**
 * @Description: ad load listener.
 */
public interface AdLoadListener {
    void onLoadResult(@Nullable2 IAd iAd, boolean mIsLoadSuccess);
}
