/*
 * PlusRequestBase subclass accepting a client and one user id; passes zero upward.
 */
package unnamed;

import com.google.android.gms.internal.kn;

public final class PlusRequestById extends PlusRequestBase {

    public PlusRequestById(final kn client, final String userId) {
        super((byte) 0);
    }
}
