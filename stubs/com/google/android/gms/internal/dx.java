// Stands in for Google Play services (not rebuilt here): the ad request service.
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface dx extends IInterface {
    dv b(dt request) throws RemoteException;
}
