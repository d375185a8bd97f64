// Stands in for Google Play services (not rebuilt here): told of the answer of the panorama service.
package com.google.android.gms.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

public interface ke {
    void a(int statusCode, Bundle data, int resultCode, Intent intent) throws RemoteException;

    /**
     * The receiving side; it does not implement ke, whose member a would hide the callers' own
     * imported a.
     */
    abstract class a {
        public abstract void a(int statusCode, Bundle data, int resultCode, Intent intent) throws RemoteException;
    }
}
