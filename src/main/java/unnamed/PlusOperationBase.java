/*
 * Abstract Plus.a base; subclasses must use the package-visible byte constructor.
 */
package unnamed;

import com.google.android.gms.plus.Plus;

public abstract class PlusOperationBase extends Plus.a {

    private PlusOperationBase() {
    }

    PlusOperationBase(final byte ignored) {
        this();
    }
}
