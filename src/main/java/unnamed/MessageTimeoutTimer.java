/*
 * Counts down one message's send window. Ticks do nothing, and onFinish reports the message
 * through the same scheduleNextMessage call as a real sent broadcast.
 */
package unnamed;

import android.os.CountDownTimer;
import android.telephony.SmsManager;

import com.valnetix.bulksmsfree.service.JobService;

/**
 * Started with each message; when no answer came in time, the message counts as a failed send and
 * the job goes on.
 */
public final class MessageTimeoutTimer extends CountDownTimer {
	private final JobService service;
	private final int messageId;

	public MessageTimeoutTimer(JobService service, long millis, long interval, int messageId) {
		super(millis, interval);
		this.service = service;
		this.messageId = messageId;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}

	@Override
	public final void onFinish() {
		// The generic failure code makes the timeout look like a failed send to the service.
		JobService.scheduleNextMessage(service, SmsManager.RESULT_ERROR_GENERIC_FAILURE, messageId, false);
	}
}
