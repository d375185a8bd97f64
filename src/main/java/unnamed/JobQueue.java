/*
 * First-in, first-out queue of SmsJob backed by a LinkedList. add appends at the tail, and
 * peekHead and pollHead read the head. AbstractCollection builds contains, remove and the other
 * methods on top of the iterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * JobService's queue of jobs: the head is the job being sent, the others wait their turn.
 */
public class JobQueue extends AbstractCollection<SmsJob> {

	private final LinkedList<SmsJob> jobs = new LinkedList<SmsJob>();

	/**
	 * The job at the head, or null when the queue is empty
	 */
	public final SmsJob peekHead() {
		return jobs.peek();
	}

	/**
	 * Removes and returns the job at the head, or null when the queue is empty
	 */
	public final SmsJob pollHead() {
		return jobs.poll();
	}

	@Override
	public boolean add(SmsJob job) {
		// Duplicates are accepted: a job equal by id to one already queued is added again.
		return jobs.add(job);
	}

	@Override
	public Iterator<SmsJob> iterator() {
		return jobs.iterator();
	}

	@Override
	public int size() {
		return jobs.size();
	}
}
