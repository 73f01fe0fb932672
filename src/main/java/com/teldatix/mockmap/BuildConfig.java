package com.teldatix.mockmap;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.teldatix.mockmap";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "oppo";
    public static final int VERSION_CODE = 43;
    public static final String VERSION_NAME = "1.43.05041311";
    public static final String BUILD_TIME = "b2504131159";
}
