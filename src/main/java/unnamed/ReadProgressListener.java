package unnamed;

/**
 * Receives the text of each step while a recipient file is being read.
 */
public interface ReadProgressListener {
    /**
     * Called on the reading thread.
     */
    void onProgress(String text);
}
