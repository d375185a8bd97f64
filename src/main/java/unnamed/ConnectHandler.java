/*
 * Handler on the client's looper that performs the delayed reconnects queued by suspension
 * handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ConnectHandler extends Handler {
    private ApiClientImpl owner;

    ConnectHandler(ApiClientImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.lock.lock();
            try {
                // Checking both flags under the lock keeps a late message from starting a second
                // connect.
                if (!owner.isConnected() && !owner.isConnecting()) {
                    owner.connect();
                }


                // The return skips the error log below, and the finally block still releases the
                // lock.
                return;
            } finally {
                owner.lock.unlock();
            }
        }
        Log.wtf("GoogleApiClientImpl", "Don't know how to handle this message.");
    }
}
