/*
 * Undo action returned by a swipe delete. It reinserts the job at its old row position, saves it
 * back to the job store, and schedules it again if it was in state 2, mirroring the steps
 * JobDeleteHandler took.
 */
package unnamed;

import android.util.Log;

import de.timroes.android.listview.EnhancedListView;

import com.valnetix.bulksmsfree.JobManagerFragment;

final class JobRestoreAction extends EnhancedListView.Undoable {
    private JobDeleteHandler owner;
    private final int position;
    private final Job job;

    JobRestoreAction(JobDeleteHandler owner, int position, Job job) {
        this.owner = owner;
        this.position = position;
        this.job = job;
    }

    @Override
    public final void undo() {
        this.owner.fragment.jobAdapter.insertJob(this.position, this.job);
        this.job.save(this.owner.fragment.jobListStore);
        if (this.job.state == 2) {
            AlarmJobScheduler.schedule(this.owner.fragment.getActivity(), this.job);
        }
        Log.d(JobManagerFragment.TAG, "Restored job " + this.job.name + " into database");
    }
}
