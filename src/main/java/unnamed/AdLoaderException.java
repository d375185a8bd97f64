/*
 * Checked exception carrying just a message, with no code or cause.
 */
package unnamed;

public final class AdLoaderException extends Exception {
    public AdLoaderException(String message) {
        super(message);
    }
}
