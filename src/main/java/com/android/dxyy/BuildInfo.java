/*
 * Holds fixed build constants: the application id, a release build type with debug off, and the
 * version name and code.
 */
package com.android.dxyy;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.android.dxyy";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "8.6";
  public static final int VERSION_CODE = 862;
}
