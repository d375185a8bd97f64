/*
 * Menu listener for a job in state 5, shown as aborted. Index 0 restarts it, 1 exports its
 * delivery report and 2 deletes its row, in the item order JobItemMenuHandler sets; other indices
 * are ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class JobMenuRestartListener implements DialogInterface.OnClickListener {
    private JobItemMenuHandler owner;
    private final JobViewHolder holder;

    JobMenuRestartListener(JobItemMenuHandler owner, JobViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.restartJob(this.holder.job);
                return;
            case 1:
                this.owner.exportReport(this.holder.job);
                return;
            case 2:
                this.owner.deleteJobAt(this.holder);
                return;
            default:
                return;
        }
    }
}
