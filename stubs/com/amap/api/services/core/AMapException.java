// Stand-in for the AMap (高德) search SDK class com.amap.api.services.core.AMapException.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    /**
     * This stub keeps only the message, while the SDK's exception also carries an error code.
     */
    public AMapException(String message) {
        super(message);
    }
}
