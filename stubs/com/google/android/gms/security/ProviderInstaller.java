// Stands in for Google Play services (not rebuilt here): installs the security provider that Play services ships.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

public final class ProviderInstaller {
    /** Told whether the security provider was installed. */
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    private ProviderInstaller() {
    }

    /**
     * Needs Play services installed and enabled: a missing package cannot be repaired here, a
     * disabled one can by the user.
     */
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SERVICE_MISSING) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        // On SUCCESS this stub returns without installing anything, unlike Play services'
        // ProviderInstaller, which then adds its security provider to the process.
        if (status != ConnectionResult.SUCCESS) {
            throw new GooglePlayServicesRepairableException(status, "Google Play services not available",
                    GooglePlayServicesUtil.Z(status));
        }
    }
}
