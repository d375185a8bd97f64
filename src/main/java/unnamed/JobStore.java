package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * An interface with the underlying data store. Provides CRUD operations for jobs
 */
public class JobStore {

	private DatabaseHelper helper;
	private SQLiteDatabase db;
	private Context app;

	private static String TAG = JobStore.class.getCanonicalName();
	/**
	 * Create a new job store instance
	 * @param ctx
	 */
	public JobStore(Context ctx)
	{
		// Each JobStore opens its own helper and writable database; close releases it.
		helper = new DatabaseHelper(ctx);

		db = helper.getWritableDatabase();

		// Kept so that jobs read back can build their MessageQueue.
		app = ctx;
	}

	/**
	 * Insert a new scheduled job
	 * @param job
	 */
	public final int insert(Job job)
	{
		ContentValues values = new ContentValues();

		values.put("job_id", job.jobId);
		values.put("time", job.time);
		values.put("name", job.name);
		values.put("state", job.state);

		// Returns the new _id cast to int, or -1 on failure; job_id keeps the caller's ID.
		return (int)db.insert("jobs", null, values);
	}

	/**
	 * Get the list of scheduled jobs
	 */
	public final List getJobs(boolean pendingOnly)
	{
		Cursor cursor = null;
		if(pendingOnly)
		{
			// Pending selection: states 2, 0 and 1, earliest time first. Otherwise all jobs are
			// sorted by state, then time.
			final String sql = String.format("SELECT * FROM %s WHERE %s IN(%s) ORDER BY %s ASC",
					"jobs",
					"state",
					"2,0,1",
					"time");

			cursor = db.rawQuery(sql, null);
		} else {
			final String sql = String.format("SELECT * FROM %s ORDER BY %s ASC, %s ASC",
					"jobs",
					"state",
					"time");

			cursor = db.rawQuery(sql, null);
		}

		List<Job> result = new ArrayList<Job>();
		while(cursor.moveToNext())
			result.add(Job.fromCursor(cursor, app));

		cursor.close();

		return result;
	}

	/**
	 * Close the database
	 */
	public final void close()
	{
		if(db.isOpen())
			db.close();
	}

	/**
	 * Delete the job with the provided job ID
	 */
	public final void deleteJob(long jobId) {
		// Deletes by job_id; the job's messages stay until deleteOrphanMessages runs.
		db.delete("jobs", String.format("%s=%d", "job_id", jobId), null);
	}

	/**
	 * Update the state of a certain job
	 * @param jobId
	 * @param state
	 */
	public final void updateJobState(long jobId, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		db.update("jobs", values, String.format("%s=%d", "job_id", jobId), null);
	}

	/**
	 * Update a job in the database handled by the provided job ID
	 * @param jobId
	 * @param name
	 * @param time
	 * @param state
	 */
	public final void updateJob(long jobId, String name, long time, int state) {
		ContentValues values = new ContentValues();
		values.put("time", time);
		values.put("name", name);
		values.put("state", state);
		// Updates every row with this job_id; a missing job changes nothing and raises no error.
		db.update("jobs", values, String.format("%s=%d", "job_id", jobId), null);
	}

	/**
	 * Get the job identified by the provided jobId
	 * @param jobId
	 */
	public final Job getJob(long jobId) {
		Job job;
		// jobId 42 gives "SELECT * FROM jobs WHERE job_id=42".
		final String sql = String.format("SELECT * FROM %s WHERE %s=%d", "jobs", "job_id", jobId);
		final Cursor cursor = db.rawQuery(sql, null);

		if(cursor.moveToNext())
		{
			job = Job.fromCursor(cursor, app);
			cursor.close();
		} else {
			cursor.close();
			// A missing job throws, after the cursor is closed.
			throw new IndexOutOfBoundsException("The requested job doesn't exist");
		}

		return job;
	}

	/**
	 * Check if a job exists with the provided ID
	 * @param newJob
	 */
	public final boolean exists(Job newJob) 	{
		boolean exists = false;

		// Matches on job_id, not on _id.
		final String sql = String.format("SELECT * FROM %s WHERE %s=%d", "jobs", "job_id", newJob.jobId);
		Cursor cursor = db.rawQuery(sql, null);

		exists = cursor.moveToNext();

		cursor.close();

		return exists;
	}
}
