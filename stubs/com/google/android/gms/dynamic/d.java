// Stands in for Google Play services (not rebuilt here): an object handed across a binder.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface d extends IInterface {
}
