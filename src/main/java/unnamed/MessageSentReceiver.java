/*
 * Bridges the sent-intent broadcast to JobService.scheduleNextMessage, passing the broadcast's
 * result code and the message id.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnetix.bulksmsfree.service.JobService;

/**
 * Receives com.example.bulksms.NEXT, the sent intent of each message, and hands its result code and
 * message id to the service.
 */
public final class MessageSentReceiver extends BroadcastReceiver {
	private final JobService service;

	public MessageSentReceiver(JobService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing message extra reads as 0; false is passed as the last argument, as on the
		// timeout path.
		JobService.scheduleNextMessage(service, getResultCode(), intent.getIntExtra("message", 0), false);
	}
}
