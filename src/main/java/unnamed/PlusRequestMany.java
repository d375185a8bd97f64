/*
 * PlusRequestBase subclass accepting a client and a raw Collection of user ids; passes zero
 * upward.
 */
package unnamed;

import com.google.android.gms.internal.kn;

import java.util.Collection;

public final class PlusRequestMany extends PlusRequestBase {

    public PlusRequestMany(final kn client,
                           final Collection userIds) {
        super((byte) 0);
    }
}
