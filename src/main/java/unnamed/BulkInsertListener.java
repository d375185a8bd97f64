package unnamed;

/**
 * Notified during the bulk insert process of recipients into the data store
 */
public interface BulkInsertListener {
	/**
	 * Called when a new batch gets processed, with the total inserted so far
	 * @param position
	 */
	public void onProgress(int position);
}
