// Stands in for Google Play services (not rebuilt here): the overlay creator service.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.d;

public interface cp extends IInterface {
    IBinder a(d wrapper) throws RemoteException;
}
