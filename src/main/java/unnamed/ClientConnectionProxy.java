/*
 * Adapter that exposes the owning client's sign-out flag and connection state through the hd.b
 * interface, and supplies no bundle.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.hd;

final class ClientConnectionProxy implements hd.b {
    private ApiClientImpl owner;

    ClientConnectionProxy(ApiClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean eJ() {
        // Reads the owner's field directly, without taking its lock.
        return owner.signedOut;
    }

    @Override
    public final Bundle ea() {
        return null;
    }

    @Override
    public final boolean isConnected() {
        return owner.isConnected();
    }
}
