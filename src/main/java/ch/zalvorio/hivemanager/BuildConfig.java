package ch.zalvorio.hivemanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.zalvorio.hivemanager";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1308;
  public static final String VERSION_NAME = "1.3.8";
}
