/*
 * Runs the two database writes of a new job on an AsyncTask thread: the job row first, then the
 * generated messages under its jobId. Only afterwards, back on the UI thread, does it schedule the
 * job's alarm and broadcast a refresh. Because of this order, the alarm and the refresh always see
 * a stored job with all its messages.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.valnetix.bulksmsfree.MainActivity;

/**
 * Stores a confirmed job with one message per valid contact in the background, then arms the
 * job's alarm and asks the job manager to reload.
 */
public final class JobStartTask extends AsyncTask {
    private MainActivity activity;
    private RecipientSource recipients;
    private Job job;
    private String messageText;

    public JobStartTask(MainActivity activity, RecipientSource recipients, Job job, String messageText, LicenseListener listener) {
        this.activity = activity;
        this.recipients = recipients;
        this.job = job;
        this.messageText = messageText;
    }

    /**
     * The {i} counter starts at 1 for every job.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        JobStore jobStore = new JobStore(this.activity);
        this.job.save(jobStore);
        // Each store is closed or released before the next one is opened.
        jobStore.close();

        MessageStore messageStore = new MessageStore(this.activity, true);
        Message.resetSequence();
        messageStore.bulkInsert(this.recipients, this.messageText, this.job.jobId, 100, null);
        messageStore.release();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        AlarmJobScheduler.schedule(this.activity, this.job);
        this.activity.sendBroadcast(new Intent("com.example.bulksms.SERVICE_STATUS_UPDATE").putExtra("refresh_dataset", true));
    }
}
