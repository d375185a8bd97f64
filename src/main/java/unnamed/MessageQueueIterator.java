/*
 * Steps through a queue's messages one row at a time in ascending _id order. Each step asks the
 * store for the first row above the queue's shared offset.
 */
package unnamed;

import android.database.Cursor;

import java.util.Iterator;

final class MessageQueueIterator implements Iterator {

	MessageQueueIterator(MessageQueue queue) 
	{
		this.queue = queue;
	}

	@Override
	public final boolean hasNext() 
	{
		boolean result = false;
		
		final Cursor cursor = queue.store.queryMessages(queue.jobId, queue.offset, 1);
		
		result = cursor.moveToNext();
		
		cursor.close();
		
		return result;
	}

	@Override
	public final Object next() 
	{
		final Cursor cursor = queue.store.queryMessages(queue.jobId, queue.offset, 1);
		
		cursor.moveToNext(); // Go to the queried row
		
		current = Message.fromCursor(cursor);
		
		// If offset is 0 and the row read has _id 5, offset becomes 5, so the next query asks for
		// _id > 5.
		queue.offset = Integer.parseInt(current.getId());
		
		cursor.close();
		
		return current;
	}

	@Override
	public final void remove() {
	}
	
	private Message current;
	private MessageQueue queue;
	
}
