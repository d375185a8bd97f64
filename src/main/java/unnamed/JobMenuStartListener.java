/*
 * Menu listener for a job in state 2. Index 0 starts it now through scheduleJob, 1 shows a preview
 * and 2 deletes its row, matching the order JobItemMenuHandler lists the items; other indices do
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class JobMenuStartListener implements DialogInterface.OnClickListener {
    private JobItemMenuHandler owner;
    private final JobViewHolder holder;

    JobMenuStartListener(JobItemMenuHandler owner, JobViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.scheduleJob(this.holder.job);
                return;
            case 1:
                this.owner.showPreview(this.holder.job);
                return;
            case 2:
                this.owner.deleteJobAt(this.holder);
                return;
            default:
                return;
        }
    }
}
