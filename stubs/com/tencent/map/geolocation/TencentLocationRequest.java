// Stand-in for the Tencent location SDK class com.tencent.map.geolocation.TencentLocationRequest.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 5000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
