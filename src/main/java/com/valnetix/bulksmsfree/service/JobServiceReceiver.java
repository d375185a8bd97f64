/*
 * Translates the app's broadcast requests into JobService commands. APPLICATION_START and
 * APPLICATION_ABORT become SERVICE_START and SERVICE_ABORT with all extras copied, so job_id
 * reaches the service. APPLICATION_REPORT_STATE becomes SERVICE_REPORT_STATE with no extras. Each
 * request goes through startService, which creates the service if it isn't running, and other
 * actions are ignored.
 */
package com.valnetix.bulksmsfree.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JobServiceReceiver extends BroadcastReceiver {
	private static String TAG = JobServiceReceiver.class.getCanonicalName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.example.bulksms.APPLICATION_START")) {
			Intent serviceIntent = new Intent(context, JobService.class);
			// Copies every extra of the broadcast, job_id included, into the service intent.
			serviceIntent.putExtras(intent);
			serviceIntent.setAction("com.example.bulksms.SERVICE_START");
			context.startService(serviceIntent);
			Log.i(TAG, "Received APPLICATION_START, starting service with job_id=" + intent.getLongExtra("job_id", 0));
		}
		else if (intent.getAction().equals("com.example.bulksms.APPLICATION_ABORT")) {
			Intent serviceIntent = new Intent(context, JobService.class);
			serviceIntent.putExtras(intent);
			serviceIntent.setAction("com.example.bulksms.SERVICE_ABORT");
			context.startService(serviceIntent);
			Log.i(TAG, "Received APPLICATION_ABORT, sending abort request to service");
		}
		else if (intent.getAction().equals("com.example.bulksms.APPLICATION_REPORT_STATE")) {
			Intent serviceIntent = new Intent(context, JobService.class);
			serviceIntent.setAction("com.example.bulksms.SERVICE_REPORT_STATE");
			context.startService(serviceIntent);
			Log.i(TAG, "Received APPLICATION_REPORT_STATE, sending state request to service");
		}
	}

}
