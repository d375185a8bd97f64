// Stands in for Google Play services (not rebuilt here): writes protobuf fields into a byte array.
package com.google.android.gms.internal;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class ma {
    /** The array given to ma has no room left for a field. */
    public static final class a extends IOException {
        a(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }

    private final CodedOutputStream out;

    private ma(byte[] buffer) {
        this.out = CodedOutputStream.newInstance(buffer);
    }

    /** A writer that fills the whole array. */
    public static ma q(byte[] buffer) {
        return new ma(buffer);
    }

    /** Writes an int64 field. */
    public void b(int fieldNumber, long value) throws a {
        try {
            out.writeInt64(fieldNumber, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** Writes a string field, UTF-8 encoded. */
    public void b(int fieldNumber, String value) throws a {
        try {
            out.writeString(fieldNumber, value);
        } catch (IOException e) {
            throw new a(e);
        }
    }

    /** The bytes of the array not written yet. */
    public int nL() {
        return out.spaceLeft();
    }
}
