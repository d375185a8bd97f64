/*
 * Wraps a context so its base is always the application context, while remembering the Activity it
 * was handed, if any. startActivity goes through that Activity when present, otherwise through the
 * application context with a new-task flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityAwareContextWrapper extends MutableContextWrapper {
	private Context appContext;
	private Activity activity;

	public ActivityAwareContextWrapper(Context context) {
		super(context);
		setBaseContext(context);
	}

	public final Context getActivity() {
		return this.activity;
	}

	@Override
	public final void setBaseContext(Context baseContext) {
		this.appContext = baseContext.getApplicationContext();
		if (baseContext instanceof Activity) {
			this.activity = ((Activity)baseContext);
		} else {
			// Clearing here keeps an earlier Activity from lingering after a switch to a
			// non-Activity context.
			this.activity = null;
		}
		// Inherited calls then delegate to the application context, never to the Activity.
		super.setBaseContext(this.appContext);
	}

	@Override
	public final void startActivity(Intent intent) {
		if (this.activity != null) {
			this.activity.startActivity(intent);
			return;
		}
		// Starting from a non-Activity context requires a new task
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.appContext.startActivity(intent);
	}
}
