/*
 * Checked exception carrying just a message, with no code or cause.
 */
package unnamed;

public final class AdRenderException extends Exception {
    public AdRenderException(String message) {
        super(message);
    }
}
