// Stands in for Google Play services (not rebuilt here): the panorama API.
package com.google.android.gms.panorama;

import com.google.android.gms.common.api.Api;

public final class Panorama {
    /** The key of the panorama client. */
    public static final Api.c yE = new Api.c();

    private Panorama() {
    }
}
