// Stands in for Google Play services (not rebuilt here): encodes bytes as text and back.
package com.google.android.gms.internal;

public interface n {
    String a(byte[] bytes, boolean urlSafe);

    byte[] a(String str, boolean urlSafe);
}
