/*
 * Plus.a subclass; its public constructor takes a kj client and chains through the byte
 * constructor to the private one.
 */
package unnamed;

import com.google.android.gms.internal.kj;
import com.google.android.gms.plus.Plus;

public class PlusResultCallback extends Plus.a {

    private PlusResultCallback() {
    }

    PlusResultCallback(final byte ignored) {
        this();
    }

    public PlusResultCallback(final kj client) {
        this((byte) 0);
    }
}
