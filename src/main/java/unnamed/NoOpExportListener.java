package unnamed;

import java.io.File;

/**
 * Empty implementation of {@link ExportListener}.
 */
final class NoOpExportListener implements ExportListener {
    /**
     * Does nothing.
     */
    @Override
    public void onStart() {
    }

    /**
     * Does nothing
     */
    @Override
    public void onSuccess(File out) {
    }

    /**
     * Does nothing.
     */
    @Override
    public void onError(Exception e) {
    }
}
