/*
 * A queued API call: it can be prioritized, cancelled, run against a client, or failed with a
 * status, and it reports its release.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

public interface PendingApiCall {
    void setReleaseListener(PendingRequestRemover pendingRequestRemover);

    int getPriority();

    void cancel();

    void execute(Api.a client) throws DeadObjectException;

    Api.c getClient();

    void setFailedStatus(Status status);
}
