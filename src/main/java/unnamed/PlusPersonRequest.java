/*
 * Plus.a subclass; the public constructor, given a client and interaction id, chains through the
 * byte constructor to the private one.
 */
package unnamed;

import com.google.android.gms.internal.km;
import com.google.android.gms.plus.Plus;

public class PlusPersonRequest extends Plus.a {

    private PlusPersonRequest() {
    }

    PlusPersonRequest(final byte ignored) {
        this();
    }

    public PlusPersonRequest(final km client, final String interactionId) {
        this((byte) 0);
    }
}
