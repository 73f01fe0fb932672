package com.talberix.ipgeo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talberix.ipgeo";
    public static final String BUILD_TYPE = "release";
}
