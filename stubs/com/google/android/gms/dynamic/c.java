// Stands in for Google Play services (not rebuilt here): a fragment handed across a binder.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface c extends IInterface {
}
