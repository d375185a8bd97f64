/*
 * Parses a recipient file in the background behind a modal progress dialog. onPreExecute shows the
 * dialog, readFile builds a CSV, XLS or Excel 2007 reader by file type and hands it to the
 * fragment, and onPostExecute closes the dialog and reports the outcome. The Excel 2007 reader
 * gets this task as its progress listener, and text sent through onProgress replaces the dialog
 * message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valnetix.bulksmsfree.JobCreateRecipientsFragment;
import com.valnetix.bulksmsfree.R;

import java.io.File;

public final class RecipientFileReadTask extends AsyncTask implements ReadProgressListener {
    private ProgressDialog progressDialog;
    private JobCreateRecipientsFragment fragment;
    private Context context;
    private File file;
    private RecipientFileType fileType;

    public RecipientFileReadTask(JobCreateRecipientsFragment fragment, Context context, File file, RecipientFileType fileType) {
        this.fragment = fragment;
        this.context = context;
        this.file = file;
        this.fileType = fileType;
    }

    /**
     * Returns null on success or the error instead of throwing. An unsupported type yields an
     * IllegalArgumentException without touching the fragment, and the fragment callback runs on
     * the background thread.
     */
    private Exception readFile() {
        try {
            if (this.fileType == RecipientFileType.CSV) {
                JobCreateRecipientsFragment.onRecipientsSelected(this.fragment, new CsvFile(this.file));
            } else if (this.fileType == RecipientFileType.Excel_97) {
                JobCreateRecipientsFragment.onRecipientsSelected(this.fragment, new XlsFile(this.file));
            } else if (this.fileType == RecipientFileType.Excel_2007) {
                JobCreateRecipientsFragment.onRecipientsSelected(this.fragment, new Excel2007File(this.file, this.context, this));
            } else {
                return new IllegalArgumentException("File type is unsupported");
            }
            return null;
        } catch (Exception ex) {
            return ex;
        }
    }

    @Override
    public final void onProgress(String text) {
        // publishProgress moves the text from the worker thread to onProgressUpdate on the UI
        // thread.
        publishProgress(new String[]{text});
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return readFile();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Exception error = (Exception) result;
        // onPreExecute runs before the background work, so the dialog exists here; onFileLoaded
        // receives null when reading succeeded.
        this.progressDialog.dismiss();
        JobCreateRecipientsFragment.onFileLoaded(this.fragment, error);
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.recipients_reading_please_wait));
        this.progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        String[] text = (String[]) values;
        super.onProgressUpdate(text);
        this.progressDialog.setMessage(text[0]);
    }
}
