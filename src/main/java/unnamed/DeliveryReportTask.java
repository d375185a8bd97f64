package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Asynchronous task that writes the delivery report of a job to a CSV file.
 */
final class DeliveryReportTask extends AsyncTask {
    /**
     * The application's {@link Context}
     */
    private final Context context;

    /**
     * The job this class should query for messages
     */
    private final Job job;

    /**
     * A JobStore opened before the export and closed after it
     */
    private JobStore store;

    /**
     * The file to save the generated delivery report to
     */
    private File file;

    /**
     * The output stream to write messages to
     */
    private FileOutputStream stream;

    /**
     * An {@link ExportListener} that will receive event
     * updates.
     */
    private final ExportListener listener;

    /**
     * A multipurpose buffer used to generate char sequences
     * for output to <code>stream</code>
     */
    private StringBuilder buffer;

    /**
     * Constructs a new {@link DeliveryReportTask}.
     *
     * @param ctx      The application's Context to open the JobStore with
     * @param job      The job to query on
     * @param listener A listener to call backs to
     */
    DeliveryReportTask(final Context ctx, final Job job,
                       final ExportListener listener) {
        this.context = ctx;
        this.job = job;
        this.listener = listener;

    }

    /**
     * Executes an export task.
     * <p>
     * This method will take one Job parameter in <code>args</code>.
     * Errors are reported to the listener.
     */
    private Void writeReport(final Job... args) {
        // For each message in the job, write the message to a line
        // in the file.

        for (final Message message : (Iterable<Message>) args[0].getQueue()) {
            // A fresh buffer for each message keeps one row's text out of the next.
            buffer = new StringBuilder();

            String status;

            // Every message yields exactly one row. States outside 0 to 2 still produce a row,
            // with an error label.
            if (message.getState() == 1) {
                status = "Sent";
            } else if (message.getState() == 2) {
                if (message.getErrorCode() == 1) {
                    status = "Failed to deliver (the cell radio " +
                            "was turned off)";
                } else if (message.getErrorCode() == 2) {
                    status = "Failed to deliver (no signal)";
                } else {
                    status = "Failed to deliver (unknown reason)";
                }
            } else if (message.getState() == 0) {
                status = "Pending";
            } else {
                status = "Error while retrieving message state";
            }

            // A message holding a comma, quote or line break is quoted, its quotes doubled.
            String text = message.getMessage();
            if (text.matches("(?s).*[,\"\r\n].*")) {
                text = "\"" + text.replace("\"", "\"\"") + "\"";
            }

            // The row follows the header order written in onPreExecute: number, message, status.
            buffer.append(message.getNumber()).append(",")
                    .append(text).append(",")
                    .append(status).append("\n");

            try {
                // getBytes uses the platform default charset.
                stream.write(buffer.toString().getBytes());
            } catch (IOException e) {
                // A failed write reports the error, stops the loop and cancels the task, so that
                // onSuccess is not reported. Rows already written stay in the file.
                listener.onError(e);
                cancel(false);
                return null;
            }

            buffer = null;
        }

        return null;
    }

    /**
     * Performs this task.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Runs off the main thread. Only the first job in params is used.
        return writeReport((Job[]) params);
    }

    /**
     * Occurs when an asynchronous task finishes.
     */
    @Override
    public void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground. The stream is flushed and closed before
        // the file is handed to onSuccess.
        try {
            stream.flush();
            stream.close();
            listener.onSuccess(file);
        } catch (IOException e) {
            listener.onError(e);
        } finally {
            // The store opened in onPreExecute is closed here whether or not closing the stream
            // failed.
            store.close();
        }
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled, and closes what onPreExecute opened.
     */
    @Override
    protected void onCancelled() {
        store.close();
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // The error that cancelled the task has been reported already.
        }
    }

    /**
     * Called before the asynchronous task executes.
     */
    @Override
    public void onPreExecute() {
        // The store and file are set up on the main thread before the background work starts.
        store = new JobStore(context);

        // The name is the job name plus the day as ddMMyyyy, so a second export of the same job on
        // the same day overwrites the first.
        file = new File(String.format("%s/%s_%s.csv",
                Environment.getExternalStorageDirectory(),
                job.name,
                new SimpleDateFormat("ddMMyyyy").format(new Date())));

        try {
            stream = new FileOutputStream(file);
            // The header row is written before any message row, so the file always starts with
            // column names.
            stream.write(("Phone number,Message text,"
                    + " Delivery status\n").getBytes());

        } catch (Exception e) {
            listener.onError(e);
            // After cancelling, onCancelled runs instead of onPostExecute, so onSuccess is never
            // reported for a file that could not be opened.
            cancel(true);
            return;
        }

        listener.onStart();
    }
}
