// Stand-in for Tencent MMKV (com.tencent:mmkv), whose real package ships only Android native
// libraries that the JVM can't load. Each MMKV id is one SharedPreferences file of the context
// given to initialize(); byte arrays are kept as Base64 text, and keys written with an expiry
// (or under enableAutoKeyExpire) carry their end time in a companion key.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String EXPIRE_PREFIX = "__mmkv_expire__:";
    private static Context appContext;

    private final SharedPreferences prefs;
    private int defaultExpireSeconds = 0;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        // Both arguments are ignored, so values are kept as plain SharedPreferences text, whereas
        // MMKV encrypts the file with a non-null crypt key and shares it across processes in
        // MULTI_PROCESS_MODE.
        return mmkvWithID("mmkv.default", mode);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode is ignored here too, so MULTI_PROCESS_MODE gives none of the cross-process
        // sharing that MMKV itself gives.
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean enableAutoKeyExpire(int expireDurationInSecond) {
        defaultExpireSeconds = expireDurationInSecond;
        return true;
    }

    public boolean encode(String key, String value) {
        return encode(key, value, defaultExpireSeconds);
    }

    public boolean encode(String key, String value, int expireDurationInSecond) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(prefs.edit().putString(key, value), key, expireDurationInSecond);
    }

    public boolean encode(String key, long value) {
        return encode(key, value, defaultExpireSeconds);
    }

    public boolean encode(String key, long value, int expireDurationInSecond) {
        return put(prefs.edit().putLong(key, value), key, expireDurationInSecond);
    }

    public boolean encode(String key, int value) {
        return encode(key, value, defaultExpireSeconds);
    }

    public boolean encode(String key, int value, int expireDurationInSecond) {
        return put(prefs.edit().putInt(key, value), key, expireDurationInSecond);
    }

    public boolean encode(String key, boolean value) {
        return put(prefs.edit().putBoolean(key, value), key, defaultExpireSeconds);
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)), key, defaultExpireSeconds);
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(prefs.edit().putStringSet(key, new HashSet<>(value)), key, defaultExpireSeconds);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = raw(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = raw(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        Object v = raw(key);
        return v instanceof String ? Base64.decode((String) v, Base64.NO_WRAP) : null;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) {
        Object v = raw(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : null;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).remove(EXPIRE_PREFIX + key).commit();
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    private boolean put(SharedPreferences.Editor editor, String key, int expireSeconds) {
        if (expireSeconds > 0) {
            editor.putLong(EXPIRE_PREFIX + key, System.currentTimeMillis() + expireSeconds * 1000L);
        } else {
            editor.remove(EXPIRE_PREFIX + key);
        }
        return editor.commit();
    }

    private Object raw(String key) {
        Map<String, ?> all = prefs.getAll();
        Object end = all.get(EXPIRE_PREFIX + key);
        if (end instanceof Long && (Long) end <= System.currentTimeMillis()) {
            removeValueForKey(key);
            return null;
        }
        return all.get(key);
    }
}
