package unnamed;

import android.content.Context;

/**
 * Wrapper class for generation and retrieval of exported delivery reports.
 */
public class DeliveryReportExporter {

    /**
     * Constructor.
     */
    public DeliveryReportExporter() {

    }

    /**
     * Exports the delivery report for job <code>job</code> to a CSV file.
     *
     * @param job      The job to generate the delivery report for
     * @param context  The application's Context
     * @param listener A listener to pass delivery report progress callbacks to.
     */
    public static void export(final Job job, final Context context,
                              final ExportListener listener) {
        ExportListener exportListener = listener;
        // A null listener is replaced with a no-op one, so the task can call it without checks.
        if (exportListener == null) {
            exportListener = new NoOpExportListener();
        }

        final DeliveryReportTask deliveryReportTask = new DeliveryReportTask(
                context, job, exportListener);
        // The job is given twice: the constructor copy names the file, and the execute argument
        // supplies the rows.
        deliveryReportTask.execute(new Job[]{job});
    }
}
