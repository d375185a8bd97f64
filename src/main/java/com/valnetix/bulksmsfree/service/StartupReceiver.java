/*
 * Logs a boot-completed signal and hands the context to AlarmJobScheduler.scheduleAll. Nothing is
 * read from the intent, so any delivered action triggers the same call.
 */
package com.valnetix.bulksmsfree.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AlarmJobScheduler;

public class StartupReceiver extends BroadcastReceiver {
	private static String TAG = StartupReceiver.class.getCanonicalName();
	
    public StartupReceiver() { }

    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.d(TAG, "Received BOOT_COMPLETED signal");
    	AlarmJobScheduler.scheduleAll(context);
    }
}
