/*
 * Writes numbered long and string fields into a fixed-size byte array through an ma encoder and
 * returns the bytes written. reset() allocates a new array and encoder, so earlier output is
 * discarded but an array already returned is not overwritten.
 */
package unnamed;

import com.google.android.gms.internal.ma;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ProtoBufferWriter {
	/**
	 * Capacity given to the constructor; reset() always allocates exactly this many bytes.
	 */
	final int bufferSize;
    byte[] buffer;
    ma encoder;

    public ProtoBufferWriter(int bufferSize) {
    	this.bufferSize = bufferSize;
    	reset();
    }

    public void reset() {
		buffer = new byte[bufferSize];
		encoder = ma.q(buffer);
    }

    public void writeLong(int fieldNumber, long longValue) throws ma.a {
    	encoder.b(fieldNumber, longValue);    	
    }

    public void writeString(int fieldNumber, String stringValue) throws ma.a, UnsupportedEncodingException {
        encoder.b(fieldNumber, stringValue);
    }

    public byte[] toByteArray() throws IOException {
        byte[] result;
        // The result keeps buffer.length minus nL() bytes; for example, a bufferSize of 64 with
        // nL() of 44 gives the first 20 bytes. Zero returns the buffer itself rather than a copy,
        // and a negative value throws.
        int remainingBytes = encoder.nL();
        if (remainingBytes < 0)
        	throw new IOException();
        else if (remainingBytes == 0)
            result = buffer;
        else {
            result = new byte[buffer.length - remainingBytes];
            System.arraycopy(buffer, 0, result, 0, result.length);
        }
        return result;
    }
    
}
