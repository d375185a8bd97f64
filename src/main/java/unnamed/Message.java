/*
 * Carries one outgoing SMS between the template, the database and the service. fromTemplate builds
 * a pending message from a Contact and the job's text, fromCursor rebuilds one from a messages
 * row, and save inserts or updates it through MessageStore. A static sequence, reset per job by
 * resetSequence, numbers the {i} placeholders. The class is Parcelable so it can travel in intents
 * or bundles, with errorCode left out.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One outgoing message row. id stays "" until save inserts the row, then holds messages._id as a
 * string.
 */
public class Message implements Parcelable {

	private String id = "";
	private String number;
	private String message;
	private int state;
	private long jobId;
	/**
	 * Send failure code: 0 for new messages and after unparcelling, otherwise set from the row or
	 * by setErrorCode.
	 */
	private int errorCode = 0;
	
	// Creates a new pending message
	private Message(long jobId, String number, String message)
	{
		this.jobId = jobId;
		this.number = number;
		this.message = message;
		this.state = 0;
	}

	/**
	 * The read order must mirror writeToParcel. errorCode is not parcelled, so it is 0 after
	 * unparcelling.
	 */
	public Message(Parcel in) {
		this.id = in.readString();
		this.number = in.readString();
		this.message = in.readString();
		this.state = in.readInt();
		this.jobId = in.readLong();
	}
	
	/**
	 * Used by fromCursor, which sets id afterwards.
	 */
	private Message(long jobId, String number, String message, int state, int errorCode) {
		this.jobId = jobId;
		this.number = number;
		this.message = message;
		this.state = state;
		this.errorCode = errorCode;
	}

	/**
	 * {f1} to {f4} take contact extras 1 to 4, or "" when the contact has fewer. With extras
	 * ["A"], "Hi {f1}{f2}" becomes "Hi A". contact.number becomes the message number.
	 */
	public static Message fromTemplate(long jobId, Contact contact, String message)
	{
		//fill in the extras if they exist
		String f1 = contact.extras.length > 0 ?  contact.getExtra(1) : "";
		String f2 = contact.extras.length > 1 ?  contact.getExtra(2) : "";
		String f3 = contact.extras.length > 2 ?  contact.getExtra(3) : "";
		String f4 = contact.extras.length > 3 ?  contact.getExtra(4) : "";
		
		// The extras go in first, so an extra that itself contains {d1} to {d4} or {i} has that
		// text replaced too.
		message = message.replace("{f1}", f1);
		message = message.replace("{f2}", f2);
		message = message.replace("{f3}", f3);
		message = message.replace("{f4}", f4);
		
		//supported date formats
		message = message.replace("{d1}", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));			
		// {d1} is month first, {d2} day first, {d3} 24-hour time, {d4} 12-hour time with an AM/PM
		// marker, all taken at call time.
		message = message.replace("{d2}", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));			
		message = message.replace("{d3}", new SimpleDateFormat("HH:mm").format(new Date()));				
		message = message.replace("{d4}", new SimpleDateFormat("h:mm a").format(new Date()));			
		
		//fill in the sequence counter
		message = message.replace("{i}", String.valueOf(++sequence));							
		
		// The new message has state 0, an empty id and errorCode 0.
		return new Message(jobId, contact.number, message);
	}
	
	/**
	 * The cursor must be on a messages row; it is not moved or closed.
	 */
	public static Message fromCursor(Cursor cur)
	{
		// Columns are looked up by name, so the row's column order doesn't matter; _id is read as
		// text to match the String id.
		String id = cur.getString(cur.getColumnIndex("_id"));
		String number = cur.getString(cur.getColumnIndex("number"));
		String message = cur.getString(cur.getColumnIndex("message"));
		int state = cur.getInt(cur.getColumnIndex("state"));
		long jobId = cur.getLong(cur.getColumnIndex("job_id"));
		int errorCode = cur.getInt(cur.getColumnIndex("error_code"));
		
		Message msg = new Message(jobId, number, message, state, errorCode);
		
		msg.id = id;
		return msg;
	}
	
	/**
	 * The {i} counter is static and shared by all jobs; after this call the next message gets 1.
	 */
	public static void resetSequence()
	{
		sequence = 0;
	}
	
	public final String getId() { return this.id; }
	
	public final long getJobId()
	{
		return this.jobId;
	}
	
	public final void setState(int state)
	{
		this.state = state;
	}
	
	public final void setErrorCode(int code) {
		this.errorCode = code;
	}
	
	public final int getState() { return this.state; }
	
	public final int getErrorCode() { return this.errorCode; }
	
	public final String getNumber()
	{
		return number;
	}
	
	public final String getMessage()
	{
		return message;
	}
	
	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		
		if(o instanceof Message)
		{
			if(o == this)
			{
				result = true;
			} else {
				final Message compare = (Message)o;
				// Needs non-null number and message. errorCode is not compared.
				if(id.equals(compare.id) &&
					jobId == compare.jobId &&
					number.equals(compare.number) &&
					state == compare.state &&
					message.equals(compare.message))
				{
					result  = true;				
				}					
			}				
		}
		
		return result;
	}
	
	/**
	 * Persist the message state into the data store
	 * @param store
	 */
	public final void save(MessageStore store)
	{
		// An empty id means the row was never stored. After insert, id holds the new row ID, or
		// "-1" if the insert failed, so a second save updates.
		if(!store.messageExists(this))
		{
			long insertId = store.insert(this);
			// The row id 7 becomes "7", the same text form fromCursor reads from _id.
			id = String.valueOf(insertId);
		} else {
			store.updateMessage(this);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(number);
		out.writeString(message);
		out.writeInt(state);
		out.writeLong(jobId);
		
	}

	/**
	 * Unparcelling goes through this static field, which the platform finds by the name CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new MessageCreator();
	private static String TAG = Message.class.getCanonicalName();
	/**
	 * Incremented before each use in fromTemplate, so the first {i} after a reset is 1 and the
	 * tenth is 10; only resetSequence sets it back.
	 */
	private static int sequence = 0;
 }
