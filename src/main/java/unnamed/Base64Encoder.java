/*
 * Converts between bytes and Base64 text in one of two modes: URL-safe without padding, or the
 * standard alphabet with padding. Neither mode inserts line breaks.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.internal.n;

public final class Base64Encoder implements n {

    @Override
    public final String a(byte[] bytes, boolean urlSafe) {
        // For example, bytes 0xFB 0xFF encode as "+/8=" in standard mode and as "-_8" in URL-safe
        // mode.
        return Base64.encodeToString(bytes, urlSafe ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.NO_WRAP);
    }

    @Override
    public final byte[] a(String encoded, boolean urlSafe) {
        // Decoding must use the same mode as encoding, because the alphabets and the padding
        // differ.
        return Base64.decode(encoded, urlSafe ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.NO_WRAP);
    }
}
