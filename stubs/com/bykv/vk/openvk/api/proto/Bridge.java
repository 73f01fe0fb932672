// Stand-in for the Pangle ad SDK's bridge layer (com.bykv, inside the Pangle AAR, not served here):
// one end of a call channel: a call carries a code and indexed values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet values, Class<T> returnType);

    ValueSet values();
}
