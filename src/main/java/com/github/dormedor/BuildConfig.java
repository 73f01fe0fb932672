package com.github.dormedor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.github.dormedor";
  public static final String BUILD_TYPE = "release";
}
