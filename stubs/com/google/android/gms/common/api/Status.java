// Stands in for Google Play services (not rebuilt here): the status of a call, with the pending
// intent that resolves it if any.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status implements Result {
    private final int statusCode;
    /**
     * No getter returns this; Play services offers getStatusMessage.
     */
    private final String statusMessage;
    private final PendingIntent pendingIntent;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
