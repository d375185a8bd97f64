// Stands in for Google Play services (not rebuilt here): a verified (or refused) purchase.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.Intent;

public final class cx {
    public final Context context;
    public final String developerPayload;
    public final boolean verified;
    public final int resultCode;
    public final Intent data;
    public final cw pending;

    public cx(Context context, String developerPayload, boolean verified, int resultCode, Intent data, cw pending) {
        this.context = context;
        this.developerPayload = developerPayload;
        this.verified = verified;
        this.resultCode = resultCode;
        this.data = data;
        this.pending = pending;
    }
}
