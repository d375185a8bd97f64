/*
 * Checked exception holding only a message; OverlayPlaceholder throws it.
 */
package unnamed;

public final class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
