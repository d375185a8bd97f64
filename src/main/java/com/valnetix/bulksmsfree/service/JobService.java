/*
 * Background service that sends the SMS messages of queued jobs one at a time and reports progress
 * through broadcasts and a single notification. onStartCommand queues an SmsJob for each
 * SERVICE_START request and starts the first one. startJob loads the head job, and
 * handleSendResult records each send outcome and then sends the next unsent message. completeJob
 * finalizes the head, pops it and calls startJob again, until an empty queue makes the service
 * stop itself. jobQueue's head is always the job in progress, and a wake lock is held for the
 * length of each job.
 */
package com.valnetix.bulksmsfree.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsManager;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.MainActivity;
import com.valnetix.bulksmsfree.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppHelper;
import unnamed.Job;
import unnamed.JobStore;
import unnamed.Message;
import unnamed.JobQueue;
import unnamed.MessageRetryTimer;
import unnamed.MessageSentReceiver;
import unnamed.MessageStore;
import unnamed.MessageTimeoutTimer;
import unnamed.ServiceState;
import unnamed.SmsJob;

public class JobService extends Service {
	public static final String TAG = JobService.class.getCanonicalName();
	
	/**
	 * Error codes that handleSendResult stores on each message; 0 means the message was sent.
	 */
	private final int STATE_ERROR_RADIO = 1;
 	private final int STATE_ERROR_SERVICE = 2;
 	private final int STATE_ERROR_GENERIC = 3;
	
	private ServiceState mServiceState = ServiceState.SERVICE_STATE_IDLE;
	private JobQueue jobQueue;
	private Job currentJob;
	/**
	 * messageIterator walks currentJob's messages across send callbacks. messageNumber starts at
	 * the job's sent count, is the ordinal of the message in flight, and appears in the logs.
	 */
	private Iterator<Message> messageIterator;
	private int messageNumber = 0;
	
	private MessageStore messageDatabase;
	private JobStore jobDatabase;
	
	/**
	 * Only the first SERVICE_START calls startJob. Jobs queued later are picked up when
	 * completeJob chains to startJob.
	 */
	private boolean firstStart = true;
	private SmsManager smsManager;
	
	private NotificationManager notificationManager;
	
	private CountDownTimer delayTimer;
	private CountDownTimer messageTimeoutTimer;
	
	private WakeLock wakeLock;
	
	/**
	 * Receives the NEXT broadcast attached to the last part of each message. It is registered in
	 * onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver nextReceiver = new MessageSentReceiver(this);
	
	/**
	 * Takes the queue head, loads its Job from the store and positions the iterator. If the store
	 * has no job for the head's id, that head is dropped and the next one is tried recursively.
	 * The wake lock is acquired on both branches because completeJob always releases it.
	 */
	private void startJob() {
		if (jobQueue.peekHead() == null) {
			Log.d(TAG, "startJob() was called but the queue was empty, stopping service");
			stopSelf();
			return;
		} else {
			try {
				currentJob = jobDatabase.getJob(jobQueue.peekHead().getId());
			} catch (IndexOutOfBoundsException e) {
				Log.e(TAG, "The service was initiated with a job ID that doesn't exist");
				jobQueue.pollHead();
				startJob();
				return;
			}
		}
		
		messageIterator = currentJob.getQueue().iterator();
		// Resuming a partly sent job keeps the numbering going: with 3 messages already in state 1
		// or 2, the next message sent is #4.
		messageNumber = jobQueue.peekHead().getSentCount();
		
		if (messageIterator.hasNext()) {
			wakeLock.acquire();
			// Two status updates come in a row: part 2 posts the starting ticker, then part 0
			// replaces it with the progress notification that has the Abort action.
			jobQueue.peekHead().setPart(2); // starting
			updateStatus(true, true, jobQueue.peekHead());
			jobQueue.peekHead().setPart(0); // sending
			mServiceState = ServiceState.SERVICE_STATE_STARTED;
			updateStatus(true, true, jobQueue.peekHead());
			
			// An id of 0 skips the result bookkeeping, so this call just sends the first unsent
			// message.
			handleSendResult(Activity.RESULT_OK, 0);
		} else {
			wakeLock.acquire();
			completeJob(false);
		}
	}
	
