package com.dradato.overseasstudy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dradato.overseasstudy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GOOGLE";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.6.0";
}
