/*
 * Abstract Plus.a base; subclasses can only call its package-visible byte constructor.
 */
package unnamed;

import com.google.android.gms.plus.Plus;

public abstract class PlusRequestBase extends Plus.a {

    private PlusRequestBase() {
    }

    PlusRequestBase(final byte ignored) {
        this();
    }
}
