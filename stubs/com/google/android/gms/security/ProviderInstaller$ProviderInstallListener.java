// Stands in for Google Play services (not rebuilt here): told whether the security provider was installed.
package com.google.android.gms.security;

import android.content.Intent;

public interface ProviderInstaller$ProviderInstallListener {
    void onProviderInstalled();

    void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
}