	/**
	 * When id > 0, records the outcome for that message, then sends the next message still in
	 * state 0, or completes the job when none is left. Any failure code calls markDone on the head
	 * job, and completeJob reads that as completed with errors.
	 */
	private void handleSendResult(int resultCode, int id) {
		if (id > 0) {
			int errorState;

	        switch (resultCode) {
	        	case Activity.RESULT_OK:
	        		Log.d(TAG, String.format("Sent message #%d in job_id=%d", messageNumber, currentJob.jobId));
	        		errorState = 0;
	        		break;
	        	case SmsManager.RESULT_ERROR_RADIO_OFF:
	        		Log.e(TAG, String.format("Couldn't send message #%d in job_id=%d, the radio is disabled", messageNumber, currentJob.jobId));
	            	errorState = STATE_ERROR_RADIO;
	            	break;
	        	case SmsManager.RESULT_ERROR_NO_SERVICE:
	        		Log.e(TAG, String.format("Couldn't send message #%d in job_id=%d, no cellular service", messageNumber, currentJob.jobId));
	        		errorState = STATE_ERROR_SERVICE;
	            	break;
	        	default:
	        		Log.e(TAG, String.format("Couldn't send message #%d in job_id=%d, unknown error", messageNumber, currentJob.jobId));
	        		errorState = STATE_ERROR_GENERIC;
	        }
	        
			// The message is reloaded from the store by id, so its new state and error code are
			// saved against that id.
			Message currentMessage = messageDatabase.getMessage(id);
	        if (resultCode == Activity.RESULT_OK) {
	        	currentMessage.setState(1); // sent
	        } else {
	        	currentMessage.setState(2); // error
	        	try {
	        		jobQueue.peekHead().markDone();
	        	} catch (Exception e) {}
	        }
	        currentMessage.setErrorCode(errorState);
	        currentMessage.save(messageDatabase);
		}
		
		if (!jobQueue.isEmpty() && currentJob.jobId == jobQueue.peekHead().getId()) {
			while (messageIterator.hasNext()) {
				final Message currentMessage = messageIterator.next();
				// only messages that have not been sent yet
				if (currentMessage.getState() == 0) {
					// The count is raised before sending, so the notification shows 4/10 while
					// message 4 is in flight.
					jobQueue.peekHead().setSentCount(++messageNumber);
					updateStatus(true, true, jobQueue.peekHead());
		
					// divideMessage splits long text into the parts that sendMultipartTextMessage
					// expects.
					ArrayList<String> parts = smsManager.divideMessage(currentMessage.getMessage());
					
					Intent sendNextIntent = new Intent("com.example.bulksms.NEXT");
					sendNextIntent.setPackage(getPackageName());
					sendNextIntent.putExtra("message", Integer.valueOf(currentMessage.getId()));
			        // Using the message id as the request code keeps each message's PendingIntent
			        // distinct, so its "message" extra is not replaced by an earlier message's.
			        PendingIntent sendNext = PendingIntent.getBroadcast(this, Integer.valueOf(currentMessage.getId()), sendNextIntent, PendingIntent.FLAG_ONE_SHOT);
			        
			        
			        // Only the last part carries sendNext. Earlier parts get placeholder intents
			        // that share request code -2, so the NEXT broadcast fires once per message.
			        // For a 3-part text the list is filler, filler, sendNext.
			        ArrayList<PendingIntent> fillerIntents = new ArrayList<PendingIntent>();
			        for (int i = 0; i < parts.size() - 1; i++) {
						fillerIntents.add(PendingIntent.getBroadcast(this, -2, new Intent(), 0));
			        }
			        fillerIntents.add(sendNext);
			        
			        int messageId = Integer.valueOf(currentMessage.getId());
			        // Started before sending so that it is already running when the answer
			        // arrives; scheduleNextMessage cancels it.
			        messageTimeoutTimer = new MessageTimeoutTimer(this, 30000L, 30000L, messageId);
			        messageTimeoutTimer.start();
					
					smsManager.sendMultipartTextMessage(currentMessage.getNumber(), null, parts, fillerIntents, null);
			        
			        // Returns after one send, and the next call comes from that send's result, so
			        // only one message is ever in flight.
			        return;
				}
			}
			
			// The iterator is exhausted, meaning no message in state 0 remains.
			completeJob(false);
		}
		// Otherwise the queue is empty or peekHead() returns a different job: the answer came after its
		// job was aborted, and completeJob has ended that job already.
	}
	
