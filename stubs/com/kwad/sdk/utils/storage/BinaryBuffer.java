// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served here:
// a byte buffer of its key-value store: varints (7 bits a byte, low first, 5 bytes for negatives)
// and UTF-8 strings.
package com.kwad.sdk.utils.storage;

import java.nio.charset.StandardCharsets;

final class BinaryBuffer {
    byte[] data;
    int position;

    BinaryBuffer(int size) {
        data = new byte[size];
    }

    BinaryBuffer(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }

    static int getUtf8Length(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    static int getVarIntSize(int value) {
        if ((value >>> 7) == 0) return 1;
        if ((value >>> 14) == 0) return 2;
        if ((value >>> 21) == 0) return 3;
        if ((value >>> 28) == 0) return 4;
        return 5;
    }

    void putVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            data[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        data[position++] = (byte) value;
    }

    int getVarInt() {
        int result = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = data[position++];
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IllegalArgumentException("Malformed varint");
    }

    void putUtf8(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += bytes.length;
    }

    /** The next len bytes as UTF-8 text; a negative len is a null entry. */
    String getString(int len) {
        if (len < 0) return null;
        String s = new String(data, position, len, StandardCharsets.UTF_8);
        position += len;
        return s;
    }
}
