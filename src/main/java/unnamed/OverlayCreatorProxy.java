/*
 * Client-side Binder proxy for a remote overlay creator. It sends the wrapper's binder, or null,
 * and returns the binder from the reply. Both parcels are recycled in every case.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.d;
import com.google.android.gms.internal.cp;

public final class OverlayCreatorProxy implements cp {
    private IBinder remote;

    public OverlayCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final IBinder a(d wrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must be written before any arguments.
            data.writeInterfaceToken("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
            this.remote.transact(1, data, reply, 0);
            // Any remote exception is rethrown here before the reply binder is read.
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