	/**
	 * A missing or 0 job_id clears the whole queue. If the id matches the running head,
	 * completeJob(true) ends it and also starts the next job. Any other queued match is set to 5
	 * in the store and removed through the iterator, followed by a status broadcast.
	 */
	private void handleAbort(Intent intent) {
		if (intent.getLongExtra("job_id", 0) == 0) {
			AppHelper.reportException(TAG, new IllegalArgumentException("A SERVICE_ABORT intent was sent to the service but had no job_id field or its value was 0"), (App) getApplication());
			jobQueue.clear();
		}
		else {
			final long id = intent.getLongExtra("job_id", 0);
			Log.d(TAG, "jobQueue.peekHead() is null? " + String.valueOf(jobQueue.peekHead() == null));
			if (jobQueue.peekHead() != null && id == jobQueue.peekHead().getId()) {
				completeJob(true);
			} else {
				Iterator<SmsJob> i = jobQueue.iterator();
				while (i.hasNext()) {
					SmsJob queuedJob = i.next();
					if (queuedJob.getId() == id) {
						jobDatabase.updateJobState(id, 5);
						queuedJob.setPart(5); // aborted
						updateStatus(false, true, null);
						i.remove();
						updateStatus(false, true, queuedJob);
					}
				}
			}
		}
	}
	
    /**
     * Static entry points for callers that hold the instance; reportSendResult goes straight to
     * handleSendResult.
     */
    public static void reportSendResult(JobService instance, int resultCode, int id) {
    	instance.handleSendResult(resultCode, id);
    }
    
    /**
     * Cancels the pending timeout, then applies the pref_messagedelay preference, stored as a
     * string of seconds. "5" gives 5000 ms and a MessageRetryTimer carrying resultCode and id. "0"
     * or a missing value calls handleSendResult at once. A non-numeric value makes Integer.valueOf
     * throw.
     */
    public static void scheduleNextMessage(JobService instance, int resultCode, int id, boolean canceled) {
    	if (instance.messageTimeoutTimer != null) {
	    	instance.messageTimeoutTimer.cancel();
	    	instance.messageTimeoutTimer = null;
    	}
    	
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(instance);
		int delay = Integer.valueOf(prefs.getString("pref_messagedelay", "0")) * 1000;
    	
		if (delay > 0) {
			Log.d(TAG, "Waiting " + String.valueOf(delay / 1000) + " seconds before sending the next message");
	    	instance.delayTimer = new MessageRetryTimer(instance, delay, delay, resultCode, id);
	    	instance.delayTimer.start();
		}
		else {
			instance.handleSendResult(resultCode, id);
		}
    }
    
