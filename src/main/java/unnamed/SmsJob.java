/*
 * Mutable progress record for each queued job, updated in place and able to travel as a
 * Parcelable. Equality and hashing use the id alone, so a queue can find a job by id whatever its
 * progress.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job in JobService's queue: its id, its part (the job state codes: 0 sending, 1 waiting for the
 * previous job, 2 starting, 3 completed, 4 completed with errors, 5 aborted) and its progress.
 * Two are equal when their ids are.
 */
public class SmsJob implements Parcelable {

	private long id;
	private int part;
	private int sentCount;
	private int total;
	/**
	 * Not a constructor argument; it starts false and travels in the parcel as 1 or 0.
	 */
	private boolean done = false;

	public SmsJob(long id, int part, int sentCount, int total) {
		this.id = id;
		this.part = part;
		this.sentCount = sentCount;
		this.total = total;
	}

	private SmsJob(Parcel in) {
		// Arguments are evaluated left to right, so id, part, sentCount and total are read in
		// writeToParcel's order; done is read last.
		this(in.readLong(), in.readInt(), in.readInt(), in.readInt());
		this.done = in.readInt() != 0;
	}

	public final long getId() { return id; }

	public final int getPart() { return part; }

	public final void setPart(int part) { this.part = part; }

	public final int getSentCount() { return sentCount; }

	public final void setSentCount(int sentCount) { this.sentCount = sentCount; }

	public final int getTotal() { return total; }

	/**
	 * A message of the job failed, so its end is "completed with errors"
	 */
	public final void markDone() { this.done = true; }

	public final boolean isDone() { return done; }

	@Override
	public boolean equals(Object o) {
		return o instanceof SmsJob && ((SmsJob) o).id == id;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits with the same formula as Long.hashCode, so it agrees
		// with equals.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeInt(part);
		out.writeInt(sentCount);
		out.writeInt(total);
		out.writeInt(done ? 1 : 0);
	}

	public static final Parcelable.Creator<SmsJob> CREATOR = new Parcelable.Creator<SmsJob>() {
		@Override
		public SmsJob createFromParcel(Parcel in) { return new SmsJob(in); }

		@Override
		public SmsJob[] newArray(int size) { return new SmsJob[size]; }
	};
}
