/*
 * PlusRequestBase subclass accepting a client and a user id array; passes a zero byte upward.
 */
package unnamed;

import com.google.android.gms.internal.kn;

public final class PlusRequestArray extends PlusRequestBase {

    public PlusRequestArray(final kn client,
                            final String[] userIds) {
        super((byte) 0);
    }
}
