/*
 * Plus.a subclass; the public constructor chains through the byte constructor to the private
 * no-arg one, keeping neither the client nor the Moment.
 */
package unnamed;

import com.google.android.gms.internal.km;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.moments.Moment;

public class PlusMomentRequest extends Plus.a {

    private PlusMomentRequest() {
    }

    PlusMomentRequest(final byte ignored) {
        this();
    }

    public PlusMomentRequest(final km client, final Moment moment) {
        this((byte) 0);
    }
}
