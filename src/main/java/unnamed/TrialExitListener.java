/*
 * Finishes the activity when the dialog button it is attached to is pressed, whatever button index
 * arrives in which.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.MainActivity;

/**
 * "Exit" of the dialog shown when the license was not verified for too long: closes the app.
 */
public final class TrialExitListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public TrialExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
