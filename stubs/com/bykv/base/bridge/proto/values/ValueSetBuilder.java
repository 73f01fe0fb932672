// Stand-in for the Pangle ad SDK's bridge layer (com.bykv, inside the Pangle AAR, not served here):
// builds the indexed values of a call; EMPTY_BRIDGE drops every call.
package com.bykv.base.bridge.proto.values;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class ValueSetBuilder {
    public static final ValueSet EMPTY_VALUES = new MapValueSet(new HashMap<>());

    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int type, ValueSet values, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY_VALUES;
        }
    };

    private final Map<Integer, Object> values;

    private ValueSetBuilder(int capacity) {
        values = new HashMap<>(Math.max(capacity, 1));
    }

    public static ValueSetBuilder create(int capacity) {
        return new ValueSetBuilder(capacity);
    }

    public ValueSetBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new MapValueSet(new HashMap<>(values));
    }

    private static final class MapValueSet implements ValueSet {
        private final Map<Integer, Object> values;

        MapValueSet(Map<Integer, Object> values) {
            this.values = values;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object v = values.get(key);
            return type.isInstance(v) ? type.cast(v) : null;
        }

        private Number number(int key) {
            Object v = values.get(key);
            return v instanceof Number ? (Number) v : 0;
        }

        @Override
        public int intValue(int key) {
            return number(key).intValue();
        }

        @Override
        public long longValue(int key) {
            return number(key).longValue();
        }

        @Override
        public float floatValue(int key) {
            return number(key).floatValue();
        }
    }
}
