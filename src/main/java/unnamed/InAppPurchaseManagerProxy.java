/*
 * Client-side Binder proxy that passes a wrapper object's binder to a remote creator and returns
 * the binder it replies with. The parcels are always recycled.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.d;
import com.google.android.gms.internal.df;

public final class InAppPurchaseManagerProxy implements df {
    private IBinder remote;

    public InAppPurchaseManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final IBinder b(d wrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
            // A null wrapper is sent as a null binder rather than being skipped, so the remote
            // side still reads one binder slot.
            data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
            // Transaction code 1 with flags 0 is a blocking call that waits for the reply.
            this.remote.transact(1, data, reply, 0);
            // Rethrows a remote exception before the binder is read.
            reply.readException();
            IBinder binder = reply.readStrongBinder();
            return binder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
