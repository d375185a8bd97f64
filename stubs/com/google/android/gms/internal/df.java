// Stands in for Google Play services (not rebuilt here): the in-app purchase manager creator service.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.d;

public interface df extends IInterface {
    IBinder b(d wrapper) throws RemoteException;
}
