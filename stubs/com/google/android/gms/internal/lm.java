// Stands in for Google Play services (not rebuilt here): told of a Wallet fragment's state, across a binder.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface lm extends IInterface {
}
