package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Provides access to the messages table
 */
public class MessageStore {
	
	private DatabaseHelper helper;
	private SQLiteDatabase db;
	
	private static String TAG = MessageStore.class.getCanonicalName();
	
	/**
	 * writable false asks for the readable database, as MessageQueue does.
	 */
	public MessageStore(Context ctx, boolean writable) {		
		helper = new DatabaseHelper(ctx);
				
		if(writable)
			db = helper.getWritableDatabase();
		else
			db = helper.getReadableDatabase();
		
		Log.d(TAG, "Opened new MessageStore");
	}
	
	/**
	 * Count the messages in the data store for the provided job
	 * @param jobId
	 */	
	public final int countMessages(long jobId)
	{
		//Select the count of the provided messages in the job 
		final String sql = String.format("SELECT COUNT(*) FROM %s WHERE %s=%d", 
									"messages", "job_id", jobId);
		Cursor cursor = db.rawQuery(sql, null);
		
		// COUNT(*) always yields exactly one row, so this move always succeeds.
		cursor.moveToNext();
		
		int result = cursor.getInt(0); 
		
		cursor.close();
		
		return result;
	}
	
	/**
	 * Count the messages in the data store that are in any of the provided message states
	 * @param jobId
	 * @param states
	 */
	public final int countMessagesInStates(long jobId, int ...states) {
		final String table = "messages";
		final String jobIdCol = "job_id";
		final String stateCol = "state";

		String inStates = "";
		
		// At least one state is required, or the IN list would be empty.
		if(states.length == 0)
			throw new IllegalArgumentException("Method was called without any job state");
		
		// Create the comma delimited states string
		final StringBuilder builder = new StringBuilder();
		for(int i : states)
			builder.append(String.valueOf(i)).append(",");
		
		// Drops the trailing comma: states 0 and 3 give "0,3".
		builder.deleteCharAt(builder.length() - 1);
		
		inStates = builder.toString();

		//Select the count of the provided messages in the job 
		final String sql = String.format("SELECT COUNT(*) FROM %s WHERE %s=%d AND %s IN(%s)", 
									table, jobIdCol, jobId, stateCol, inStates);
		Cursor cursor = db.rawQuery(sql, null);
		
		cursor.moveToNext();
		
		int result = cursor.getInt(0); 
	
		cursor.close();
		
		return result;		
	}	
	
	/**
	 * Insert the provided message into the data store
	 * @param msg
	 */
	public final int insert(Message msg)
	{
		long jobId = msg.getJobId();
		String number = msg.getNumber();
		String message = msg.getMessage();
		
		ContentValues values = new ContentValues();
		// Passed as text; the INTEGER column affinity stores it as an integer.
		values.put("job_id", String.valueOf(jobId));
		values.put("number", number);
		values.put("message", message);
		// Always inserted as state 0; error_code takes its column default of 0.
		values.put("state", 0);
		
		return (int)db.insert("messages", null, values);
	}
	
	/**
	 * Query the messages of the provided job whose row ID is above startId
	 * @param jobId
	 * @param startId
	 * @param count
	 */
	public final Cursor queryMessages(long jobId, int startId, int count)
	{
		// queryMessages(7, 10, 1) gives "... WHERE job_id=7 AND _id > 10 ORDER BY _id LIMIT 1".
		// The caller must close the cursor.
		final String sql = String.format("SELECT * FROM %s WHERE %s=%d AND %s > %d ORDER BY %s LIMIT %d", 
											"messages",
											"job_id", jobId,
											"_id", startId,
											"_id", count);
		return db.rawQuery(sql, null);
	}

	/**
	 * Get the message specified by the provided message ID
	 * @param messageId
	 */
	public final Message getMessage(int messageId)
	{
		final String sql = String.format("SELECT * FROM %s WHERE %s=%d", 
				"messages", "_id", messageId);

		Cursor cursor = db.rawQuery(sql, null);
		
		// An unknown ID throws IndexOutOfBoundsException.
		if(cursor.moveToNext())
		{
			final Message msg = Message.fromCursor(cursor);
			cursor.close();
			return msg;
		} else {
			cursor.close();
			throw new IndexOutOfBoundsException("The requested message ID was not found");
		}
	}
	
