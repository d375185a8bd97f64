package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class encapsulates a granulated "queue" that reads from the persistent store opened data
 * source for the current job, and only keeps the current number of records in memory.
 */
public class MessageQueue implements Iterable {
	
	/**
	 * Each queue opens its own MessageStore, which is closed only by finalize.
	 */
	public MessageQueue(long jobId, Context ctx) {
		this.jobId = jobId;
		this.store = new MessageStore(ctx, false);
	}
	
	public final int count()
	{
		return store.countMessages(jobId);
	}	
	
	/**
	 * Get message recipients in bulk
	 * @param offset
	 * @param count
	 */
	public final List getMessages(int offset, int count)
	{
		// Returns up to count messages of this job with _id above offset; the caller gets no cursor to
		// close.
		final Cursor cursor = store.queryMessages(jobId, offset, count);
		final List messages = new ArrayList();
		
		while(cursor.moveToNext())
			messages.add(Message.fromCursor(cursor));
		
		cursor.close();
		
		return messages;
	}
	
	@Override
	public void finalize() {
		store.release();
	}
	
	@Override
	public Iterator iterator() {
		// Every iterator starts at the first message and advances the shared offset field, so
		// iterators of one queue share a position.
		offset = 0;
		final MessageQueueIterator iterator = new MessageQueueIterator(this);
		return iterator;
	}	
	
	MessageStore store;
	/**
	 * Holds the last _id returned by an iterator, not a count of rows.
	 */
	int offset = 0;
	long jobId;
	
	private static String TAG = MessageQueue.class.getCanonicalName();
}
