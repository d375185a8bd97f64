/*
 * PlusRequestBase subclass accepting a client, page size and page token; passes zero upward.
 */
package unnamed;

import com.google.android.gms.internal.kn;

public final class PlusPageRequest extends PlusRequestBase {

    public PlusPageRequest(final kn client, final int pageSize,
                           final String pageToken) {
        super((byte) 0);
    }
}
