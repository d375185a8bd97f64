/*
 * Per-row cache of a job list item's views, plus the job and position from its latest bind.
 */
package unnamed;

import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class JobViewHolder {
    Job job;
    TextView nameView;
    TextView stateView;
    TextView countView;
    GridLayout colorTag;
    ProgressBar progressBar;
    int position;

    public JobViewHolder(JobListAdapter adapter) {
    }
}
