/*
 * Connection callbacks that update a shared client state under the client's lock. A connect only
 * counts while the state is 1. A suspension records its cause and then either schedules a delayed
 * reconnect through the client's handler or reconnects at once.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

final class ApiClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    private ApiClientImpl owner;

    ApiClientConnectionCallbacks(ApiClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        owner.lock.lock();
        try {
            // A connect that arrives in any other state is ignored, and no hint is merged.
            if (this.owner.state == 1) {
                if (connectionHint != null) {
                    owner.connectionHint.putAll(connectionHint);
                }
                ApiClientImpl.notifyStateChanged(owner);
                return;
            }


        } finally {
            owner.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        owner.lock.lock();
        try {
            // The cause is stored first for every cause value; causes other than 1 and 2 change
            // nothing else.
            ApiClientImpl.setSuspendCause(owner, cause);
            switch (cause) {
                case 1:
                    if (!owner.isWaitingForResult()) {
                        // The state moves to 2 and message 1 is posted after reconnectDelay.
                        // ConnectHandler then connects only if the client is neither connected nor
                        // connecting, so a connect made in between wins.
                        ApiClientImpl.setState(owner, 2);
                        owner.handler.sendMessageDelayed(owner.handler.obtainMessage(1), owner.reconnectDelay);
                    }


                    break;
                case 2:
                    owner.connect();

                    break;
            }
        } finally {
            owner.lock.unlock();
        }
    }
}
