/*
 * PlusRequestBase subclass taking only a client; passes a zero byte upward.
 */
package unnamed;

import com.google.android.gms.internal.kn;

public final class PlusRequestAll extends PlusRequestBase {

    public PlusRequestAll(final kn client) {
        super((byte) 0);
    }
}
