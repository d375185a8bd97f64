// Stands in for Google Play services (not rebuilt here): the connection of a client to Play services.
package com.google.android.gms.internal;

import android.os.Bundle;

public final class hd {
    private hd() {
    }

    /** What the connection asks of its owner. */
    public interface b {
        boolean eJ();

        Bundle ea();

        boolean isConnected();
    }
}
