// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served here:
// the codec of its key-value store, whose value serializers turn objects into bytes and back.
package com.kwad.sdk.utils.storage;

final class Codec {
    private Codec() {
    }

    interface Serializer {
        byte[] serialize(Object obj);

        Object deserialize(byte[] bytes, int begin, int len);

        String getTypeName();
    }
}
