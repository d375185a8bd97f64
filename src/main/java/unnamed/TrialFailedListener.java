/*
 * Finishes the activity on a dialog button press and ignores both the dialog and which button was
 * pressed, so every button it is set on closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.MainActivity;

/**
 * "Close" of the dialog shown when the trial could not be activated: closes the app.
 */
public final class TrialFailedListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public TrialFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
