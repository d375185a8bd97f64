/*
 * Removes a finished call from its owner's pending-call collection.
 */
package unnamed;

public class PendingRequestRemover {
    final ApiClientImpl owner;

    PendingRequestRemover(ApiClientImpl owner) {
        this.owner = owner;
    }

    public void remove(PendingApiCall call) {
        owner.pendingCalls.remove(call);
    }
}
