// Stands in for Google Play services (not rebuilt here): writes protobuf fields into a byte array.
package com.google.android.gms.internal;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class ma {
    private final CodedOutputStream out;

    private ma(byte[] buffer) {
        this.out = CodedOutputStream.newInstance(buffer);
    }

    /** A writer that fills the whole array. */
    public static ma q(byte[] buffer) {
        return new ma(buffer);
    }

    /** Writes an int64 field. */
    public void b(int fieldNumber, long value) throws ma$a {
        try {
            out.writeInt64(fieldNumber, value);
        } catch (IOException e) {
            throw new ma$a(e);
        }
    }

    /** Writes a string field, UTF-8 encoded. */
    public void b(int fieldNumber, String value) throws ma$a {
        try {
            out.writeString(fieldNumber, value);
        } catch (IOException e) {
            throw new ma$a(e);
        }
    }

    /** The bytes of the array not written yet. */
    public int nL() {
        return out.spaceLeft();
    }
}
