/*
 * Menu listener for a job in state 0. Index 0 matches the lone abort item that JobItemMenuHandler
 * shows, and any other index is ignored; the holder is fixed when the menu opens.
 */
package unnamed;

import android.content.DialogInterface;

final class JobMenuAbortListener implements DialogInterface.OnClickListener {
    private JobItemMenuHandler owner;
    private final JobViewHolder holder;

    JobMenuAbortListener(JobItemMenuHandler owner, JobViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.abortJob(this.holder.job);
                return;
            default:
                return;
        }
    }
}
