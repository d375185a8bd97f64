// Stands in for Google Play services (not rebuilt here): the array given to ma has no room left for a field.
package com.google.android.gms.internal;

import java.io.IOException;

public final class ma$a extends IOException {
    ma$a(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
