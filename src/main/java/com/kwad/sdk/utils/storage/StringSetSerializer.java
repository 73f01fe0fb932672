/*
 * Codec serializer that turns a set of strings into a flat byte array and back. Each entry is
 * written as a variable-length integer length followed by that many UTF-8 bytes; a null entry is
 * written as length -1 with no bytes. An empty set encodes to zero bytes. Decoding rebuilds a
 * LinkedHashSet, so entries keep the order in which they appear in the bytes.
 */
package com.kwad.sdk.utils.storage;

import java.util.LinkedHashSet;
import java.util.Set;

final class StringSetSerializer implements Codec.Serializer {

    /**
     * Single shared instance; the constructor is private.
     */
    static final StringSetSerializer INSTANCE = new StringSetSerializer();

    private StringSetSerializer() {
    }

    @Override
    public final byte[] serialize(Object obj) {
        // Unchecked cast: an argument that is not a Set throws ClassCastException.
        return toBytes((Set<String>) obj);
    }

    @Override
    public final Object deserialize(byte[] bytes, int begin, int len) {
        return fromBytes(bytes, begin, len);
    }

    @Override
    public final String getTypeName() {
        return "StringSet";
    }

    private static byte[] toBytes(Set<String> set) {
        if (set.isEmpty()) {
            return new byte[0];
        }
        final int count = set.size();
        part1:
        {
            // The first pass sums each string's UTF-8 length plus the size of its length prefix,
            // so the buffer is allocated once at the exact size. Lengths are cached in strLengths
            // so the second pass does not measure them again.
            int totalSize = 0;
            final int[] strLengths = new int[count];
            final String[] strings = new String[count];
            int i = 0;
            for (String str : set) {
                if (str == null) {
                    // a null entry is stored as length -1 (5 bytes)
                    strLengths[i] = -1;
                    totalSize += 5;
                } else {
                    int lengthValue = BinaryBuffer.getUtf8Length(str);
                    strings[i] = str;
                    strLengths[i] = lengthValue;
                    totalSize += lengthValue;
                    totalSize += BinaryBuffer.getVarIntSize(lengthValue);
                }
                i++;
            }

            BinaryBuffer buffer = new BinaryBuffer(totalSize);
            for (i = 0; i < count; i++) {
                int lengthValue = strLengths[i];
                buffer.putVarInt(lengthValue);
                if (lengthValue >= 0) {
                    buffer.putUtf8(strings[i]);
                }
            }
            return buffer.data;
        }
    }

    private static Set<String> fromBytes(byte[] bytes, int begin, int len) {
        Set<String> set = new LinkedHashSet<>();
        // A zero or negative len returns an empty set without touching bytes.
        if (len > 0) {
            BinaryBuffer buffer = new BinaryBuffer(bytes, begin);
            int end = begin + len;
            // Reads length-prefixed entries until the position reaches the slice end; duplicate
            // strings collapse into one set entry.
            for (; buffer.position < end; ) {
                set.add(buffer.getString(buffer.getVarInt()));
            }
            // A position past end means the last length ran beyond the slice, so the input is
            // rejected.
            if (buffer.position != end) {
                throw new IllegalArgumentException("Invalid String set");
            }
        }
        return set;
    }
}