	/**
	 * Ends the head job: it picks the final part (5 for aborted, 4 if markDone was called,
	 * otherwise 3) and saves it into the Job store. It then posts the final notification and
	 * broadcast and sends the sent count to the app tracker as custom metric 1. The head is polled
	 * only after every peekHead() use in this method. Then the wake lock is released, and startJob
	 * moves on to the next job or stops the service.
	 */
	private void completeJob(boolean aborted) {
		mServiceState = ServiceState.SERVICE_STATE_IDLE;
		
		// Drops any delay timer that scheduleNextMessage started for this job.
		if (delayTimer != null) {
			delayTimer.cancel();
			delayTimer = null;
			Log.d(TAG, "Countdown timer is active and has been cancelled");
		}
		
		if (aborted) {
			jobQueue.peekHead().setPart(5); // aborted
		} else if (jobQueue.peekHead().isDone()) {
			jobQueue.peekHead().setPart(4); // completed with errors
		} else {
			jobQueue.peekHead().setPart(3); // completed
		}
		currentJob.updateState(jobQueue.peekHead());
		currentJob.save(jobDatabase);
		
		updateStatus(true, true, jobQueue.peekHead());

		int messageCount = jobQueue.peekHead().getSentCount();
		Tracker tracker = ((App) getApplication()).getTracker();
		tracker.send(new HitBuilders.AppViewBuilder()
		.setCustomMetric(1, messageCount)
		.build());

        jobQueue.pollHead();
		wakeLock.release();
		
		startJob();
		
	}
	
    /**
     * With broadcast set, sends a copy of the whole queue as parcelable SmsJobs to this package's
     * SERVICE_STATUS_UPDATE receivers. With notify set, queuedJob must be non-null because its
     * part picks the notification content. Every notification uses id 2000, so each one replaces
     * the last. A part with no case, such as 1, posts a notification with only the icon and the
     * tap intent.
     */
    private void updateStatus(boolean notify, boolean broadcast, SmsJob queuedJob) {
    	if (broadcast) {
    		Intent broadcastIntent = new Intent("com.example.bulksms.SERVICE_STATUS_UPDATE");
    		broadcastIntent.setPackage(getPackageName());
    		ArrayList<SmsJob> jobStatus = new ArrayList<SmsJob>(jobQueue);
    		broadcastIntent.putParcelableArrayListExtra("job_status", jobStatus);
    		sendBroadcast(broadcastIntent);
    	}
    	
    	if (notify) {
	    	NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext())
	        .setSmallIcon(R.drawable.appnotificon);
	    	
	    	PendingIntent startAppIntent = PendingIntent
	    			.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
	    	notification.setContentIntent(startAppIntent);
    		
	    	String text;
	    	Intent appIntent;
	    	
	    	switch (queuedJob.getPart()) {
		    	case 0: // sending
		    		notification.setContentTitle(this.currentJob.name);
		    		text = "Sending messages...";
		    		notification.setContentText(text);
		    		
		    		notification.setContentInfo(String.valueOf(queuedJob.getSentCount()) + "/" + String.valueOf(queuedJob.getTotal()));
	    			notification.setProgress(queuedJob.getTotal(), queuedJob.getSentCount(), false);
	    			
		    		// The Abort action sends APPLICATION_ABORT with this job's id, which
		    		// JobServiceReceiver turns into SERVICE_ABORT. FLAG_UPDATE_CURRENT refreshes
		    		// the job_id extra under the fixed request code 1.
		    		PendingIntent abortIntent = PendingIntent
		    				.getBroadcast(this, 1, new Intent("com.example.bulksms.APPLICATION_ABORT")
		    				.setPackage(getPackageName())
		    				.putExtra("job_id", queuedJob.getId()), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		    		
		    		notification.addAction(R.drawable.ic_action_remove, "Abort", abortIntent);
		    		
		    		notification.setOngoing(true);
	    			break;
		    	case 2: // starting
		    		String appName = "BulkSMS";
		    		String tickerText = String.format("%s - starting job %s", appName, this.currentJob.name);
		    		notification.setTicker(tickerText);
		    		
		    		notification.setContentTitle(this.currentJob.name);
		    		text = "Preparing to send messages...";
		    		notification.setContentText(text);
		    		
		    		notification.setOngoing(true);
        			break;
		    	case 3: // completed
		    		notification.setContentTitle("BulkSMS");
		    		notification.setContentText("Job completed successfully");
		    		notification.setContentInfo(String.valueOf(queuedJob.getSentCount()) + "/" + String.valueOf(queuedJob.getTotal()));
	    			
		    		notification.setOngoing(false);
		    		notification.setAutoCancel(true);
        			break;
		    	case 4: // completed with errors
		    		// Tapping opens MainActivity with completed_with_errors set, replacing the
		    		// plain launch intent set above.
		    		appIntent = new Intent(this, MainActivity.class);
		    		appIntent.putExtra("completed_with_errors", true);
		    		
		    		notification.setContentTitle("BulkSMS");
		    		notification.setContentText("Job completed with errors, tap for more info");
		    		notification.setContentIntent(PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		    		
		    		notification.setOngoing(false);
		    		notification.setAutoCancel(true);
    			    break;
		    	case 5: // aborted
		    		notification.setContentTitle(this.currentJob.name);
		    		text = "Job aborted by user";
		    		notification.setContentText(text);
		    		
		    		notification.setOngoing(false);
		    		notification.setAutoCancel(true);
        			break;
	    	}
	    	
	    	Notification notif = notification.build();
	    	notificationManager.notify(2000, notif);
    	}
	}

    

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		jobDatabase = new JobStore(getApplicationContext());
		messageDatabase = new MessageStore(getApplicationContext(), true);
		// The partial wake lock keeps the CPU running while messages go out with the screen off.
		smsManager = SmsManager.getDefault();
		PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bulksms");
		
	    jobQueue = new JobQueue();
	    
		// Registered here so that the NEXT broadcast is received for the whole life of the
		// service.
		registerReceiver(nextReceiver, new IntentFilter("com.example.bulksms.NEXT"));
		
		Log.d(TAG, "Service was started");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		jobDatabase.close();
		messageDatabase.release();
		
		if (messageTimeoutTimer != null) {
			messageTimeoutTimer.cancel();
		}
		
		unregisterReceiver(nextReceiver);
		
		Log.d(TAG, "Service was destroyed");
	}

