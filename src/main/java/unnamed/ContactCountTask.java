/*
 * Counts the contacts of a recipient source on a background thread and shows the running total in
 * the recipients fragment. onPreExecute shows a spinner, countContacts reports progress while it
 * iterates, and onPostExecute swaps in a good or bad icon and stores the final count on the
 * fragment's recipients.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.valnetix.bulksmsfree.JobCreateRecipientsFragment;
import com.valnetix.bulksmsfree.R;

import java.util.Iterator;

public final class ContactCountTask extends AsyncTask {
    private JobCreateRecipientsFragment fragment;

    public ContactCountTask(JobCreateRecipientsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the first source is read. Progress goes out every fifth item and once more at the end,
     * so 12 contacts give updates of 5, 10 and 12.
     */
    private Integer countContacts(RecipientSource... sources) {
        Iterator iterator = sources[0].iterator();
        int count = 0;
        while (iterator.hasNext()) {
            // An element whose next() throws is not counted, and the exception is swallowed.
            try {
                iterator.next();
                count++;
                if (count % 5 == 0) {
                    publishProgress(new Integer[]{count});
                    Thread.sleep(1);
                }
            } catch (Exception e) {
            }
        }
        publishProgress(new Integer[]{count});
        return count;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return countContacts((RecipientSource) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer count = (Integer) result;
        // A count of zero gives the bad icon; any positive count gives the good one.
        if (count > 0) {
            this.fragment.contactCountImage.setImageResource(R.drawable.check_good);
        } else {
            this.fragment.contactCountImage.setImageResource(R.drawable.check_bad);
        }
        // The result icon replaces the spinner.
        this.fragment.contactCountImage.setVisibility(View.VISIBLE);
        this.fragment.contactCountProgress.setVisibility(View.GONE);
        JobCreateRecipientsFragment.getRecipients(this.fragment).setContactCount(count);
    }

    @Override
    protected final void onPreExecute() {
        this.fragment.contactCountText.setText(R.string.recipients_waiting_for_file);
        this.fragment.contactCountImage.setVisibility(View.GONE);
        this.fragment.contactCountProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        Integer[] count = (Integer[]) values;
        this.fragment.contactCountText.setText(String.format("%d valid contacts found", count[0]));
    }
}
