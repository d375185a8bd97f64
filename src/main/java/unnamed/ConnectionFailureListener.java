/*
 * Failure listener made for one API. Under the client lock it keeps the failure from the API with
 * the lowest priority number, then always asks the client to re-evaluate its state.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    private ApiClientImpl owner;
    private Api.b api;

    ConnectionFailureListener(ApiClientImpl owner, Api.b api) {
        this.owner = owner;
        this.api = api;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        owner.lock.lock();
        try {
            // The comparison is strict, so on a tie the first failure stays. For example, a stored
            // priority of 2 is replaced by a new failure with priority 1, but not by one with
            // priority 2 or 3.
            if (this.owner.failureResult == null || api.getPriority() < this.owner.failurePriority) {
                this.owner.failureResult = result;
                this.owner.failurePriority = api.getPriority();
            }

            ApiClientImpl.notifyStateChanged(owner);


        } finally {
            owner.lock.unlock();
        }
    }
}
