/*
 * Delays the hand-off of a send result: after millis ms, onFinish passes the stored result code
 * and message id to JobService.reportSendResult. Ticks do nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.valnetix.bulksmsfree.service.JobService;

/**
 * The wait between two messages; when it finishes the send result is handed to the service.
 */
public final class MessageRetryTimer extends CountDownTimer {
	private final JobService service;
	private final int resultCode;
	private final int id;

	public MessageRetryTimer(JobService service, long millis, long interval, int resultCode, int id) {
		super(millis, interval);
		this.service = service;
		this.resultCode = resultCode;
		this.id = id;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}

	@Override
	public final void onFinish() {
		JobService.reportSendResult(service, resultCode, id);
	}
}
