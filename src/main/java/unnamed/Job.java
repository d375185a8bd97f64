package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A scheduled job, identified by jobId, which is stored in the job_id column of the jobs table
 * rather than in _id.
 */
public final class Job {

	public long jobId;
	public String name;
	public long time;
	public int state;
	private MessageQueue queue;
	private Context context;
	
	/**
	 * The name must not be null. Every job built here starts in state 2, the only state
	 * AlarmJobScheduler will schedule; fromCursor overwrites it afterwards.
	 */
	private Job(String name, long jobId, long time, Context ctx)
	{
		if(name == null)
			throw new NullPointerException("The job name is null");
		
		this.name = name;
		this.jobId = jobId;
		this.time = time;
		// 2 is the pending state
		this.state = 2;
        this.context = ctx;
	}
	
	/**
	 * The job ID comes from the current clock in milliseconds.
	 */
	public Job(String name, long time, Context ctx) {
		this(name, new Date().getTime(), time, ctx);
	}
	
	/**
	 * Create a new job object using the provided cursor, presumably from a job query
	 * @param cursor
	 */
	public static Job fromCursor(Cursor cursor, Context ctx) {
		// The cursor must already be on a jobs row; it is neither moved nor closed here.
		if(cursor == null)
			throw new NullPointerException("The provided cursor is null");
			
		Job job = new Job(cursor.getString(cursor.getColumnIndex("name")), 
				cursor.getLong(cursor.getColumnIndex("job_id")),
				cursor.getLong(cursor.getColumnIndex("time")), ctx);
		
		// The stored state replaces the pending default set by the constructor.
		job.state = cursor.getInt(cursor.getColumnIndex("state"));
        
        // The row ID is read but not used
        cursor.getString(cursor.getColumnIndex("_id"));
        
        return job;
	}
	
	/**
	 * Get an instance of the MessageQueue wrapper for this job
	 */
	public final MessageQueue getQueue() {
		// Created once per Job, so every caller shares one MessageQueue and its open store.
		if(queue == null)
			queue = new MessageQueue(jobId, context);

		return queue;
	}	
	
	/**
	 * Jobs are equal when their job IDs match
	 */
	@Override
	public final boolean equals(Object o) {
		// Only jobId is compared; name, time and state play no part.
		boolean result = false;
		
		if(o instanceof Job)
		{
			if(o == this)
				result = true;
			else {
				final Job compare = (Job)o;
				if(jobId == compare.jobId)
					result = true;
			}
		}
		
		return result;
	}
	

	
	/**
	 * Persist the current job
	 */
	public final void save(JobStore store)
	{
		// Inserts on the first save and updates by job_id afterwards, so save can be repeated.
		if(!store.exists(this))
			store.insert(this);
		else
			store.updateJob(jobId, name, time, state);
	}
	
	/**
	 * Update the current state
	 * @param sentJob 
	 */
	public final void updateState(SmsJob sentJob) {
		this.state = sentJob.getPart();
	}
	
	/**
	 * Get a pretty string showing us the execution time of the current job
	 */
	public final String getFormattedTime() {
		// A new formatter is built on each call, in the device's time zone and locale; with UTC,
		// time 0 gives "01/01/1970 00:00".
		final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		return format.format(new Date(time));
	}
	
}