	/**
	 * SERVICE_START builds an SmsJob from the store's counts, where sent means messages in states
	 * 1 or 2. Its flag is 2 if the queue was empty and 1 otherwise, and the job is queued and the
	 * queue broadcast. SERVICE_ABORT goes to handleAbort, and SERVICE_REPORT_STATE only
	 * broadcasts. START_STICKY lets the system restart the service with a null intent, which is
	 * only logged.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		if (intent == null) {
			Log.w(TAG, "Service was launched but the intent was null");
		} else {
			Log.i(TAG,"Service was called with job_id=" + intent.getLongExtra("job_id", 0));
			
			if ("com.example.bulksms.SERVICE_START".equals(intent.getAction())) {
				Log.d(TAG, "Service called by SERVICE_START");
				
				if (intent.getLongExtra("job_id", 0) == 0) {
					AppHelper.reportException(TAG, new IllegalArgumentException("A SERVICE_START intent was sent to the service but had no job_id field or its value was 0"), (App) getApplication());
				} else {
					final long id = intent.getLongExtra("job_id", 0);
					final int flag = (jobQueue.isEmpty() ? 2 : 1);
					final int total = messageDatabase.countMessages(id);
					final int sent = messageDatabase.countMessagesInStates(id, new int[] {1, 2});
					
					final SmsJob smsJob = new SmsJob(id, flag, sent, total);
					jobQueue.add(smsJob);
					
					updateStatus(false, true, null);
					
					if (firstStart) {
						firstStart = false;
						startJob();
					}
				}
			} else if ("com.example.bulksms.SERVICE_ABORT".equals(intent.getAction())) {
				Log.d(TAG, "Service called by SERVICE_ABORT_JOB");
				handleAbort(intent);
			} else if ("com.example.bulksms.SERVICE_REPORT_STATE".equals(intent.getAction())) {
				Log.d(TAG, "Service called by SERVICE_PROGRESS_UPDATE");
				updateStatus(false, true, jobQueue.peekHead());
			}
		}
		return START_STICKY;
	}
}
