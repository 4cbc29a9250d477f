/*
 * Build-time constants for this library: debug flag, package name, build type, flavor and version
 * values as plain static finals.
 */
package widget.loadingbutton;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LoadingButtonConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.loadingbutton";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.3";
}
