package unnamed;

import android.util.Base64;

import com.google.android.gms.internal.n;

public final class Base64Encoder implements n {

    // 11 = URL_SAFE | NO_PADDING | NO_WRAP, 2 = NO_WRAP
    @Override
    public final String a(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, urlSafe ? 11 : 2);
    }

    @Override
    public final byte[] a(String str, boolean urlSafe) {
        // Decoding uses the same flags, so urlSafe must match the flag used when encoding.
        return Base64.decode(str, urlSafe ? 11 : 2);
    }
}
