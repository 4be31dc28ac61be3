/*
 * Immutable holder of the identifiers that describe the installed app build, filled from the
 * package manager plus values from the caller and a device-identity object. create reads this
 * app's package info, turns the integer version code into a string and fills in a missing version
 * name.
 */
package crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Application info.
 */
class AppInfo {
  public final String appIdentifier;
  public final String buildIdentifier;
  public final String installationId;
  public final String packageName;
  public final String versionCode;
  public final String versionName;

  AppInfo(String appIdentifier, String buildIdentifier, String installationId, String packageName, String versionCode, String versionName) {
    this.appIdentifier = appIdentifier;
    this.buildIdentifier = buildIdentifier;
    this.installationId = installationId;
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  /**
   * Throws NameNotFoundException when the package manager has no entry for this app's own package
   * name. installationId is whatever deviceIdentity.k() returns.
   */
  public static AppInfo create(Context context, io.fabric.sdk.android.services.common.s_2 deviceIdentity, String appIdentifier, String buildIdentifier)
      throws PackageManager.NameNotFoundException {
    final String packageName = context.getPackageName();
    final String installationId = deviceIdentity.k();
    final PackageManager pm = context.getPackageManager();
    final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
    final String versionCode = Integer.toString(packageInfo.versionCode);
    String versionName = packageInfo.versionName;
    // PackageInfo.versionName is null when the manifest sets no version name, so "0.0" is used to
    // keep the field non-null.
    if (versionName == null) {
      versionName = "0.0";
    }
    return new AppInfo(appIdentifier, buildIdentifier, installationId, packageName, versionCode, versionName);
  }
}
