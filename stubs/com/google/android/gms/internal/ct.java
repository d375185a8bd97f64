// Stands in for Google Play services (not rebuilt here): the in-app purchase dispatcher: verifies a purchase and hands the outcome on.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public final class ct {
    private final Verifier verifier;
    private final Context context;
    private final Listener listener;

    public ct(Verifier verifier, Context context, Listener listener) {
        this.verifier = verifier;
        this.context = context;
        this.listener = listener;
    }

    public static Verifier a(ct dispatcher) {
        return dispatcher.verifier;
    }

    public static Context b(ct dispatcher) {
        return dispatcher.context;
    }

    public static Listener c(ct dispatcher) {
        return dispatcher.listener;
    }

    public interface Verifier {
        boolean a(String productId, int resultCode, Intent data) throws RemoteException;
    }

    public interface Listener {
        void a(cx transaction) throws RemoteException;
    }
}
