/*
 * PlusOperationBase subclass taking only a client; passes a zero byte upward.
 */
package unnamed;

import com.google.android.gms.internal.km;

public final class PlusEmptyRequest extends PlusOperationBase {

    public PlusEmptyRequest(final km client) {
        super((byte) 0);
    }
}
