// Stands in for a piece of Google Play services (not rebuilt here): the API client that connects
// the clients of its APIs and keeps the failure that counts most.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class ApiClientImpl {
    static final int STATE_CONNECTING = 1;
    static final int STATE_DISCONNECTED = 2;
    static final int STATE_CONNECTED = 3;

    final Lock lock = new ReentrantLock();
    final Bundle connectionHint = new Bundle();
    final Handler handler;
    final long reconnectDelay = 5000;
    final Queue<PendingApiCall> pendingCalls = new ConcurrentLinkedQueue<PendingApiCall>();
    final Map<Api.c, Api.a> clients = new LinkedHashMap<Api.c, Api.a>();
    boolean signedOut;
    ConnectionResult failureResult;
    int failurePriority;
    int state = STATE_DISCONNECTED;
    int suspendCause;
    private int unanswered;

    public ApiClientImpl(Context context, Looper looper, Map<Api.c, Api.b> apis) {
        handler = new ConnectHandler(this, looper);
        for (Map.Entry<Api.c, Api.b> api : apis.entrySet()) {
            clients.put(api.getKey(), api.getValue().a(context, looper,
                    new ApiClientConnectionCallbacks(this), new ConnectionFailureListener(this, api.getValue())));
        }
    }

    /**
     * Connects every client, unless connected or connecting already.
     */
    public void connect() {
        lock.lock();
        try {
            if (isConnected() || isConnecting()) {
                return;
            }
            state = STATE_CONNECTING;
            failureResult = null;
            unanswered = clients.size();
            for (Api.a client : clients.values()) {
                client.connect();
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    /**
     * Whether some client has not answered the connection attempt yet.
     */
    boolean isWaitingForResult() {
        return unanswered > 0;
    }

    /**
     * One client answered; once all have, the client is connected, or disconnected if any failed.
     */
    static void notifyStateChanged(ApiClientImpl owner) {
        owner.lock.lock();
        try {
            if (owner.state == STATE_CONNECTING && --owner.unanswered == 0) {
                owner.state = owner.failureResult == null ? STATE_CONNECTED : STATE_DISCONNECTED;
            }
        } finally {
            owner.lock.unlock();
        }
    }

    /**
     * A client lost its connection: the client is disconnected until it connects again.
     */
    static void setSuspendCause(ApiClientImpl owner, int cause) {
        owner.suspendCause = cause;
        owner.state = STATE_DISCONNECTED;
    }

    static void setState(ApiClientImpl owner, int state) {
        owner.state = state;
    }
}
