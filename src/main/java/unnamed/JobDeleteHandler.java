/*
 * Swipe-dismiss callback for the job list. It removes the job from the adapter and the job store,
 * cancels its alarm when the job is in state 2 (shown as scheduled), and returns a
 * JobRestoreAction that can put it back.
 */
package unnamed;

import android.util.Log;

import de.timroes.android.listview.EnhancedListView;

import com.valnetix.bulksmsfree.JobManagerFragment;

public final class JobDeleteHandler implements EnhancedListView.OnDismissCallback {
    final JobManagerFragment fragment;

    public JobDeleteHandler(JobManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final EnhancedListView.Undoable onDismiss(EnhancedListView listView, int position) {
        // The job is read before removeJob so the reference is the dismissed row, not the one that
        // shifts into its place.
        Job deletedJob = (Job) this.fragment.jobAdapter.getItem(position);
        this.fragment.jobAdapter.removeJob(position);
        this.fragment.jobListStore.deleteJob(deletedJob.jobId);
        if (deletedJob.state == 2) {
            AlarmJobScheduler.cancel(this.fragment.getActivity(), deletedJob);
        }
        Log.d(JobManagerFragment.TAG, "Removed job " + deletedJob.name + " from database");
        return new JobRestoreAction(this, position, deletedJob);
    }
}
