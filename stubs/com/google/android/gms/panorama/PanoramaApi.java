// Stands in for Google Play services (not rebuilt here): the panorama API's results.
package com.google.android.gms.panorama;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

public interface PanoramaApi {

    interface PanoramaResult extends Result {
        /** The intent that shows the panorama, null if none. */
        Intent getViewerIntent();
    }
}
