/*
 * Application subclass that lazily builds one analytics tracker shared across the whole app.
 */
package com.valnetix.bulksmsfree;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App  extends Application {

	private Tracker tracker = null;

	/**
	 * Synchronized so that concurrent first calls build only one tracker; every later call returns
	 * the cached instance.
	 */
	public final synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this
					.getApplicationContext());
			tracker = analytics.newTracker(R.xml.analytics);
		}
		return tracker;
	}
}
