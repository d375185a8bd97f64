/*
 * Menu listener for finished jobs in state 3 or 4. Index 0 exports the delivery report and index 1
 * deletes the row, matching the item order JobItemMenuHandler builds; other indices do nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class JobMenuReportDeleteListener implements DialogInterface.OnClickListener {
    private JobItemMenuHandler owner;
    private final JobViewHolder holder;

    JobMenuReportDeleteListener(JobItemMenuHandler owner, JobViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.exportReport(this.holder.job);
                return;
            case 1:
                this.owner.deleteJobAt(this.holder);
                return;
            default:
                return;
        }
    }
}
