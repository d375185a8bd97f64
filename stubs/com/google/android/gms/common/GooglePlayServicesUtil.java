// Stands in for Google Play services (not rebuilt here): checks the Play services package and
// gives the intent that lets the user repair it.
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class GooglePlayServicesUtil {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * ConnectionResult.SUCCESS when the Play services package is installed and enabled, else the
     * error code.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            // Never reports SERVICE_VERSION_UPDATE_REQUIRED: unlike Play services, the installed
            // version and signature are not checked.
            return context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).enabled
                    ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * The intent that repairs the given error: the store page to install or update, the app's
     * settings to enable it; null for other codes.
     */
    public static Intent Z(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
                        .setPackage("com.android.vending");
            case ConnectionResult.SERVICE_DISABLED:
                return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", GOOGLE_PLAY_SERVICES_PACKAGE, null));
            default:
                return null;
        }
    }
}
