/*
 * Client-side Binder proxy that sends one request parcelable to a remote service and reads back an
 * optional response parcelable. Each call obtains two parcels, marshals the request, runs a
 * blocking transaction and recycles both parcels even when the call throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.dt;
import com.google.android.gms.internal.dv;
import com.google.android.gms.internal.dx;

public final class AdRequestServiceProxy implements dx {
    private IBinder remote;

    public AdRequestServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final dv b(dt request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must come first so the remote side can check which interface the caller
            // expects.
            data.writeInterfaceToken("com.google.android.gms.ads.internal.request.IAdRequestService");
            if (request != null) {
                // A 1 or 0 presence flag comes before the parcelable, so the remote side can tell
                // a null request apart from an empty one.
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote before the result is read.
            reply.readException();
            return reply.readInt() != 0
                    ? dv.CREATOR.i(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
