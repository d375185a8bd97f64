// Stands in for Google Play services (not rebuilt here): calls run against an API's client and
// the callback that receives their results.
package com.google.android.gms.common.api;

public final class a {

    private a() {
    }

    /**
     * A call for the client named by its key; it fails with a result built from a status.
     */
    public static abstract class b {
        private final Api.c clientKey;

        protected b(Api.c clientKey) {
            this.clientKey = clientKey;
        }

        protected abstract void a(Api.a client);

        protected abstract Result c(Status status);
    }

    public interface d<R extends Result> {
        void a(R result);
    }
}
