// Stands in for Google Play services (not rebuilt here): the panorama client: its context and connected service.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class kh implements Api.a {
    private final Context context;
    private kf service;

    public kh(Context context, kf service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public void connect() {
    }

    public Context getContext() {
        return context;
    }

    /** The connected service. */
    public Object fo() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
