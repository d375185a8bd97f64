/*
 * Handles the options button of one job row. onClick reads the row's JobViewHolder and opens a
 * menu whose items depend on the job state, and a listener for each state maps the chosen index
 * back to scheduleJob, showPreview, deleteJobAt, abortJob, exportReport or restartJob. It also
 * receives the delivery-report export callbacks, and all UI work goes through the adapter's
 * fragment and its activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.JobManagerFragment;
import com.valnetix.bulksmsfree.MainActivity;
import com.valnetix.bulksmsfree.PreviewDialog;
import com.valnetix.bulksmsfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

final class JobItemMenuHandler implements View.OnClickListener, ExportListener {
    JobListAdapter adapter;
    private View itemView;

    public JobItemMenuHandler(JobListAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    /**
     * Runs the job now. When the license checker is active, scheduling for the job is cancelled,
     * its time is set to the current moment and it is scheduled again; otherwise only a disabled
     * toast appears and the job is untouched.
     */
    final void scheduleJob(Job job) {
        if (((MainActivity) this.adapter.fragment.getActivity()).licenseChecker.isActive()) {
            AlarmJobScheduler.cancel(this.adapter.fragment.getActivity(), job);
            job.time = new Date().getTime();
            AlarmJobScheduler.schedule(this.adapter.fragment.getActivity(), job);
            return;
        }
        LicenseState.showDisabledToast(this.adapter.fragment.getActivity());
    }

    final void deleteJobAt(JobViewHolder viewHolder) {
        // Deletion uses the row position stored in the holder at its last getView bind.
        this.adapter.fragment.listView.delete(viewHolder.position);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.adapter.fragment.getActivity());
        // The tip defaults to shown and is switched off after its first display, so it appears
        // only once unless preferences are cleared.
        if (pref.getBoolean("pref_showtip_swipetodelete", true)) {
            Toast.makeText(this.adapter.fragment.getActivity(), R.string.manager_delete_swipe_tip, Toast.LENGTH_LONG).show();
            pref.edit().putBoolean("pref_showtip_swipetodelete", false).commit();
        }
    }

    final void showPreview(Job job) {
        PreviewDialog dialog = new PreviewDialog();
        // The preview count comes from PreviewDialog, and the cast needs getMessages to return an
        // ArrayList because putParcelableArrayList takes that type.
        ArrayList previews = (ArrayList) job.getQueue().getMessages(0, PreviewDialog.getPreviewCount(this.adapter.fragment.getActivity()));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("previews", previews);
        dialog.setArguments(bundle);
        dialog.show(this.adapter.fragment.getFragmentManager(), null);
    }

    final void abortJob(Job job) {
        // Aborting only broadcasts the job id; the job object here is left unchanged.
        this.adapter.fragment.getActivity().sendBroadcast(new Intent("com.example.bulksms.APPLICATION_ABORT").putExtra("job_id", job.jobId));
    }

    final void exportReport(Job job) {
        // This handler is the export listener, so onStart, onSuccess and onError below receive the
        // results.
        DeliveryReportExporter.export(job, this.adapter.fragment.getActivity(), this);
    }

    final void restartJob(Job job) {
        MessageStore messageStore = new MessageStore(this.adapter.fragment.getActivity(), true);
        // The job goes back to state 2 and all its messages are reset to state 0 before saving.
        // The store is then released, and scheduleJob starts the job under the same license check.
        job.state = 2;
        messageStore.updateStateForJob(job.jobId, 0);
        job.save(this.adapter.jobStore);
        messageStore.release();
        scheduleJob(job);
    }

    @Override
    public final void onStart() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.adapter.fragment.getActivity());
        // The first-report notice appears only while the flag is false, and the flag is set right
        // after.
        if (!pref.getBoolean("first_deliveryreport", false)) {
            new AlertDialog.Builder(this.adapter.fragment.getActivity()).setMessage("The report will be created on your device's SD card. You'll be notified when it is ready.").setNegativeButton("Dismiss", null).show();
            pref.edit().putBoolean("first_deliveryreport", true).commit();
        }
    }

    @Override
    public final void onSuccess(File reportFile) {
        Toast.makeText(this.adapter.fragment.getActivity(), String.format("Report %s was saved to SD card", reportFile.getName()), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Exception error) {
        AppHelper.reportException(JobManagerFragment.TAG, error, (App) this.adapter.fragment.getActivity().getApplication());
        Toast.makeText(this.adapter.fragment.getActivity(), "Error while generating the report", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onClick(View v) {
        // The holder is read at click time, so a recycled row acts on the job it currently shows.
        JobViewHolder holder = (JobViewHolder) this.itemView.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.fragment.getActivity()).setTitle(holder.job.name);
        // States 2, 0, 1, 3 or 4, and 5 each get their own item list and listener, and item order
        // must match that listener's index switch. Any other state opens no menu.
        if (holder.job.state == 2) {
            builder.setItems(new String[]{this.adapter.fragment.getString(R.string.manager_item_startnow), this.adapter.fragment.getString(R.string.manager_item_showpreview), this.adapter.fragment.getString(R.string.manager_item_deletejob)}, new JobMenuStartListener(this, holder)).create().show();
        } else if (holder.job.state == 0) {
            builder.setItems(new String[]{this.adapter.fragment.getString(R.string.manager_item_abortjob)}, new JobMenuAbortListener(this, holder)).create().show();
        } else if (holder.job.state == 1) {
            builder.setItems(new String[]{this.adapter.fragment.getString(R.string.manager_item_abortjob), this.adapter.fragment.getString(R.string.manager_item_showpreview)}, new JobMenuAbortPreviewListener(this, holder)).create().show();
        } else if (holder.job.state == 3 || holder.job.state == 4) {
            builder.setItems(new String[]{this.adapter.fragment.getString(R.string.message_item_deliveryreport), this.adapter.fragment.getString(R.string.manager_item_deletejob)}, new JobMenuReportDeleteListener(this, holder)).create().show();
        } else if (holder.job.state == 5) {
            builder.setItems(new String[]{this.adapter.fragment.getString(R.string.manager_item_restartjob), this.adapter.fragment.getString(R.string.message_item_deliveryreport), this.adapter.fragment.getString(R.string.manager_item_deletejob)}, new JobMenuRestartListener(this, holder)).create().show();
        }
    }
}
