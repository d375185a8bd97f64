/*
 * Menu listener for a job in state 1. Index 0 aborts the job and index 1 shows its preview, in the
 * order JobItemMenuHandler lists those items; other indices are ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class JobMenuAbortPreviewListener implements DialogInterface.OnClickListener {
    private JobItemMenuHandler owner;
    private final JobViewHolder holder;

    JobMenuAbortPreviewListener(JobItemMenuHandler owner, JobViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.abortJob(this.holder.job);
                return;
            case 1:
                this.owner.showPreview(this.holder.job);
                return;
            default:
                return;
        }
    }
}
