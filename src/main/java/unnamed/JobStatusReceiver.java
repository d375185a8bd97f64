/*
 * Broadcast receiver that forwards the job_status list and the refresh_dataset flag to the
 * adapter's updateStatuses; the flag is false when absent. A missing list arrives as null, so no
 * statuses are merged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnetix.bulksmsfree.JobManagerFragment;

public final class JobStatusReceiver extends BroadcastReceiver {
    private JobManagerFragment fragment;

    public JobStatusReceiver(JobManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.jobAdapter.updateStatuses(intent.getParcelableArrayListExtra("job_status"), intent.getBooleanExtra("refresh_dataset", false));
    }
}
