/*
 * Backs the job manager list with an in-memory list of jobs loaded from JobStore. reloadJobs
 * refills it, removeJob and insertJob edit it by position for swipe delete and undo, and
 * updateStatuses merges live status objects. getView binds each row through a cached JobViewHolder
 * and wires its options button to a JobItemMenuHandler, and each change calls notifyDataSetChanged
 * so the list redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.JobManagerFragment;
import com.valnetix.bulksmsfree.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JobListAdapter extends BaseAdapter {
    JobManagerFragment fragment;
    /**
     * Positions in this list are the row positions used by the delete, undo and menu handlers.
     */
    private List jobs = new ArrayList();
    JobStore jobStore;

    public JobListAdapter(JobManagerFragment fragment, JobStore jobStore) {
        this.fragment = fragment;
        this.jobStore = jobStore;
        reloadJobs(this.jobStore);
    }

    public final void removeJob(int position) {
        this.jobs.remove(position);
        notifyDataSetChanged();
    }

    public final void insertJob(int position, Job job) {
        this.jobs.add(position, job);
        notifyDataSetChanged();
    }

    public final void reloadJobs(JobStore jobStore) {
        this.jobs.clear();
        // Clearing first makes a reload replace the jobs rather than append to them.
        Iterator iterator = jobStore.getJobs(false).iterator();
        while (iterator.hasNext()) {
            this.jobs.add((Job) iterator.next());
        }
        notifyDataSetChanged();
    }

    /**
     * With refreshListFirst the list is reloaded from the store before statuses are applied. A
     * null status list skips matching, and any exception is reported; the final notify runs in
     * both cases.
     */
    public final void updateStatuses(ArrayList statuses, boolean refreshListFirst) {
        try {
            if (refreshListFirst) {
                reloadJobs(this.jobStore);
            }
            if (statuses != null) {
                Iterator iterator = this.jobs.iterator();
                while (iterator.hasNext()) {
                    Job job = (Job) iterator.next();
                    // The probe carries only the job id with zero counts, so the lookup depends on
                    // SmsJob equality matching on that id. A job absent from the statuses keeps
                    // its state.
                    int index = statuses.indexOf(new SmsJob(job.jobId, 0, 0, 0));
                    if (index >= 0) {
                        job.updateState((SmsJob) statuses.get(index));
                    }
                }
            }
        } catch (Exception e) {
            AppHelper.reportException(JobManagerFragment.TAG, e, (App) this.fragment.getActivity().getApplication());
        }
        notifyDataSetChanged();
    }

    /**
     * Only jobs in state 0, shown as sending, are kept from removal.
     */
    public final boolean isRemovable(int position) {
        return ((Job) this.jobs.get(position)).state != 0;
    }

    @Override
    public final int getCount() {
        return this.jobs.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.jobs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        JobViewHolder viewHolder;
        // New rows are inflated once and get their menu handler and holder; recycled rows reuse
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.jobmanager_listitem, parent, false);
            ((ImageButton) convertView.findViewById(R.id.jobmanager_listitem_options)).setOnClickListener(new JobItemMenuHandler(this, convertView));
            viewHolder = new JobViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.jobmanager_listitem_name);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.jobmanager_listitem_state);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.jobmanager_listitem_count);
            viewHolder.colorTag = (GridLayout) convertView.findViewById(R.id.jobmanager_listitem_colortag);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.jobmanager_listitem_progress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JobViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(((Job) this.jobs.get(position)).name);
        viewHolder.countView.setText(String.format("%d contacts", ((Job) this.jobs.get(position)).getQueue().count()));
        // The job and position are refreshed on every bind because recycled views move between
        // rows.
        viewHolder.job = (Job) this.jobs.get(position);
        viewHolder.position = position;
        viewHolder.nameView.setTypeface(this.fragment.dynamicTypeface);
        viewHolder.countView.setTypeface(this.fragment.dynamicTypeface);
        viewHolder.stateView.setTypeface(this.fragment.dynamicTypeface);
        // For example, state 2 shows "Scheduled to" plus the job's formatted time in the pending
        // color. A state outside 0 to 5 leaves the text and color from the view's previous use.
        switch (((Job) this.jobs.get(position)).state) {
            case 0:
                viewHolder.stateView.setText("Sending...");
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_sending));
                break;
            case 1:
                viewHolder.stateView.setText("Waiting for previous job...");
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_waiting_for_previous));
                break;
            case 2:
                viewHolder.stateView.setText(String.format("Scheduled to %s", viewHolder.job.getFormattedTime()));
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_pending));
                break;
            case 3:
                viewHolder.stateView.setText("Job ended successfully");
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_completed));
                break;
            case 4:
                viewHolder.stateView.setText("Job ended with errors");
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_completed_with_errors));
                break;
            case 5:
                viewHolder.stateView.setText("Job was aborted");
                viewHolder.colorTag.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_colortag_aborted));
                break;
        }
        // The progress bar is shown only while sending.
        if (((Job) this.jobs.get(position)).state == 0) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
        }
        return convertView;
    }
}
