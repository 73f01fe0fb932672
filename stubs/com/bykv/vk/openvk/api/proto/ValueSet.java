// Stand-in for the Pangle ad SDK's bridge layer (com.bykv, inside the Pangle AAR, not served here):
// the indexed values of one call.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);
}
