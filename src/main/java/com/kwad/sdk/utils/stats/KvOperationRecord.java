/*
 * Record of three key-value operation counters, marked with KsJson and extending BaseRecord;
 * toString prints all three counts.
 */
package com.kwad.sdk.utils.stats;

import com.kwad.sdk.commercial.model.BaseRecord;
import com.ksad.json.annotation.KsJson;

@KsJson
public class KvOperationRecord extends BaseRecord {
    /**
     * Each counter starts at -1, so a field that was never assigned shows -1 rather than 0.
     */
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override
    public String toString() {
        return "KvOperationRecord{" +
                "putCount=" + putCount +
                ", getFailedCount=" + getFailedCount +
                ", getSuccessCount=" + getSuccessCount +
                '}';
    }
}
