// Stands in for Google Play services (not rebuilt here): a Plus moment.
package com.google.android.gms.plus.model.moments;

public interface Moment {
}