	/**
	 * Clean up the messages data store so that all contained messages have a corresponding entry in the jobs table
	 */
	public final void deleteOrphanMessages()
	{
		final String messagesTable = "messages";
		final String jobsTable = "jobs";
		final String id = "_id";
		final String jobId = "job_id";
		
		// Expands to "DELETE FROM messages WHERE _id IN (SELECT t1._id FROM messages AS t1 LEFT
		// JOIN jobs AS t2 ON t1.job_id=t2.job_id WHERE t2._id IS NULL)", which removes messages
		// with no job row.
		final String sql = String.format("DELETE FROM %s WHERE %s IN (SELECT t1.%s FROM %s AS t1 LEFT JOIN %s AS t2 ON t1.%s=t2.%s WHERE t2.%s IS NULL)", messagesTable, id, id, messagesTable, jobsTable, jobId, jobId, id);
		
		db.execSQL(sql);
	}
	
	/**
	 * Update the state of all messages in the provided job to the specified state
	 * @param jobId
	 * @param state
	 */	
	public final void updateStateForJob(long jobId, int state)
	{
		// Sets the state on every message of the job, whatever its current state.
		final String sql = String.format("UPDATE %s SET %s=%d WHERE %s=%d",
				"messages", "state", state, "job_id", jobId);
		
		db.execSQL(sql);
	}
	
	/**
	 * Run a bulk insert ( a transaction ) to insert all recipients that need messages
	 * 
	 */
	public final void bulkInsert(RecipientSource source, String message, long jobId, 
								 int batchSize, BulkInsertListener listener)
	{	
		Log.d(TAG, "Started bulk insert");
		int count = 0;
		boolean complete = false;
		// batchSize must be positive. With 0, no contact is read and the loop never ends; a
		// negative value makes the ArrayList constructor throw.
		Iterator iterator = source.iterator();
		
		final String sql = String.format("INSERT INTO %s (%s, %s, %s, %s) VALUES (?, ?, ?, ?)", 
											 "messages", 
											 "job_id", 
											 "message", 
											 "number", 
											 "state");
		final SQLiteStatement statement = db.compileStatement(sql);
		
		while(!complete)
		{
			//Prepare the batch of insertions
			ArrayList<Message> messages = new ArrayList<Message>(batchSize);
			
			for(int i = 0; i < batchSize; ++i)
			{
				// When the contact count is a multiple of batchSize, the last batch is empty: 10
				// contacts in batches of 5 give 5, 5, then 0.
				if(iterator.hasNext())
					messages.add(Message.fromTemplate(jobId, (Contact)iterator.next(), message));
				else {		
					//There are no more contacts, set the process to complete at the end of this iteration
					complete = true;
					break;
				}
			}
			
			// Each batch commits in its own transaction, so earlier batches stay stored if a later
			// one fails.
			db.beginTransaction();
			for(Message msg : messages)
			{
				//Insert the current message into the table
				statement.bindLong(1, msg.getJobId());				
				statement.bindString(2, msg.getMessage());
				statement.bindString(3, msg.getNumber());
				// Bind indexes 1 to 4 follow the column list job_id, message, number, state.
				statement.bindLong(4, msg.getState());
				statement.execute();		
				count++;
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			
			if(listener != null) {
				source.reset();
				// Receives the running total: 5, then 10 for two batches of 5.
				listener.onProgress(count);
			}
		}
		
		statement.close();
		
		Log.d(TAG, "Finished bulk insert");
	}
	
	/**
	 * Release the current database helper connection
	 */
	public final void release() {
		// Closes the database through finalize; the isOpen check makes repeated calls harmless.
		finalize();
	}
	
	/**
	 * Persist the updated recipient
	 */
	public final void updateMessage(Message msg) {
		ContentValues values = new ContentValues();
		values.put("number", msg.getNumber());
		values.put("message", msg.getMessage());
		values.put("state", msg.getState());
		values.put("error_code", msg.getErrorCode());
		// The message must already be stored; an empty id yields "_id=", which is invalid SQL.
		// Zero updated rows throw.
		int result = db.update("messages", values, "_id=" + msg.getId(), null);
		
		if(result == 0) {
			throw new IndexOutOfBoundsException("The message ID was not found in the database, nothing was updated");	
		}
	}
	
	/**
	 * Determine if the provided message exists in the messages table
	 * @param msg
	 */
	public final boolean messageExists(Message msg) {
		boolean exists= false;
		
		// A null or empty id means the message was never inserted, so no query is run.
		if(msg.getId() != null && !msg.getId().isEmpty()) {
			final String sql = String.format("SELECT * FROM %s WHERE %s=%s", "messages", 
					"_id", msg.getId());
			Cursor cursor = db.rawQuery(sql, null);
			
			exists = cursor.moveToNext();
			
			cursor.close();
		}		
		
		return exists;
	}
	
	/**
	 * Closes only if still open, so release followed by garbage collection does not close twice.
	 */
	@Override
	public void finalize()
	{
		Log.d(TAG, "MessageStore closed");
		
		//Close the database connection if necessary
		if(db.isOpen())
			db.close();
	}

}
