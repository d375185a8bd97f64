// Stands in for Google Play services (not rebuilt here): told of an ad's signals and of its loaded response.
package com.google.android.gms.internal;

public interface dp {
    void a(eg signal);

    void b(dv response);
}
