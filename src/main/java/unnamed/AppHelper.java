/*
 * Shared static helpers. getTypeface maps a FontStyle to a built-in typeface. logException writes
 * an exception both to logcat and to a file that is appended to across runs, and reportException
 * adds a non-fatal hit sent through the App's tracker. getLogUri hands out that same file, and
 * both go through getLogFile, so they always agree on where it is.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.valnetix.bulksmsfree.App;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Helpers every screen calls: typefaces, and the app's own log of exceptions.
 */
public final class AppHelper {

	/**
	 * File name inside whichever files folder getLogFile picks.
	 */
	private static final String LOG_FILE = "bulksms.log";

	private AppHelper() {
	}

	/**
	 * Built-in typefaces; no font files ship with the app.
	 */
	public static Typeface getTypeface(Context context, FontStyle style) {
		// STATIC_TEXT has no case of its own, so it falls to the platform default, as would any
		// style added later.
		switch (style) {
			case DYNAMIC_TEXT:
				return Typeface.create("sans-serif-light", Typeface.NORMAL);
			case DRAWER_TITLE:
				return Typeface.create("sans-serif-condensed", Typeface.BOLD);
			case DRAWER_ITEM:
				return Typeface.create("sans-serif", Typeface.NORMAL);
			default:
				return Typeface.DEFAULT;
		}
	}

	/**
	 * Logs the exception and appends it to the app's log file.
	 */
	public static void logException(String tag, Exception exception, App app) {
		Log.e(tag, exception.toString(), exception);
		try {
			// true opens the file in append mode, so each exception follows the earlier ones and
			// the file is never truncated here.
			PrintWriter writer = new PrintWriter(new FileWriter(getLogFile(app), true));
			try {
				writer.println(new Date() + " " + tag);
				exception.printStackTrace(writer);
			} finally {
				writer.close();
			}
		} catch (Exception ex) {
			// A failed write is only logged, so this method never throws to its caller once the
			// logcat line is out.
			Log.e(tag, "Unable to write the log file", ex);
		}
	}

	/**
	 * As logException, and also sends the exception to the analytics tracker.
	 */
	public static void reportException(String tag, Exception exception, App app) {
		logException(tag, exception, app);
		app.getTracker().send(new HitBuilders.ExceptionBuilder()
				.setDescription(tag + ": " + exception)
				.setFatal(false)
				.build());
	}

	/**
	 * The log file, kept where an e-mail app can read it.
	 */
	public static Uri getLogUri(Context context) {
		return Uri.fromFile(getLogFile(context));
	}

	private static File getLogFile(Context context) {
		// getExternalFilesDir returns null when shared storage is unavailable; the internal files
		// folder is used then.
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), LOG_FILE);
	}
}
