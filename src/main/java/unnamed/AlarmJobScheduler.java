package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.service.JobServiceReceiver;

import java.util.List;

/**
 * Registers jobs with AlarmManager so that JobServiceReceiver receives a broadcast at each job's
 * time.
 */
public class AlarmJobScheduler {

	private static final String TAG = AlarmJobScheduler.class.getCanonicalName();

	/**
	 * Schedule all pending jobs with the alarm manager system
	 * @param ctx
	 */
	public static void scheduleAll(final Context ctx)
	{
		int count = 0;
		JobStore jobStore = new JobStore(ctx);
		// getJobs(true) also returns jobs in states 0 and 1, which schedule only logs. So count
		// counts every job passed in, not just the alarms set.
		for(Job job : (List<Job>) jobStore.getJobs(true))
		{
			schedule(ctx, job);
			++count;
			Log.i(TAG, String.format("Scheduled job id=%d, name=%s to be executed on %s", job.jobId, job.name, job.getFormattedTime()));
		}
		Log.i(TAG, String.format("Finished restoring schedules, %d schedules created", count));
		// The store is closed only after the loop, because each Job formats and schedules from
		// data already read.
		jobStore.close();
	}
	
	/**
	 * Schedule a job using our pending intent system
	 * @param ctx
	 * @param job
	 */
	public static void schedule(final Context ctx, final Job job)
	{
		// RTC_WAKEUP takes wall-clock milliseconds, as in job.time, and wakes the device. A
		// NullPointerException here is reported instead of being thrown.
		try {
			if(job.state != 2) {
				Log.w(TAG, "The job designated to be scheduled is not in the pending state, request will be ignored");
			} else {
				// Store an instance to the alarm manager via the current context
				AlarmManager alarmMgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
				
				// Define a pending intent for the application
				PendingIntent alarmIntent = createPendingIntent(ctx, job);
				
				// Schedule an action to take place at the job's time
				alarmMgr.set(AlarmManager.RTC_WAKEUP, job.time, alarmIntent);
			}
		} catch(NullPointerException e) {
			AppHelper.reportException(TAG, e, (App)ctx.getApplicationContext());
		}
	}
	
	/**
	 * PendingIntent matching ignores extras, so the job id is the request code, which keeps one
	 * alarm per job; cancel rebuilds this same intent so that AlarmManager can find the alarm.
	 * FLAG_ONE_SHOT allows the intent to be sent only once.
	 */
	private static PendingIntent createPendingIntent(final Context context, final Job job) {
		final Intent service = new Intent(context, JobServiceReceiver.class);
		service.putExtra("job_id", job.jobId);
		service.setAction("com.example.bulksms.APPLICATION_START");
		return PendingIntent.getBroadcast(context, (int) job.jobId, service, PendingIntent.FLAG_ONE_SHOT);
	}
	
	/**
	 * Cancel a scheduled job
	 * @param ctx
	 * @param job
	 */
	public static void cancel(final Context ctx, final Job job) {
		// A NullPointerException is reported, as in schedule.
		try {
			final AlarmManager alarmMgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.cancel(createPendingIntent(ctx, job));
		} catch(NullPointerException e)
		{
			AppHelper.reportException(TAG, e, (App)ctx.getApplicationContext());
		}
	}
	
}
