package unnamed;

import java.io.File;

/**
 * An ExportListener can listen for export events reported
 * by a {@link DeliveryReportTask}.
 */
public interface ExportListener {
    /**
     * Called when a delivery report generation task
     * starts.
     */
    void onStart();

    /**
     * Called when a delivery report generation task
     * completes successfully.
     * @param exportedFile The file the report was saved to.
     */
    void onSuccess(File exportedFile);

    /**
     * Called when an error occurs within a delivery
     * report generation task.
     * @param error The exception raised by the task.
     */
    void onError(Exception error);
}
